/*
 * Shows a two-option dialog, a dark row and a light row each with a button and a radio, reports
 * the picked option as a boolean through ChoiceListener and then dismisses itself. Button clicks
 * and radio check changes both lead to the same report, and isShowing keeps the listener from
 * hearing one pick twice.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import app.binding.DialogAppModeBinding;

public class ChoiceDialog extends Dialog {

    public ChoiceDialog(@NonNull Context context, boolean choice, ChoiceListener listener) {
        super(context);
        yesChecked = choice;
        this.listener = listener;
    }

    public interface ChoiceListener {
        void onChoice(boolean yesClicked);
    }

    DialogAppModeBinding binding;
    ChoiceListener listener;
    boolean yesChecked;

    /**
     * If the dark radio was unchecked, setChecked(true) fires onYesChecked, which reports and
     * dismisses, so the check below is false; if it was already checked no change event fires and
     * this method reports itself.
     */
    private void onYesClicked(View view) {
        yesChecked=true;
        binding.darkModeRadio.setChecked(true);
        binding.lightModeRadio.setChecked(false);
        // Checking the radio may already have notified and dismissed through onYesChecked.
        if (isShowing()) {
            listener.onChoice(yesChecked);
            dismiss();
        }
    }

    /**
     * Only the radio turning on acts; the false events caused by unchecking the other radio are
     * ignored.
     */
    private void onYesChecked(CompoundButton compoundButton, boolean b) {
        if (b) {
            yesChecked=true;
            binding.darkModeRadio.setChecked(true);
            binding.lightModeRadio.setChecked(false);
            listener.onChoice(yesChecked);
            dismiss();
        }
    }

    /**
     * Mirror of onYesClicked for the light row, reporting false.
     */
    private void onNoClicked(View view) {
        yesChecked=false;
        binding.darkModeRadio.setChecked(false);
        binding.lightModeRadio.setChecked(true);
        // Checking the radio may already have notified and dismissed through onNoChecked.
        if (isShowing()) {
            listener.onChoice(yesChecked);
            dismiss();
        }
    }

    private void onNoChecked(CompoundButton compoundButton, boolean b) {
        if (b) {
            yesChecked=false;
            binding.darkModeRadio.setChecked(false);
            binding.lightModeRadio.setChecked(true);
            listener.onChoice(yesChecked);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAppModeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The initial radio state is set before the change listeners are attached, so restoring it
        // neither reports a choice nor closes the dialog.
        binding.darkModeRadio.setChecked(yesChecked);
        binding.lightModeRadio.setChecked(!yesChecked);
        
        binding.btnDarkMode.setOnClickListener(this::onYesClicked);
        binding.darkModeRadio.setOnCheckedChangeListener(this::onYesChecked);
        binding.btnLightMode.setOnClickListener(this::onNoClicked);
        binding.lightModeRadio.setOnCheckedChangeListener(this::onNoChecked);
    }
}
