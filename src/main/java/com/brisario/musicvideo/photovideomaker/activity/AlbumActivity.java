/*
 * Lists the app's saved MP4 videos from the public movies folder in a two-column grid and lets the
 * user delete them. onCreate builds the adapter over albumPaths, and onResume refills that same
 * list from getAlbumVideos each time the screen comes back, then shows or hides the empty-state
 * container. A delete tap from the adapter opens a confirmation dialog. deleteVideo then tries
 * file deletion, MediaStore deletion and the system consent flow, and removeItemAt updates the
 * grid and the empty state. When consent is needed, the row position waits in pendingPosition
 * until deleteLauncher receives the result.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.adapter.SavedVideoAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityAlbumBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlbumActivity extends BaseActivity implements SavedVideoAdapter.OnVideoActionListener {

    /**
     * Called by the adapter for a row's delete action. Nothing is deleted until the user confirms;
     * the cancel button has no listener, so it only dismisses the dialog.
     */
    @Override
    public void onVideoDelete(String videoPath, int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(R.string.confirmation);
        alert.setIcon(R.drawable.foundation_info);
        alert.setMessage(R.string.audio_delete);
        alert.setCancelable(true);
        alert.setPositiveButton(R.string.delete_video, (dialog, which) ->
                deleteVideo(videoPath, position, dialog, which)
        )
                .setNegativeButton(
                        R.string.cancel,
                        null
                );
        alert.create();
        alert.show();

    }

    /**
     * Set to this in onCreate. getAlbumVideos and the dialog builder read it, which works because
     * onCreate always runs before onResume and before any row can be tapped.
     */
    Activity activity;

    /**
     * The adapter is built over this exact list, so onResume refills it in place rather than
     * replacing it.
     */
    ArrayList<String> albumPaths = new ArrayList<>();
    SavedVideoAdapter albumAdapter;
    GridLayoutManager layoutManager;

    private ActivityAlbumBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        binding.headerImage.setOnClickListener(this::onBackClick);
        setupRecyclerView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up videos saved or removed while this screen was in the
        // background.
        albumPaths.clear();
        albumPaths.addAll(getAlbumVideos());
        albumAdapter.notifyDataSetChanged();

        // contentContainer is the empty-state view: it is hidden when there is at least one video
        // and shown otherwise.
        if (albumPaths != null && albumPaths.size() > 0) {
            binding.contentContainer.setVisibility(View.GONE);
        } else {
            binding.contentContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns video paths sorted oldest first by modification time. A file is kept only if it is a
     * regular file whose name AppPrefs.isOutputNameUsed accepts, whose name contains ".mp4", and
     * whose size is over 1024 bytes. If listFiles returns null, for example when the folder is
     * missing, the result is an empty list.
     */
    public ArrayList<String> getAlbumVideos() {
        ArrayList<String> files = new ArrayList<>();
        String path = AppUtils.getPublicMoviesDir(activity, "");
        Log.d("AlbumActivity", "getAlbum: " + path);
        List<File> fileList = null;
        File pictureFile = new File(path);
        File file = new File(pictureFile.getAbsolutePath());
        // listFiles gives null when the path is missing or is not a directory, which leaves
        // fileList null and the result empty.
        File[] filesListArray = file.listFiles();
        if (filesListArray != null) {
            fileList = Arrays.asList(filesListArray);
        }

        if (fileList != null) {
            // The comparator compares the sign of the long difference instead of casting it to
            // int, which could overflow for timestamps far apart. For example, times 5000 and 2000
            // give a diff of 3000, so it returns 1 and the newer file sorts later.
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File object1, File object2) {
                    long diff = object1.lastModified() - object2.lastModified();
                    if (diff > 0)
                        return 1;
                    else if (diff == 0)
                        return 0;
                    else
                        return -1;
                }
            });
        }

        if (fileList != null) {
            for (File fileEntry : fileList) {
                if (fileEntry.isFile()) {
                    // Only names that AppPrefs reports as its own output names pass, so other MP4
                    // files in the same folder are not listed.
                    if (AppPrefs.isOutputNameUsed(this, fileEntry.getName())) {
                        StringBuilder sbPath = new StringBuilder();
                        sbPath.append("File ").append(fileEntry.getName());
                        if (fileEntry.getName().contains(".mp4")) {
                            if (fileEntry.length() > 1024) {
                                files.add(fileEntry.getPath());
                            }
                        }
                    }
                } else if (fileEntry.isDirectory()) {
                    StringBuilder sbPath = new StringBuilder();
                    sbPath.append("Directory ").append(fileEntry.getName());
                }

            }
        }

        return files;
    }

    /**
     * Looks up the MediaStore video row whose DATA column equals the file's absolute path and
     * builds a content Uri from its _ID. It returns null when no row matches or the query returns
     * no cursor. The cursor is closed on both branches.
     */
    public Uri findVideoUri(File file) {
        Uri videoUri = null;
        String path = file.getAbsolutePath();
        ContentResolver resolver = getContentResolver();

        String[] projection = new String[]{MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{path};
        String sortOrder = null;

        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return videoUri;
    }

    private int pendingPosition = -1;

    /**
     * Deletion is tried in order: plain File.delete, then ContentResolver.delete, then the system
     * consent flow. If the file is already gone, only the list item is removed; a file that
     * MediaStore has no row for is still deleted.
     */
    private void deleteVideo(String videoPath, int position, DialogInterface dialog, int which) {
        try {
            // Turning the path into a file Uri and back with getPath returns the same path, so
            // videoFile points at the listed file.
            File videoFile = new File(Uri.fromFile(new File(videoPath)).getPath());
            Uri uri = findVideoUri(videoFile);

            if (videoFile.exists()) {
                boolean deleted = videoFile.delete();

                if (deleted) {
                    removeItemAt(position);
                } else {
                    try {
                        getContentResolver().delete(uri, null, null);
                        removeItemAt(position);
                    } catch (SecurityException e) {
                        PendingIntent pendingIntent = null;
                        // On Android 11 and later, a delete request is built for the Uri. On
                        // Android 10, the exception is treated as recoverable and its user action
                        // supplies the intent. Below Android 10, only the list item is removed and
                        // no prompt is shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            pendingIntent = MediaStore.createDeleteRequest(
                                    getContentResolver(), Collections.singletonList(uri));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            RecoverableSecurityException securityException = (RecoverableSecurityException) e;
                            pendingIntent = securityException.getUserAction().getActionIntent();
                        } else {
                            removeItemAt(position);
                        }

                        if (pendingIntent != null) {
                            IntentSender intentSender = pendingIntent.getIntentSender();
                            IntentSenderRequest request = new IntentSenderRequest.Builder(intentSender).build();
                            // The position is stored because the outcome arrives later in
                            // deleteLauncher's callback, not in this method.
                            pendingPosition = position;
                            deleteLauncher.launch(request);
                        }
                    }
                }
            } else {
                removeItemAt(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the row through the adapter and shows the empty state once the last row is gone.
     */
    private void removeItemAt(int position) {
        albumAdapter.removeAt(position);
        if (albumAdapter.getItemCount() == 0) {
            binding.contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the Activity Result API requires. The position is bounds-checked because the list may
     * have changed while the system dialog was open. A result other than RESULT_OK leaves the row
     * in place.
     */
    private final ActivityResultLauncher<IntentSenderRequest> deleteLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (pendingPosition >= 0 && pendingPosition < albumAdapter.getItemCount()) {
                        removeItemAt(pendingPosition);
                    }
                }
            });


    public void setupRecyclerView() {

        // isExternalStorageManager exists only from Android 11, hence the version check; its value
        // is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.d("AlbumActivity", "isExternalStorageManager: " + Environment.isExternalStorageManager());
        }

        // The adapter receives albumPaths itself and this activity as its action listener, which
        // routes delete taps to onVideoDelete.
        albumAdapter = new SavedVideoAdapter(this, albumPaths, this);

        layoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(albumAdapter);

        binding.footerContainer.setOnClickListener(this::openMainScreen);
    }

    private void openMainScreen(View view) {
        Intent mainScreen;
        // The same preference that FavouriteActivity checks decides which main screen is opened.
        if (AppPrefs.isTemplateSwipeFeature(this)) {
            mainScreen = new Intent(this, MainV1Activity.class);
        } else {
            mainScreen = new Intent(this, MainActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing main screen to the front, finishing the
        // activities above it, and reuses that instance instead of stacking a new one.
        mainScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainScreen);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

}
