package com.evtavia.imagecompressor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen colour depth (Indexed, RGB, CMYK, Lab) on the compressor screen as the
 * Bitmap.Config the image is decoded with.
 */
class ColorDepthSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Indexed colour decodes to 16-bit RGB_565. Android has no CMYK or Lab bitmap, so those decode,
     * like RGB, to ARGB_8888.
     */
    static final Bitmap.Config[] CONFIGS = {
        Bitmap.Config.RGB_565, Bitmap.Config.ARGB_8888, Bitmap.Config.ARGB_8888, Bitmap.Config.ARGB_8888
    };

    final ImageCompressorActivity activity;

    ColorDepthSpinnerListener(ImageCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes CONFIGS, so the colour depth spinner must list exactly these four
        // choices in this order. A fifth entry would throw ArrayIndexOutOfBoundsException.
        activity.bitmapConfig = CONFIGS[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
