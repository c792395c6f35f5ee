/*
 * A TextView that, in both of its XML-inflation constructors, swaps in the shared app font from
 * TypefaceCache, so every instance shows the same face.
 */
package com.evtavia.imagecompressor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    
	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context, attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context, attrs);
	}
	
	private Typeface loadTypeface(Context context, int style) {
		return TypefaceCache.loadTypeface(
	                                AppConstants.fontFileName,
	                                context);
	}
	
	/**
	 * Reads textStyle from the android namespace, or 0 if unset; the typeface applied is the same
	 * for every style value.
	 */
	private void applyTypeface(Context context, AttributeSet attrs) {
		final int style = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android",
				"textStyle",
				0);
		
		final Typeface typeface = loadTypeface(context, style);
		
		setTypeface(typeface);
	}
}
