package com.brisario.musicvideo.photovideomaker.statussaver.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.fragment.StatusFragment;

/**
 * Status saver screen: the saved statuses listed by StatusFragment.
 */
public class WhatsappActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new StatusFragment())
                    .commit();
        }
    }
}
