/*
 * These Robolectric tests cover the launcher screen. Setup clears selectedImagePath, asks the
 * package manager for the app's launch intent and checks that it names StartActivity. It then
 * builds the activity with that same intent. The tests cover picking, copying and moving on to
 * compress, a cancelled pick, the back dialog's exit button, and the shared font on the screen's
 * texts.
 */
package com.evtavia.imagecompressor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app from the manifest's launcher entry, as a user would: the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private StartActivity activity;

    @Before
    public void launch() throws Exception {
        // Cleared because the static field survives earlier tests, and the cancelled-pick test
        // needs it null.
        AppConstants.selectedImagePath = null;
        Context context = RuntimeEnvironment.getApplication();
        // Resolving through the manifest makes setup fail if the launcher entry points at another
        // activity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launched = Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class);
        assertEquals(StartActivity.class, launched);
        activity = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    @Test
    public void pickedImageOpensCompressor() throws Exception {
        activity.findViewById(R.id.BtnRateUs).performClick();
        // The rate button's intent carries the store URL as its data.
        assertEquals(Uri.parse(AppConstants.PLAY_STORE_URL), shadowOf(activity).getNextStartedActivity().getData());

        activity.findViewById(R.id.BtnSelectImage).performClick();
        // The picker is started for a result; reusing the recorded intent lets receiveResult match
        // its request code.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File picked = temp.newFile("picked.png");
        ImageCompressorActivityTest.writeTestImage(picked, Bitmap.CompressFormat.PNG);
        // Returns a file URI as the picked image; StartActivity opens it through the content
        // resolver and copies it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The cache copy must match the source byte for byte.
        assertArrayEquals(Files.readAllBytes(picked.toPath()),
                Files.readAllBytes(new File(AppConstants.selectedImagePath).toPath()));

        // Enabled only by the successful copy above.
        assertTrue(activity.compressButton.isEnabled());
        // Compress opens the compressor screen and finishes the launcher.
        activity.compressButton.performClick();
        assertEquals(ImageCompressorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPickLeavesCompressDisabled() {
        activity.findViewById(R.id.BtnSelectImage).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel with null data takes the early return in onActivityResult.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);

        // The early return leaves the path unpublished and the compress button disabled.
        assertNull(AppConstants.selectedImagePath);
        assertFalse(activity.compressButton.isEnabled());
    }

    @Test
    public void backAsksThenExitFinishes() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral and negative buttons carry the restart and cancel choices.
        assertEquals("Restart", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Exit finishes the activity, and the dialog is dismissed as well.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textsUseTheAppFont() {
        TextView hint = activity.findViewById(R.id.start_hint);
        // The check asserts the very Typeface object loaded at startup, not merely an equal font.
        assertSame(AppConstants.typeface, hint.getTypeface());
        Typeface title = ((TextView) activity.findViewById(R.id.start_title)).getTypeface();
        // The title only has to differ from the system default.
        assertNotEquals(Typeface.DEFAULT, title);
        // A second load returns the cached instance, so the reference is the same.
        assertSame(AppConstants.typeface,
                TypefaceCache.loadTypeface(AppConstants.fontFileName, activity));
    }
}
