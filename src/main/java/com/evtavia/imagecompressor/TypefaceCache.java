package com.evtavia.imagecompressor;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font asset once and hands out the same Typeface after that.
 */
class TypefaceCache {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized, so two callers cannot both load the same asset and store different instances.
     * The cache key is the asset path.
     */
    static synchronized Typeface loadTypeface(String fontFileName, Context context) {
        Typeface typeface = typefaces.get(fontFileName);
        if (typeface == null) {
            // A missing asset throws here, and nothing is cached for it.
            typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
            typefaces.put(fontFileName, typeface);
        }
        return typeface;
    }
}
