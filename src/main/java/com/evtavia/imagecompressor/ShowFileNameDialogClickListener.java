/*
 * On Save, the listener decodes activity.imagePath using the chosen Bitmap.Config and then writes
 * it with the chosen format and quality. Only after the write succeeds does it record the file on
 * the activity and in AppConstants.savedImagePath, call updateCompressedImage, and show a result
 * dialog whose OK calls showInterstitialOrPreview. An empty name or an IOException shows a toast
 * and changes none of that state.
 */
package com.evtavia.imagecompressor;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks for a file name, then writes the picked image to outputDirectory under that name in the
 * chosen type, quality and colour depth, and tells where it was saved.
 */
class ShowFileNameDialogClickListener implements View.OnClickListener {
    final ImageCompressorActivity activity;

    ShowFileNameDialogClickListener(ImageCompressorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The inflated root is cast straight to EditText, so the filenamedialog layout's root must
        // be that EditText.
        final EditText fileNameEdit = (EditText) activity.getLayoutInflater()
                .inflate(R.layout.filenamedialog, null);

        // The name is read and trimmed only when Save is pressed, so a name of only spaces becomes
        // empty and is refused.
        new AlertDialog.Builder(activity)
                .setTitle("Save as")
                .setView(fileNameEdit)
                .setPositiveButton("Save", (dialog, which) -> saveImage(fileNameEdit.getText().toString().trim()))
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void saveImage(String name) {
        if (name.isEmpty()) {
            Toast.makeText(activity, "Please enter a file name", Toast.LENGTH_LONG).show();
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Applying the colour-depth choice here means Indexed decodes to RGB_565 before
        // compressing, while the other depths decode to ARGB_8888.
        options.inPreferredConfig = activity.bitmapConfig;
        Bitmap bitmap = BitmapFactory.decodeFile(activity.imagePath, options);

        // Anything but PNG gets .jpg, which with the two FORMATS entries means JPEG; a file
        // already carrying that name is overwritten.
        String extension = activity.compressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(activity.outputDirectory, name + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(activity.compressFormat, activity.quality, out);
        } catch (IOException e) {
            Toast.makeText(activity, "Unable to save " + file, Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when the stream closed without an IOException, so a failed write leaves the
        // earlier saved path and size display as they were.
        activity.compressedImageFile = file;
        AppConstants.savedImagePath = file.getAbsolutePath();
        activity.updateCompressedImage();

        activity.resultDialog = new AlertDialog.Builder(activity)
                .setTitle("Image saved")
                .setMessage("Saved to " + file.getAbsolutePath())
                .setPositiveButton("OK", (dialog, which) -> activity.showInterstitialOrPreview())
                .create();
        activity.resultDialog.show();
    }
}
