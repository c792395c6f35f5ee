/*
 * Shares the preview activity's current image through one specific installed app, or shows a toast
 * asking the user to install it. The image path is read from imagePath at click time and turned
 * into a content URI through the app's FileProvider authority.
 */
package com.evtavia.imagecompressor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Share with Facebook application.
 */
class FacebookShareListener implements View.OnClickListener {
    final ImageCompressorPreViewActivity activity;
    FacebookShareListener(ImageCompressorPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPackageInstalled("com.facebook.katana", activity)) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage("com.facebook.katana");
            sendIntent.setType("image/jpeg");
            // getUriForFile throws if the file lies outside the paths configured for this
            // authority.
            Uri resURI = FileProvider.getUriForFile(activity,
                    "com.evtavia.imagecompressor.provider",
                    new File(activity.imagePath));
            sendIntent.putExtra(Intent.EXTRA_STREAM, resURI);
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.APP_NAME
                    + " Create By : " + AppConstants.PLAY_STORE_URL);
            // The intent is pinned to one package, and it is still wrapped in a chooser.
            activity.startActivity(Intent.createChooser(sendIntent, "Share image File"));
        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Please Install Facebook",
                    Toast.LENGTH_LONG).show();
        }
    }
}
