/*
 * StartActivity first loads the app font into AppConstants.typeface. The select button asks the
 * system for an image, and onActivityResult copies the result into one fixed cache file. It then
 * publishes that file's path through AppConstants.selectedImagePath and enables the compress
 * button that leads on. Back opens a dialog offering exit, restart or cancel.
 */
package com.evtavia.imagecompressor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher screen: picks the image to compress and opens the compressor screen on it.
 */
public class StartActivity extends Activity {
	/**
	 * Compared in onActivityResult, so results from any other request are ignored.
	 */
	static final int PICK_IMAGE_REQUEST = 1;

	Button compressButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startactivity);

		// Loaded before the buttons take it; TypefaceCache gives the first Typeface back on later
		// launches instead of reading the asset again.
		AppConstants.typeface = TypefaceCache.loadTypeface(AppConstants.fontFileName, this);

		Button selectButton = findViewById(R.id.BtnSelectImage);
		selectButton.setTypeface(AppConstants.typeface);
		selectButton.setOnClickListener(v -> {
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
			pickIntent.setType("image/*");
			startActivityForResult(pickIntent, PICK_IMAGE_REQUEST);
		});

		// Enabled once an image is picked.
		compressButton = findViewById(R.id.BtnCompress);
		compressButton.setTypeface(AppConstants.typeface);
		compressButton.setOnClickListener(new StartToCompressorListener(this));

		Button rateButton = findViewById(R.id.BtnRateUs);
		rateButton.setTypeface(AppConstants.typeface);
		rateButton.setOnClickListener(new MarketLinkListener(this));
	}

	/**
	 * Copies the picked image into the cache dir, so the compressor screen can read it as a file.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one with no data or no URI, returns before anything changes,
		// leaving selectedImagePath and the compress button as they were.
		if (requestCode != PICK_IMAGE_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		// A fixed name means each new pick overwrites the previous copy instead of adding files to
		// the cache.
		File selectedImage = new File(getCacheDir(), "selected_image");
		try (InputStream in = getContentResolver().openInputStream(data.getData());
			 OutputStream out = new FileOutputStream(selectedImage)) {
			// Copies in 8 KB chunks until read returns -1 at end of stream; read can fill less
			// than the buffer, so only read bytes are written.
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			Toast.makeText(this, "Unable to read the image", Toast.LENGTH_LONG).show();
			return;
		}
		// Set only after both streams are closed by try-with-resources, so the published path
		// points at a finished copy.
		AppConstants.selectedImagePath = selectedImage.getAbsolutePath();
		compressButton.setEnabled(true);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage("Exit or restart the app?")
				.setPositiveButton("Exit", new ExitDialogListener(this))
				.setNeutralButton("Restart", new RestartDialogListener(this))
				.setNegativeButton("Cancel", null)
				.show();
	}
}
