package com.evtavia.imagecompressor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen quality (High, Medium, Low) on the compressor screen.
 */
class QualitySpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Bitmap.compress quality of each spinner position.
     */
    static final int[] QUALITIES = {80, 50, 20};

    final ImageCompressorActivity activity;

    QualitySpinnerListener(ImageCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Bitmap.compress ignores quality for PNG, so this setting only changes JPEG output. The
        // position must stay within the three entries.
        activity.quality = QUALITIES[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
