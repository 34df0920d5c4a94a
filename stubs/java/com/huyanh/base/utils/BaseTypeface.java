// Stand-in for com.huyanh.base.utils.BaseTypeface of the huyanh base library: the app's fonts
// (regular, bold, italic, and a font by family name), here the system faces.
package com.huyanh.base.utils;

import android.graphics.Typeface;

public class BaseTypeface {

    public Typeface getRegular() {
        return Typeface.DEFAULT;
    }

    public Typeface getBold() {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getItalic() {
        return Typeface.create(Typeface.DEFAULT, Typeface.ITALIC);
    }

    /**
     * The system font of the given family name (e.g. "serif"), plain style.
     */
    public Typeface getFont(String fontFamily) {
        return Typeface.create(fontFamily, Typeface.NORMAL);
    }
}
