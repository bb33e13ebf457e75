/*
 * Lists image folders inside a drawer and switches the gallery between them. The folder being
 * shown is held in the static SelectImageActivity.galleryIndex. A tap writes that index, sets the
 * header title to "name (count)", tells whichever image adapter was passed in to rebind, and
 * closes the drawer. Each row shows the folder's name, its image count and a thumbnail of its
 * first image.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.model.ModelImages;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    ArrayList<ModelImages> folders;
    Context context;
    /**
     * Only one of imageAdapter and gridAdapter is set, depending on which constructor was used.
     * The other stays null and is skipped on click.
     */
    ImageSelectAdapter imageAdapter;
    ImageGridAdapter gridAdapter;
    DrawerLayout drawer;
    TextView folderTitle;

    public FolderAdapter(Context context, ArrayList<ModelImages> folders, ImageSelectAdapter imageAdapter, DrawerLayout drawer, TextView folderTitle) {
        this.context = context;
        this.folders = folders;
        this.imageAdapter = imageAdapter;
        this.drawer = drawer;
        this.folderTitle = folderTitle;
    }

    public FolderAdapter(Context context, ArrayList<ModelImages> folders, ImageGridAdapter gridAdapter, DrawerLayout drawer, TextView folderTitle) {
        this.context = context;
        this.folders = folders;
        this.gridAdapter = gridAdapter;
        this.drawer = drawer;
        this.folderTitle = folderTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        // Rewrites the shared header on every row bind, using the globally selected folder rather
        // than this row, for example "Camera (42)". galleryIndex must be a valid index into
        // folders at this point.
        folderTitle.setText(folders.get(SelectImageActivity.galleryIndex).getFolderName() + " (" + folders.get(SelectImageActivity.galleryIndex).getImagePaths().size() + ")");
        holder.folderName.setText(folders.get(position).getFolderName());
        holder.imageCount.setText("(" + folders.get(position).getImagePaths().size() + ")");
        if (folders.get(position).getImagePaths() != null && folders.get(position).getImagePaths().size() > 0) {
            Glide.with(context)
                    .load("file://" + folders.get(position).getImagePaths().get(0))
                    .into(holder.folderThumb);
        }
        // Captures the bind-time position, which stays correct only while the folders list is not
        // reordered without a rebind.
        holder.itemView.setOnClickListener(view -> onFolderClick(position,view));

    }

    private void onFolderClick(int pos, View view) {
        // The selection lives in a static field on SelectImageActivity rather than in this
        // adapter, so any code that reads galleryIndex sees the new folder.
        SelectImageActivity.galleryIndex = pos;

        folderTitle.setText(folders.get(SelectImageActivity.galleryIndex).getFolderName() + " (" + folders.get(SelectImageActivity.galleryIndex).getImagePaths().size() + ")");

        // The notifications come after the index is written, so the rebind runs against the new
        // selection.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }

        // GravityCompat.START resolves to the left or right edge according to the layout
        // direction, matching the side the drawer opens from.
        drawer.closeDrawer(GravityCompat.START);
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.raw_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView folderThumb;
        TextView folderName, imageCount;
        public FolderViewHolder(View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folderName);
            imageCount = itemView.findViewById(R.id.imageCount);
            folderThumb = itemView.findViewById(R.id.folderCover);

        }
    }
}
