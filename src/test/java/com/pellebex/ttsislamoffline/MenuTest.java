/*
 * Covers the menu and settings screens: opening the saved level, back navigation, exit, font sizes
 * that the board and clue pick up, and the reset that asks first and then restores the starting
 * values. Preferences are written before the Play is built, so the menu reads them when it first
 * shows.
 */
package com.pellebex.ttsislamoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startOpensSavedLevelAndBackReturnsToMenu() {
        Play.prefs().putInt("level", 3);
        Play play = new Play();
        play.start();
        assertEquals("3", play.text(R.id.textlevel));
        assertEquals(100, play.grid().getChildCount());

        // Back leaves the game for the menu instead of closing the app: the activity keeps running
        // and the grid is gone.
        play.activity.onBackPressed();
        play.idle(100);
        assertFalse(play.activity.isFinishing());
        assertEquals(null, play.activity.findViewById(R.id.rc_main));
        assertEquals("3", play.text(R.id.textlevel));
    }

    @Test
    public void exitFinishes() {
        Play play = new Play();
        play.click(R.id.btn_keluar);
        assertTrue(play.activity.isFinishing());
    }

    @Test
    public void settingsSaveSizesThatGridAndClueUse() {
        Play play = new Play();
        play.click(R.id.btn_setting);
        assertEquals("20", play.text(R.id.textAngka2));
        // Two plus steps raise the cell size from 20 to 22; one minus2 step leaves the clue size
        // at 15.
        play.click(R.id.btnPlus);
        play.click(R.id.btnPlus);
        play.click(R.id.btnMinus2);
        assertEquals("22", play.text(R.id.textAngka2));
        assertEquals("15", play.text(R.id.textAngka4));
        play.click(R.id.btnSave);
        assertEquals(22, Play.prefs().getInt("size_font_kotak", 0));
        assertEquals(15, Play.prefs().getInt("size_font_petunjuk", 0));

        play.start();
        // The pixel size of one sp on this display, so the expected text sizes can be compared in
        // pixels.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1,
                play.activity.getResources().getDisplayMetrics());
        assertEquals(15 * sp, ((TextView) play.view(R.id.textClue)).getTextSize(), 0.01);
        assertEquals(22 * sp, ((TextView) play.cell(0).findViewById(R.id.text_item)).getTextSize(), 0.01);
    }

    @Test
    public void resetAsksFirstNoReturnsToSettingsYesResets() {
        AppPrefs prefs = Play.prefs();
        prefs.putInt("level", 7);
        prefs.putInt("skors", 500);
        prefs.putInt("point", 40);
        prefs.putInt("size_font_kotak", 30);
        prefs.putString("5", "a");
        Play play = new Play();
        play.click(R.id.btn_setting);
        play.click(R.id.btnReset);
        // Reset only asks for confirmation; nothing changes until yes.
        assertEquals("Yakin?", play.text(R.id.txt2));

        play.click(R.id.btn2);
        // No returns to settings, which still show the saved cell size 30, and the level is
        // untouched.
        assertEquals("30", play.text(R.id.textAngka2));
        assertEquals(7, prefs.getInt("level", 0));

        play.click(R.id.btnReset);
        play.click(R.id.btn1);
        assertEquals(1, prefs.getInt("level", 0));
        assertEquals(0, prefs.getInt("skors", -1));
        assertEquals(100, prefs.getInt("point", 0));
        assertEquals(20, prefs.getInt("size_font_kotak", 0));
        // The saved letter at position 5 is emptied to "" rather than removed, since getString
        // would otherwise return its null default.
        assertEquals("", prefs.getString("5", null));
    }
}
