/*
 * Feeds a view pager with a list of template fragments, one page per entry in list order, and
 * gives every page an empty title.
 */
package com.brisario.musicvideo.photovideomaker.activity.main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    List<TemplateFragment> fragments;
    Context context;

    public MainPagerAdapter(FragmentManager manager, List<TemplateFragment> fragmentList, Context context) {
        // With this behavior only the page on screen reaches the resumed state, while the pages
        // kept alongside it stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The caller's list object is kept as is, so its size and order decide the page count and
        // which fragment each position returns.
        fragments = fragmentList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
