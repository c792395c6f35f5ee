/*
 * These Robolectric tests cover the preview screen. Setup writes a JPEG to a temp file, sets it as
 * AppConstants.savedImagePath and builds the activity. The sharedIntent helper clicks a button,
 * takes the next started activity as a chooser and unwraps the send intent inside it. It returns
 * null when nothing was started, which lets a test check that a share target which is not
 * installed starts nothing.
 */
package com.evtavia.imagecompressor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorPreViewActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File saved;
    private ImageCompressorPreViewActivity activity;

    @Before
    public void open() throws IOException {
        saved = temp.newFile("saved.jpg");
        ImageCompressorActivityTest.writeTestImage(saved, Bitmap.CompressFormat.JPEG);
        AppConstants.savedImagePath = saved.getAbsolutePath();
        activity = Robolectric.buildActivity(ImageCompressorPreViewActivity.class).setup().get();
    }

    private Intent sharedIntent(int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share buttons start a chooser, so the real send intent is its EXTRA_INTENT.
        return chooser == null ? null : chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void sharesTheSavedImageThroughTheProvider() throws IOException {
        assertEquals(saved.getAbsolutePath(), ((TextView) activity.findViewById(R.id.Filename)).getText().toString());
        // Queued main-thread work runs before the banner's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.bannerAdView.getVisibility());

        Intent send = sharedIntent(R.id.BtnShare);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider authority followed by the file's absolute path, so the image is
        // shared as content rather than as a raw file path.
        assertEquals("content://com.evtavia.imagecompressor.provider" + saved.getAbsolutePath(), stream.toString());
        // Reading back through the content resolver must give the saved file's bytes unchanged.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }

        // Back from the preview returns to the compressor screen.
        activity.onBackPressed();
        assertEquals(ImageCompressorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appButtonsShareOnlyToInstalledApps() {
        // Only two of the three share targets are installed, so one button has no app to hand the
        // image to.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        PackageInfo twitter = new PackageInfo();
        twitter.packageName = "com.twitter.android";
        shadowOf(activity.getPackageManager()).installPackage(twitter);

        // Each app button's intent is limited to the installed package it names.
        assertEquals("com.whatsapp", sharedIntent(R.id.BtnWhatsapp).getPackage());
        Intent tweet = sharedIntent(R.id.BtnTweeters);
        assertEquals("com.twitter.android", tweet.getPackage());
        // The app-specific share carries the same provider URI as the general share button.
        assertEquals("content://com.evtavia.imagecompressor.provider" + saved.getAbsolutePath(),
                tweet.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The missing target starts nothing, so sharedIntent returns null, and a toast asks for
        // the install.
        assertNull(sharedIntent(R.id.BtnFacebook));
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
    }
}
