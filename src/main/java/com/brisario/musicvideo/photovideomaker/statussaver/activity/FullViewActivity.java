package com.brisario.musicvideo.photovideomaker.statussaver.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.status.adapter.MediaPagerAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pages over the files of the status list ("ImageDataFile"), opened at "Position".
 */
public class FullViewActivity extends BaseActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<File> files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        setContentView(viewPager);
        viewPager.setAdapter(new MediaPagerAdapter(this, files != null ? files : new ArrayList<>(), this));
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0), false);
    }
}
