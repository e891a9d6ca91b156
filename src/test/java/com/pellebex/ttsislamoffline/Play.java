package com.pellebex.ttsislamoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Drives the app as a player would: started from MainActivity, clicked through its views. */
class Play {
    static final int[] LETTER_BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10};

    final MainActivity activity;
    private final ActivityController<MainActivity> controller;
    final List<MediaPlayer> players = new ArrayList<>();

    /** Starts the app; the preferences may be set before with prefs(). */
    Play() {
        this(null);
    }

    private Play(Bundle savedState) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        GameFragment.clueLimit = 10;
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = (savedState == null ? controller.setup() : controller.setup(savedState)).get();
        idle(100);
    }

    /**
     * Android saves the activity's state and destroys it, as when the phone turns, then builds it
     * anew from that state.
     */
    Play restarted() {
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop().destroy();
        return new Play(state);
    }

    static AppPrefs prefs() {
        return new AppPrefs(RuntimeEnvironment.getApplication());
    }

    /** The clips created so far, as their resource ids. */
    List<Integer> played() {
        List<Integer> ids = new ArrayList<>();
        for (MediaPlayer player : players) {
            if (shadowOf(player).getSourceResId() != 0) {
                ids.add(shadowOf(player).getSourceResId());
            }
        }
        return ids;
    }

    /** Lets the main thread run for the given time, layout passes and timers included. */
    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view of the dialog on top, or of the activity when the dialog has none. */
    <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void click(int id) {
        view(id).performClick();
        idle(100);
    }

    void start() {
        click(R.id.btn_mulai);
    }

    RecyclerView grid() {
        return activity.findViewById(R.id.rc_main);
    }

    View cell(int position) {
        return grid().getChildAt(position).findViewById(R.id.linear_main);
    }

    String cellText(int position) {
        return ((TextView) cell(position).findViewById(R.id.text_item)).getText().toString();
    }

    boolean markedWrong(int position) {
        return cell(position).findViewById(R.id.img_salah).getVisibility() == View.VISIBLE;
    }

    int background(int position) {
        return shadowOf(cell(position).getBackground()).getCreatedFromResId();
    }

    void tap(int position) {
        cell(position).performClick();
        idle(100);
    }

    /** Clicks a letter button that shows the letter. */
    void type(String letter) {
        for (int id : LETTER_BUTTONS) {
            if (text(id).equalsIgnoreCase(letter)) {
                click(id);
                return;
            }
        }
        throw new AssertionError("no button shows " + letter);
    }

    String letters() {
        StringBuilder all = new StringBuilder();
        for (int id : LETTER_BUTTONS) {
            all.append(text(id));
        }
        return all.toString();
    }

    /** Stores level 1's answer at each position, as if typed earlier. */
    static void storeLevelOne(int... positions) {
        MenuItemLoader loader = new MenuItemLoader(PuzzleData.islamicTerms);
        loader.loadMenuItems(0);
        for (int position : positions) {
            prefs().putString("" + position, loader.getMenuList().getLetter(position / 10, position % 10));
        }
    }

    /** Every letter position of level 1 but the first of "fiqih" (4). */
    static final int[] LEVEL_ONE_BUT_4 = {0, 10, 14, 17, 20, 23, 24, 25, 26, 27, 28, 30, 34,
            37, 40, 44, 47, 50, 53, 55, 56, 57, 58, 60, 61, 62, 63, 65, 73, 75, 83, 84, 85, 86};
}
