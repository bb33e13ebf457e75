package com.brisario.musicvideo.photovideomaker.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ads.control.b.c;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.LocaleApplier;

/**
 * Parent of the app's screens: shows them in the stored language and hides their ads once the
 * user has purchased.
 */
public class BaseActivity extends AppCompatActivity {
    private boolean adContainerHidden = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Before super.onCreate, so the views inflated later load the stored language.
        LocaleApplier.applyLocale(AppPrefs.getLanguage(this), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // c.C().J() is the purchase state; the ads go once per screen, the first time it is seen
        // true, whether the purchase happened before this screen opened or while it was away.
        if (!adContainerHidden && c.C().J()) {
            adContainerHidden = true;
            hideAdContainer();
        }
    }

    /**
     * Screens with an ad container override this to remove their ads.
     */
    protected void hideAdContainer() {
    }
}
