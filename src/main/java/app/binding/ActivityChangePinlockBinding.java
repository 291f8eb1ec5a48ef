/*
 * Wraps the views of the activity_change_pinlock layout. inflate creates the layout, and bind
 * resolves its six required children by ID into final fields, keeping the root for getRoot. A
 * missing child aborts binding with a NullPointerException naming its ID, so a returned binding
 * never has a null field. The layout must use the ViewLockPin class at the pinlock_view ID to
 * match the pinLockView field's type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;
import com.talvotia.extractfile.filecompress.zip.views.pinLockView.ViewLockPin;

public final class ActivityChangePinlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the view with ID constraintLayout2.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ConstraintLayout includeLayout;

    @NonNull
    public final ViewLockPin pinLockView;

    @NonNull
    public final TextView enterPasswordText;

    @NonNull
    public final TextView nextStepText;

    /**
     * Private, so bind is the only place that creates an instance and the non-null rule for the
     * fields holds.
     */
    private ActivityChangePinlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView errorText,
            @NonNull ConstraintLayout includeLayout, @NonNull ViewLockPin pinLockView,
            @NonNull TextView enterPasswordText, @NonNull TextView nextStepText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.errorText = errorText;
        this.includeLayout = includeLayout;
        this.pinLockView = pinLockView;
        this.enterPasswordText = enterPasswordText;
        this.nextStepText = nextStepText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePinlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePinlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; attaching is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_change_pinlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePinlockBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // Lookups run in the order constraintLayout2, error_text, include, pinlock_view,
        // tv_enter_password, tv_next_step. The first null breaks out with id still set to that
        // view's ID, and the later views are not checked.
        missingId: {
            id = R.id.constraintLayout2;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.include;
            ConstraintLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeLayout == null) {
                break missingId;
            }

            id = R.id.pinlock_view;
            // If the view at pinlock_view exists but is not a ViewLockPin, the typed assignment
            // throws ClassCastException rather than reporting a missing view.
            ViewLockPin pinLockView = ViewBindings.findChildViewById(rootView, id);
            if (pinLockView == null) {
                break missingId;
            }

            id = R.id.tv_enter_password;
            TextView enterPasswordText = ViewBindings.findChildViewById(rootView, id);
            if (enterPasswordText == null) {
                break missingId;
            }

            id = R.id.tv_next_step;
            TextView nextStepText = ViewBindings.findChildViewById(rootView, id);
            if (nextStepText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout root; any other root class fails with
            // ClassCastException even when all six children exist.
            return new ActivityChangePinlockBinding((ConstraintLayout) rootView, contentLayout,
                    errorText, includeLayout, pinLockView, enterPasswordText, nextStepText);
        }
        // getResourceName expands the saved numeric ID into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
