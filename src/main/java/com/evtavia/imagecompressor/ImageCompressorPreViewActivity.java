/*
 * Shows the saved compressed image named by AppConstants.savedImagePath together with its path,
 * wires share buttons to listeners that receive this activity, and loads a banner ad. Both back
 * and the toolbar's up button relaunch ImageCompressorActivity with CLEAR_TOP and finish this
 * screen. The overflow menu offers the same share, more-apps and rate actions as the compressor
 * screen.
 */
package com.evtavia.imagecompressor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ImageCompressorPreViewActivity extends AppCompatActivity {
	
	ImageView previewImage;
	ImageView shareButton;
	ImageView facebookButton;
	ImageView instagramButton;
	ImageView twitterButton;
	ImageView whatsappButton;
	
	String imagePath;
	
	TextView filenameText;
	AdView bannerAdView;
	
	/**
	 * Returns true when the package manager has an entry for the given package name, and false
	 * when getPackageInfo throws NameNotFoundException; GET_ACTIVITIES only asks for extra detail
	 * and does not change the answer.
	 */
	boolean isPackageInstalled(String packagename, Context context) {
	
		PackageManager pm = context.getPackageManager();
		
	    try {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	    
	}
	
	@Override
	public void onBackPressed() {
	    // Back leads to ImageCompressorActivity; the compressor screen already finished itself
	    // when it opened this one.
	    Intent intent = new Intent(getApplicationContext(), ImageCompressorActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(intent);
	    finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagecompressorpreviewactivity);
		
		Toolbar toolbar = findViewById(R.id.toolbar);
        
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.app_name);
        
        toolbarTitle.setTypeface(AppConstants.typeface);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
		
		filenameText = findViewById(R.id.Filename);
		// The displayed path and the decoded image both come from AppConstants.savedImagePath,
		// which must be set before this screen opens; an undecodable file gives a null bitmap and
		// an empty view.
		imagePath = AppConstants.savedImagePath;
		filenameText.setText(imagePath);
		
		previewImage = findViewById(R.id.ShowImage);
		previewImage.setImageBitmap(BitmapFactory
											.decodeFile(AppConstants.savedImagePath));
		
		facebookButton = findViewById(R.id.BtnFacebook);
		instagramButton = findViewById(R.id.BtnInstagram);
		twitterButton = findViewById(R.id.BtnTweeters);
		whatsappButton = findViewById(R.id.BtnWhatsapp);
		shareButton = findViewById(R.id.BtnShare);
		
		facebookButton.setOnClickListener(new FacebookShareListener(this));
		whatsappButton.setOnClickListener(new WhatsAppShareListener(this));
		twitterButton.setOnClickListener(new TwitterShareListener(this));
		shareButton.setOnClickListener(new GenericShareListener(this));
		
		bannerAdView = findViewById(R.id.banner_AdView);
		
		// A default AdRequest with no targeting is built and loaded into the layout's banner view.
		AdRequest adRequest = new AdRequest.Builder().build();
		
	    bannerAdView.loadAd(adRequest);
	    bannerAdView.setAdListener(new PreViewAdListener(this));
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
 
		// Up returns to the compressor screen, matching onBackPressed, and returns true to consume
		// the event.
		if (item.getItemId() == android.R.id.home) {
 
			// Start your main Activity
			Intent intent = new Intent(ImageCompressorPreViewActivity.this,
					ImageCompressorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
 
		} else if (id == R.id.shareapp) {
			String message = AppConstants.shareText + AppConstants.playStoreUrl;

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);

			startActivity(sendIntent);

		} else if (id == R.id.moreapp) {
			Uri uri = Uri.parse(AppConstants.developerUrl);
			Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, uri);
			// A toast replaces the ActivityNotFoundException when no installed app can open the
			// developer link.
			try {
				startActivity(moreAppsIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}
		} else if (id == R.id.rateus) {
			Uri uri = Uri.parse(AppConstants.playStoreUrl);
			Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
			// Same fallback as above when nothing can open the store link.
			try {
				startActivity(rateAppIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						" unable to find market app", Toast.LENGTH_LONG).show();
			}

		} 
 
		// Items other than home end here, returning the superclass result.
		return super.onOptionsItemSelected(item);
	}
}
