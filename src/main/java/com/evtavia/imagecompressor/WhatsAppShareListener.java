/*
 * Sends the current image from the preview screen to one fixed messaging package when it is
 * installed, and otherwise tells the user with a toast to install it. imagePath is read at click
 * time, so it must already name a file under a path that the FileProvider authority covers.
 */
package com.evtavia.imagecompressor;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Share with WhatsApp application.
 */
class WhatsAppShareListener implements View.OnClickListener {
    final ImageCompressorPreViewActivity activity;

    WhatsAppShareListener(ImageCompressorPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check runs before the intent is built, so no intent is created when the package is
        // absent.
        if (activity.isPackageInstalled("com.whatsapp", activity)) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setType("image/jpeg");

            Uri resURI = FileProvider.getUriForFile(activity,
                    "com.evtavia.imagecompressor.provider",
                    new File(activity.imagePath));

            sendIntent.putExtra(Intent.EXTRA_STREAM, resURI);
            sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.APP_NAME
                    + " Create By : " + AppConstants.PLAY_STORE_URL);
            // Without the read grant the receiving app cannot open the content URI it is handed.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            activity.startActivity(Intent.createChooser(sendIntent, "Share image File"));

        } else {
            Toast.makeText(activity.getApplicationContext(),
                    "Please Install Whatsapp",
                    Toast.LENGTH_LONG).show();
        }

    }
}
