/*
 * Closes the app from a dialog button by broadcasting ACTION_CLOSE, finishing the start activity
 * and then cancelling the dialog.
 */
package com.evtavia.imagecompressor;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Exit Application Dialog listener.
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final StartActivity activity;
    ExitDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The broadcast uses a bare action string with no target package or component.
        activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        activity.finish();
        dialog.cancel();
    }
}
