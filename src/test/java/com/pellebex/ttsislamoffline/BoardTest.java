/*
 * Drives the crossword board through Play: each test saves a level under "level", opens it from
 * the menu and checks grid size, cell backgrounds, clue text and the letters saved under each
 * cell's position key. Level 26 uses a twelve-wide grid, so the cell below position p is p + 12
 * there and p + 10 on the ten-wide levels; the taps, typing and hapus presses below rely on that
 * layout.
 */
package com.pellebex.ttsislamoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    /**
     * The level is written before start() clicks the menu's start button, which opens that saved
     * level.
     */
    private static Play startLevel(int level) {
        Play.prefs().putInt("level", level);
        Play play = new Play();
        play.start();
        return play;
    }

    @Test
    public void levelsOneToTwentyFiveAreTenByTenAndTwentySixTwelveByTwelve() {
        Play.prefs().putString("14", "b");
        Play play = startLevel(26);
        assertEquals(144, play.grid().getChildCount());
        assertEquals(12, ((GridLayoutManager) play.grid().getLayoutManager()).getSpanCount());
        // "putus   bold": columns 6 to 8 of the first row hold no word.
        assertEquals(R.drawable.bg_kotak_hitam, play.background(6));
        assertEquals(R.drawable.bg_kotak_putih, play.background(0));
        // A letter typed earlier under a cell's position shows again.
        assertEquals("B", play.cellText(14));
        // The last row stands above the button bar.
        View last = play.grid().getChildAt(143);
        // Compares screen y coordinates: the bottom of cell 143 must not pass the top of the
        // button bar, so no row is hidden under it.
        int[] cell = new int[2];
        int[] bar = new int[2];
        last.getLocationOnScreen(cell);
        play.view(R.id.liner_btn).getLocationOnScreen(bar);
        assertTrue(cell[1] + last.getHeight() <= bar[1]);

        // A second Play builds a new activity, now on level 25, to check the ten by ten size.
        Play ten = startLevel(25);
        assertEquals(100, ten.grid().getChildCount());
        assertEquals(10, ((GridLayoutManager) ten.grid().getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapShowsWordAndClueAndSecondTapOnCrossingSwitchesWord() {
        Play play = startLevel(26);
        play.tap(0);
        assertEquals("Terpotong menjadi dua", play.text(R.id.textClue));
        // Cell 0 gets the focus background and the rest of the across word, here cell 4, the other
        // focus one; cell 12, just below on the twelve-wide grid, is not part of it.
        assertEquals(R.drawable.bg_kotak_focus, play.background(0));
        assertEquals(R.drawable.bg_kotak_focus_a, play.background(4));
        assertEquals(R.drawable.bg_kotak_putih, play.background(12));
        String letters = play.letters();
        // Every letter of the answer must be offered among the ten letter buttons.
        for (char c : "putus".toCharArray()) {
            assertTrue(letters, letters.indexOf(c) >= 0);
        }

        // A second tap on the same cell switches to the down word through it: cell 48 is four rows
        // below, and cell 4 leaves the selection.
        play.tap(0);
        assertEquals("Butir-butir batu yang halus", play.text(R.id.textClue));
        assertEquals(R.drawable.bg_kotak_focus_a, play.background(48));
        assertEquals(R.drawable.bg_kotak_putih, play.background(4));
    }

    @Test
    public void typingFillsAndAdvancesHapusClearsAndStepsBackWithinTheWord() {
        Play play = startLevel(1);
        AppPrefs prefs = Play.prefs();
        play.tap(4); // "fiqih", down from position 4
        for (String letter : new String[] {"f", "i", "q", "i", "h"}) {
            play.type(letter);
        }
        // Down words step by 10 on this grid, so the five letters land at 4, 14, 24, 34 and 44;
        // the cell shows the letter in upper case while the preferences keep it as typed.
        assertEquals("F", play.cellText(4));
        assertEquals("q", prefs.getStringOrEmpty("24"));
        assertEquals("h", prefs.getStringOrEmpty("44"));
        // At the last cell the selection stays: the next letter replaces it.
        play.type("f");
        assertEquals("f", prefs.getStringOrEmpty("44"));
        // Position 54 stays empty: typing never moves past the word's last cell.
        assertEquals("", prefs.getStringOrEmpty("54"));

        // The two presses clear 44 and then 34 and leave 24's "q", so each press removes one
        // letter and walks back one cell of the word.
        play.click(R.id.btnHps);
        play.click(R.id.btnHps);
        assertEquals("", prefs.getStringOrEmpty("44"));
        assertEquals("", prefs.getStringOrEmpty("34"));
        assertEquals("q", prefs.getStringOrEmpty("24"));

        // At the word's first cell two presses clear only cell 4: there is no earlier cell to step
        // to, and 14 keeps its "i".
        play.tap(4);
        play.click(R.id.btnHps);
        play.click(R.id.btnHps);
        assertEquals("", prefs.getStringOrEmpty("4"));
        assertEquals("i", prefs.getStringOrEmpty("14"));
    }

    @Test
    public void hapusStopsAtTheFirstCellOfAnAcrossWord() {
        // Position 23 ends the row above "sunat" and holds the "s" of "dosa".
        Play.prefs().putString("23", "s");
        Play play = startLevel(26);
        play.tap(24);
        assertEquals("Khitan", play.text(R.id.textClue));
        // On the twelve-wide grid 23 sits just before 24 in position order, so a step of minus one
        // would reach it; the kept "s" shows hapus stays inside the across word.
        play.click(R.id.btnHps);
        play.click(R.id.btnHps);
        assertEquals("s", Play.prefs().getStringOrEmpty("23"));
    }
}
