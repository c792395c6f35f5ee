/*
 * These Robolectric tests cover the compressor screen. Each test writes a fresh PNG into a
 * temporary folder and publishes it as AppConstants.selectedImagePath, then clears savedImagePath.
 * After setup it points outputDirectory at a temp folder, so saved files land there. The helpers
 * drive the spinners and the save dialog as a user would, idling the main looper so queued
 * callbacks and dialog clicks have run before each assertion.
 */
package com.evtavia.imagecompressor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressorActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private ImageCompressorActivity activity;

    /**
     * A noisy 160x120 image, so that the compression quality shows in the file size.
     */
    static void writeTestImage(File file, Bitmap.CompressFormat format) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        // A fixed seed makes the image identical on every run, so the file size comparisons repeat
        // exactly.
        Random random = new Random(7);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                // x and y give a gradient and the random terms add noise. The highest red is 159 +
                // 59 = 218 and the highest green is 119 + 59 = 178, so no channel passes 255.
                bitmap.setPixel(x, y, Color.rgb(x + random.nextInt(60), y + random.nextInt(60), random.nextInt(256)));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written at quality 100 so the source keeps all its detail; PNG is lossless and
            // ignores the quality value.
            bitmap.compress(format, 100, out);
        }
    }

    @Before
    public void open() throws IOException {
        File picked = temp.newFile("picked.png");
        writeTestImage(picked, Bitmap.CompressFormat.PNG);
        // These static fields outlive a single test, so both are set before the activity is built.
        AppConstants.selectedImagePath = picked.getAbsolutePath();
        AppConstants.savedImagePath = null;
        activity = Robolectric.buildActivity(ImageCompressorActivity.class).setup().get();
        // Replaced after setup, overriding whatever directory the activity chose while being
        // created.
        activity.outputDirectory = temp.newFolder("out");
    }

    private void choose(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling runs the queued selection callback, so the listener has stored the choice before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog compress(String name) {
        activity.findViewById(R.id.BtnCompressImage).performClick();
        // The compress button has just opened the name dialog, so the latest dialog is that one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.FileNameEdit)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Save this is the result dialog when saving succeeded; when the name is refused it
        // is still the name dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void compressesToChosenNameTypeAndQualityThenPreviews() throws IOException {
        // The first save at High (quality 80) gives the size baseline; the test expects it as
        // high.jpg.
        choose(R.id.quality, 0);
        compress("high");
        // Low is quality 20; both files come from the same source, so low.jpg must come out
        // smaller.
        choose(R.id.quality, 2);
        choose(R.id.filetype, 0);
        AlertDialog result = compress("low");

        File low = new File(activity.outputDirectory, "low.jpg");
        byte[] bytes = Files.readAllBytes(low.toPath());
        // Checking the leading bytes proves the type by content, not only by the .jpg extension.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        assertTrue(low.length() < new File(activity.outputDirectory, "high.jpg").length());
        assertEquals(low.getAbsolutePath(), AppConstants.savedImagePath);
        // The size label has to show formatFileSize of the file that was actually written.
        assertEquals("Size : " + activity.formatFileSize(low.length()),
                ((TextView) activity.findViewById(R.id.compressed_size)).getText().toString());
        assertTrue(result.isShowing());

        // OK on the result dialog must open the preview screen and finish the compressor.
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCompressorPreViewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pngKeepsItsTypeAndEmptyNameWritesNothing() throws IOException {
        choose(R.id.filetype, 1);
        // Filetype position 1 is PNG and colour depth position 3 is Lab, which decodes to
        // ARGB_8888.
        choose(R.id.colordeth, 3);
        // Spaces trim to an empty name, so the save is refused with a toast and nothing is written
        // or recorded.
        compress("   ");
        assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.outputDirectory.list().length);
        assertNull(AppConstants.savedImagePath);

        compress("lab");
        byte[] bytes = Files.readAllBytes(new File(activity.outputDirectory, "lab.png").toPath());
        // The PNG signature shows the file type choice held even with the Lab depth.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
    }

    @Test
    public void formatFileSizePicksTheUnit() {
        // Zero prints with no unit, 500 keeps bytes, and 1536 / 1024 = 1.5 gives KB.
        assertEquals("0", activity.formatFileSize(0));
        assertEquals("500 B", activity.formatFileSize(500));
        assertEquals("1.5 KB", activity.formatFileSize(1536));
    }

    @Test
    public void menuSharesAndRatesAndBackGoesToStart() {
        shadowOf(activity).clickMenuItem(R.id.shareapp);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppConstants.playStoreUrl));

        // With this check on, starting an activity that nothing handles fails, and the rate link
        // reports that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rateus);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());

        // Back goes straight to the start screen and finishes this one, with no dialog.
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
