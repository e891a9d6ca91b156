/*
 * Wraps one private SharedPreferences file that holds the game's saved state: the typed letter of
 * each of up to 144 grid cells, stored under keys "0" to "143", plus the help flag, level, score,
 * points and font sizes. Each single-value setter opens a fresh editor and writes synchronously
 * with commit. The two reset methods batch many writes into one editor and save asynchronously
 * with apply. The editor field is replaced on every write, so it carries nothing from one call to
 * the next.
 */
package com.pellebex.ttsislamoffline;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * File name given to getSharedPreferences; changing it leaves all previously saved progress
     * under the old name.
     */
    public static final String PREFS_NAME= "com.pellebex.ttsislamoffline.k";


    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public AppPrefs(Context context)
    {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue)
    {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue)
    {
        return prefs.getString(key, defValue);
    }

    //method set default value saat game mulai
    public void resetGame() {
        // One editor collects all writes so they are saved together; cell keys are the decimal
        // index as text, so cell 5 lives under "5" and is reset to an empty string.
        this.editor = prefs.edit();

        //totalnya 144 kolom kota kspel
        for (int i = 0; i < 144; i++)
        {
            editor.putString(i + "", "");
        }

        //ini untuk user status bantuan
        editor.putBoolean("bantuan", false);
        //last level
        editor.putInt("level", 1);
        //skor user
        editor.putInt("skors", 0);
        //jumlah poin user
        editor.putInt("point", 100);

        //set default kotak dan petunjuk
        editor.putInt("size_font_kotak", 20);
        editor.putInt("size_font_petunjuk", 16);
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the single-value setters below.
        editor.apply();
    }
    public void putBoolean(String key, boolean bool) {
        this.editor = prefs.edit();
        this.editor.putBoolean(key, bool);
        // commit blocks until the value is written, so a read straight after sees it.
        this.editor.commit();
    }

    public boolean getBoolean(String key)
    {
        return prefs.getBoolean(key, false);
    }

    public int getIntOrZero(String key)
    {
        return prefs.getInt(key, 0);
    }

    public void resetScore()
    {
        // Same as resetGame except that level, score and font sizes are kept; only the cells, help
        // flag and points return to their start values.
        this.editor = prefs.edit();

        for (int i = 0; i < 144; ++i)
        {
            editor.putString(i + "", "");
        }

        editor.putBoolean("bantuan", false);
        editor.putInt("point", 100);
        editor.apply();
    }

    public void putInt(String key, int value)
    {
        this.editor = prefs.edit();
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public void putString(String key, String value)
    {
        this.editor = prefs.edit();
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public String getStringOrEmpty(String key)
    {
        return prefs.getString(key, "");
    }


}
