/*
 * Tests that PrivacyActivity loads a bundled HTML asset into its WebView. With no extras it loads
 * privacy.html under a title that is not the terms title; with a "tc" extra it loads tc.html under
 * the terms title. open() builds the page and checks that the asset behind the loaded URL exists
 * and has content.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisario.musicvideo.photovideomaker.activity.PrivacyActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PrivacyActivity open(Intent intent) throws Exception {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The shadow WebView records the last URL passed to it, so no page is really rendered.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream asset = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(asset.read() >= 0);
        }
        return page;
    }

    @Test
    public void privacyOrTermsPageLoadsItsAssetAndBackCloses() throws Exception {
        PrivacyActivity privacy = open(new Intent(app, PrivacyActivity.class));
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNotEquals(app.getString(R.string.app_terms_of_use), ((TextView) privacy.findViewById(R.id.title)).getText().toString());
        // The back button finishes the activity.
        privacy.findViewById(R.id.backButton).performClick();
        assertTrue(privacy.isFinishing());

        // An empty value for "tc" is enough to select the terms page.
        PrivacyActivity terms = open(new Intent(app, PrivacyActivity.class).putExtra("tc", ""));
        assertEquals("file:///android_asset/tc.html", shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.app_terms_of_use), ((TextView) terms.findViewById(R.id.title)).getText().toString());
    }
}
