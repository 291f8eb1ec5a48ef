/*
 * Tracks WorkManager constraints for a set of work specs through seven controllers (charging,
 * battery not low, storage not low and four network states), acting as their shared callback.
 * replaceWorkSpecs hands the specs to every controller and subscribes to them; when a controller
 * reports, the tracker keeps only ids that no controller still constrains and forwards them to
 * WorkConstraintsCallback. All five methods hold one lock, so replacement, checks and reports do
 * not interleave.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Logger;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;

import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class ConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {
	private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

	/**
	 * May be null, in which case reports are still computed but not delivered.
	 */
	@Nullable private final WorkConstraintsCallback listener;
	private final ConstraintController<?>[] trackers;
	private final Object lock;

	public ConstraintsTracker(@NonNull Context context, @NonNull TaskExecutor taskExecutor,
							  @Nullable WorkConstraintsCallback listener) {
		Context appContext = context.getApplicationContext();
		this.listener = listener;
		trackers = new ConstraintController[] {
				new BatteryChargingController(appContext, taskExecutor),
				new BatteryNotLowController(appContext, taskExecutor),
				new StorageNotLowController(appContext, taskExecutor),
				new NetworkConnectedController(appContext, taskExecutor),
				new NetworkUnmeteredController(appContext, taskExecutor),
				new NetworkNotRoamingController(appContext, taskExecutor),
				new NetworkMeteredController(appContext, taskExecutor)
		};
		lock = new Object();
	}

	@Override
	public void onConstraintMet(@NonNull List<String> workSpecIds) {
		synchronized (lock) {
			final List<String> constrainedWorkSpecIds = new ArrayList<>();
			for (String workSpecId : workSpecIds) {
				if (isConstrained(workSpecId)) {
					Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
					constrainedWorkSpecIds.add(workSpecId);
				}
			}
			if (listener != null) {
				listener.onAllConstraintsMet(constrainedWorkSpecIds);
			}
		}
	}

	@Override
	public void onConstraintNotMet(@NonNull List<String> workSpecIds) {
		// Unlike onConstraintMet, ids are forwarded unfiltered, since one unmet constraint is
		// enough.
		synchronized (lock) {
			if (listener != null) {
				listener.onAllConstraintsNotMet(workSpecIds);
			}
		}
	}

	/**
	 * @param workSpecId The {@link WorkSpec} to check.
	 * @return {@code true} if no controller constrains it.
	 */
	public boolean isConstrained(@NonNull String workSpecId) {
		synchronized (lock) {
			for (ConstraintController<?> tracker : trackers) {
				// The loop stops at the first controller that constrains the id, so later ones are
				// not asked.
				if (tracker.isWorkSpecConstrained(workSpecId)) {
					Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId,
							tracker.getClass().getSimpleName()));
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * @param workSpecs The {@link WorkSpec}s which will carry constraints.
	 */
	public void replaceWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
		synchronized (lock) {
			// We want to first remove all listeners.
			for (ConstraintController<?> tracker : trackers) {
				// Detaching first keeps any controller from calling back into this tracker while
				// others still hold the old specs; callbacks are reattached only once all seven
				// have the new set.
				tracker.setCallback(null);
			}
			// Then set up all trackers again.
			for (ConstraintController<?> tracker : trackers) {
				tracker.replace(workSpecs);
			}
			// Then finally add ourselves in.
			for (ConstraintController<?> tracker : trackers) {
				tracker.setCallback(this);
			}
		}
	}

	public void reset() {
		synchronized (lock) {
			for (ConstraintController<?> tracker : trackers) {
				// Forwards reset to every controller while holding the lock.
				tracker.reset();
			}
		}
	}
}
