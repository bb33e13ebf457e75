/*
 * Lets the user pick one image from device storage, browsing by folder, and returns a thumbnail of
 * it as the activity result. onCreate reads the aspect ratio and preselected paths from the
 * intent, then startLoading runs queryImagesFromStorage on an io thread to fill the static
 * imageModels list with one entry per folder. Back on the main thread, setupLists puts an "All"
 * entry at index 0 and attaches a three-column image grid and a folder drawer list, both over that
 * same list. Tapping an image calls onImagePreview, which builds a thumbnail at the given aspect
 * ratio and finishes with its path as the result data. The disposable field keeps the latest
 * subscription so onDestroy can dispose it.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.AppConstants;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.adapter.FolderAdapter;
import com.brisario.musicvideo.photovideomaker.adapter.ImageGridAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivitySelectImageOneByOneBinding;
import com.brisario.musicvideo.photovideomaker.model.ModelImages;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class SelectImageOneByOne extends BaseActivity implements ImageGridAdapter.OnImagePreviewListener {
    /**
     * Both adapters are built in setupLists over the same imageModels list, and folderAdapter is
     * handed imageAdapter, the drawer and the title view.
     */
    ImageGridAdapter imageAdapter;
    FolderAdapter folderAdapter;

    /**
     * Set by the folder search loop for each image row and read just after that loop to choose
     * between appending to a folder and creating a new one.
     */
    boolean folderMatched;
    /**
     * Static, so every instance of this screen shares it; queryImagesFromStorage clears it before
     * refilling, and setupLists then inserts the "All" entry at index 0.
     */
    public static ArrayList<ModelImages> imageModels = new ArrayList<>();
    /**
     * Taken from the ASPECT_RATIO_KEY extra, falling back to AppConstants.ASPECT_RATIO when the
     * extra is absent.
     */
    private float aspectRatio;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Holds only the most recent subscription, from either the load or a thumbnail job, since each
     * onSubscribe overwrites it.
     */
    private Disposable disposable;
    private ActivitySelectImageOneByOneBinding binding;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onMenuClick(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * The query runs on an io thread and the result is delivered on the main thread; the Boolean
     * is always true on success, and any exception thrown by the query goes to onError instead.
     */
    private Single<Boolean> createLoadImagesSingle() {
        return Single.fromCallable(() -> {
            return queryImagesFromStorage();
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void setupLists() {
        // Visibility is decided before the "All" entry is added, so contentLayout shows only when
        // the query found no folders; with zero folders the list still ends up as just [All].
        if (imageModels.size() > 0) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
        // Built by a second MediaStore query, so "All" lists every non-empty image newest-first,
        // while the other entries group the same files by folder.
        imageModels.add(0, new ModelImages(getString(R.string.str_all), getImagePaths(this)));

        imageAdapter = new ImageGridAdapter(this, imageModels);
        imageAdapter.setListener(this::onImagePreview);
        imageAdapter.setSelectedPaths(selectedPaths);

        // Three columns.
        binding.secondRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        binding.secondRecycler.setAdapter(imageAdapter);

        folderAdapter = new FolderAdapter(getApplicationContext(), imageModels, imageAdapter, binding.drawerLayout, binding.titleText);
        binding.mainRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        binding.mainRecycler.setAdapter(folderAdapter);

    }

    /**
     * Returns the path of every image whose file exists and is longer than zero bytes, ordered
     * newest-first by DATE_ADDED.
     */
    private ArrayList<String> getImagePaths(Activity activity) {
        ArrayList<String> listOfAllImages = new ArrayList();
        Uri uri;
        Cursor cursor;
        int column_index_data = 0;
        String absolutePathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,};

        cursor = activity.getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(column_index_data);
            File file = new File(absolutePathOfImage);
            if (file.exists() && file.length() > 0) {
                listOfAllImages.add(absolutePathOfImage);
            }
        }
        cursor.close();
        return listOfAllImages;
    }

    // Groups the non-empty images on the device by their bucket (folder) name
    private Boolean queryImagesFromStorage() throws Exception {
        int position = 0;
        // Clearing first means each load rebuilds the folder list from scratch instead of adding
        // duplicates to an earlier result.
        imageModels.clear();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED,};

        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            String absolutePathOfImage = null;
            absolutePathOfImage = cursor.getString(column_index_data);
            File file = new File(absolutePathOfImage);
            if (file.exists() && file.length() > 0) {
                String name = cursor.getString(column_index_folder_name);
                // A null or blank bucket name is shown and matched under the "unknown" string.
                if (name == null || name.trim().equals("")) {
                    name = getString(R.string.unknown);
                }
                // Linear search by folder name: the first match records its index in position and
                // stops. Example: rows from folders A, B, A give A a new entry at 0 and B one at
                // 1, and the third row matches position 0, so A ends with two paths.
                for (int i = 0; i < imageModels.size(); i++) {
                    try {
                        if (imageModels.get(i).getFolderName().equals(name)) {
                            folderMatched = true;
                            position = i;
                            break;
                        } else {
                            folderMatched = false;
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Existing paths are copied into a new list with the new path appended, so each
                // folder keeps the newest-first order of the cursor.
                ArrayList<String> folderPaths = new ArrayList<>();
                if (folderMatched) {
                    folderPaths.addAll(imageModels.get(position).getImagePaths());
                    folderPaths.add(absolutePathOfImage);
                    imageModels.get(position).setImagePaths(folderPaths);
                } else {
                    folderPaths.add(absolutePathOfImage);
                    ModelImages album = new ModelImages();
                    album.setFolderName(name);
                    album.setImagePaths(folderPaths);

                    imageModels.add(album);
                }
            }
        }
        cursor.close();
        return true;
    }

    @Override
    public void onImagePreview(String path) {
        // aspectRatio holds the float read from the ASPECT_RATIO_KEY extra. On error the progress
        // bar is hidden and the activity stays open.
        binding.progressBar.setVisibility(View.VISIBLE);
        // The result Intent carries the thumbnail path parsed as a Uri in its data, for the caller
        // to read with getData.
        AppUtils.createThumbnailAsync(path, this, aspectRatio).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(String thumbnailPath) {
                binding.progressBar.setVisibility(View.GONE);
                setResult(RESULT_OK, new Intent().setData(Uri.parse(thumbnailPath)));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                binding.progressBar.setVisibility(View.GONE);
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectImageOneByOneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Resets the static galleryIndex on SelectImageActivity to 0 each time this screen is
        // created.
        SelectImageActivity.galleryIndex = 0;
        if (getIntent() != null) {
            aspectRatio = getIntent().getFloatExtra(VideoEditorActivity.ASPECT_RATIO_KEY, AppConstants.ASPECT_RATIO);
            // Replaces the empty default list with the caller's paths, which setupLists passes to
            // the grid adapter.
            selectedPaths = getIntent().getStringArrayListExtra(AppConstants.IMAGES_PATH_KEY);
        }
        binding.imageView.setOnClickListener(this::onBackClick);
        // Loading starts here; titleText only opens the folder drawer.
        startLoading();
        binding.titleText.setOnClickListener(this::onMenuClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * setupLists runs only on success. After an error the lists stay unset, the progress bar is
     * hidden and the empty view shows.
     */
    public void startLoading() {
        // onSubscribe shows the progress bar before the background query begins.
        createLoadImagesSingle().subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                binding.progressBar.setVisibility(View.VISIBLE);
                disposable = d;
            }

            @Override
            public void onSuccess(Boolean result) {
                binding.progressBar.setVisibility(View.GONE);
                setupLists();
            }

            @Override
            public void onError(Throwable e) {
                binding.progressBar.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        });
    }
}
