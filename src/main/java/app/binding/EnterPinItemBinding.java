/*
 * Binds the layout_item_enter_pin layout, whose root must be a LinearLayout holding one required
 * TextView with id tv_enter_pin. inflate builds the tree, adds it to the parent when asked, then
 * calls bind. bind returns the binding or throws NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class EnterPinItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvEnterPin;

    private EnterPinItemBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.tvEnterPin = textView;
    }

    @NonNull
    public static EnterPinItemBinding bind(@NonNull View view) {
        // With only one required view, no id variable is tracked: a null result can only mean
        // tv_enter_pin is absent, which is the name reported below.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_enter_pin);
        if (textView != null) {
            // The root is cast to LinearLayout only after the TextView is found; a root of another
            // type gives ClassCastException.
            return new EnterPinItemBinding((LinearLayout) view, textView);
        }
        String resourceName = view.getResources().getResourceName(R.id.tv_enter_pin);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * When attachToParent is true, viewGroup must be non-null, because the view is added to it
     * before bind runs.
     */
    @NonNull
    public static EnterPinItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_item_enter_pin, viewGroup,false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
