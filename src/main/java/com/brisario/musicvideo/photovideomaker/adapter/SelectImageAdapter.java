/*
 * Shows picked images as thumbnails in three visual states, plus a crop-progress spinner. The row
 * whose position equals the static SelectImageActivity.currentPosition is focused and shows an
 * overlay and a badge. Rows whose path appears in selectedPaths show only the badge, and all other
 * rows show the add icon. In multi-choice mode a tap moves currentPosition and rebinds the two
 * rows involved; in single-choice mode a tap only shows a toast. setSelectedPaths must be called
 * before the first bind.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.model.SelectImageModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class SelectImageAdapter extends RecyclerView.Adapter<SelectImageAdapter.SelectImageViewHolder> {
    ArrayList<SelectImageModel> images;
    Context context;
    /**
     * When true, row taps never move the focused position and only show the
     * remove_photo_to_select_another message.
     */
    private boolean singleChoice;
    private  OnImageSelectedListener listener;
    /**
     * Searched with contains when binding and indexed by row position in resetCrop, so its order
     * has to line up with images.
     */
    private ArrayList<String> selectedPaths;

    public SelectImageAdapter(Context context, ArrayList<SelectImageModel> images, boolean singleChoice, OnImageSelectedListener listener) {
        this.context = context;
        this.images = images;
        this.listener=listener;
        this.singleChoice=singleChoice;
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
    }


    @Override
    public void onBindViewHolder(@NonNull SelectImageViewHolder holder, int position) {

        boolean isSelected;
        // The focus check runs first, so a focused row shows the overlay and badge whether or not
        // its path is in selectedPaths.
        if (SelectImageActivity.currentPosition == holder.getAbsoluteAdapterPosition()) {
            holder.selectedOverlay.setVisibility(View.VISIBLE);
            holder.selectedBadge.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            isSelected = true;
        } else if (!selectedPaths.contains(images.get(position).getPath())) {
            holder.selectedOverlay.setVisibility(View.GONE);
            holder.selectedBadge.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.VISIBLE);
            isSelected = false;
        } else {
            holder.selectedOverlay.setVisibility(View.GONE);
            holder.selectedBadge.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.GONE);
            isSelected = true; // Đã chọn trước đó
        }
        // While isCropping is true, the spinner replaces the check icon whatever the selection
        // state.
        if (images.get(position).isCropping()) {
            holder.cropProgress.setVisibility(View.VISIBLE);
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.cropProgress.setVisibility(View.GONE);
            if (isSelected) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
        }

        // Both Glide caches are bypassed, so each bind decodes the file again and picks up any
        // change made at the same path.
        Glide.with(context)
                .load(images.get(position).getPath())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.thumbnail);
        holder.itemView.setOnClickListener(view -> onItemClick(position,view));
        // The add icon is GONE on focused and selected rows, so in practice this handler fires
        // only from unselected rows.
        holder.addIcon.setOnClickListener(view -> resetCrop(position,view));

    }

    private void resetCrop(int pos, View view) {
        // The listener receives the path before it is overwritten. The path is then reset from
        // selectedPaths at the same index and originPath is cleared. For pos 2 the path becomes
        // selectedPaths.get(2), which requires selectedPaths to hold more than pos entries.
        listener.onImageSelected(pos,images.get(pos).getPath());
        images.get(pos).setPath(selectedPaths.get(pos));
        images.get(pos).setOriginPath("");
        notifyItemChanged(pos);
    }

    private void onItemClick(int pos, View view) {
        if (singleChoice){
            Toast.makeText(context, R.string.remove_photo_to_select_another, Toast.LENGTH_SHORT).show();
        }else {
            // Keeps the previous focus so that both the row losing focus and the row gaining it
            // rebind. Tapping the focused row just notifies it twice.
            int oldValue = SelectImageActivity.currentPosition;
            SelectImageActivity.currentPosition  = pos;
            notifyItemChanged(oldValue);
            notifyItemChanged(pos);
        }
    }

    @NonNull
    @Override
    public SelectImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_image, parent, false);
        return new SelectImageViewHolder(view);
    }

    public class SelectImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        View selectedOverlay;
        ImageView checkIcon;
        LinearLayout selectedBadge;
        ImageView addIcon;
        ProgressBar cropProgress;
        public SelectImageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            selectedOverlay = itemView.findViewById(R.id.selected_overlay);
            checkIcon = itemView.findViewById(R.id.check_icon);
            selectedBadge = itemView.findViewById(R.id.selected_badge);
            addIcon = itemView.findViewById(R.id.add_icon);
            cropProgress=itemView.findViewById(R.id.cropProgress);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
