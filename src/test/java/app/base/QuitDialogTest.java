/*
 * Opens the quit dialog through the main screen's Back press and taps its cancel button, expecting
 * the dialog to close while the activity keeps running.
 */
package app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.ScreenFlow;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.QuitDialog;
import app.util.AppPrefs;

/**
 * Quit from the main screen's Back is covered by MainScreenActivityTest; this is the other answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

    @Test
    public void cancelOnlyClosesTheDialog() {
        // The rated flag is stored before the screen starts, so the Back press already sees it.
        AppPrefs.markRated(ScreenFlow.app());
        Activity main = ScreenFlow.start(new Intent(ScreenFlow.app(), MainScreenActivity.class));
        main.onBackPressed();
        // Runs queued main-thread work so the dialog is showing before getLatestDialog reads it.
        ScreenFlow.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitDialog);

        dialog.findViewById(R.id.btn_cancel_app).performClick();

        assertFalse(main.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
