/*
 * Screen where the user compresses the image chosen earlier. It shows the original from
 * AppConstants.selectedImagePath with its size, and offers quality, file type and colour depth
 * spinners whose listeners write into this activity's fields. The compress button is handed to a
 * click listener. Once a compressed file exists, updateCompressedImage shows it, and
 * showInterstitialOrPreview either shows a preloaded interstitial ad or opens the preview screen
 * directly. Back and the toolbar's up button both return to StartActivity, and the overflow menu
 * shares the app or opens the developer and store links.
 */
package com.evtavia.imagecompressor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImageCompressorActivity extends AppCompatActivity {
	File originalImageFile;
	File compressedImageFile;
	File outputDirectory;
	
	String imagePath;
	
	long timestamp;
	String filename;
	
	Dialog progressDialog;
	Dialog resultDialog;
	
	ImageView actualImageView;
	ImageView compressedImageView;
	
	TextView actualSizeText;
	TextView compressedSizeText;
	
	Button compressButton;
	
	// Set by the spinner listeners; each starts at its spinner's first item.
	int quality = QualitySpinnerListener.QUALITIES[0];
	Bitmap.CompressFormat compressFormat = FileTypeSpinnerListener.FORMATS[0];
	Bitmap.Config bitmapConfig = ColorDepthSpinnerListener.CONFIGS[0];
	
	private InterstitialAd interstitialAd;
	
	/**
	 * Requests an ad only when none is loading or already loaded, so repeated calls don't start
	 * duplicate requests; interstitialAd must already exist, which is why onCreate calls this only
	 * after creating it.
	 */
	private void loadInterstitialAd() {
        if (!interstitialAd.isLoading()) {
            if (!interstitialAd.isLoaded()) {
                AdRequest ad = new AdRequest.Builder().build();

                interstitialAd.loadAd(ad);
            }
        }
    }
	
	/**
	 * Opens the preview screen and finishes this one, so this activity is not left on the back
	 * stack.
	 */
	final void startPreviewActivity() {
		Intent intent = new Intent(getApplicationContext(),
				ImageCompressorPreViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Decodes the whole compressed file into a Bitmap and shows its size; both steps read
	 * compressedImageFile, so that field must be set and the file written first.
	 */
	final void updateCompressedImage() {
		compressedImageView.setImageBitmap(
									BitmapFactory.decodeFile(
									compressedImageFile.getAbsolutePath()
									)
								);
		
		compressedSizeText.setText(String.format("Size : %s", formatFileSize(compressedImageFile.length())));
	}
	
	/**
	 * If the ad is ready it is shown and the preview is not started here; otherwise the preview
	 * opens at once, including when the ad was never created.
	 */
	final void showInterstitialOrPreview() {
		
		if(interstitialAd != null && interstitialAd.isLoaded())
			this.interstitialAd
					.show();
		else
			startPreviewActivity();
	}

	public String formatFileSize(long size) {
	    // Zero or negative sizes, such as a missing file whose length is 0, return a bare "0" with
	    // no unit.
	    if (size <= 0) {
	        return "0";
	    }

	    String[] units = {"B", "KB", "MB", "GB", "TB"};

	    double b = size;
	    // index of the unit: number of whole powers of 1024 in the size
	    int digitGroups = (int) (Math.log10(b) / Math.log10(1024.0));

	    DecimalFormat dec = new DecimalFormat("#,##0.#");

	    // Example: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06, so digitGroups is 1 and the
	    // result is 1536/1024 = 1.5, formatted as "1.5 KB"; 500 bytes gives index 0 and "500 B".
	    return dec.format(b / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
	}
	
	/**
	 * Back always goes to StartActivity with CLEAR_TOP, which removes activities above an existing
	 * StartActivity instance, and finishes this screen.
	 */
	@Override
	public void onBackPressed() {
	    Intent intent = new Intent(getApplicationContext(), StartActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	    finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagecompressoractivity);

		// load the Toolbar
		Toolbar toolbar = findViewById(R.id.toolbar);
        
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.app_name);
        
        toolbarTitle.setTypeface(AppConstants.typeface);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

		// Both the path and originalImageFile below come from AppConstants.selectedImagePath,
		// which must be set before this activity starts.
		imagePath = AppConstants.selectedImagePath;

		compressButton = findViewById(R.id.BtnCompressImage);
		
		compressButton.setTypeface(AppConstants.typeface);
		
		// mkdirs creates the folder and any missing parents, and returns false without error if it
		// already exists.
		outputDirectory = new File("/sdcard/ImageCompressor");
		
		outputDirectory.mkdirs();

		actualImageView = findViewById(R.id.actual_image);
		compressedImageView = findViewById(R.id.compressed_image);

		actualSizeText = findViewById(R.id.actual_size);
		compressedSizeText = findViewById(R.id.compressed_size);

		originalImageFile = new File(AppConstants.selectedImagePath);
		
		
		// Decodes the full-size original for display; if the file can't be decoded the bitmap is
		// null and the view is left empty.
		actualImageView.setImageBitmap(BitmapFactory
				.decodeFile(originalImageFile.getAbsolutePath()));
		actualSizeText.setText(String.format("Size :- %s", formatFileSize(originalImageFile.length())));

		// Labels are shown in list order and the listener receives the selected position, so index
		// 0 here matches the starting values of the fields above.
		Spinner qualitySpinner = findViewById(R.id.quality);
		ArrayList<String> qualityStrings = new ArrayList<String>();
		qualityStrings.add("High");
		qualityStrings.add("Medium");
		qualityStrings.add("Low");
		StringSpinnerAdapter qualityStrSpinnerAdapter = new StringSpinnerAdapter(
				ImageCompressorActivity.this, qualityStrings);
		qualitySpinner.setAdapter(qualityStrSpinnerAdapter);
		qualitySpinner.setOnItemSelectedListener(new QualitySpinnerListener(this));

		
		Spinner filetypeSpinner = findViewById(R.id.filetype);
		ArrayList<String> filetypeStrings = new ArrayList<String>();
		filetypeStrings.add("JPG");
		filetypeStrings.add("PNG");

		StringSpinnerAdapter filetypeStrSpinnerAdapter = new StringSpinnerAdapter(
				ImageCompressorActivity.this, filetypeStrings);
		filetypeSpinner.setAdapter(filetypeStrSpinnerAdapter);
		
		
		filetypeSpinner.setOnItemSelectedListener(new FileTypeSpinnerListener(this));
		
		
		Spinner colorDepthSpinner = findViewById(R.id.colordeth);
		ArrayList<String> colorDepthStrings = new ArrayList<String>();
		colorDepthStrings.add("Indexed Color");
		colorDepthStrings.add("RGB Color");
		colorDepthStrings.add("CMYK Color");
		colorDepthStrings.add("Lab Color");
		StringSpinnerAdapter colorDepthStrSpinnerAdapter = new StringSpinnerAdapter(
				ImageCompressorActivity.this, colorDepthStrings);
		colorDepthSpinner.setAdapter(colorDepthStrSpinnerAdapter);
		colorDepthSpinner.setOnItemSelectedListener(new ColorDepthSpinnerListener(this));
		
		compressButton.setOnClickListener(new ShowFileNameDialogClickListener(this));
		

		// Created after all views are set up; MainAdListener receives this activity, and
		// loadInterstitialAd below depends on this object existing.
		this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        this.interstitialAd.setAdListener(new MainAdListener(this));

        loadInterstitialAd();
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
 
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	} 
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
 
		int id = item.getItemId();
 
		// Up navigation mirrors onBackPressed and consumes the event by returning true.
		if (item.getItemId() == android.R.id.home) {
 
			// Start your main Activity
			Intent intent = new Intent(ImageCompressorActivity.this,
					StartActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
 
		} else if (id == R.id.shareapp) {
			// Shares plain text built from the share message followed by the Play Store link.
			String message = AppConstants.shareText + AppConstants.playStoreUrl;

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);

			startActivity(sendIntent);

		} else if (id == R.id.moreapp) {
			Uri uri = Uri.parse(AppConstants.developerUrl);
			Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
			// When no app can open the link, a toast is shown instead of letting
			// ActivityNotFoundException escape.
			try {
				startActivity(moreAppsIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}
		} else if (id == R.id.rateus) {
			Uri uri = Uri.parse(AppConstants.playStoreUrl);
			Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(rateAppIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}

		} 

		// Share, more-apps and rate items fall through to here, so their result is whatever the
		// superclass returns.
		return super.onOptionsItemSelected(item);
	}
}
