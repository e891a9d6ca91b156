/*
 * Checks that the running app's package name equals expectedPackage; a match is only logged, while
 * a mismatch shows a dialog whose one button finishes the calling activity and its task.
 */
package com.pellebex.ttsislamoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class InstallChecker {
    public static String expectedPackage = "com.pellebex.ttsislamoffline";

    public static void checkInstall(final Context context){
        if(context.getPackageName().equals(expectedPackage)) {
            Log.e("SUCCESS", "SUCCESS INSTALL");
        }else{
            // The dialog can't be cancelled, so its button is the only way out. The click handler
            // casts context to Activity, so callers must pass an Activity.
            new AlertDialog.Builder(context).setMessage("Sorry, Error install").setCancelable(false).setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @SuppressLint("NewApi")
                public void onClick(DialogInterface dialog, int id) {
                    ((Activity) context).finish();
                    ((Activity) context).finishAffinity();
                }
            }).show();
        }
    }

}
