/*
 * Binds a flat list of crossword cells to a RecyclerView grid and tracks which word the player is
 * working on. A tap stores the cell position, sets focusStart to -1 and calls selectWord, which
 * picks the word key for that cell and requests a full rebind. During binding the tapped cell gets
 * the focus background and is reported to the listener. Other cells of the current word get the
 * secondary highlight, with lastMatch and focusStart recording positions of matching cells. Cells
 * without a clue are drawn as black blocks, and row height is worked out from saved screen
 * preferences.
 */
package com.pellebex.ttsislamoffline;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CrosswordAdapter extends RecyclerView.Adapter<CrosswordAdapter.CrosswordViewHolder> {

    private ArrayList<CrosswordCell> items;
    private CrosswordAdapter.WordSelectListener listener;
    private Context context;
    private AppPrefs prefs;
    /**
     * Adapter position of the chosen cell, -1 until a tap or selectCell sets it.
     */
    protected int selected = -1;
    /**
     * Highest position that has already played the entry animation, so scrolling back does not
     * replay it.
     */
    protected int lastAnimatedPosition = -1;
    /**
     * Position of the most recently bound cell whose word matched currentWord, read through
     * getLastMatch.
     */
    protected int lastMatch = -1;

    /**
     * Key of the word being highlighted; set only by selectWord.
     */
    private String currentWord = "";
    /**
     * Flipped on every selectWord call on a crossing cell, so repeated taps alternate between its
     * two words.
     */
    private boolean toggle = false;
    /**
     * Position of the first cell bound for the current word; a tap sets it to -1 so the next
     * binding pass can claim it, and getFocusIndex exposes it.
     */
    protected int focusStart;
    protected boolean showErrors;
    /**
     * Passed on to the listener; selectCell sets it true and a tap sets it false.
     */
    protected boolean animate;


    public CrosswordAdapter(Context context, ArrayList<CrosswordCell> list, CrosswordAdapter.WordSelectListener listener) {
        this.items = list;
        this.listener = listener;
        this.context = context;
        this.prefs = new AppPrefs(context);
    }

    @Override
    public CrosswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kotak,parent, false);
        return new CrosswordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CrosswordViewHolder holder, int position) {
        CrosswordCell item = items.get(position);

        animateItem(holder.itemView, position);

        holder.text.setText(item.getTyped() != "" ? item.getTyped().toString().toUpperCase() : "");

        if (item.getClue() != null) {
            // Upper-casing both sides makes the check ignore case; it needs a non-null answer and
            // typed text on every clue cell.
            if (showErrors && !item.getAnswer().toString().toUpperCase().equals(item.getTyped().toString().toUpperCase())) {
                holder.wrongIcon.setVisibility(View.VISIBLE);
                holder.text.setTextColor(Color.RED);
            } else {
                holder.wrongIcon.setVisibility(View.GONE);
                holder.text.setTextColor(Color.BLACK);
            }

            boolean focused = false;
            int bg = R.drawable.bg_kotak_putih;

            if (selected == position) {
                focused = true;

                // Only the first focused bind after a tap claims focusStart; later rebinds of the
                // same cell keep the value.
                if (this.focusStart < 0) {
                    this.focusStart = position;
                }

                bg = R.drawable.bg_kotak_focus;
                // Called from inside binding, so the listener fires each time the selected cell is
                // rebound, once per notifyDataSetChanged pass.
                this.listener.onWordSelected(currentWord, position, animate);
            }
            holder.container.setBackgroundResource(bg);
            highlightItem(holder, item, focused, position);
        } else {
            holder.container.setBackgroundResource(R.drawable.bg_kotak_hitam);
        }

    }

    private void animateItem(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
            view.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    /**
     * For an unfocused clue cell, applies the secondary highlight when one of its word keys equals
     * currentWord. A crossing cell's key is two words joined by a colon, so with key "ABC:XYZ" and
     * currentWord "XYZ" the first test fails and key[1] matches. Each match updates lastMatch, and
     * focusStart is taken only while it is still negative.
     */
    private void highlightItem(CrosswordViewHolder holder,CrosswordCell item, boolean focused, int position) {
        if (!focused) {
            String[] key;
            if (item.getKey().contains(":")) {
                key = item.getKey().toString().split(":");

                if (this.currentWord.equals(key[0])) {
                    holder.container.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                    this.lastMatch = position;

                    if (this.focusStart >= 0) {
                        return;
                    }
                } else {
                    if (!this.currentWord.equals(key[1])) {
                        return;
                    }
                    holder.container.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                    this.lastMatch = position;

                    if (this.focusStart >= 0) {
                        return;
                    }
                }
            }else {
                if (!this.currentWord.equals(item.getKey().toString())) {
                    return;
                }
                holder.container.setBackgroundResource(R.drawable.bg_kotak_focus_a);
                this.lastMatch = position;

                if (this.focusStart >= 0) {
                    return;
                }
            }
            this.focusStart = position;
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Selects a position from code rather than a tap: it sets animate true and rebinds, but leaves
     * currentWord and focusStart as they were.
     */
    public void selectCell(int selectedWordIndex, int selected) {
        this.animate = true;
        this.selected = selected;
        notifyDataSetChanged();
    }

    public interface WordSelectListener {
        void onWordSelected(String key, int position, boolean animate);
    }

    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    public class CrosswordViewHolder extends RecyclerView.ViewHolder {

        public TextView text;
        public RelativeLayout container;
        public ImageView wrongIcon;
        private float textSize = 20;
        private float columnDivisor;

        public CrosswordViewHolder(View view) {
            super(view);
            this.text = (TextView) view.findViewById(R.id.text_item);
            this.wrongIcon = (ImageView) view.findViewById(R.id.img_salah);
            this.container =  (RelativeLayout) view.findViewById(R.id.linear_main);
            // Screen height must already be saved as a number string before any holder is created;
            // the empty default makes parseFloat throw.
            float height = Float.parseFloat(prefs.getStringOrEmpty("screen_height"));

            int batas = prefs.getInt("size", 36);
            float pv = context.getResources().getDisplayMetrics().density;
            // Pixel height left for the grid: screen height minus the saved size value minus 66
            // dp. With height 1920, size 36 and density 3 this is 1884 - 198 = 1686, and a
            // 144-cell grid then gets rows of 1686 / 12 = 140 px.
            float LP = (int) (height - batas) - ((66) * pv);
            // 144 cells means a 12 by 12 grid; any other count is laid out as 10 rows.
            columnDivisor = getItemCount() == 144 ? 12 : 10;

            //lebar kolom dan tinggi kotak
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (LP / columnDivisor));

            container.setLayoutParams(layoutParams);

            //get user preferences
            textSize = Integer.valueOf(prefs.getInt("size_font_kotak", 20));
            this.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize);
            this.text.setTypeface(FontLoader.loadFont(context, "dimbo"));

            container.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Ignores taps while the holder has no adapter position.
                    if (getAdapterPosition() == -1) return;
                    outer().selected = getAdapterPosition();
                    outer().animate = false;
                    // Cleared so the coming rebind records the new word's first position.
                    outer().focusStart = -1;
                    selectWord(selected);
                }
            });
        }

        /**
         * Gives the click handler access to the enclosing adapter's fields.
         */
        final CrosswordAdapter outer() {
            return CrosswordAdapter.this;
        }

    }
    /**
     * Requests a rebind of every cell and sets currentWord from the tapped cell's key; for a
     * crossing cell the first tap picks split[0] and the next split[1]. The rebind runs on a later
     * layout pass, so it already sees the new currentWord.
     */
    public void selectWord(int i) {
        CrosswordCell item = items.get(i);

        notifyDataSetChanged();

        // A cell without a key keeps the previous currentWord.
        if (item.getKey() == null) return;
            String key;

            if (item.getKey().contains(":")) {
                this.toggle = !this.toggle;
                String[] split = item.getKey().toString().split(":");
                key = this.toggle ? split[0] : split[1];
            } else {
                key = item.getKey().toString();
            }

            this.currentWord = key;
    }

    public int getLastMatch() {
        return this.lastMatch;
    }

    public int getFocusIndex() {
        return this.focusStart;
    }


}
