/*
 * Runs one crossword level: it builds a square grid of cells from the puzzle set chosen by the
 * level, shows it in a grid RecyclerView, and lets the player fill the selected word with ten
 * letter buttons. The adapter calls onWordSelected when a cell is picked, which records the cell
 * and word, fills the buttons and shows the clue. placeLetter writes the letter, saves it in
 * preferences keyed by cell position, moves the selection and checks for a win. Level, score,
 * points, typed letters and the help flag all live in the shared preferences object.
 * ResultDialogFragment answers come back through onAction, where "loadFragment" rebuilds this
 * fragment from the saved state.
 */
package com.pellebex.ttsislamoffline;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class GameFragment extends Fragment
        implements CrosswordAdapter.WordSelectListener, ResultDialogFragment.OnDialogActionListener {

    /**
     * Overwritten on each updateProgress call; the level counts as won when correctCount equals
     * filledCount.
     */
    static int correctCount;
    static int filledCount = 0;
    /**
     * Remaining uses of the check button. Because it is static, every instance of this fragment
     * shares it and it survives detach/attach reloads; nothing here resets it.
     */
    static int clueLimit = 10;
    private RecyclerView recyclerView;
    private FragmentManager fragmentManager;
    private ResultDialogFragment dialog;

    private Button letterButton1, letterButton2, letterButton3, letterButton4, letterButton5;
    private Button letterButton6, letterButton7, letterButton8, letterButton9, letterButton10;
    private Button deleteButton, helpButton, checkButton;
    private TextView clueText, scoreText, levelText, pointText;

    // Tracks the currently selected cell for typing
    private int selectedCellId = -1;
    /**
     * Word the player is working on, set by onWordSelected; placeLetter compares it with the two
     * words of a crossing cell to choose between stepping across or down.
     */
    private String currentSide;

    private GridLayoutManager layoutManager;
    /**
     * Cells in row-major order, so a cell's list position equals its index, row * gridSize + col.
     */
    private ArrayList<CrosswordCell> cells;
    private AppPrefs prefs;
    private Random random;
    private int clueHeight;
    private String savedClue;
    private LinearLayout buttonLayout;

    private int score;
    private int level;
    private CrosswordAdapter adapter;
    private MenuItemLoader gridBuilder;
    /**
     * Position the selection moves to after a letter is placed or deleted.
     */
    private int targetIndex;
    /**
     * Position of the cell just edited; also the fallback when the computed target is rejected.
     */
    private int originalIndex = 0;
    private Integer clueFontSize = 16;

    private boolean hasBoard;
    /**
     * Set by loadBoard to 10 or 12 before the layout manager is built, and used as the step for
     * moving one row.
     */
    private int gridSize = 10;

    /**
     * Places a letter into the selected crossword cell (or clears it) and advances selection.
     */
    private void placeLetter(int cellId, String letter) {
        // The initial -1 means no cell has been picked yet, so button presses before a selection
        // do nothing.
        if (cellId < 0) return;

        for (CrosswordCell cell : cells) {
            // Matches on the cell's stored index rather than its list position, compared as text.
            if (("" + cell.getIndex()).equals("" + cellId)) {
                int currentIndex = cells.indexOf(cell);
                originalIndex = currentIndex;

                // Only the delete button sends an empty string; any other value is a typed letter.
                if (letter != "") {
                    // Typing a letter: advance to next cell
                    if (cell.getKey().contains(":")) {
                        // A crossing cell's key holds two words split by ':'; the first word runs
                        // across (+1), the second runs down (+gridSize). Example with gridSize 10:
                        // cell 23 while working on the second word gives target 33.
                        String[] pair = cell.getKey().toString().split(":");
                        if (currentSide.equals(pair[0])) { targetIndex = currentIndex + 1; }
                        else if (currentSide.equals(pair[1])) { targetIndex = currentIndex + gridSize; }
                    } else if (cell.getRevealed()) {
                        // The revealed flag comes from isAcross in loadBoard, so across words step
                        // one column right.
                        targetIndex = currentIndex + 1;
                    } else {
                        // Down words step one row, gridSize positions further on.
                        targetIndex = currentIndex + gridSize;
                    }
                } else {
                    // Clearing (delete): move back to previous cell
                    if (cell.getKey().contains(":")) {
                        // Delete mirrors typing: back one column for across, up one row for down,
                        // e.g. 33 back to 23 on a 10-wide grid.
                        String[] pair = cell.getKey().toString().split(":");
                        if (currentSide.equals(pair[0])) { targetIndex = currentIndex - 1; }
                        else if (currentSide.equals(pair[1])) { targetIndex = currentIndex - gridSize; }
                    } else if (cell.getRevealed()) {
                        targetIndex = currentIndex - 1;
                    } else {
                        targetIndex = currentIndex - gridSize;
                    }
                }

                // Prevent selecting blank cells or cells outside the answer range
                if (targetIndex > cells.size() - 1 || targetIndex < 0
                        || (targetIndex < cells.size() - 1 || targetIndex > 0)
                        && (cells.get(targetIndex).getKey() == null
                                || targetIndex > adapter.getLastMatch()
                                || targetIndex < adapter.getFocusIndex())) {
                    // Reached when the target falls outside the list, lands on a cell with no
                    // word, or lies outside the span the adapter reports through getFocusIndex and
                    // getLastMatch; the selection then stays on the edited cell. The bounds tests
                    // come first so cells.get is never called with an out-of-range index.
                    targetIndex = originalIndex;
                }

                cell.setAnswer(cell.getAnswer());
                cell.setIndex(cell.getIndex());
                cell.setClue(cell.getClue());
                cell.setKey(cell.getKey());
                // Stores the typed letter on the cell; an empty string clears it.
                cell.setTyped(letter);

                // Removing and reinserting at the same position leaves list order and positions
                // unchanged.
                cells.remove(currentIndex);
                cells.add(currentIndex, cell);

                // Save the letter to preferences
                prefs.putString(String.valueOf(currentIndex), letter);
                // Each cell has its own index, so no later cell can match.
                break;
            }
        }

        // When the target was rejected, both positions passed here are the same.
        adapter.selectCell(originalIndex, targetIndex);

        // Check for win and show result dialog
        if (checkCondition("selsai")) {
            dialog = new ResultDialogFragment();
            dialog.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("kode", "berhasil");
            dialog.setArguments(bundle);
            // Not cancelable, so the player has to answer; the reply arrives in onAction as
            // "berhasil".
            dialog.setCancelable(false);
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
            transaction.add(dialog, "dialogFragment");
            transaction.show(dialog);
            transaction.commit();
            // Runs the committed transaction now instead of on a later pass of the main loop.
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Counts correctly typed cells and cells that hold a letter of the solution.
     */
    private void updateProgress() {
        // Typed letters are read from preferences by position, not from the cells, and compared
        // case-insensitively.
        int correct = 0;
        int filled = 0;
        for (int i = 0; i < cells.size(); i++) {
            CrosswordCell cell = cells.get(i);
            if (cell.getAnswer().toString().toUpperCase().equals(
                    prefs.getStringOrEmpty(String.valueOf(i)).toString().toUpperCase())) {
                correct++;
            }
            // Cells whose answer is a single space are blank squares and are not counted. Example:
            // 34 letter cells give filled 34, and the level is won once all 34 saved letters
            // match, making correct 34 too.
            if (!cell.getAnswer().toString().equals(" ")) {
                filled++;
            }
        }
        correctCount = correct;
        filledCount = filled;
    }

    /**
     * Loads the puzzle board appropriate for the current level.
     * Levels of the first puzzle set use a 10×10 grid, levels of the second set a 12×12 grid.
     * Levels beyond both sets show the completion dialog.
     */
    private void loadBoard() {
        // Levels start at 1, so level 1 uses puzzle 0.
        int levelIndex = level - 1;

        // If islamicTerms held 20 puzzles, levels 1 to 20 would land here on a 10×10 grid.
        if (levelIndex < PuzzleData.islamicTerms.length) {
            gridSize = 10;
            hasBoard = true;
            gridBuilder = new MenuItemLoader(PuzzleData.islamicTerms);
            gridBuilder.reloadMenuItems(levelIndex);
        } else if (level > PuzzleData.islamicTerms.length
                && levelIndex < PuzzleData.islamicTerms.length + PuzzleData.generalTerms.length) {
            gridSize = 12;
            hasBoard = true;
            gridBuilder = new MenuItemLoader(PuzzleData.generalTerms, gridSize);
            // The second set is indexed from its own start: with 20 puzzles in the first set,
            // level 21 loads generalTerms[0].
            gridBuilder.loadMenuItems(levelIndex - PuzzleData.islamicTerms.length);
        } else if (level > PuzzleData.islamicTerms.length + PuzzleData.generalTerms.length) {
            // Past both sets no board is built and the non-cancelable completion dialog is shown
            // instead.
            hasBoard = false;
            dialog = new ResultDialogFragment();
            dialog.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("kode", "selesai");
            dialog.setArguments(bundle);
            dialog.setCancelable(false);
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
            transaction.add(dialog, "dialogFragment");
            transaction.show(dialog);
            transaction.commit();
        }

        if (hasBoard) {
            // Numbers cells row by row; on a 12×12 grid, row 2 column 3 gets 27.
            int cellId = 0;
            for (int row = 0; row < gridSize; row++) {
                for (int col = 0; col < gridSize; col++) {
                    CrosswordCell cell = new CrosswordCell();
                    cell.setIndex(cellId);
                    cell.setAnswer(gridBuilder.getMenuList().getLetter(row, col));
                    cell.setKey(gridBuilder.getMenuList().getWord(row, col));
                    cell.setRevealed(gridBuilder.getMenuList().isAcross(row, col));
                    cell.setClue(gridBuilder.getMenuList().getClue(row, col));
                    Log.i("tts", gridBuilder.getMenuList().getLetter(row, col));
                    // Restores any letter saved under this position, so partial progress reappears
                    // after a reload.
                    cell.setTyped(prefs.getStringOrEmpty(String.valueOf(cellId)));
                    cellId++;
                    cells.add(cell);
                }
            }
        }
    }

    /**
     * Checks game conditions for help ("bantuan") or win ("selsai") actions.
     *
     * @return true if the condition is satisfied, false otherwise
     */
    private boolean checkCondition(String snapshot) {
        // Counts must be fresh before the win test below.
        updateProgress();
        // With "bantuan" and the help flag unset, the block is skipped and the method returns
        // true. With the flag set, or with any other code except "selsai", it returns false.
        // "selsai" returns true only when every letter cell matches.
        if (snapshot != "bantuan" || prefs.getBoolean("bantuan")) {
            if (snapshot != "selsai" || correctCount != filledCount) {
                return false;
            }
            // The bonus is the current "point" value, default 100; e.g. score 250 and 100 points
            // save skors 350 and level + 1. The in-memory score and level stay as they are until
            // onCreateView reloads them.
            int bonus = prefs.getInt("point", 100);
            prefs.putInt("level", level + 1);
            prefs.putInt("skors", score + bonus);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs the views found in onCreateView first. Each letter button sends whatever text
     * onWordSelected last put on it.
     */
    public void setupListeners() {
        letterButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton1.getText().toString());
            }
        });
        letterButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton2.getText().toString());
            }
        });
        letterButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton3.getText().toString());
            }
        });
        letterButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton4.getText().toString());
            }
        });
        letterButton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton5.getText().toString());
            }
        });
        letterButton6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton6.getText().toString());
            }
        });
        letterButton7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton7.getText().toString());
            }
        });
        letterButton8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton8.getText().toString());
            }
        });
        letterButton9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton9.getText().toString());
            }
        });
        letterButton10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                placeLetter(selectedCellId, letterButton10.getText().toString());
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playClickBasic();
                // An empty string tells placeLetter to clear and move back.
                placeLetter(selectedCellId, "");
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            // One-shot timer: one second after a check it returns the error display to what
            // Bantuan set for the level; ticks are ignored.
            private CountDownTimer timer = new CountDownTimer(1000L, 100L) {
                public void onFinish() {
                    if (clueLimit > 0 && !prefs.getBoolean("bantuan")) {
                        adapter.setShowErrors(false);
                    } else {
                        adapter.setShowErrors(prefs.getBoolean("bantuan"));
                        clueText.setText(savedClue);
                    }
                    adapter.notifyDataSetChanged();
                }
                public void onTick(long millisUntilFinished) {}
            };

            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playPop();
                // Kept so the timer can put the clue back after the limit message below replaces
                // it.
                savedClue = clueText.getText().toString();
                // While checks remain and help is not active, wrong letters are shown for one
                // second and one check is spent; once clueLimit reaches 0 the timer's else branch
                // restores the clue.
                if (clueLimit > 0 && !prefs.getBoolean("bantuan")) {
                    timer.start();
                    adapter.setShowErrors(true);
                    adapter.notifyDataSetChanged();
                    clueLimit--;
                } else {
                    // With no checks left or help active, a red limit message replaces the clue
                    // until the timer restores the saved text.
                    clueText.setText(
                            Html.fromHtml("<font color='red'><b>Batas Cek telah habis</b></font>"),
                            TextView.BufferType.SPANNABLE);
                    timer.start();
                }
            }
        });
        helpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).tracker.playPop();
                // The help dialog opens only while the "bantuan" flag is unset, and unlike the
                // other dialogs here it stays cancelable.
                if (checkCondition("bantuan")) {
                    dialog = new ResultDialogFragment();
                    dialog.setListener(GameFragment.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("kode", "bantuan");
                    dialog.setArguments(bundle);
                    fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
                    transaction.add(dialog, "dialogFragment");
                    transaction.show(dialog);
                    transaction.commit();
                    fragmentManager.executePendingTransactions();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        ((MainActivity) getActivity()).setBackStackCount(1);
        // Preferences must be set before any saved state is read below.
        prefs = ((MainActivity) getActivity()).settings;
        cells = new ArrayList<>();
        random = new Random();

        // Wire up views
        recyclerView = (RecyclerView) view.findViewById(R.id.rc_main);
        buttonLayout = (LinearLayout) view.findViewById(R.id.liner_btn);
        pointText = (TextView) view.findViewById(R.id.textPoint);
        clueText = (TextView) view.findViewById(R.id.textClue);
        scoreText = (TextView) view.findViewById(R.id.textskor);
        levelText = (TextView) view.findViewById(R.id.textlevel);
        letterButton1 = (Button) view.findViewById(R.id.btn1);
        letterButton2 = (Button) view.findViewById(R.id.btn2);
        letterButton3 = (Button) view.findViewById(R.id.btn3);
        letterButton4 = (Button) view.findViewById(R.id.btn4);
        letterButton5 = (Button) view.findViewById(R.id.btn5);
        letterButton6 = (Button) view.findViewById(R.id.btn6);
        letterButton7 = (Button) view.findViewById(R.id.btn7);
        letterButton8 = (Button) view.findViewById(R.id.btn8);
        letterButton9 = (Button) view.findViewById(R.id.btn9);
        letterButton10 = (Button) view.findViewById(R.id.btn10);
        checkButton = (Button) view.findViewById(R.id.btnCek);
        helpButton = (Button) view.findViewById(R.id.btnBantuan);
        deleteButton = (Button) view.findViewById(R.id.btnHps);

        // Apply fonts
        letterButton1.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton2.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton3.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton4.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton5.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton6.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton7.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton8.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton9.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        letterButton10.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        checkButton.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        helpButton.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));
        deleteButton.setTypeface(FontLoader.loadFont(getActivity(), "dimbo"));

        pointText.setTypeface(FontLoader.loadFont(getActivity(), "ComicNeue-Bold"));
        levelText.setTypeface(FontLoader.loadFont(getActivity(), "ComicNeue-Bold"));
        clueText.setTypeface(FontLoader.loadFont(getActivity(), "ComicNeue-Bold"));
        scoreText.setTypeface(FontLoader.loadFont(getActivity(), "ComicNeue-Bold"));

        // Load saved state
        score = prefs.getInt("skors", 0);
        level = prefs.getInt("level", 1);
        clueFontSize = prefs.getInt("size_font_petunjuk", 16);
        scoreText.setText("" + score);
        levelText.setText("" + level);
        clueText.setText("Teka-Teki Silang");
        clueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, clueFontSize);
        pointText.setText("" + prefs.getInt("point", 100));

        // Override level from navigation arguments if provided
        if (getArguments() != null) {
            // A level passed in arguments replaces the saved one; Bundle.getInt gives 0 when the
            // key is absent.
            level = getArguments().getInt("level");
        }

        // Build and display the puzzle board
        loadBoard();
        layoutManager = new GridLayoutManager(getActivity(), gridSize);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created in this task, and the grid appears once onPostExecute attaches
        // it.
        new LoadBoardTask().execute();

        // Save button layout height for dynamic layout adjustments
        buttonLayout.post(new Runnable() {
            public void run() {
                prefs.putInt("size", buttonLayout.getHeight());
                clueHeight = clueText.getHeight();
            }
        });

        setupListeners();
        ((MainActivity) getActivity()).showBanner();
        ((MainActivity) getActivity()).loadInterstitial();
        return view;
    }

    /**
     * Handles dialog action callbacks.
     */
    @Override
    public void onAction(String actionCode) {
        // "bantuan_true" shows the updated points and turns the wrong-letter display on.
        if (actionCode == "bantuan_true") {
            pointText.setText("Point :" + prefs.getIntOrZero("point"));
            adapter.setShowErrors(true);
            adapter.notifyDataSetChanged();
        } else if (actionCode == "berhasil") {
            // After the win dialog reports "berhasil", a further non-cancelable "lanjut" dialog
            // follows.
            dialog = new ResultDialogFragment();
            dialog.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("kode", "lanjut");
            dialog.setArguments(bundle);
            dialog.setCancelable(false);
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
            transaction.add(dialog, "dialogFragment");
            transaction.show(dialog);
            transaction.commit();
        } else if (actionCode == "loadFragment") {
            // Detaching and reattaching rebuilds the view, so onCreateView runs again and reads
            // the level and score checkCondition saved.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.detach(this);
            transaction.attach(this);
            transaction.commit();
        } else if (actionCode == "rate") {
            // Opens the rating dialog with the same animations as the other dialogs.
            dialog = new ResultDialogFragment();
            dialog.setListener(this);
            Bundle bundle = new Bundle();
            bundle.putString("kode", "rating");
            dialog.setArguments(bundle);
            dialog.setCancelable(false);
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_masuk, R.anim.anim_keluar);
            transaction.add(dialog, "dialogFragment");
            transaction.show(dialog);
            transaction.commit();
        }
    }

    /**
     * Called when the user selects a crossword cell. Puts the letters of the word and random
     * letters on the letter buttons, and shows the clue for the given word.
     *
     * @param direction the word of the selected cell to work on
     * @param cellId    index of the selected cell in the cells list
     * @param isPreview when true, the letter buttons keep their current letters
     */
    @Override
    public void onWordSelected(String direction, int cellId, boolean isPreview) {
        // cellId is a list position here while selectedCellId keeps the cell's index; with
        // row-major order the two are equal.
        CrosswordCell cell = cells.get(cellId);
        selectedCellId = cell.getIndex();
        currentSide = direction;

        String word = "";
        String clue = "";

        // Determine word and clue based on whether the cell is a cross point
        if (cell.getKey().contains(":")) {
            String[] directions = cell.getKey().toString().split(":");
            String[] clues = cell.getClue().toString().split(";");
            if (direction.equals(directions[0])) {
                word = directions[0];
                clue = clues[0];
            } else if (direction.equals(directions[1])) {
                word = directions[1];
                clue = clues[1];
            }
        } else {
            word = cell.getKey().toString();
            clue = cell.getClue().toString();
        }

        // Scatter the word's letters over the button slots at random positions
        String[] slots = new String[10];
        for (int i = 0; i < 10; i++) {
            slots[i] = "";
        }

        int charIndex = 0;
        // Ten tries to place the letters: each tries a random slot, the next slot, the slot at the
        // letter's own position, then one more random slot. A try that finds all of these taken is
        // used up and the same letter is tried again, so letters past ten, or still unplaced after
        // ten tries, never appear. Example: "iman" normally takes four tries.
        for (int attempt = 0; attempt < 10; attempt++) {
            int pos = random.nextInt(10);
            if (charIndex >= word.length()) break;

            if (slots[pos] == "") {
                slots[pos] = String.valueOf(word.charAt(charIndex));
            } else if (pos + 1 < 10 && slots[pos + 1] == "") {
                slots[pos + 1] = String.valueOf(word.charAt(charIndex));
            } else if (slots[charIndex] == "") {
                slots[charIndex] = String.valueOf(word.charAt(charIndex));
            } else {
                int pos2 = random.nextInt(10);
                if (slots[pos2] == "") {
                    slots[pos2] = String.valueOf(word.charAt(charIndex));
                } else {
                    continue;
                }
            }
            charIndex++;
        }

        // Fill remaining empty slots with random Latin letters
        for (int i = 0; i < 10; i++) {
            // A random letter is drawn for each slot, but only empty slots take it.
            int letterIndex = random.nextInt(25);
            if (slots[i] == "") {
                slots[i] = String.valueOf("abcdefghijklmnopqrstuvwxyz".charAt(letterIndex));
            }
        }

        // Capitalises the first occurrence of the first character, e.g. "nabi terakhir" becomes
        // "Nabi terakhir"; an empty clue leaves the previous text showing.
        if (clue != "") {
            String firstLetter = String.valueOf(clue.charAt(0));
            String capitalized = firstLetter.toUpperCase();
            clueText.setText(clue.replaceFirst(firstLetter, capitalized));
        }

        // Assign letters to the 10 letter buttons
        if (!isPreview) {
            // Slots 2, 6 and 9 are swapped among buttons 3, 7 and 10, so button order differs from
            // slot order.
            letterButton1.setText(slots[0]);
            letterButton2.setText(slots[1]);
            letterButton3.setText(slots[9]);
            letterButton4.setText(slots[3]);
            letterButton5.setText(slots[4]);
            letterButton6.setText(slots[5]);
            letterButton7.setText(slots[2]);
            letterButton8.setText(slots[7]);
            letterButton9.setText(slots[8]);
            letterButton10.setText(slots[6]);
        }

        // Adjust button layout height based on clue text height
        buttonLayout.post(new Runnable() {
            public void run() {
                // Grows the button area by half the clue height when the clue wraps taller than at
                // start: clueHeight 40 and a clue now 80 high add 40 to the stored base.
                int extraSize = clueText.getHeight() > clueHeight
                        ? clueText.getHeight() / 2
                        : 0;
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
                params.height = extraSize + prefs.getInt("size", 36);
                buttonLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * Builds the adapter in doInBackground and attaches it to the RecyclerView in onPostExecute,
     * which runs on the main thread.
     */
    private class LoadBoardTask extends AsyncTask<String, Void, String> {
        protected String doInBackground(String... params) {
            adapter = new CrosswordAdapter(getActivity(), cells, GameFragment.this);
            // The wrong-letter display starts on when the help flag is already set.
            adapter.setShowErrors(prefs.getBoolean("bantuan"));
            return "selesai";
        }

        protected void onPostExecute(String result) {
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
