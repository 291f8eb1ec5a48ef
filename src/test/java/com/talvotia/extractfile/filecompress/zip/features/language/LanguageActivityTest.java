/*
 * Checks the language picker: which row starts marked, what a pick saves and applies, and when the
 * main screen is reopened. Screens are started and idled through ScreenFlow, and the saved choice
 * is read back through LanguageManager.
 */
package com.talvotia.extractfile.filecompress.zip.features.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.ScreenFlow;
import com.talvotia.extractfile.filecompress.zip.features.main.MainScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import app.util.LanguageManager;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    private final Context app = ScreenFlow.app();

    /**
     * Resets the default locale after each test, so a language applied in one test does not carry
     * into the next.
     */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Scrolls and idles first so the row is laid out; findViewHolderForAdapterPosition gives no
     * holder for a row not yet bound.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        ScreenFlow.idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static boolean marked(RecyclerView.ViewHolder row) {
        return ((RadioButton) row.itemView.findViewById(R.id.rb_language)).isChecked();
    }

    @Test
    public void choosingAnotherLanguageStoresAndAppliesItAndOpensTheMainScreen() {
        Activity language = ScreenFlow.start(new Intent(app, LanguageActivity.class));
        assertEquals(11, ((RecyclerView) language.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(marked(row(language, 0))); // English, the saved default

        row(language, 7).itemView.performClick(); // French
        ScreenFlow.idle();

        assertEquals("fr", LanguageManager.getSavedLanguage(app));
        assertTrue(language.isFinishing());
        Intent next = ScreenFlow.nextStarted(0);
        assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is reopened without a transition animation.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        Activity main = ScreenFlow.start(next);
        // The new screen's resources carry the chosen locale.
        assertEquals("fr", main.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void choosingTheSavedLanguageOnlyCloses() {
        // Saving "de" beforehand makes row 6 the marked row, as the next assertion checks.
        LanguageManager.saveLanguage(app, "de");
        Activity language = ScreenFlow.start(new Intent(app, LanguageActivity.class));
        assertTrue(marked(row(language, 6)));

        // Picking the already-saved language finishes the picker without starting anything and
        // leaves the saved value as it was.
        row(language, 6).itemView.performClick();
        ScreenFlow.idle();

        assertTrue(language.isFinishing());
        assertNull(ScreenFlow.nextStarted(0));
        assertEquals("de", LanguageManager.getSavedLanguage(app));
    }
}
