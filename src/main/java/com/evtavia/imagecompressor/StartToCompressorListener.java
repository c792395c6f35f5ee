/*
 * Moves from the start screen to the compressor screen and finishes the start activity, so it is
 * removed from the back stack.
 */
package com.evtavia.imagecompressor;

import android.content.Intent;
import android.view.View;

/**
 * Opens the image compressor screen from the start screen.
 */
class StartToCompressorListener implements View.OnClickListener {
    final StartActivity activity;

    StartToCompressorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent nInitialIntent = new Intent(activity, ImageCompressorActivity.class);
        // CLEAR_TOP finishes any activities above an existing compressor activity before it is
        // brought forward.
        nInitialIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(nInitialIntent);

        activity.finish();
    }
}
