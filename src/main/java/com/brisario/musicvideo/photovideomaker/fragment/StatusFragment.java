/*
 * Lists saved status media from a public movies subfolder in a RecyclerView, newest first, and
 * opens a full-screen viewer on tap. onCreateView stores the host activity, binds the views and
 * then calls setupViews, which must come after bindViews because loadFiles uses the empty view,
 * the refresh layout and the list. The files list is shared by reference with each MediaAdapter
 * and passed to FullViewActivity, so its order defines the positions both of them use.
 * Pull-to-refresh clears that list and reloads it on the main thread.
 */
package com.brisario.musicvideo.photovideomaker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.status.adapter.MediaAdapter;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.FullViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusFragment extends Fragment implements MediaAdapter.OnItemClickListener {

    Activity activity;
    ArrayList<File> files;
    private TextView emptyView ;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;

    private void bindViews(View view) {

        this.emptyView =  view.findViewById(R.id.emptyView);
        this.mSwipeRefreshLayout =  view.findViewById(R.id.swipeRefresh_layout);
        this.recyclerView =  view.findViewById(R.id.RecyclerView);

    }

    private void setupViews() {

        // Created once here, and refresh and loadFiles keep reusing and changing this same list
        // instance.
        this.files = new ArrayList<>();

        loadFiles();

        //refresh
        this.mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    private void loadFiles() {

        File file = new File(AppUtils.getPublicMoviesDir(this.activity, "WhatsappStatus"));
        // listFiles returns null when the path is not a readable directory; the list then stays as
        // it is, and an adapter is still set below.
        File[] listFile = file.listFiles();
        if (listFile != null){

            try {
                if (listFile.length > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

                // Sorts newest first: a file modified at 200 is placed before one modified at 100,
                // and equal times compare as 0.
                Arrays.sort(listFile, (object1, object2) -> {
                    if (object1.lastModified() < object2.lastModified()) {
                        return 1;
                    } else if (object1.lastModified() > object2.lastModified()) {
                        return -1;
                    } else {
                        return 0;
                    }
                });

                for (int i = 0; i < listFile.length; i++) {

                 File img = listFile[i];

                    // Only names ending exactly in .png, .jpg or .mp4 are kept; the check is
                    // case-sensitive, so a .JPG file is skipped.
                    if (Uri.fromFile(img).toString().endsWith(".png") || Uri.fromFile(img).toString().endsWith(".jpg") || Uri.fromFile(img).toString().endsWith(".mp4")) {

                        files.add(img);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        // A new adapter is built on every load and replaces the previous one, instead of notifying
        // the old one.
        MediaAdapter adapter = new MediaAdapter(getActivity(), files, StatusFragment.this);
        recyclerView.setAdapter(adapter);
    }

    private void refresh() {

        files.clear();

        // The list is emptied at once but refilled only after 100 ms on the main looper, and the
        // spinner is cleared before that reload runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> loadFiles(), 100);

        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onItemClick(int position, File file) {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // Passes the whole list together with the tapped position, so the viewer can page through
        // the files in the same order.
        intent.putExtra("ImageDataFile",files);
        intent.putExtra("isStatus",1);
        intent.putExtra("Position",position);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        activity=getActivity();
        bindViews(view);
        setupViews();
        return view;

    }
}
