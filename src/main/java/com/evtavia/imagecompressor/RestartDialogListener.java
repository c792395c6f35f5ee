/*
 * Restarts the start screen from a dialog button by launching a new StartActivity, finishing the
 * current one and cancelling the dialog.
 */
package com.evtavia.imagecompressor;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Restart Application Dialog Listener.
 */
class RestartDialogListener implements DialogInterface.OnClickListener {
    final StartActivity activity;

    RestartDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent nInitialIntent = new Intent(activity, StartActivity.class);
        // CLEAR_TOP drops any activities that sit above an existing StartActivity in the task.
        nInitialIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(nInitialIntent);

        activity.finish();
        dialog.cancel();
    }
}
