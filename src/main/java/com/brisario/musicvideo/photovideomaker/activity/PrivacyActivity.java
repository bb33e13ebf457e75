/*
 * Shows a bundled HTML page in a WebView with a back button. If the launching intent has a "tc"
 * extra, it loads the terms page and sets the title to the terms string. Otherwise it loads the
 * privacy page and keeps the layout's own title.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    private ImageView backButton;
    private WebView webView;
    private TextView titleText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initViews();
        if (getIntent().hasExtra("tc")) {
            titleText.setText(R.string.app_terms_of_use);
            webView.loadUrl("file:///android_asset/tc.html");
        } else {
            webView.loadUrl("file:///android_asset/privacy.html");
        }
        backButton.setOnClickListener(this::onBackClick);
    }

    private void initViews() {
        backButton = findViewById(R.id.backButton);
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.title);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
