/*
 * Checks the first screen: full screen, the menu's starting score, level and point values, and the
 * house banner shown when the ad fails; and that a package other than the expected one gets an
 * error dialog that only closes the app.
 */
package com.pellebex.ttsislamoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsMenuWithSavedValuesAndHouseBanner() {
        Play play = new Play();

        assertTrue((play.activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("0", play.text(R.id.textskor));
        assertEquals("1", play.text(R.id.textlevel));
        assertEquals("100", play.text(R.id.textPoint));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The ad stand-in fails to load: the house banner shows instead.
        assertFalse(play.activity.isAdLoaded());
        assertEquals(View.VISIBLE, play.view(R.id.iklan_gambar).getVisibility());
        assertEquals(View.VISIBLE, play.view(R.id.iklan_teks).getVisibility());
    }

    @Test
    public void otherPackageGetsErrorDialogWhoseCloseFinishes() {
        String own = InstallChecker.expectedPackage;
        // expectedPackage is static, so the finally block puts it back; otherwise later tests in
        // the same run would see the other package.
        InstallChecker.expectedPackage = "com.example.other";
        try {
            Play play = new Play();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Sorry, Error install", shadowOf(dialog).getMessage().toString());
            // The dialog cannot be cancelled; its button is the only way out, and that finishes
            // the activity.
            assertFalse(shadowOf(dialog).isCancelable());

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            play.idle(100);
            assertTrue(play.activity.isFinishing());
        } finally {
            InstallChecker.expectedPackage = own;
        }
    }
}
