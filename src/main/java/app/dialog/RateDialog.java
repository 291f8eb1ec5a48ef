/*
 * Shows the dialog_rate layout with a rating bar and three buttons, each forwarded to the listener
 * without dismissing; getRating lets the listener read the stars chosen. setListener must be
 * called before any button is tapped, because the handlers call the listener directly.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.talvotia.extractfile.filecompress.zip.R;

/**
 * Asks for a star rating and offers three answers: later, send feedback, rate in the store. The
 * listener decides what each answer does, dismissing included.
 */
public class RateDialog extends Dialog {

    public interface RateDialogListener {
        void onRateClicked();

        void onLaterClicked();

        void onFeedbackClicked();
    }

    private RateDialogListener listener;
    private RatingBar ratingBar;

    public RateDialog(@NonNull Activity activity) {
        super(activity);
    }

    public void setListener(Activity activity, RateDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The number of stars picked, 0 while none is.
     */
    public int getRating() {
        // Before onCreate the bar does not exist, so 0 is returned; fractions are cut off, e.g.
        // 3.5 stars gives 3.
        return ratingBar == null ? 0 : (int) ratingBar.getRating();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        // Full width, centered and with a transparent window background, so the layout's own
        // background shows.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Kept in a field so getRating can read it after the view is built.
        ratingBar = findViewById(R.id.rating_bar);
        findViewById(R.id.btn_rate_later).setOnClickListener(this::onLater);
        findViewById(R.id.btn_rate_feedback).setOnClickListener(this::onFeedback);
        findViewById(R.id.btn_rate_store).setOnClickListener(this::onRate);
    }

    private void onLater(View view) {
        listener.onLaterClicked();
    }

    private void onFeedback(View view) {
        listener.onFeedbackClicked();
    }

    private void onRate(View view) {
        listener.onRateClicked();
    }
}
