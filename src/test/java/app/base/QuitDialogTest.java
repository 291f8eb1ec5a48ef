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

@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {

    private Dialog backOnTheMainScreen(Activity main) {
        main.onBackPressed();
        ScreenFlow.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void quitFinishesTheActivities() {
        AppPrefs.markRated(ScreenFlow.app());
        Activity main = ScreenFlow.start(new Intent(ScreenFlow.app(), MainScreenActivity.class));
        Dialog dialog = backOnTheMainScreen(main);

        dialog.findViewById(R.id.btn_quit_app).performClick();

        assertTrue(main.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelOnlyClosesTheDialog() {
        AppPrefs.markRated(ScreenFlow.app());
        Activity main = ScreenFlow.start(new Intent(ScreenFlow.app(), MainScreenActivity.class));
        Dialog dialog = backOnTheMainScreen(main);

        dialog.findViewById(R.id.btn_cancel_app).performClick();

        assertFalse(main.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
