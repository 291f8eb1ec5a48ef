/*
 * Robolectric tests of the start screens with no network: the whole first run from the launcher to
 * the main screen, the splash's offline wait, intro paging, language choice and the load-data
 * button. Each test starts screens through ScreenFlow and checks which activity the app starts
 * next, along with the preferences it saved.
 */
package com.talvotia.extractfile.filecompress.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.features.intro.IntroActivity;
import com.talvotia.extractfile.filecompress.zip.features.language.LanguageStartActivity;
import com.talvotia.extractfile.filecompress.zip.features.load_data.LoadDataActivity;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;
import com.talvotia.extractfile.filecompress.zip.features.permission.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppPrefs;
import app.util.LanguageManager;
import app.util.RemoteFillPrefs;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Context app = ScreenFlow.app();

    @Before
    public void offline() {
        // Only AdsIdServerTest lets the splash reach the ad-id server.
        ScreenFlow.device(false);
    }

    @Test
    public void firstRunGoesThroughLanguageIntroAndPermissionToTheMainScreen() {
        // seen keeps the order in which screens were visited. The cap of 8 stops a flow that goes
        // wrong from running on.
        List<String> seen = new ArrayList<>();
        Intent intent = ScreenFlow.launcherIntent();
        while (intent != null && seen.size() < 8) {
            Activity activity = ScreenFlow.start(intent);
            seen.add(activity.getClass().getSimpleName());
            ScreenFlow.firstRunStep(activity);
            // The walk stops at the main screen, because firstRunStep takes no action there.
            intent = activity instanceof MainScreenActivity ? null : ScreenFlow.nextStarted(10_000);
        }

        assertEquals(Arrays.asList("SplashActivity", "LanguageStartActivity", "IntroActivity",
                "PermissionActivity", "MainScreenActivity"), seen);
        // Passing the permission screen must record that it was shown.
        assertTrue(AppPrefs.getBooleanPref(app, "IS_PERMISSION_SHOW", false));
    }

    @Test
    public void splashWithoutNetworkOpensTheLanguageScreenAfterItsWait() {
        ScreenFlow.start(ScreenFlow.launcherIntent());

        // 2 s until the config is fetched, then 3 s of waiting offline
        assertNull(ScreenFlow.nextStarted(4_500));
        // Nothing started within 4.5 s of looper time, and something starts within the next
        // second. That places the start between 4.5 s and 5.5 s, consistent with the 5 s total.
        Intent next = ScreenFlow.nextStarted(1_000);
        assertNotNull(next);
        assertEquals(LanguageStartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void introNextWalksThePagesAndSkipsPermissionOnceItWasShown() {
        // Marks the permission screen as already shown, so leaving the intro goes straight to the
        // main screen.
        AppPrefs.putBooleanPref(app, "IS_PERMISSION_SHOW", true);
        Activity intro = ScreenFlow.start(new Intent(app, IntroActivity.class));
        TextView title = intro.findViewById(R.id.tv_title);
        assertEquals(intro.getString(R.string.title1), title.getText().toString());

        ScreenFlow.click(intro, R.id.btn_next);
        assertEquals(intro.getString(R.string.title2), title.getText().toString());
        ScreenFlow.click(intro, R.id.btn_next);
        assertEquals(intro.getString(R.string.title3), title.getText().toString());
        // A wait of 0 checks once without moving the clock, so nothing has started while the third
        // page is showing.
        assertNull(ScreenFlow.nextStarted(0));

        ScreenFlow.click(intro, R.id.btn_next);
        Intent next = ScreenFlow.nextStarted(0);
        assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
        // Leaving the intro also finishes it, so it is not left behind the main screen.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void languageSaveOpensLoadDataWhenTheIntroIsSwitchedOff() {
        // With the intro switched off, saving a language leads to the load-data screen instead.
        RemoteFillPrefs.putFillFlag(app, "show_intro_screen", false);
        Activity language = ScreenFlow.start(new Intent(app, LanguageStartActivity.class));
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // The list offers 11 languages.
        assertEquals(11, list.getAdapter().getItemCount());

        // Scrolling and draining the queue make sure position 5 has a view holder before it is
        // tapped.
        list.scrollToPosition(5);
        ScreenFlow.idle();
        // French: fifth after English, the device language, which stays at the top
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        ScreenFlow.click(language, R.id.iv_done);

        // The choice is saved as the language code "fr".
        assertEquals("fr", LanguageManager.getSavedLanguage(app));
        Intent next = ScreenFlow.nextStarted(0);
        assertEquals(LoadDataActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loadDataGetStartOpensThePermissionScreenOnAFirstRun() {
        // Robolectric starts each test with empty preferences, so this is a first run, and get
        // start leads to the permission screen.
        Activity loadData = ScreenFlow.start(new Intent(app, LoadDataActivity.class));
        ScreenFlow.click(loadData, R.id.tv_get_start);

        Intent next = ScreenFlow.nextStarted(0);
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
    }
}
