/*
 * Shares the preview activity's current image directly with one target app when that package is
 * installed, and otherwise shows a toast asking for it. The intent is pinned to that package and
 * carries the image as a FileProvider content URI with a read grant. It also adds a text line with
 * the app name and store link.
 */
package com.evtavia.imagecompressor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Share with Twitter application.
 */
class TwitterShareListener implements View.OnClickListener {

    final ImageCompressorPreViewActivity activity;

    TwitterShareListener(ImageCompressorPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package is checked first because an intent pinned to an absent package would find no
        // activity to start.
        if (activity.isPackageInstalled("com.twitter.android", activity)) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage("com.twitter.android");
            sendIntent.setType("image/jpeg");

            Uri resURI = FileProvider.getUriForFile(activity,
                    "com.evtavia.imagecompressor.provider",
                    new File(activity.imagePath));

            sendIntent.putExtra(Intent.EXTRA_STREAM, resURI);
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.APP_NAME
                    + " Create By : " + AppConstants.PLAY_STORE_URL);
            // Without this grant the target app cannot read the content URI.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            activity.startActivity(Intent.createChooser(sendIntent, "Share image File"));

        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Please Install Twitter",
                    Toast.LENGTH_LONG).show();
        }
    }
}
