/*
 * Lets the user fill a video template's image slots with photos from the device gallery, then
 * passes the filled slots to VideoEditorActivity. onCreate parses the template JSON from the
 * intent into one SelectImageModel per element and starts a background MediaStore scan that groups
 * images by folder into the static albumList; when the scan finishes, setupAdapters builds the
 * gallery grid and the folder drawer. Picking a gallery image fills the slot at the static
 * currentPosition, builds a thumbnail off the main thread, and onCropResult records that slot;
 * once every slot has been filled the done button appears. Native and interstitial ad loading runs
 * alongside this flow.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.a.f.b;
import com.ads.control.a.f.d_2;
import com.ads.control.a.f.e_2;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.adapter.FolderAdapter;
import com.brisario.musicvideo.photovideomaker.adapter.ImageSelectAdapter;
import com.brisario.musicvideo.photovideomaker.adapter.SelectImageAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivitySelectImageBinding;
import com.brisario.musicvideo.photovideomaker.model.ModelImages;
import com.brisario.musicvideo.photovideomaker.model.SelectImageModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectImageActivity extends BaseActivity {

    DrawerLayout drawerLayout;
    RecyclerView imageGrid;
    RecyclerView thumbnailList;
    RecyclerView folderListView;
    FolderAdapter folderAdapter;
    TextView menuButton;
    String template;
    /**
     * Static, so the adapters, folder list and slot cursor below are shared by every instance of
     * this activity; onCreate and initViews reset currentPosition and galleryIndex, and
     * scanGalleryFolders clears albumList before refilling it.
     */
    public static SelectImageAdapter thumbnailAdapter;
    public static ImageSelectAdapter galleryAdapter;
    /**
     * Indices of template slots that have received an image at least once, with no duplicates;
     * when its size equals the slot count, the done button is shown.
     */
    ArrayList<Integer> croppedIndices = new ArrayList<>();
    protected ArrayList<SelectImageModel> selectImages;
    protected ArrayList<String> imagePaths;
    /**
     * Filled on an io thread by scanGalleryFolders and read on the main thread by setupAdapters,
     * which prepends a "recents" entry at index 0.
     */
    protected static ArrayList<ModelImages> albumList = new ArrayList<>();
    boolean folderFound;
    public static int galleryIndex = 0;
    /**
     * Index of the template slot the next picked gallery image will fill; cropImage advances it
     * until it reaches the last slot.
     */
    public static int currentPosition = 0;
    public static String templateInfoKey = "template_info";
    /**
     * Holds only the most recent subscription, because loadGalleryFolders and cropImage both
     * overwrite it; onDestroy disposes whatever it holds at that point.
     */
    private Disposable disposable;
    View doneButton;
    /**
     * Template image paths, one per element, given to thumbnailAdapter as its selected paths.
     */
    public ArrayList<String> elementPaths;
    private ImageView backButton;
    private View emptyView;
    private TemplateModel templateModel;
    int elementCount;
    private ActivitySelectImageBinding binding = null;
    /**
     * Coordinate the two parallel native ad requests in loadAdSameTime; pendingAd keeps the second
     * unit's ad while the outcome of the first is unknown.
     */
    private boolean firstAdFailed = false;
    private boolean secondAdDone = false;
    private e_2 pendingAd = null;
    /**
     * Set when the template JSON cannot be parsed; element clicks, picks and the done button then
     * only show a parsing error toast.
     */
    private boolean parseFailed = false;


    /**
     * Reads the whole file line by line and joins the lines with no separator, so the line breaks
     * are dropped: a file with lines "{" and "}" gives "{}". The reader is closed in finally even
     * if a read throws.
     */
    public static String readFile(String path) throws IOException {
        StringBuilder contentBuilder = new StringBuilder();
        BufferedReader br = new BufferedReader(new FileReader(path));
        try {
            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                contentBuilder.append(sCurrentLine);
            }
        } finally {
            br.close();
        }
        return contentBuilder.toString();
    }

    /**
     * Returns the paths of all images that MediaStore lists, newest first, keeping only files that
     * exist on disk and have a nonzero length. Only the DATA column is read, although three
     * columns are projected.
     */
    private ArrayList<String> queryImagePaths(Activity activity) {
        ArrayList<String> galleryList = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(columnIndex);
            File file = new File(imagePath);
            if (file.exists() && file.length() > 0) {
                galleryList.add(imagePath);
            }
        }
        cursor.close();
        return galleryList;
    }

    /**
     * Returns the "_data" column of the first row matched by the query, or null when the cursor is
     * null or has no rows. The cursor is closed in finally on every path.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if(cursor == null || !cursor.moveToFirst()){
                return null;
            }
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            return cursor.getString(columnIndex);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
    }
    /**
     * Turns a content, document or file Uri into a filesystem path. For an external storage
     * document "primary:DCIM/a.jpg", the id splits into "primary" and "DCIM/a.jpg", giving the
     * external storage directory plus "/DCIM/a.jpg". Any other volume name falls through to return
     * null. A media document "image:42" queries the Images table with _id=42. A downloads document
     * id is parsed as a long and appended to the public downloads Uri.
     */
    public static String getPathFromUri(Context context,Uri uri) {
        if(Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if(isExternalStorageDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if("primary".equalsIgnoreCase(split[0])){
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if(isDownloadsDocument(uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                return getDataColumn(context,ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()),null,null);
            } else if(isMediaDocument(uri)) {
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                // Types other than image, video or audio leave contentUri null.
                if("image".equals(type)){
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if("video".equals(type)){
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if("audio".equals(type)){
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context,contentUri,"_id=?",new String[]{split[1]});
            }
        } else if("content".equalsIgnoreCase(uri.getScheme())){
            return getDataColumn(context,uri,null,null);
        } else if("file".equalsIgnoreCase(uri.getScheme())){
            return uri.getPath();
        }
        return null;
    }

    /**
     * Sends the slot models, template image paths, the internal "ae" directory and the caller's
     * code, title and image-count extras to VideoEditorActivity. It then finishes this activity,
     * so back navigation skips the picker.
     */
    private void openVideoEditor(Boolean autoPlay) {
        Intent intent = new Intent(this, VideoEditorActivity.class);
        intent.putExtra("imagesList", selectImages);
        intent.putExtra("imagesPath", imagePaths);
        intent.putExtra("filepath", AppUtils.getInternalDir(this, "ae"));
        intent.putExtra("code", (getIntent().getStringExtra("code")));
        intent.putExtra("videoTitle", (getIntent().getStringExtra("videoTitle")));
        intent.putExtra("numbers_of_images", (getIntent().getStringExtra("numbers_of_images")));
        intent.putExtra("title", (getIntent().getStringExtra("title")));
        intent.putExtra(VideoEditorActivity.autoPlayKey, autoPlay);
        intent.putExtra(VideoEditorActivity.templateInfoKey, this.templateModel);
        startActivity(intent);
        finish();
    }

    /**
     * Needs binding to be inflated first. Exactly one of the two native ad includes is made
     * visible, chosen by the medium-size preference, and loadNativeAd later picks the shimmer from
     * that same include.
     */
    private void initViews() {
        galleryIndex = 0;
        if (!AppPrefs.isSizeAdsNativeMedium(this)) {
            binding.selectImageInclude.getRoot().setVisibility(View.VISIBLE);
            binding.mediumInclude.getRoot().setVisibility(View.GONE);
        } else {
            binding.selectImageInclude.getRoot().setVisibility(View.GONE);
            binding.mediumInclude.getRoot().setVisibility(View.VISIBLE);
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        LinearLayout layout = findViewById(R.id.content);
        imageGrid = findViewById(R.id.div_gridview);
        folderListView = findViewById(R.id.div_drawer_listView);
        menuButton = findViewById(R.id.select_folder_text);
        thumbnailList = findViewById(R.id.recycler_view);
        doneButton = findViewById(R.id.button_done);
        backButton = findViewById(R.id.button_back);
        emptyView = findViewById(R.id.empty_view);
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Runs on an io thread through createLoadObservable. It groups the existing non-empty images
     * by bucket name in date-descending order, so albums appear in the order of their newest
     * image, and paths inside each album are newest first. For each image, the linear search over
     * albumList sets folderFound and albumIndex; a match copies the album's paths into a new list,
     * appends the image and stores the new list back. It returns true, or throws, which reaches
     * onError.
     */
    private Boolean scanGalleryFolders() throws Exception {
        albumList.clear();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int folderColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        int albumIndex = 0;
        while (cursor.moveToNext()) {
            String imagePath = cursor.getString(columnIndex);
            File file = new File(imagePath);
            if (file.exists() && file.length() > 0) {
                String folderName = cursor.getString(folderColumnIndex);
                // A null or blank bucket name is stored and matched under the default folder string.
                if (folderName == null || folderName.trim().equals("")) {
                    folderName = this.getString(R.string.default_folder);
                }
                for (int j = 0; j < albumList.size(); j++) {
                    try {
                        if (albumList.get(j).getFolderName().equals(folderName)) {
                            this.folderFound = true;
                            albumIndex = j;
                            break;
                        } else {
                            this.folderFound = false;
                        }
                    } catch (Exception e) {
                    }
                }
                if (this.folderFound) {
                    ArrayList<String> folderPaths = new ArrayList<>();
                    folderPaths.addAll(albumList.get(albumIndex).getImagePaths());
                    folderPaths.add(imagePath);
                    albumList.get(albumIndex).setImagePaths(folderPaths);
                } else {
                    ArrayList<String> folderPaths = new ArrayList<>();
                    folderPaths.add(imagePath);
                    ModelImages album = new ModelImages();
                    album.setFolderName(folderName);
                    album.setImagePaths(folderPaths);
                    albumList.add(album);
                }
            }
        }
        cursor.close();
        return true;
    }

    private void onBackClick(View view){
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.selectPhotoClickBack);
        onBackPressed();
    }

    private void onMenuClick(View view){
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Only refreshes the gallery cell whose image matches the clicked slot's path; it does not
     * change currentPosition.
     */
    private void onElementClicked(int position, String path){
        if(parseFailed){
            Toast.makeText(this, R.string.parsing_error, Toast.LENGTH_SHORT).show();
            return;
        }
        galleryAdapter.notifyItemChanged(galleryAdapter.findImageIndex(path));
    }

    /**
     * Analytics events are logged before the parse check, so they fire even when the template is
     * broken.
     */
    private void onDoneClick(View view){
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.selectPhotoDone);
        AnalyticsEvents.logTemplateNameEvent(this, AnalyticsEvents.templateClickPreviewEdit, templateModel.getTitle());
        if(parseFailed){
            Toast.makeText(this, R.string.parsing_error, Toast.LENGTH_SHORT).show();
            return;
        }

        // When an interstitial is held in app state, opening the editor is deferred to the q
        // override, and autoPlay is then false. If there is no ad to show, or the first check
        // fails, the editor opens at once with autoPlay true.
        if (!com.ads.control.b.c.C().J() && MyApplication.getInstance().getAppState().isInterstitialAdLoaded()) {
            if (MyApplication.getInstance().getAppState().getInterstitialAd() == null) {
                openVideoEditor(true);
            } else {
                // T0 is set true before the call and set back to false in the b and d overrides.
                com.ads.control.admob.h0.L().T0(true);
                com.ads.control.a.b.q().l(this, MyApplication.getInstance().getAppState().getInterstitialAd(), new com.ads.control.a.c() {
                    @Override
                    public void b() {
                        super.b();
                        com.ads.control.admob.h0.L().T0(false);
                    }

                    @Override
                    public void d(@Nullable b error) {
                        super.d(error);
                        com.ads.control.admob.h0.L().T0(false);
                    }

                    @Override
                    public void q() {
                        openVideoEditor(false);
                        super.q();
                    }
                }, true);
            }
        } else {
            openVideoEditor(true);
        }
        // finish() inside openVideoEditor does not return from this method, so this event is
        // logged on every path that gets past the parse check.
        AnalyticsEvents.logTemplateEvent(AnalyticsEvents.templateDone, getIntent().getStringExtra("title"));
    }

    /**
     * The picked image fills the slot at currentPosition and the cursor moves on. With three slots
     * and currentPosition at 2, the cursor stays at 2, so the next pick replaces the last slot.
     */
    private void cropImage(int index, String imagePath){
        if(parseFailed){
            Toast.makeText(this, R.string.parsing_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The picked image fills the template slot that is currently selected
        int slot = currentPosition;
        // A cursor outside the slot list, such as zero slots after a partial parse, makes the pick
        // do nothing.
        if (slot >= 0 && slot < selectImages.size()) {
            selectImages.get(slot).setOriginPath(imagePath);
            selectImages.get(slot).setCropping(true);
            thumbnailAdapter.notifyItemChanged(currentPosition);
            if(currentPosition < elementCount - 1){
                ++currentPosition;
                thumbnailAdapter.notifyItemChanged(currentPosition);
            }
            galleryAdapter.notifyItemChanged(index);
            // The thumbnail is built to the slot's aspect ratio as a float. A 720 by 1280 slot
            // gives 0.5625; without the cast, integer division would give 0.
            AppUtils.createThumbnailAsync(imagePath, this, (float) selectImages.get(slot).getWidth() / selectImages.get(slot).getHeight())
                    .subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(String thumbnailPath) {
                            selectImages.get(slot).setCropping(false);
                            // An empty thumbnail path falls back to the original image, so the
                            // slot still gets filled.
                            if(thumbnailPath.isEmpty()){
                                onCropResult(Uri.parse(imagePath), slot);
                            } else {
                                onCropResult(Uri.parse(thumbnailPath), slot);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // On failure the origin path is cleared and the cropping flag is
                            // dropped, which returns the slot thumbnail to its unpicked state.
                            selectImages.get(slot).setOriginPath("");
                            selectImages.get(slot).setCropping(false);
                            thumbnailAdapter.notifyItemChanged(slot);
                        }
                    });
        }
    }

    /**
     * The folder scan runs on the io scheduler and its result is delivered on the Android main
     * thread, so the observer may touch views.
     */
    private Single<Boolean> createLoadObservable() {
        return Single.fromCallable(this::scanGalleryFolders)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Called from onResume, so a request is only made when the app state holds no loaded
     * interstitial and the banner-home preference is on. The n override stores the received d_2 in
     * app state, where onDoneClick later reads it.
     */
    private void loadInterstitialAd(){
        if (!com.ads.control.b.c.C().J() && !MyApplication.getInstance().getAppState().isInterstitialAdLoaded()) {
            if (AppPrefs.isBannerHome(this)) {
                com.ads.control.a.b.q().r(this, "YOUR_AD_UNIT_ID_1", new com.ads.control.a.c() {
                    @Override
                    public void n(@Nullable d_2 interstitialAd) {
                        super.n(interstitialAd);
                        MyApplication.getInstance().getAppState().setInterstitialAd(interstitialAd);
                    }
                });
            }
        }
    }

    /**
     * The frame container is hidden when the first check fails, there is no network, or the
     * native-select preference is off. The floor setting picks a strategy; any value other than
     * the three cases loads nothing and leaves the container as it is.
     */
    private void loadNativeAd(){
        if (!com.ads.control.b.c.C().J() && AppUtils.isNetworkConnected(this) && AppPrefs.isNativeSelect(this)) {
            int layoutId;
            ShimmerFrameLayout shimmerFrame;

            if(!AppPrefs.isSizeAdsNativeMedium(this)){
                layoutId = R.layout.layout_media_small_with_link;
                shimmerFrame = binding.selectImageInclude.shimmerLayout;

            }else {
                layoutId = R.layout.native_ad_layout_medium_350;
                shimmerFrame = binding.mediumInclude.shimmerLayout;
            }


            switch (AppPrefs.getNativeSelect2Floor(this)) {
                case "sametime":
                    loadAdSameTime(layoutId, shimmerFrame);
                    break;
                case "old":
                    loadAdOld(layoutId, shimmerFrame);
                    break;
                case "alternate":
                    loadAdAlternate(layoutId, shimmerFrame);
                    break;
                default:
                    break;
            }
        } else {
            binding.frameContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the first unit; in its c override it falls back to loadAdOld with the same layout
     * and shimmer.
     */
    private void loadAdAlternate(int layout, ShimmerFrameLayout shimmerFrame) {
        com.ads.control.a.b.q().F(this, "YOUR_AD_UNIT_ID_2", layout, new com.ads.control.a.c() {
            @Override
            public void p(@NonNull e_2 nativeAd) {
                super.p(nativeAd);
                com.ads.control.a.b.q().M(SelectImageActivity.this, nativeAd, binding.frameContainer, shimmerFrame);
            }

            @Override
            public void c(@Nullable b error) {
                super.c(error);
                loadAdOld(layout, shimmerFrame);
            }
        });
    }

    /**
     * Requests the second unit alone. Its c override hides both the container and the shimmer.
     */
    private void loadAdOld(int layout, ShimmerFrameLayout shimmerFrame) {
        com.ads.control.a.b.q().F(this, "YOUR_AD_UNIT_ID_3", layout, new com.ads.control.a.c() {
            @Override
            public void c(@Nullable b error) {
                super.c(error);
                binding.frameContainer.setVisibility(View.GONE);
                shimmerFrame.setVisibility(View.GONE);
            }

            @Override
            public void p(@NonNull e_2 nativeAd) {
                super.p(nativeAd);
                com.ads.control.a.b.q().M(SelectImageActivity.this, nativeAd, binding.frameContainer, shimmerFrame);
            }
        });
    }

    /**
     * Requests both units at once and lets the first unit's ad take priority, with the second
     * unit's ad held back as a backup.
     */
    private void loadAdSameTime(int layout, ShimmerFrameLayout shimmerFrame) {
        // Both flags are reset for each call. Here firstAdFailed is set when the first request
        // fails, and secondAdDone is set when the second one finishes first.
        firstAdFailed = false;
        secondAdDone = false;
        com.ads.control.a.b.q().F(this, "YOUR_AD_UNIT_ID_2", layout, new com.ads.control.a.c() {

            @Override
            public void c(@Nullable b error) {
                super.c(error);
                // Here the second unit has already answered, so its stored ad, or null if it also
                // failed, is passed on.
                if (secondAdDone) {
                    com.ads.control.a.b.q().M(SelectImageActivity.this, pendingAd, binding.frameContainer, shimmerFrame);
                } else {
                    firstAdFailed = true;
                }
            }

            @Override
            public void p(@NonNull e_2 nativeAd) {
                super.p(nativeAd);
                com.ads.control.a.b.q().M(SelectImageActivity.this, nativeAd, binding.frameContainer, shimmerFrame);
            }
        });

        com.ads.control.a.b.q().F(this, "YOUR_AD_UNIT_ID_3", layout, new com.ads.control.a.c() {
            @Override
            public void c(@Nullable b error) {
                super.c(error);
                // If the first unit has not failed, the placeholder is hidden at once even though
                // the first request may still succeed later.
                if (!firstAdFailed) {
                    binding.frameContainer.setVisibility(View.GONE);
                    shimmerFrame.setVisibility(View.GONE);
                } else {
                    secondAdDone = true;
                    pendingAd = null;
                    // The first unit has failed too, so the placeholder goes.
                    binding.frameContainer.setVisibility(View.GONE);
                    shimmerFrame.setVisibility(View.GONE);
                }
            }

            @Override
            public void p(@NonNull e_2 nativeAd) {
                super.p(nativeAd);
                // Trace: if the first unit failed earlier, this ad is used straight away;
                // otherwise it is parked in pendingAd for the first unit's c override to use if
                // that request fails.
                if (firstAdFailed) {
                    com.ads.control.a.b.q().M(SelectImageActivity.this, nativeAd, binding.frameContainer, shimmerFrame);
                } else {
                    secondAdDone = true;
                    pendingAd = nativeAd;
                }
            }
        });
    }

    /**
     * Applies a finished image to a slot. The slot's previous file name is looked up in the
     * gallery so that its cell can be refreshed, the new path is stored, the slot is recorded, and
     * the done button is shown once every slot has been recorded.
     */
    private void onCropResult(Uri uri, int index){
        // Clamp the index to the last template element
        if(index >= selectImages.size()){
            index = selectImages.size() - 1;
        }
        int nameStart = selectImages.get(index).getPath().lastIndexOf("/") + 1;
        int position = -1;
        String currentPath = selectImages.get(index).getPath();
        // Position stays -1 when the slot has no previous path; it is still passed to
        // notifyItemChanged below.
        if(!Objects.equals(currentPath, "")){
            currentPath = currentPath.substring(nameStart);
            position = galleryAdapter.findImageIndex(currentPath);
        }

        // The path is resolved through getPathFromUri, so a Uri it cannot map stores null as the
        // slot path.
        selectImages.get(index).setPath(getPathFromUri(this, uri));
        if(currentPosition + 1 < selectImages.size()){
            ((LinearLayoutManager) thumbnailList.getLayoutManager()).scrollToPositionWithOffset(currentPosition, 0);
        }
        if(!croppedIndices.contains(index)){
            croppedIndices.add(Integer.valueOf(index));
        }
        // Example: with three slots filled in the order 0, 2, 1, croppedIndices reaches size 3
        // after the third pick and the done button appears; refilling a slot adds nothing new.
        if(croppedIndices.size() == selectImages.size()){
            doneButton.setVisibility(View.VISIBLE);
        }
        thumbnailAdapter.notifyItemChanged(index);
        galleryAdapter.notifyItemChanged(position);
        galleryAdapter.notifyItemChanged(galleryAdapter.selectedPosition);
    }

    /**
     * emptyView is chosen before the recents entry is prepended, so it reflects only whether the
     * scan found any folders. Recents is queried again on the main thread here, rather than being
     * taken from the scan.
     */
    private void setupAdapters(){

        if (albumList.size() > 0){
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);

        }

        albumList.add(0,new ModelImages(getString(R.string.recents),queryImagePaths(this)));
        // The gallery adapter gets the same selectImages list and parseFailed value as this
        // activity, and each pick calls back into cropImage.
        galleryAdapter = new ImageSelectAdapter(this, albumList, selectImages, parseFailed, (position, path) -> {
            cropImage(position, path);
        });
        imageGrid.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageGrid.setAdapter(galleryAdapter);

        // The folder drawer shares albumList and drives galleryAdapter, together with the drawer
        // and the menu label.
        folderAdapter = new FolderAdapter(getApplicationContext(),albumList,galleryAdapter, drawerLayout,menuButton);
        folderListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        folderListView.setAdapter(folderAdapter);
    }

    /**
     * Shows the progress bar while the scan runs. Success builds the adapters; an error hides the
     * bar and shows the empty view without building them.
     */
    public void loadGalleryFolders(){
        createLoadObservable().subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                binding.progressBar.setVisibility(View.VISIBLE);
                disposable = d;
            }

            @Override
            public void onSuccess(Boolean result) {
                binding.progressBar.setVisibility(View.GONE);
                setupAdapters();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                binding.progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful UCrop result fills the slot at currentPosition through the same path as a
        // gallery pick.
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK){
                Uri resultUri = UCrop.getOutput(data);
                onCropResult(resultUri,currentPosition);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivitySelectImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewSelectPhoto);
        initViews();
        backButton.setOnClickListener(view -> {
            onBackClick(view);
        });
        selectImages = new ArrayList<>();
        elementPaths = new ArrayList<>();
        imagePaths = new ArrayList<>();
        currentPosition = 0;
        menuButton.setOnClickListener(view -> {
            onMenuClick(view);
        });
        template = getIntent().getStringExtra("template");
        // templateModel is dereferenced just below, so this activity needs the template_info extra
        // to be present.
        templateModel = (TemplateModel) getIntent().getSerializableExtra(templateInfoKey);
        AnalyticsEvents.logTemplateNameEvent(SelectImageActivity.this, AnalyticsEvents.templateSelectPhoto, templateModel.getTitle());

        Log.d("ParsingErrorCheck", "" + template);
        String templateJson = this.template;
        Log.d("ParsingErrorCheck", "" + templateJson);
        try {
            JSONObject json = new JSONObject(templateJson);
            imagePaths.clear();
            selectImages.clear();
            elementPaths.clear();
            JSONArray elementsList = json.getJSONArray("elements");
            elementCount = elementsList.length();
            SelectImageModel selectImageModel;
            // Each element's "size" array holds width then height; values are parsed as floats and
            // truncated, so "720.9" becomes 720. The slot path is filepath/code/image, and the
            // same string goes into imagePaths and elementPaths.
            for (int i = 0; i < elementCount; i++) {
                JSONObject element = elementsList.getJSONObject(i);
                JSONArray size = element.getJSONArray("size");
                selectImageModel = new SelectImageModel();
                selectImageModel.setWidth((int) Float.parseFloat(size.get(0).toString()));
                selectImageModel.setHeight((int) Float.parseFloat(size.get(1).toString()));
                selectImageModel.setPath(getIntent().getStringExtra("filepath") + "/" + getIntent().getStringExtra("code") + "/" + element.getString("image"));
                imagePaths.add(getIntent().getStringExtra("filepath") + "/" + getIntent().getStringExtra("code") + "/" + element.getString("image"));
                selectImages.add(selectImageModel);
                elementPaths.add(selectImageModel.getPath());
            }
        } catch (JSONException e) {
            // Parsing error handling
            parseFailed = true;
            // On a parse error the template's unpacked folder under "ae/<code>" is deleted. Slots
            // parsed before the error stay in the lists.
            File unzippedFolder = new File(AppUtils.getInternalDir(SelectImageActivity.this, "ae/" + getIntent().getStringExtra("code")));
            AppUtils.deleteRecursively(unzippedFolder);
            AnalyticsEvents.logTemplateEvent(AnalyticsEvents.trackErrorTemplate,templateModel.getCode());
            e.printStackTrace();
        }
        this.loadGalleryFolders();
        // parseFailed is passed by value, after parsing, so the adapter sees the final outcome.
        thumbnailAdapter = new SelectImageAdapter(this, selectImages, parseFailed, (position, imagePath) -> {
            onElementClicked(position, imagePath);
        });
        thumbnailAdapter.setSelectedPaths(elementPaths);
        thumbnailList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(thumbnailAdapter);

        doneButton.setOnClickListener(view -> {
            onDoneClick(view);
        });

        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the subscription last stored in disposable.
        disposable.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so an interstitial that has been used is requested again when the
        // user comes back to this screen.
        loadInterstitialAd();
    }
}
