/*
 * Checks each row of the settings screen: night mode, the PIN row, the rate dialog, sharing, the
 * about and policy screens, and back. Every test starts a fresh SettingActivity through ScreenFlow
 * and clicks a row. It then inspects the dialog shown, the next started intent, or the values kept
 * in AppPrefs and Hawk. Night mode lives in static AppCompatDelegate state, so it is reset after
 * every test.
 */
package com.talvotia.extractfile.filecompress.zip.features.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.orhanobut.hawk.Hawk;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.ScreenFlow;
import com.talvotia.extractfile.filecompress.zip.features.about.AboutActivity;
import com.talvotia.extractfile.filecompress.zip.features.about.PolicyWeb;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.CreatePinLockActivity;
import com.talvotia.extractfile.filecompress.zip.features.pinlock.PinLockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.RateDialog;
import app.util.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The application context, used both to build intents and to read AppPrefs.
     */
    private final Context app = ScreenFlow.app();

    @Before
    public void freshHawk() {
        // Hawk must be ready before a test writes KEY_PIN ahead of starting the activity.
        Hawk.init(app).build();
    }

    @After
    public void lightMode() {
        // The default night mode is process-wide static state; leaving it on dark would change how
        // later tests lay out their screens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private Activity settings() {
        return ScreenFlow.start(new Intent(app, SettingActivity.class));
    }

    /**
     * Asserts the class of the next started intent and returns that intent, so callers can read
     * its extras or start it.
     */
    private static Intent started(String cls) {
        Intent next = ScreenFlow.nextStarted(0);
        assertEquals(cls, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void darkModeChoiceIsStoredAppliedAndLabelled() {
        Activity settings = settings();
        TextView mode = settings.findViewById(R.id.tv_mode);
        // With nothing stored, the mode row starts out labelled light.
        assertEquals(settings.getString(R.string.light), mode.getText().toString());

        ScreenFlow.click(settings, R.id.btn_mode);
        Dialog choice = ShadowDialog.getLatestDialog();
        // Choosing dark stores APP_MODE as true, sets MODE_NIGHT_YES, relabels the row and closes
        // the dialog.
        choice.findViewById(R.id.btn_dark_mode).performClick();
        ScreenFlow.idle();

        assertTrue(AppPrefs.getBooleanPref(app, "APP_MODE", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(settings.getString(R.string.dark), mode.getText().toString());
        assertFalse(choice.isShowing());

        ScreenFlow.click(settings, R.id.btn_mode);
        // Choosing light again restores the light label; the log count below shows each of the two
        // choices was logged once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_light_mode).performClick();
        assertEquals(settings.getString(R.string.light), mode.getText().toString());
        // each choice is applied once
        assertEquals(2, ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .filter(log -> log.msg.startsWith("setting_mode ")).count());
    }

    @Test
    public void pinButtonCreatesAPinWhenNoneIsSaved() {
        Activity settings = settings();
        TextView status = settings.findViewById(R.id.tv_pin_status);
        // With no KEY_PIN in Hawk the status reads set_pin, and the button goes straight to PIN
        // creation.
        assertEquals(settings.getString(R.string.set_pin), status.getText().toString());

        ScreenFlow.click(settings, R.id.btn_safe_folder);
        started(CreatePinLockActivity.class.getName());
    }

    @Test
    public void pinButtonChangesTheSavedPin() {
        // The stored value is a list of strings, not PinItem objects; this test only checks the
        // status label and where the button leads.
        Hawk.put("KEY_PIN", new ArrayList<>(Arrays.asList("1", "2", "3", "4")));
        Activity settings = settings();
        TextView status = settings.findViewById(R.id.tv_pin_status);
        assertEquals(settings.getString(R.string.change_pin), status.getText().toString());

        ScreenFlow.click(settings, R.id.btn_safe_folder);
        Intent next = started(PinLockActivity.class.getName());
        // IS_CHANGE_PIN tells the lock screen to forward a correct PIN to the create screen, as
        // PinLockFlowTest checks.
        assertTrue(next.getBooleanExtra("IS_CHANGE_PIN", false));
    }

    private RateDialog openRateDialog(Activity settings) {
        ScreenFlow.click(settings, R.id.btn_rate);
        // The cast fails if the latest dialog is not a RateDialog, so the rate row must open this
        // dialog directly.
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void rateLaterOnlyClosesTheDialog() {
        Activity settings = settings();
        RateDialog dialog = openRateDialog(settings);
        // Rate later closes the dialog without marking the app rated, so the row stays visible.
        dialog.findViewById(R.id.btn_rate_later).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(AppPrefs.isRated(app));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_rate).getVisibility());
    }

    @Test
    public void rateFeedbackMailsThePickedRatingAndHidesTheRow() {
        Activity settings = settings();
        RateDialog dialog = openRateDialog(settings);
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(3);
        // getRating reports the RatingBar's value, here 3 stars.
        assertEquals(3, dialog.getRating());
        dialog.findViewById(R.id.btn_rate_feedback).performClick();

        Intent chooser = ScreenFlow.nextStarted(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT, which is an ACTION_SENDTO mailto
        // URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The picked rating is written into the mail URI as "Rate : 3"; feedback also marks the
        // app rated and hides the row.
        assertTrue(mail.getData().toString().contains("Rate : 3"));
        assertTrue(AppPrefs.isRated(app));
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, settings.findViewById(R.id.btn_rate).getVisibility());
    }

    @Test
    public void rateInStoreAsksPlayReviewAndHidesTheRow() {
        Activity settings = settings();
        RateDialog dialog = openRateDialog(settings);
        dialog.findViewById(R.id.btn_rate_store).performClick();
        ScreenFlow.nextStarted(1_000);

        // Without the Play Store the review request fails: the row hides, nothing is marked rated.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_rate).getVisibility());
        assertFalse(dialog.isShowing());
        assertFalse(AppPrefs.isRated(app));
    }

    @Test
    public void rateRowIsHiddenOnceRated() {
        // Marking rated before the screen starts hides the row as soon as the screen is built.
        AppPrefs.markRated(app);
        Activity settings = settings();
        assertEquals(View.GONE, settings.findViewById(R.id.btn_rate).getVisibility());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLinkThroughAChooser() {
        Activity settings = settings();
        ScreenFlow.click(settings, R.id.btn_share);

        Intent chooser = ScreenFlow.nextStarted(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String appName = settings.getString(R.string.app_name);
        // The share subject is the app name; the text begins with it and carries the store details
        // link for this package id.
        assertEquals(appName, share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(appName));
        assertTrue(text.contains("details?id=com.talvotia.extractfile.filecompress.zip"));
    }

    @Test
    public void privacyOpensAboutWhichShowsTheVersionAndOpensThePolicy() {
        Activity settings = settings();
        ScreenFlow.click(settings, R.id.btn_privacy);
        // The started intent is launched so the about screen can be inspected.
        Activity about = ScreenFlow.start(started(AboutActivity.class.getName()));

        TextView version = about.findViewById(R.id.tv_version);
        assertEquals(about.getString(R.string.version, "1.2.3"), version.getText().toString());
        // The substring check fails if the version format string ever drops its placeholder.
        assertTrue(version.getText().toString().contains("1.2.3"));

        ScreenFlow.click(about, R.id.tv_privacy);
        Activity policy = ScreenFlow.start(started(PolicyWeb.class.getName()));
        WebView web = policy.findViewById(R.id.web_view);
        // Only the scheme of the policy URL is checked, so the exact address may change.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));

        // Both back buttons close their screens with RESULT_OK.
        ScreenFlow.click(policy, R.id.img_back_file);
        assertTrue(policy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
        ScreenFlow.click(about, R.id.btn_back_about);
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
    }

    @Test
    public void backReturnsToTheMainScreen() {
        Activity settings = settings();
        // Back opens the main screen and finishes settings.
        ScreenFlow.click(settings, R.id.btn_back);

        started(MainScreenActivity.class.getName());
        assertTrue(settings.isFinishing());
    }
}
