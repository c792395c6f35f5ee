/*
 * An EditText that, when inflated from XML, replaces its typeface with the app's bundled font,
 * fetched through TypefaceCache using AppConstants.fontFileName.
 */
package com.evtavia.imagecompressor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText {
    /**
     * Built without attributes, so no custom typeface is applied and the platform default remains.
     */
    public CustomEditText(Context context) {
        super(context);
    }
    
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }
    
    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }
    
    private Typeface loadTypeface(Context context, int style) {
        return TypefaceCache.loadTypeface(AppConstants.fontFileName, context);
    }
    
    private void applyTypeface(Context context, AttributeSet attrs) {
        // The textStyle attribute defaults to 0 when absent; it is passed on, but the font
        // returned depends only on AppConstants.fontFileName.
        final int style = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "textStyle",
                0);
        
        final Typeface typeface = loadTypeface(context, style);
        
        setTypeface(typeface);
    }
}
