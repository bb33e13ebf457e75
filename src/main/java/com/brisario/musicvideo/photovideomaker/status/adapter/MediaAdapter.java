/*
 * Binds each file of a shared list to a grid cell that shows a Glide-loaded thumbnail, with a
 * video badge for .mp4 files. Tapping the badge opens the video in another app through a
 * FileProvider URI. Tapping the cell hands the position and the file to the listener, which
 * StatusFragment uses to open its viewer. The adapter keeps the caller's list object itself, so
 * later changes to that list show up here.
 */
package com.brisario.musicvideo.photovideomaker.status.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    private final Activity activity;
    private final OnItemClickListener listener;
    private final ArrayList<File> files;

    /**
     * Holds the thumbnail and badge views, looked up once for each inflated cell.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final ImageView videoIcon;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.videoThumb);
            this.videoIcon = itemView.findViewById(R.id.ivThumbVideoIcon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, File file);
    }

    public MediaAdapter(Activity activity, ArrayList<File> files, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.files = files;
    }

    private void playVideo(File file, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is wrapped as a content URI under the provider authority and given a read
        // grant, so the receiving app can open it; the file must lie under a path that this
        // provider exposes, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(this.activity, "com.brisario.musicvideo.photovideomaker.provider", file), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(intent);
    }

    private void dispatchItemClick(int position, File file, View view) {
        this.listener.onItemClick(position, file);
    }


    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder mediaViewHolder, final int position) {
        final File file = this.files.get(position);
        // Checks the end of the absolute path, case-sensitively, to decide whether to show the
        // badge.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            mediaViewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            mediaViewHolder.videoIcon.setVisibility(View.GONE);
        }
        Glide.with(this.activity).load(file.getAbsolutePath()).into(mediaViewHolder.thumbnail);
        mediaViewHolder.videoIcon.setOnClickListener(view -> playVideo(file, view));
        // The position is captured at bind time and passed to the listener unchanged.
        mediaViewHolder.itemView.setOnClickListener(view -> dispatchItemClick(position, file, view));
    }

    @Override
    @NonNull
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_layout, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.files == null ? 0 : this.files.size();
    }
}
