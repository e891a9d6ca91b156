/*
 * Checks the two help actions. Cek marks wrong or empty cells for one second and allows ten uses,
 * the limit Play's constructor sets in GameFragment.clueLimit; bantuan costs points in proportion
 * to the letters still wrong, marks them, and can be used once. Cells are seeded with
 * storeLevelOne, which writes level 1's true answers, or with plain wrong letters.
 */
package com.pellebex.ttsislamoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckHelpTest {

    @Test
    public void cekMarksWrongAndEmptyCellsForOneSecondTenTimes() {
        // Cell 4 holds its correct letter and cell 14 the wrong "x"; cell 0 stays empty.
        Play.storeLevelOne(4);
        Play.prefs().putString("14", "x");
        Play play = new Play();
        play.start();

        play.click(R.id.btnCek);
        assertTrue(play.markedWrong(14));
        assertEquals(Color.RED, ((TextView) play.cell(14).findViewById(R.id.text_item)).getCurrentTextColor());
        // An empty cell counts as wrong too, while the correct cell 4 stays unmarked.
        assertTrue(play.markedWrong(0));
        assertFalse(play.markedWrong(4));
        play.idle(1000);
        assertFalse(play.markedWrong(14));

        // Nine more checks, each waited out, use up the ten allowed.
        for (int i = 1; i < 10; i++) {
            play.click(R.id.btnCek);
            play.idle(1000);
        }
        String clue = play.text(R.id.textClue);
        play.click(R.id.btnCek);
        assertEquals("Batas Cek telah habis", play.text(R.id.textClue));
        assertFalse(play.markedWrong(14));
        play.idle(1000);
        // The limit message replaces the clue for one second only, then the clue seen before comes
        // back.
        assertEquals(clue, play.text(R.id.textClue));
    }

    @Test
    public void bantuanCostsTheShareStillWrongAndOpensOnce() {
        // 7 of level 1's 35 letters are right: 80 points are still wrong.
        Play.storeLevelOne(20, 23, 24, 25, 26, 27, 28);
        Play play = new Play();
        play.start();

        play.click(R.id.btnBantuan);
        // Of 35 letters 28 are wrong, and 28/35 of the 100 starting points is 80.
        assertEquals("Point kamu akan dikurangi 80.", play.text(R.id.txt3));
        play.click(R.id.btn2);
        // The no button closes the dialog without marking any cell.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(play.markedWrong(0));

        play.click(R.id.btnBantuan);
        play.click(R.id.btn1);
        // 100 minus 80 leaves 20, saved and shown at once; only wrong cells are marked, so 23,
        // stored correct, is not.
        assertEquals(20, Play.prefs().getInt("point", 0));
        assertEquals("Point :20", play.text(R.id.textPoint));
        assertTrue(play.markedWrong(0));
        assertFalse(play.markedWrong(23));

        // A third request opens nothing: the latest dialog is still the one already used, and it
        // is not showing.
        Dialog used = ShadowDialog.getLatestDialog();
        play.click(R.id.btnBantuan);
        assertSame(used, ShadowDialog.getLatestDialog());
        assertFalse(used.isShowing());
    }

    @Test
    public void bantuanRestoredFromSavedArgumentsShowsAndItsYesWorks() {
        Play play = new Play();
        play.start();
        // As Android restores it: its code read back from a parcel, an equal string but not the
        // same object, and no listener.
        ResultDialogFragment restored = new ResultDialogFragment();
        Bundle args = new Bundle();
        // new String gives an equal but distinct object, so an == comparison against the literal
        // would not match it.
        args.putString("kode", new String("bantuan"));
        restored.setArguments(args);
        play.activity.getSupportFragmentManager().beginTransaction()
                .add(restored, "dialogFragment").commit();
        play.idle(100);
        assertEquals("Minta Bantuan", play.text(R.id.txt1));
        // Yes still takes effect though no listener was passed in, and records the "bantuan" flag.
        play.click(R.id.btn1);
        assertTrue(Play.prefs().getBoolean("bantuan"));
    }

    @Test
    public void cekAfterBantuanKeepsTheWrongCellsRed() {
        Play.prefs().putBoolean("bantuan", true);
        Play play = new Play();
        play.start();
        assertTrue(play.markedWrong(0));

        // Cek's one-second clearing leaves the marks bantuan set in place.
        play.click(R.id.btnCek);
        play.idle(1000);
        assertTrue(play.markedWrong(0));
    }
}
