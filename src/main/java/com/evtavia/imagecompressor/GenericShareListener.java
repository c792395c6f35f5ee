/*
 * Shares the preview activity's current image with any app the user picks from a chooser. The
 * image goes as a content URI, with a text line naming the app and its store link.
 */
package com.evtavia.imagecompressor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Share with any application chosen by the user.
 */
class GenericShareListener implements View.OnClickListener {
    final ImageCompressorPreViewActivity activity;

    GenericShareListener(ImageCompressorPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        Uri resURI = FileProvider.getUriForFile(activity,
                "com.evtavia.imagecompressor.provider",
                new File(activity.imagePath));
        sendIntent.putExtra(Intent.EXTRA_STREAM, resURI);
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.APP_NAME
                + " Create By : " + AppConstants.PLAY_STORE_URL);
        // Gives the receiving app temporary read access to the content URI, which it could not
        // otherwise open.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(sendIntent, "Share image File"));
    }
}
