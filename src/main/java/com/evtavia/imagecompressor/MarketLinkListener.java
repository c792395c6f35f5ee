/*
 * Opens the app's store page with an ACTION_VIEW intent on PLAY_STORE_URL, and shows a toast
 * instead when no installed app can handle the link.
 */
package com.evtavia.imagecompressor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Start Google playstore Application link.
 */
class MarketLinkListener implements View.OnClickListener {
    final StartActivity activity;

    MarketLinkListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(AppConstants.PLAY_STORE_URL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // startActivity throws ActivityNotFoundException when nothing resolves the intent, and
        // catching it keeps the click from crashing the app.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(),
                    " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
