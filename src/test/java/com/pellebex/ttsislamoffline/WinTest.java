/*
 * Follows the end of a level: the last letter saves the next level and the score, shows the
 * berhasil view and its clip, and after four seconds a dialog with Lanjut, Share and Rate us.
 * winLevelOne seeds every level 1 answer but position 4, then types it; continueDialog also waits
 * out the four seconds, so later tests start at that dialog. Others check a game built from
 * arguments, the view surviving a restart, a level past the last, and the order and release of
 * sound clips.
 */
package com.pellebex.ttsislamoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WinTest {

    /** Types the last missing letter of level 1, with score 50 saved. */
    private static Play winLevelOne() {
        // All 34 other positions hold their answers, so the "f" at 4 completes "fiqih" and the
        // level.
        Play.storeLevelOne(Play.LEVEL_ONE_BUT_4);
        Play.prefs().putInt("skors", 50);
        Play play = new Play();
        play.start();
        play.tap(4);
        play.type("f");
        return play;
    }

    private static Play continueDialog() {
        Play play = winLevelOne();
        play.idle(4000);
        return play;
    }

    @Test
    public void lastLetterSavesLevelAndScoreThenBerhasilTurnsIntoLanjut() {
        Play play = winLevelOne();
        AppPrefs prefs = Play.prefs();
        assertEquals(2, prefs.getInt("level", 0));
        // The win adds 100 to the saved 50.
        assertEquals(150, prefs.getInt("skors", 0));
        assertEquals(View.VISIBLE, play.view(R.id.berhasil).getVisibility());
        assertEquals(R.raw.winner, (int) play.played().get(play.played().size() - 1));

        // berhasil shows for four seconds before the dialog replaces it.
        play.idle(4000);
        assertEquals("+100", play.text(R.id.txt2));
        assertEquals("Score : 150", play.text(R.id.txt3));
        assertEquals("Lanjut", play.text(R.id.btn1));
        assertEquals("Share", play.text(R.id.btn2));
        assertEquals("Rate us", play.text(R.id.btn3));
        // Share stands right of Lanjut, its label on one line.
        assertTrue(play.view(R.id.btn2).getLeft() >= play.view(R.id.btn1).getRight());
        assertEquals(1, ((TextView) play.view(R.id.btn2)).getLineCount());
        // The level's letters are cleared after the win, while points stay at 100.
        assertEquals("", prefs.getStringOrEmpty("4"));
        assertEquals(100, prefs.getInt("point", 0));
    }

    @Test
    public void levelFromArgumentsAddsThePointsToTheStoredScore() {
        Play.storeLevelOne(Play.LEVEL_ONE_BUT_4);
        Play.prefs().putInt("skors", 50);
        Play play = new Play();
        // The game is opened directly with a level argument instead of through the menu; the
        // stored 50 still grows to 150, so the points are added rather than replacing the score.
        GameFragment game = new GameFragment();
        Bundle args = new Bundle();
        args.putInt("level", 1);
        game.setArguments(args);
        play.activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, game).commit();
        play.idle(100);
        play.tap(4);
        play.type("f");
        assertEquals(150, Play.prefs().getInt("skors", 0));
    }

    @Test
    public void berhasilBuiltAnewAfterTheActivityIsDestroyedClosesByItself() {
        // restarted saves state, destroys the activity and builds it again from that state while
        // berhasil is up.
        Play play = winLevelOne().restarted();
        assertEquals(View.VISIBLE, play.view(R.id.berhasil).getVisibility());
        play.idle(4000);
        // Even rebuilt, the view closes on its own after four seconds and the menu shows the new
        // level.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", play.text(R.id.textlevel));
    }

    @Test
    public void lanjutLoadsTheNextLevel() {
        Play play = continueDialog();
        play.click(R.id.btn1);
        assertEquals("2", play.text(R.id.textlevel));
        assertEquals("Teka-Teki Silang", play.text(R.id.textClue));
        // Position 28 held level 1's answer; level 2 shows it empty.
        assertEquals("", play.cellText(28));
    }

    @Test
    public void shareOpensChooserWithInvitationAndStoreLink() {
        Play play = continueDialog();
        play.click(R.id.btn2);
        Intent chooser = shadowOf(play.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the share intent, whose text ends with the app's store page address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.pellebex.ttsislamoffline"));
    }

    @Test
    public void rateKeepsTheStoredStarsOpensStoreAndLoadsNextLevel() {
        Play.prefs().putString("rate", "3.5");
        Play play = continueDialog();
        play.click(R.id.btn3);
        // The rating bar starts from the stored "rate" value.
        assertEquals(3.5f, ((RatingBar) play.view(R.id.rating)).getRating(), 0);

        play.click(R.id.btnRateMe);
        // Rating without moving the bar keeps 3.5 stored, opens the store page and moves on to
        // level 2.
        assertEquals("3.5", Play.prefs().getString("rate", null));
        Intent store = shadowOf(play.activity).getNextStartedActivity();
        assertEquals("market://details?id=com.pellebex.ttsislamoffline", store.getDataString());
        assertEquals("2", play.text(R.id.textlevel));
    }

    @Test
    public void rateBatalReturnsToLanjut() {
        Play play = continueDialog();
        play.click(R.id.btn3);
        play.click(R.id.batalRate);
        assertEquals(View.VISIBLE, play.view(R.id.btn3).getVisibility());
        assertEquals("Rate us", play.text(R.id.btn3));
    }

    @Test
    public void pastTheLastLevelSelesaiReturnsToMenu() {
        // A saved level past the last one opens the Selesai dialog instead of a board.
        Play.prefs().putInt("level", 27);
        Play play = new Play();
        play.start();
        assertEquals("Selesai", play.text(R.id.txt1));
        play.click(R.id.btn1);
        assertTrue(play.view(R.id.btn_mulai).isShown());
    }

    @Test
    public void clicksPopsAndLettersPlayTheirClips() {
        Play play = new Play();
        play.start();
        play.tap(4);
        play.type("f");
        play.click(R.id.btnCek);
        // played() leaves out players with no source resource, so this lists only the clips, in
        // order of creation.
        assertEquals(Arrays.asList(R.raw.click, R.raw.click_basic, R.raw.pop_click),
                play.played());
        // Each clip releases the one before it.
        for (MediaPlayer player : play.players.subList(0, play.players.size() - 1)) {
            if (shadowOf(player).getSourceResId() != 0) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
        }
    }
}
