/*
 * Shows a strip of image thumbnails for the editor and tracks one selected item, marked by a check
 * view. paths, widths and heights are parallel lists, with the sizes held as decimal strings. A
 * tap parses the tapped image's size and reduces it to an aspect ratio written to
 * VideoEditorActivity.cropAspectX and cropAspectY. It then sets
 * VideoEditorActivity.currentImageIndex, reports the selection and redraws the old and new
 * selected rows. These static fields are shared with the activity, so the last tap decides their
 * values.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class VideoEditorAdapter extends RecyclerView.Adapter<VideoEditorAdapter.VideoViewHolder> {
    ArrayList<String> paths;
    Context context;
    /**
     * -1 means nothing is selected, so no row shows the check.
     */
    private int selectedPosition = -1;
    /**
     * Entry i here and in widths describes entry i of paths; onItemClicked reads both for the
     * tapped position.
     */
    ArrayList<String> heights;
    ArrayList<String> widths;

    private OnVideoSelectListener listener;
    public interface OnVideoSelectListener {
        void onItemSelected(View view, int position, String imagePath);
    }
    public VideoEditorAdapter(Context context, ArrayList<String> paths, ArrayList<String> widths, ArrayList<String> heights, LottieAnimationView previewView, OnVideoSelectListener listener) {
        this.context = context;
        this.paths = paths;
        this.widths = widths;
        this.heights = heights;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thumb_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Rows are bound only when 0 <= position <= widths.size(); outside that range the view
        // keeps what it showed before.
        if (position>=0 && position <= widths.size()) {
            // Both caches are skipped, so a file changed at the same path is read again rather
            // than shown from a cache.
            Glide.with(context).load(paths.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.imageView);
            if (selectedPosition == position) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> onItemClicked(position, holder, view));
        }
    }

    private void onItemClicked(int position, VideoViewHolder holder, View view) {
        int previousPosition = selectedPosition;
        selectedPosition = position;
        // Integer.parseInt throws NumberFormatException unless the stored size is a plain decimal
        // integer.
        int heightNum = Integer.parseInt(heights.get(position));
        int widthNum = Integer.parseInt(widths.get(position));

        setSizeFromPixels(widthNum,heightNum);
        VideoEditorActivity.currentImageIndex = position;
        // The listener gets the holder's current adapter position, which can differ from the
        // bind-time position if items moved after binding.
        listener.onItemSelected(holder.itemView,holder.getAbsoluteAdapterPosition(), paths.get(position));
        // Redrawing both rows moves the check: the old row hides it and the new row shows it.
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * e.g. 1280x720 has gcd 80, giving 16:9; width and height must not both be zero, since gcd(0,
     * 0) is 0 and the division would throw.
     */
    void setSizeFromPixels(int width, int height) {
        int gcd = gcd(width, height);
        int aspectX = width / gcd;
        int aspectY = height / gcd;
        setVideoSize(aspectX, aspectY);
    }
    /**
     * Writes the ratio into static fields of VideoEditorActivity, so the activity sees the ratio
     * of the last tapped image.
     */
    void setVideoSize(int width, int height) {
        VideoEditorActivity.cropAspectX = width;
        VideoEditorActivity.cropAspectY = height;
    }
    /**
     * Euclid's algorithm: gcd(1280, 720) goes through (720, 560), (560, 160), (160, 80) and (80,
     * 0), and returns 80.
     */
    int gcd(int a, int b) {
        if (b == 0) {
            return a;
        } else {
            return gcd(b, a % b);
        }
    }
    @Override
    public int getItemCount() {
        return paths.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView checkView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_thumb_video);
            checkView = itemView.findViewById(R.id.item_check_video);
        }
    }

    public void setPaths(ArrayList<String> paths) {
        // Replaces the list reference and redraws every row.
        this.paths = paths;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Nothing is redrawn here, so check marks change only when rows are next bound.
        this.selectedPosition = selectedPosition;
    }
}
