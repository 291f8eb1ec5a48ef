/*
 * Checks that ConstraintsTracker passes constraint reports on only for work that no controller is
 * holding back. The battery is made to read as not charging through a sticky broadcast, which
 * receivers registered later still get at once. One spec without constraints and one that needs
 * charging are then registered.
 */
package app.work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConstraintsTrackerTest {

	@Test
	public void reportsOnlyWorkThatNoControllerHolds() {
		// The battery reports that no charger is plugged in.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
		List<String> met = new ArrayList<>();
		List<String> notMet = new ArrayList<>();
		// Runnable::run executes tracker tasks at once on the calling thread, so nothing waits on
		// a background executor.
		ConstraintsTracker tracker = new ConstraintsTracker(RuntimeEnvironment.getApplication(),
				new WorkManagerTaskExecutor(Runnable::run), new WorkConstraintsCallback() {
					@Override
					public void onAllConstraintsMet(List<String> ids) {
						met.addAll(ids);
					}

					@Override
					public void onAllConstraintsNotMet(List<String> ids) {
						notMet.addAll(ids);
					}
				});
		WorkSpec free = new WorkSpec("free", "Worker");
		WorkSpec charging = new WorkSpec("charging", "Worker");
		charging.constraints = new Constraints();
		charging.constraints.setRequiresCharging(true);
		tracker.replaceWorkSpecs(Arrays.asList(free, charging));
		// Runs anything posted to the main looper before the checks read the tracker.
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertTrue(tracker.isConstrained("free"));
		assertFalse(tracker.isConstrained("charging"));

		// Cleared so only reports from the calls below are compared.
		met.clear();
		notMet.clear();
		// Only "free" reaches onAllConstraintsMet; "charging" is held back because the battery
		// reads as unplugged.
		tracker.onConstraintMet(Arrays.asList("free", "charging"));
		assertEquals(Collections.singletonList("free"), met);
		// A not-met report for "charging" is passed on as given.
		tracker.onConstraintNotMet(Collections.singletonList("charging"));
		assertEquals(Collections.singletonList("charging"), notMet);
	}
}
