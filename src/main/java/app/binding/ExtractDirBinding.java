/*
 * Binds the extract_dir layout. An inflate call creates the layout, then bind looks up its 17
 * required child views, among them buttons, check boxes, text fields, error and title texts and
 * containers. The private constructor stores them, with the root, in final fields. Lookups run in
 * a fixed order and stop at the first missing ID, which is reported in a NullPointerException, so
 * callers only get a fully populated binding; getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvotia.extractfile.filecompress.zip.R;

public final class ExtractDirBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the view with ID ads_container.
     */
    @NonNull
    public final FrameLayout adsContainer;

    /**
     * Bound from ID butExtractDirCancel and typed as TextView, so its click handling is set on a
     * TextView.
     */
    @NonNull
    public final TextView cancelButton;

    /**
     * Bound from ID butExtractExtractDir, also typed as TextView.
     */
    @NonNull
    public final TextView extractButton;

    /**
     * Bound from ID cb_delete_file_ex.
     */
    @NonNull
    public final CheckBox deleteFileCheckBox;

    @NonNull
    public final CheckBox extractDirCheckBox;

    @NonNull
    public final EditText extractFolderEditText;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final ImageView showPassIcon;

    @NonNull
    public final ConstraintLayout includeLayout;

    @NonNull
    public final ConstraintLayout compressButLayout;

    /**
     * Bound from the view with ID linearLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bound from the view with ID relativeLayout3.
     */
    @NonNull
    public final RelativeLayout passwordLayout;

    /**
     * Bound from the view with ID textView13.
     */
    @NonNull
    public final TextView storageHintText;

    /**
     * Bound from ID textViewErrorFolderName; it is a separate view from passwordErrorText, so each
     * error can be shown on its own.
     */
    @NonNull
    public final TextView folderNameErrorText;

    @NonNull
    public final TextView passwordErrorText;

    @NonNull
    public final TextView passwordTitleText;

    @NonNull
    public final TextView storageTitleText;

    /**
     * Private, so instances come only from bind, after every view passed in has been checked for
     * null.
     */
    private ExtractDirBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adsContainer,
            @NonNull TextView cancelButton, @NonNull TextView extractButton,
            @NonNull CheckBox deleteFileCheckBox, @NonNull CheckBox extractDirCheckBox,
            @NonNull EditText extractFolderEditText, @NonNull EditText passwordEditText,
            @NonNull ImageView showPassIcon, @NonNull ConstraintLayout includeLayout,
            @NonNull ConstraintLayout compressButLayout, @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout passwordLayout, @NonNull TextView storageHintText,
            @NonNull TextView folderNameErrorText, @NonNull TextView passwordErrorText,
            @NonNull TextView passwordTitleText, @NonNull TextView storageTitleText) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.cancelButton = cancelButton;
        this.extractButton = extractButton;
        this.deleteFileCheckBox = deleteFileCheckBox;
        this.extractDirCheckBox = extractDirCheckBox;
        this.extractFolderEditText = extractFolderEditText;
        this.passwordEditText = passwordEditText;
        this.showPassIcon = showPassIcon;
        this.includeLayout = includeLayout;
        this.compressButLayout = compressButLayout;
        this.contentLayout = contentLayout;
        this.passwordLayout = passwordLayout;
        this.storageHintText = storageHintText;
        this.folderNameErrorText = folderNameErrorText;
        this.passwordErrorText = passwordErrorText;
        this.passwordTitleText = passwordTitleText;
        this.storageTitleText = storageTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root has no container layout params
     * until the caller adds it somewhere.
     */
    @NonNull
    public static ExtractDirBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtractDirBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a non-null parent only shapes the root's layout
        // params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.extract_dir, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at this call,
        // before any binding is done.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind then throws because a child is missing, a root attached above stays in the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ExtractDirBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // Each lookup first stores its ID in id, so breaking out on a null result leaves id naming
        // the missing view. For example, if ads_container and butExtractDirCancel are found but
        // butExtractExtractDir is not, the message names butExtractExtractDir and the remaining 14
        // lookups are skipped.
        missingId: {
            id = R.id.ads_container;
            // The generic lookup is assigned to the declared type, so a view of the wrong class at
            // this ID fails with ClassCastException instead of the missing-view exception.
            FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
            if (adsContainer == null) {
                break missingId;
            }

            id = R.id.butExtractDirCancel;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.butExtractExtractDir;
            TextView extractButton = ViewBindings.findChildViewById(rootView, id);
            if (extractButton == null) {
                break missingId;
            }

            id = R.id.cb_delete_file_ex;
            CheckBox deleteFileCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (deleteFileCheckBox == null) {
                break missingId;
            }

            id = R.id.checkBoxExtractDir;
            CheckBox extractDirCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (extractDirCheckBox == null) {
                break missingId;
            }

            id = R.id.editTextExtractFolder;
            EditText extractFolderEditText = ViewBindings.findChildViewById(rootView, id);
            if (extractFolderEditText == null) {
                break missingId;
            }

            id = R.id.edt_password;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.ic_show_pass;
            ImageView showPassIcon = ViewBindings.findChildViewById(rootView, id);
            if (showPassIcon == null) {
                break missingId;
            }

            id = R.id.include;
            ConstraintLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeLayout == null) {
                break missingId;
            }

            id = R.id.layoutCompressBut;
            ConstraintLayout compressButLayout = ViewBindings.findChildViewById(rootView, id);
            if (compressButLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView storageHintText = ViewBindings.findChildViewById(rootView, id);
            if (storageHintText == null) {
                break missingId;
            }

            id = R.id.textViewErrorFolderName;
            TextView folderNameErrorText = ViewBindings.findChildViewById(rootView, id);
            if (folderNameErrorText == null) {
                break missingId;
            }

            id = R.id.textViewErrorPassword;
            TextView passwordErrorText = ViewBindings.findChildViewById(rootView, id);
            if (passwordErrorText == null) {
                break missingId;
            }

            id = R.id.tv_password_title;
            TextView passwordTitleText = ViewBindings.findChildViewById(rootView, id);
            if (passwordTitleText == null) {
                break missingId;
            }

            id = R.id.tv_storage_title;
            TextView storageTitleText = ViewBindings.findChildViewById(rootView, id);
            if (storageTitleText == null) {
                break missingId;
            }

            // Reached only after all 17 lookups returned non-null; casting rootView still throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ExtractDirBinding((ConstraintLayout) rootView, adsContainer, cancelButton,
                    extractButton, deleteFileCheckBox, extractDirCheckBox, extractFolderEditText,
                    passwordEditText, showPassIcon, includeLayout, compressButLayout, contentLayout,
                    passwordLayout, storageHintText, folderNameErrorText, passwordErrorText,
                    passwordTitleText, storageTitleText);
        }
        // Only reached via a break, so id is the ID of the first missing view; getResourceName
        // gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails with an exception instead of returning null, so inflate and bind never
        // hand back a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
