/*
 * Shows saved videos as a grid of thumbnails built from their file paths. Tapping a video looks up
 * the TemplateImage stored for that path and opens SaveVideoActivity with the path and, if one is
 * found, the template id. Delete taps are only passed to the listener with the path and position.
 * removeAt is what changes the list and redraws it.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.SaveVideoActivity;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter<SavedVideoAdapter.SavedViewHolder> {

    private final Activity activity;
    private final ArrayList<String> videos;
    private OnVideoActionListener listener;


    public SavedVideoAdapter(Activity activity, ArrayList<String> videos, OnVideoActionListener listener) {
        this.activity = activity;
        this.videos = videos;
        this.listener = listener;
    }

    public interface OnVideoActionListener {
        void onVideoDelete(String path, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries get type 0 and others type 1, but onCreateViewHolder ignores the type and
        // inflates the same layout for both.
        return videos.get(position) != null ? 1 : 0;
    }

    @Override
    public SavedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_created_video, parent, false);
        return new SavedViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SavedViewHolder holder, int position) {
        // Glide loads the path straight into the thumbnail; the position is captured here, and
        // both click handlers use it later.
        Glide.with(activity).load(videos.get(position)).into(holder.thumbView);
        holder.itemView.setOnClickListener(v -> openVideo(position, v));
        holder.deleteView.setOnClickListener(v -> onDeleteClicked(position, v));

    }

    private void openVideo(int position, View view) {
        // The query runs on the calling thread, here the main thread during a click; null means no
        // template was saved for this path.
        TemplateImage template = BrisarioDatabase.getInstance(activity).templateImageDao().findByVideoPath(videos.get(position));

        Intent intent = new Intent(activity, SaveVideoActivity.class);
        intent.putExtra("finalVideo", videos.get(position));
        if (template != null) {
            // Added only when a template matches, so SaveVideoActivity must cope with a missing
            // id.
            intent.putExtra(SaveVideoActivity.TEMPLATE_ID_KEY, template.templateId);
        }
        // CLEAR_TOP reuses a SaveVideoActivity already in the task by closing the activities above
        // it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private void onDeleteClicked(int position, View view) {
        String path = videos.get(position);
        // Deletion itself is left to the listener, which gets both the path and the bind-time
        // position.
        listener.onVideoDelete(path,position);
    }

    public void removeAt(int position) {
        videos.remove(position);
        // A full refresh rather than notifyItemRemoved, so every row is bound again and its click
        // handlers get the shifted positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class SavedViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbView;
        private final ImageView deleteView;

        public SavedViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thum);

            deleteView = itemView.findViewById(R.id.btn_delete);
        }

    }
}
