/*
 * Turns the file type spinner's position into a Bitmap.CompressFormat on the compressor activity,
 * where saving reads it for both the encoder and the file extension.
 */
package com.evtavia.imagecompressor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen file type (JPG, PNG) on the compressor screen.
 */
class FileTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Indexed by spinner position, so 0 gives JPEG and 1 gives PNG; the spinner entries must stay
     * in that order.
     */
    static final Bitmap.CompressFormat[] FORMATS = {Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.PNG};

    final ImageCompressorActivity activity;

    FileTypeSpinnerListener(ImageCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.compressFormat = FORMATS[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
