/*
 * Loads a typeface from the app's assets by name, so "dimbo" is read from fonts/dimbo.ttf.
 */
package com.pellebex.ttsislamoffline;

import android.content.Context;
import android.graphics.Typeface;

public class FontLoader {

    //load font, simpan di folder asset
    public static Typeface loadFont(Context context, String fontName) {
        return Typeface.createFromAsset(context.getAssets(),
                "fonts/" + fontName + ".ttf");
    }


}
