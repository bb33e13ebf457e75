/*
 * Pages through a list of files full-screen, with one Glide-loaded image per page and a play badge
 * on .mp4 files that opens the video in an external app. Each page's view is itself the key object
 * the ViewPager tracks, which is why isViewFromObject compares the two and destroyItem removes
 * that view.
 */
package com.brisario.musicvideo.photovideomaker.status.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.FullViewActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class MediaPagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<File> files;

    public MediaPagerAdapter(Context context, ArrayList<File> files, FullViewActivity fullViewActivity) {
        this.context = context;
        this.files = files;
        this.inflater = LayoutInflater.from(this.context);
    }

    private void playVideo(int position, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Looks the file up in the shared list at tap time, wraps it as a FileProvider content URI
        // and grants read access to the app that handles it.
        intent.setDataAndType(FileProvider.getUriForFile(this.context, "com.brisario.musicvideo.photovideomaker.provider", this.files.get(position)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.files.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View page = this.inflater.inflate(R.layout.view_pager_item_image, viewGroup, false);
        ImageView imageView = page.findViewById(R.id.ivPagerImage);
        final ImageView videoIcon = page.findViewById(R.id.ivVideoIcon);
        Glide.with(this.context).load(this.files.get(position).getPath()).into(imageView);
        // The page is added to the container before it is returned, because ViewPager expects
        // instantiateItem to attach its own view.
        viewGroup.addView(page, 0);
        if (this.files.get(position).getAbsolutePath().endsWith(".mp4")) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        videoIcon.setOnClickListener(view -> playVideo(position, view));
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Saving returns null and restoring does nothing, so the adapter keeps no state of its own
     * across recreation.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
