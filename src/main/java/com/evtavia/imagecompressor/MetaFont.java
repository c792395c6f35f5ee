/*
 * A text view that, when given XML attributes, sets its typeface directly from the font asset
 * named by AppConstants.fontFileName, creating a new Typeface for each view instead of going
 * through TypefaceCache.
 */
package com.evtavia.imagecompressor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MetaFont extends AppCompatTextView {

    /**
     * Framework attribute ids that applyFontAttributes resolves from the XML attributes.
     */
    private static final int[] TEXT_ATTRS = {
        android.R.attr.textSize, android.R.attr.text, android.R.attr.textColor
    };

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFontAttributes(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(attrs);
    }

    /**
     * Passes null, so a view built in code keeps the default typeface.
     */
    public MetaFont(Context context) {
        super(context);
        applyFontAttributes(null);
    }

    /**
     * Applies the bundled app font when the view has XML attributes.
     *
     * @param attrs attributes of the text view
     */
    private void applyFontAttributes(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), AppConstants.fontFileName));
            // A TypedArray must be recycled after use so the framework can reuse it.
            a.recycle();
        }
    }
}
