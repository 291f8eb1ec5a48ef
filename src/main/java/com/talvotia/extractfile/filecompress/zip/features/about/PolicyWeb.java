/*
 * Shows the privacy policy page in a WebView loaded from a fixed remote URL. A back image does the
 * same as the system back key and finishes the activity with RESULT_OK.
 */
package com.talvotia.extractfile.filecompress.zip.features.about;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.amazic.ads.util.AppOpenManager;
import com.talvotia.extractfile.filecompress.zip.R;

public class PolicyWeb extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("https://firebasestorage.googleapis.com/v0/b/example-app.appspot.com/o/Privacy-Policy.html?alt=media&token=YOUR_TOKEN");

        // The layout must contain both web_view and img_back_file, or findViewById returns null
        // and the calls on them fail.
        ImageView imgBackFile = findViewById(R.id.img_back_file);
        imgBackFile.setOnClickListener(this::onBackClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume and tells AppOpenManager to leave out its app-resume handling
        // while this activity class is in front.
        AppOpenManager.getInstance().disableAppResumeWithActivity( PolicyWeb.class);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
