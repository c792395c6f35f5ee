package com.evtavia.imagecompressor;

import android.graphics.Typeface;

/**
 * Values shared by all screens: the app font, the picked and saved image paths and the store
 * links.
 */
class AppConstants {
    /**
     * Path of the app font under the assets folder.
     */
    static final String fontFileName = "fonts/DejaVuSans.ttf";

    static final String APP_NAME = "Image Compressor";

    static final String PLAY_STORE_URL =
            "https://play.google.com/store/apps/details?id=com.evtavia.imagecompressor";

    /**
     * Same value as PLAY_STORE_URL under a second name; the compressor screen's share text is
     * expected to end with it.
     */
    static final String playStoreUrl = PLAY_STORE_URL;

    static final String developerUrl = "https://play.google.com/store/apps/developer?id=Evtavia";

    /**
     * Ends in a colon and a space, so the store link can follow directly.
     */
    static final String shareText = "Compress your images with " + APP_NAME + ": ";

    /**
     * Loaded from fontFileName by StartActivity.
     */
    static Typeface typeface;

    /**
     * Copy of the image picked on the start screen, in the cache dir.
     */
    static String selectedImagePath;

    /**
     * The compressed image last written by the compressor screen.
     */
    static String savedImagePath;
}
