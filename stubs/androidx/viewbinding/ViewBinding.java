// Stand-in for androidx.viewbinding.ViewBinding (androidx.viewbinding:viewbinding), which no registry serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated binding class: gives the root view of the layout it was made from.
 */
public interface ViewBinding {

    @NonNull
    View getRoot();
}
