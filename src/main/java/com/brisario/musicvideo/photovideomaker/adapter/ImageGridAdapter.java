package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.model.ModelImages;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.GridViewHolder> {

    Context context;
    ArrayList<ModelImages> images;

    /**
     * Full paths of the selected images; starts empty, so no overlay shows until setSelectedPaths
     * is called.
     */
    ArrayList<String> selectedPaths;
    /**
     * Set through setListener; onImageClicked calls it without a check, so it must be set before
     * any row is tapped.
     */
    private OnImagePreviewListener listener;
    public interface OnImagePreviewListener{
        void onImagePreview(String path);
    }
    public ImageGridAdapter(Context context, ArrayList<ModelImages> images) {
        this.context = context;
        this.images = images;
        selectedPaths = new ArrayList<>();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thumb_imagepath, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        Glide.with(context).load("file://"+images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position)).into(holder.imageView);
        // The click uses the position captured at bind time, so it stays correct only while the
        // folder's list is not reordered between binds.
        holder.itemView.setOnClickListener(view -> onImageClicked(position, view));
        holder.cropButton.setVisibility(View.GONE);
        // The key is the file name after the last slash, e.g. "/DCIM/a/IMG_5.jpg" gives
        // "IMG_5.jpg"; a path with no slash gives the whole path, because lastIndexOf returns -1.
        int nameStart = images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position).lastIndexOf("/")+1;
        String key = images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position).substring(nameStart);
        // Reset first: with nothing selected the loop below does not run, and a recycled row
        // would keep the overlay of the image it showed before.
        holder.overlay.setVisibility(View.GONE);
        for (int i = 0; i <= selectedPaths.size()-1; i++) {
            // contains rather than equals, so a selected path holding the name anywhere also
            // matches, e.g. "123_IMG_5.jpg" for key "IMG_5.jpg".
            if (selectedPaths.get(i).contains(key)) {
                holder.overlay.setVisibility(View.VISIBLE);
                break;
            }else holder.overlay.setVisibility(View.GONE);
        }
    }

    private void onImageClicked(int position, View view) {
        listener.onImagePreview("file://"+images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the folder named by galleryIndex; once that index changes, the grid
        // needs a refresh to match.
        return images.get(SelectImageActivity.galleryIndex).getImagePaths().size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView cropButton;
        FrameLayout overlay;

        public GridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_thumb_path);
            cropButton = itemView.findViewById(R.id.item_btn_crop);
            overlay = itemView.findViewById(R.id.item_bg_select);
        }
    }

    public void setListener(OnImagePreviewListener listener) {
        this.listener = listener;
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        // Replaces the list reference without notifying, so visible rows update their overlay only
        // when they are next bound.
        this.selectedPaths = selectedPaths;
    }
}
