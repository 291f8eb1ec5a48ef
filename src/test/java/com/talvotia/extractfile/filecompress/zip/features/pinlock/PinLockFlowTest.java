/*
 * Drives the PIN screens end to end under Robolectric: creating a PIN, unlocking with it, changing
 * it, and locking the safe folder again when it goes to the background. Each test puts any stored
 * PIN into Hawk under "KEY_PIN" and builds the activity with Robolectric. It then taps real keypad
 * keys through type and checks what was stored, which activity was started next and whether the
 * screen is finishing. AsyncTask work runs inline and main-looper time only moves through idle, so
 * delayed steps happen at a known point in each test.
 */
package com.talvotia.extractfile.filecompress.zip.features.pinlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;
import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.features.SafeFolder.SafeFolderActivity;
import com.talvotia.extractfile.filecompress.zip.views.pinLockView.ViewLockPin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.PinItem;

@RunWith(RobolectricTestRunner.class)
public class PinLockFlowTest {

    @Before
    public void setUp() {
        // Hawk and the preferences behind it outlive a test; each test starts from an empty store.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // Clearing removes any PIN left by an earlier test; Hawk is then torn down, so every later
        // user, including storePin, must call Hawk.init again before touching storage.
        Hawk.deleteAll();
        Hawk.destroy();
        // Runs AsyncTask bodies on the calling thread, so work the screens queue that way is done
        // before the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Builds one PinItem per character, so "1234" gives four items "1", "2", "3", "4"; the same
     * list is stored and compared against storage, so the comparisons rely on PinItem equality
     * through List.equals.
     */
    private static List<PinItem> pin(String digits) {
        List<PinItem> list = new ArrayList<>();
        for (char c : digits.toCharArray()) {
            list.add(new PinItem(String.valueOf(c)));
        }
        return list;
    }

    /**
     * Setup destroyed Hawk, so it is initialised again here before writing the list under the key
     * the lock screen reads.
     */
    private static void storePin(String digits) {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.put("KEY_PIN", pin(digits));
    }

    /** Taps the keypad keys as a user would. */
    private static void type(ViewLockPin view, String digits) {
        // Only keys currently laid out as RecyclerView children can be found, so the whole keypad
        // must be on screen after setup.
        RecyclerView keypad = view.findViewById(R.id.rcl_number);
        for (char c : digits.toCharArray()) {
            boolean found = false;
            // A key matches only if its label is visible and equals the digit; the loop stops at
            // the first match, so each digit is pressed exactly once, and a digit with no key
            // fails the test at the assertion below.
            for (int i = 0; i < keypad.getChildCount() && !found; i++) {
                View key = keypad.getChildAt(i);
                TextView label = key.findViewById(R.id.tv_item_number);
                if (label.getVisibility() == View.VISIBLE && label.getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                    found = true;
                }
            }
            assertTrue("no key " + c, found);
        }
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task posted to fire within that
     * window, such as delayed closes or error hiding.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The first nextStepText press moves from entry to confirmation and the second submits; the
     * intent is null for a fresh create, or the lock screen's forward intent when changing a PIN.
     */
    private static CreatePinLockActivity createPin(Intent intent, String first, String second) {
        CreatePinLockActivity activity = Robolectric.buildActivity(CreatePinLockActivity.class, intent).setup().get();
        type(activity.getBinding().pinLockView, first);
        activity.getBinding().nextStepText.performClick();
        type(activity.getBinding().pinLockView, second);
        activity.getBinding().nextStepText.performClick();
        return activity;
    }

    @Test
    public void createdPinIsStoredAndOpensTheSafeFromANewActivity() {
        CreatePinLockActivity create = createPin(null, "1234", "1234");
        // The PIN is in storage as soon as the confirmation is submitted, before any looper time
        // passes.
        assertEquals(pin("1234"), Hawk.get("KEY_PIN"));
        // The create screen only reports finishing after two seconds of looper time, so its close
        // is posted with a delay.
        idle(2000);
        assertTrue(create.isFinishing());

        Hawk.destroy(); // the next screen reads the PIN back from storage
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        type(lock.getBinding().pinLockView, "1234");
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read once.
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(SafeFolderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void differingConfirmationSavesNothing() {
        // A confirmation of "5678" against "1234" must leave storage empty and the create screen
        // open even after the delay that closes it on success.
        CreatePinLockActivity create = createPin(null, "1234", "5678");
        idle(2000);
        assertFalse(Hawk.contains("KEY_PIN"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void wrongPinShowsErrorAndClearsTheDots() {
        storePin("1234");
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        ViewLockPin view = lock.getBinding().pinLockView;
        type(view, "1111");
        assertEquals(View.VISIBLE, lock.getBinding().errorText.getVisibility());
        // After a wrong PIN the dot list keeps its four slots, but every slot is emptied so the
        // user can type again.
        assertEquals(4, view.getListEnterPin().size());
        for (PinItem item : view.getListEnterPin()) {
            assertFalse(item.isFilled());
        }
        assertNull(shadowOf(lock).getNextStartedActivity());
        // The error text is hidden again after 1.5 seconds of looper time.
        idle(1500);
        assertEquals(View.GONE, lock.getBinding().errorText.getVisibility());

        // The same view accepts a fresh attempt, so the cleared dots really reset the entry.
        type(view, "1234");
        assertEquals(SafeFolderActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextWithoutAPinLeavesTheLockScreenCancelled() {
        storePin("1234");
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        // Pressing next with no digits on the plain lock screen closes it with RESULT_CANCELED and
        // opens nothing.
        lock.getBinding().nextStepText.performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void changingThePinReplacesIt() {
        storePin("1234");
        // With IS_CHANGE_PIN set, the correct PIN leads to the create screen instead of the safe
        // folder.
        Intent intent = new Intent().putExtra("IS_CHANGE_PIN", true);
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class, intent).setup().get();
        type(lock.getBinding().pinLockView, "1234");
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(CreatePinLockActivity.class.getName(), next.getComponent().getClassName());

        // The forward intent is handed on, so the create screen starts with the extras the lock
        // screen gave it; the new PIN then overwrites "1234".
        createPin(next, "9876", "9876");
        assertEquals(pin("9876"), Hawk.get("KEY_PIN"));
    }

    @Test
    public void leavingTheSafeLocksItAgain() {
        storePin("1234");
        ActivityController<SafeFolderActivity> safe = Robolectric.buildActivity(SafeFolderActivity.class).setup();
        // With a PIN stored, moving the safe folder to the background starts the lock screen
        // marked IS_START_FROM_RESUME.
        safe.pause().stop();
        Intent relock = shadowOf(safe.get()).getNextStartedActivity();
        assertEquals(PinLockActivity.class.getName(), relock.getComponent().getClassName());
        assertTrue(relock.getBooleanExtra("IS_START_FROM_RESUME", false));

        // Started this way, next does not close the lock screen, while the correct PIN closes it
        // without starting anything, leaving the safe beneath it.
        PinLockActivity lock = Robolectric.buildActivity(PinLockActivity.class, relock).setup().get();
        lock.getBinding().nextStepText.performClick();
        assertFalse(lock.isFinishing()); // the safe below stays covered without the PIN
        type(lock.getBinding().pinLockView, "1234");
        assertTrue(lock.isFinishing());
        assertNull(shadowOf(lock).getNextStartedActivity());
    }

    @Test
    public void goingBackFromTheSafeDoesNotLockIt() {
        ActivityController<SafeFolderActivity> safe = Robolectric.buildActivity(SafeFolderActivity.class).setup();
        // After back is pressed, the later stop starts one activity that is not the lock screen,
        // and nothing after it.
        safe.get().onBackPressed();
        safe.pause().stop();
        Intent next = shadowOf(safe.get()).getNextStartedActivity();
        assertFalse(PinLockActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNull(shadowOf(safe.get()).getNextStartedActivity());
    }
}
