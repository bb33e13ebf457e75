package com.brisario.musicvideo.photovideomaker.adapter;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.model.ModelImages;
import com.brisario.musicvideo.photovideomaker.model.SelectImageModel;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {

    Activity activity;
    ArrayList<ModelImages> images;
    ArrayList<SelectImageModel> selectedImages;
    /**
     * Grid index of the last tapped or cropped image; -1 until the first tap.
     */
    public int selectedPosition = -1;
    /**
     * Fixed at construction; while true, every crop tap only shows a toast.
     */
    private boolean limitReached;

    OnImageSelectedListener listener;

    /**
     * The reduced ratio from the last crop tap; both stay zero until computeAspectRatio runs.
     */
    int aspectX = 0, aspectY = 0;

    public ImageSelectAdapter(Activity activity, ArrayList<ModelImages> images,ArrayList<SelectImageModel> selectedImages, boolean limitReached, OnImageSelectedListener listener) {
        this.activity = activity;
        this.images = images;
        this.selectedImages = selectedImages;
        this.listener = listener;
        this.limitReached = limitReached;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_thumb_imagepath, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Glide.with(activity).load("file://"+images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position)).into(holder.imageView);
        // Both handlers capture the bind-time position and read the folder list again when tapped.
        holder.itemView.setOnClickListener(view -> onImageClicked(position, view));
        holder.cropButton.setOnClickListener(view -> onCropClicked(position, view));

        int nameStart = images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position).lastIndexOf("/")+1;
        String key = images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position).substring(nameStart);
        // Reset first: with nothing selected the loop below does not run, and a recycled row
        // would keep the overlay of the image it showed before.
        holder.overlay.setVisibility(View.GONE);
        for (int i = 0; i <= selectedImages.size()-1; i++) {
            // contains lets any origin path that holds the file name match, e.g. "/DCIM/IMG_5.jpg"
            // for key "IMG_5.jpg".
            if (selectedImages.get(i).getOriginPath().contains(key)) {
                holder.overlay.setVisibility(View.VISIBLE);
                break;
            }else holder.overlay.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return images.get(SelectImageActivity.galleryIndex).getImagePaths().size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageView cropButton;
        FrameLayout overlay;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_thumb_path);
            overlay = itemView.findViewById(R.id.item_bg_select);
            cropButton = itemView.findViewById(R.id.item_btn_crop);
        }
    }

    /**
     * Reduces w:h to lowest terms, e.g. 1080x1920 has gcd 120, giving 9:16. w and h must not both
     * be zero: gcd(0, 0) is 0, and dividing by it throws ArithmeticException.
     */
    void computeAspectRatio(int w, int h) {
        int gcd = gcd(w, h);
        // These locals shadow the fields; the result is stored only by the setAspectRatio call.
        int aspectX = w / gcd;
        int aspectY = h / gcd;
        setAspectRatio(aspectX, aspectY);
    }
    void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
    }
    /**
     * Euclid's algorithm by recursion: gcd(1080, 1920) steps through (1920, 1080), (1080, 840),
     * (840, 240), (240, 120) and (120, 0), and returns 120.
     */
    int gcd(int a, int b) {
        if (b == 0) {
            return a;
        } else {
            return gcd(b, a % b);
        }
    }

    private void onImageClicked(int position, View view) {
        selectedPosition = position;
        listener.onImageSelected(position, "file://"+images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position));
    }

    private void onCropClicked(int position, View view) {
        // Reads the target slot's size, so selectedImages must hold an entry at currentPosition
        // before the crop button is tapped.
        Log.d("HeightWidth_W", selectedImages.get(SelectImageActivity.currentPosition).getWidth()+"");
        Log.d("HeightWidth_H", selectedImages.get(SelectImageActivity.currentPosition).getHeight()+"");
        if (limitReached) {
            Toast.makeText(activity, R.string.selected_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        // The ratio comes from the slot being filled, not from the tapped image, so the crop takes
        // that slot's shape.
        computeAspectRatio(selectedImages.get(SelectImageActivity.currentPosition).getWidth(),selectedImages.get(SelectImageActivity.currentPosition).getHeight());
        startCrop(Uri.parse("file://"+images.get(SelectImageActivity.galleryIndex).getImagePaths().get(position)), aspectX, aspectY);
        // Set here too, so after a crop tap selectedPosition names the image sent to uCrop.
        selectedPosition = position;
    }

    private void startCrop(Uri uri, int width, int height) {
        if (uri != null) {
            // The output goes to the app cache as "<current millis>_<original name>", so each crop
            // gets a new file whose name still contains the source name, which lets findImageIndex
            // map it back.
            UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), System.currentTimeMillis() + "_" + new File(uri.getPath()).getName())));
            uCrop.withAspectRatio(width, height);
            // uCrop starts its own activity from this Activity, and the cropped result comes back
            // through that Activity's onActivityResult.
            uCrop.start(activity);

        }
    }

    /**
     * Returns the index of the first image in the current folder whose file name occurs in path,
     * or -1 if none does.
     */
    public int findImageIndex(String path){
        for(int i = 0; i <= images.get(SelectImageActivity.galleryIndex).getImagePaths().size()-1; i++){
            int index = images.get(SelectImageActivity.galleryIndex).getImagePaths().get(i).lastIndexOf("/")+1;
                // Example: path "/cache/123_IMG_5.jpg" matches the entry "/DCIM/IMG_5.jpg",
                // because it contains "IMG_5.jpg".
                if (path.contains(images.get(SelectImageActivity.galleryIndex).getImagePaths().get(i).substring(index))){
                    return i;
            }
        }
        return -1;
    }

}
