/*
 * Runs a template's editor from its intent extras and hands the finished video to
 * SaveVideoActivity. onCreate builds the thumbnail row and loads the composition, and
 * loadAssetBitmap then feeds images both to the preview and to the export drawable. Because of
 * that, a photo replaced through onActivityResult shows in the preview and ends up in the exported
 * video. Static fields carry values between this screen, VideoEditorAdapter and
 * MusicSelectActivity. An export runs in a fixed order: onExportClick, then chooseWatermark, then
 * showRewardAd when needed, then exportVideo. renderFrames runs on an io thread, encodeVideo
 * follows on the main thread, and the FFmpeg result goes to onExportDone or onExportFailed. The
 * exporting flag stays set from start to end of that chain.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieImageAsset;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.brisario.musicvideo.photovideomaker.AppConstants;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.adapter.VideoEditorAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;
import com.brisario.musicvideo.photovideomaker.model.SelectImageModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.render.LottieSurfaceView;
import com.brisario.musicvideo.photovideomaker.view.ChoiceDialog;
import com.brisario.musicvideo.photovideomaker.view.OptionsDialog;
import com.brisario.musicvideo.photovideomaker.view.ProgressAdDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Previews the template's Lottie animation with the photos chosen in SelectImageActivity, lets one
 * photo be replaced (SelectImageOneByOne) and the music chosen (MusicSelectActivity), and exports
 * the video: frames rendered through LottieSurfaceView, encoded by FFmpeg with the soundtrack and,
 * unless removed, the watermark, into the public Movies folder; then SaveVideoActivity shows it.
 */
public class VideoEditorActivity extends BaseActivity {
    /**
     * These are intent extra keys. When auto_play is missing, the preview starts playing by
     * default.
     */
    public static String autoPlayKey = "auto_play";
    public static String templateInfoKey = "template_info";
    public static String ASPECT_RATIO_KEY = "aspect_ratio";
    /**
     * The trimmed track MusicSelectActivity hands back with RESULT_OK.
     */
    public static String musicFilePath;
    /**
     * Set by VideoEditorAdapter before it reports a tap: the slot and its reduced aspect.
     */
    public static int currentImageIndex = 0;
    /**
     * The crop aspect reaches onThumbSelected as a float. For example, 4 and 3 give 1.333.
     */
    public static int cropAspectX = 1;
    public static int cropAspectY = 1;

    /**
     * These request codes are distinct, so onActivityResult can tell a replaced photo apart from a
     * chosen track.
     */
    private static final int REQUEST_REPLACE_PHOTO = 1011;
    private static final int REQUEST_MUSIC = 1012;

    private ViewDataBinding binding;
    private LottieAnimationView previewView;
    private VideoEditorAdapter thumbAdapter;

    private ArrayList<SelectImageModel> selectImages;
    /**
     * The template's own image paths, one per slot; their file names are the Lottie image names.
     */
    private ArrayList<String> imagePaths;
    /**
     * The list runs parallel to selectImages, with index i holding slot i's current image.
     * VideoEditorAdapter holds this same list, and replacePhoto updates both in place.
     */
    private final ArrayList<String> thumbPaths = new ArrayList<>();
    private File templateDir;
    private TemplateModel templateModel;
    /**
     * The raw JSON is kept so the export can parse a fresh drawable, separate from the preview.
     */
    private String lottieJson;
    private LottieComposition composition;
    private String soundtrackPath;
    /**
     * The flag is reset before each reward ad is shown, set in the ad callback s, and read when q
     * runs.
     */
    private boolean rewardEarned = false;
    /**
     * Set for the whole span of an export, so a second tap on export does nothing until the export
     * succeeds or fails.
     */
    private boolean exporting = false;
    private ProgressAdDialog progressDialog;
    private Disposable exportDisposable;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_editor);
        // The static value is cleared so that a track chosen during an earlier visit to this
        // screen is not picked up here.
        musicFilePath = null;

        Intent intent = getIntent();
        // Missing extras come back as null. The two lines after the lookups replace null lists
        // with empty ones.
        selectImages = (ArrayList<SelectImageModel>) intent.getSerializableExtra("imagesList");
        imagePaths = intent.getStringArrayListExtra("imagesPath");
        templateModel = (TemplateModel) intent.getSerializableExtra(templateInfoKey);
        // The template folder is filepath/code. When the filepath extra is missing, java.io.File
        // treats the code as a path on its own.
        templateDir = new File(intent.getStringExtra("filepath"), intent.getStringExtra("code"));
        if (selectImages == null) selectImages = new ArrayList<>();
        if (imagePaths == null) imagePaths = new ArrayList<>();

        previewView = findViewById(R.id.editor_preview);
        ((TextView) findViewById(R.id.editor_title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.editor_back).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.editor_export).setOnClickListener(this::onExportClick);
        findViewById(R.id.editor_music).setOnClickListener(this::onMusicClick);

        ArrayList<String> widths = new ArrayList<>();
        ArrayList<String> heights = new ArrayList<>();
        // One thumbnail per selected photo. The sizes are passed as strings because
        // VideoEditorAdapter takes string lists.
        for (int i = 0; i < selectImages.size(); i++) {
            thumbPaths.add(getSlotPath(i));
            widths.add(String.valueOf(selectImages.get(i).getWidth()));
            heights.add(String.valueOf(selectImages.get(i).getHeight()));
        }
        RecyclerView thumbList = findViewById(R.id.editor_thumbs);
        thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter = new VideoEditorAdapter(this, thumbPaths, widths, heights, previewView, this::onThumbSelected);
        thumbList.setAdapter(thumbAdapter);

        // The default of true makes the preview play when the caller did not say otherwise.
        loadTemplate(intent.getBooleanExtra(autoPlayKey, true));
    }

    /**
     * The template's animation is data.json in the unzipped folder.
     */
    private void loadTemplate(boolean autoPlay) {
        try {
            // A read failure leaves composition null and is handled by the check just below.
            lottieJson = SelectImageActivity.readFile(new File(templateDir, "data.json").getPath());
            // A null cache key means nothing is cached. getValue() is null when the JSON cannot be
            // parsed.
            composition = LottieCompositionFactory.fromJsonStringSync(lottieJson, null).getValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file and invalid JSON both end here. The screen stays open without a preview,
        // and onExportClick refuses to export.
        if (composition == null) {
            Toast.makeText(this, R.string.parsing_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Routes every image the animation needs through loadAssetBitmap, so slot photos replace
        // template images by file name.
        previewView.setImageAssetDelegate(this::loadAssetBitmap);
        previewView.setComposition(composition);
        previewView.setRepeatCount(LottieDrawable.INFINITE);
        if (autoPlay) {
            previewView.playAnimation();
        }
    }

    /**
     * The slot's chosen photo, or the template's own image when the slot has none.
     */
    private String getSlotPath(int slot) {
        String path = selectImages.get(slot).getPath();
        // Falls back to the template image when the slot has no chosen photo. If the slot also
        // lies beyond imagePaths, null is returned.
        if ((path == null || path.isEmpty()) && slot < imagePaths.size()) {
            path = imagePaths.get(slot);
        }
        return path;
    }

    /**
     * A Lottie image whose name is a slot's template image shows that slot's photo; any other
     * image is read from the template folder.
     */
    private String getAssetPath(LottieImageAsset asset) {
        // The loop stops at the shorter of the two lists. Only file names are compared, so an
        // image path ending in img_0.png matches the asset file name "img_0.png".
        for (int i = 0; i < imagePaths.size() && i < selectImages.size(); i++) {
            if (new File(imagePaths.get(i)).getName().equals(asset.getFileName())) {
                return getSlotPath(i);
            }
        }
        // First tries the asset's directory plus its file name, with a null directory taken as "".
        // If that file does not exist, the file name is looked up directly in the template folder.
        File file = new File(templateDir, (asset.getDirName() == null ? "" : asset.getDirName()) + asset.getFileName());
        return file.exists() ? file.getPath() : new File(templateDir, asset.getFileName()).getPath();
    }

    /**
     * Decodes the image at no less than the asset's size (halving while it stays above it), then
     * scales it to the asset's size, which is the size Lottie draws it at.
     */
    private Bitmap loadAssetBitmap(LottieImageAsset asset) {
        String path = getAssetPath(asset);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image size without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Worked example: a 4000x3000 photo and a 500x400 asset. At a sample size of 1, 2000≥500
        // and 1500≥400, so it becomes 2. At 2, 1000 and 750 pass, so it becomes 4. At 4, 4000/8 is
        // 500, which passes, but 3000/8 is 375, below 400, so the loop stops at 4 and the photo
        // decodes at 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= asset.getWidth()
                && options.outHeight / (options.inSampleSize * 2) >= asset.getHeight()) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The scaled bitmap ignores the photo's aspect. In the example above, 1000x750 is
        // stretched to 500x400. An unreadable file decodes to null, and null is returned.
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, asset.getWidth(), asset.getHeight(), true);
    }

    /**
     * The slot to replace is not passed on here; onActivityResult later reads currentImageIndex,
     * which the adapter set before this call.
     */
    private void onThumbSelected(View view, int position, String imagePath) {
        Intent intent = new Intent(this, SelectImageOneByOne.class);
        intent.putExtra(ASPECT_RATIO_KEY, (float) cropAspectX / cropAspectY);
        // The images already in the video are passed to the picker so it can mark them.
        intent.putExtra(AppConstants.IMAGES_PATH_KEY, thumbPaths);
        startActivityForResult(intent, REQUEST_REPLACE_PHOTO);
    }

    private void onMusicClick(View view) {
        startActivityForResult(new Intent(this, MusicSelectActivity.class), REQUEST_MUSIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any result other than RESULT_OK, changes nothing.
        if (resultCode != RESULT_OK) return;
        // The returned Uri's path is used directly as a file path.
        if (requestCode == REQUEST_REPLACE_PHOTO && data != null && data.getData() != null) {
            String path = data.getData().getPath();
            if (path != null && !path.isEmpty()) {
                replacePhoto(currentImageIndex, path);
            }
        } else if (requestCode == REQUEST_MUSIC && musicFilePath != null) {
            // The soundtrack only changes on a successful return, and it stays in place until a
            // later choice replaces it.
            soundtrackPath = musicFilePath;
        }
    }

    private void replacePhoto(int slot, String path) {
        // An index outside the list is ignored, so a stale currentImageIndex cannot throw here.
        if (slot < 0 || slot >= selectImages.size()) return;
        selectImages.get(slot).setPath(path);
        thumbPaths.set(slot, path);
        thumbAdapter.notifyItemChanged(slot);
        // Refreshes the preview: each Lottie image whose file name matches the slot's template
        // image is reloaded by its id through loadAssetBitmap.
        if (composition != null && slot < imagePaths.size()) {
            String imageName = new File(imagePaths.get(slot)).getName();
            for (LottieImageAsset asset : composition.getImages().values()) {
                if (asset.getFileName().equals(imageName)) {
                    previewView.updateBitmap(asset.getId(), loadAssetBitmap(asset));
                }
            }
        }
    }

    private void openSubscription(int source) {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        intent.putExtra(SubscriptionActivity.fromScreenKey, source);
        startActivity(intent);
    }

    /**
     * Resolution: 720 and 480 are free; 1080 needs the purchase, or a watched reward ad where the
     * reward setting offers one, else it opens the premium screen (source 3).
     */
    private void onExportClick(View view) {
        // A tap while an export runs is ignored. Without a composition there is nothing to render,
        // so the user sees the parsing error instead.
        if (exporting) return;
        if (composition == null) {
            Toast.makeText(this, R.string.parsing_error, Toast.LENGTH_SHORT).show();
            return;
        }
        OptionsDialog dialog = new OptionsDialog(this);
        dialog.setListener(new OptionsDialog.OptionListener() {
            @Override
            public void onFirstAction() {
                chooseWatermark(720);
            }

            @Override
            public void onSecondAction() {
                // When com.ads.control.b.c.C().J() returns true, 1080 goes straight to
                // chooseWatermark with no ad.
                if (com.ads.control.b.c.C().J()) {
                    chooseWatermark(1080);
                } else if (AppPrefs.isRewardResolution(VideoEditorActivity.this)) {
                    showRewardAd(() -> chooseWatermark(1080), SubscriptionActivity.sourceResolution);
                } else {
                    openSubscription(SubscriptionActivity.sourceResolution);
                }
            }

            @Override
            public void onThirdAction() {
                chooseWatermark(480);
            }
        });
        dialog.show();
    }

    /**
     * Without a purchase the remove-watermark dialog offers a reward ad; its other choice keeps
     * the watermark.
     */
    private void chooseWatermark(int resolution) {
        // The same check skips the dialog and exports without the watermark.
        if (com.ads.control.b.c.C().J()) {
            exportVideo(resolution, false);
            return;
        }
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setListener(new ChoiceDialog.ChoiceListener() {
            @Override
            public void onConfirm() {
                // A confirmed choice exports without the watermark only after the reward. If no ad
                // can be shown, the premium screen opens and nothing is exported.
                showRewardAd(() -> exportVideo(resolution, false), SubscriptionActivity.sourceWatermark);
            }

            @Override
            public void onCancel() {
                // Choosing to cancel exports at once with the watermark.
                exportVideo(resolution, true);
            }
        });
        dialog.show();
    }

    /**
     * Runs onEarned once a held reward ad has been watched to its reward; with no reward ad held
     * (or offline) the premium screen opens instead.
     */
    private void showRewardAd(Runnable onEarned, int subscriptionSource) {
        // Either a missing ad or no network sends the user to the premium screen instead of
        // running onEarned.
        if (!MyApplication.getInstance().getAppState().isRewardAdLoaded() || !AppUtils.isNetworkConnected(this)) {
            openSubscription(subscriptionSource);
            return;
        }
        rewardEarned = false;
        // The callback overrides s, d and q call through to super first. Both d and q clear the
        // held ad so it is not shown twice, and onEarned runs from q only if s ran before it.
        com.ads.control.a.b.q().m(this, MyApplication.getInstance().getAppState().getRewardAd(),
                new com.ads.control.a.c() {
                    @Override
                    public void s(@NonNull com.ads.control.a.f.g_2 ad) {
                        super.s(ad);
                        rewardEarned = true;
                    }

                    @Override
                    public void d(@Nullable com.ads.control.a.f.b adError) {
                        super.d(adError);
                        MyApplication.getInstance().getAppState().setRewardAd(null);
                    }

                    @Override
                    public void q() {
                        super.q();
                        MyApplication.getInstance().getAppState().setRewardAd(null);
                        if (rewardEarned) {
                            onEarned.run();
                        }
                    }
                });
    }

    /**
     * The shorter side of the video is the chosen resolution; both sides are kept even for the
     * encoder.
     */
    private void exportVideo(int resolution, boolean withWatermark) {
        // The flag is set before any work starts, so a repeated tap during setup is already
        // ignored.
        exporting = true;
        progressDialog = new ProgressAdDialog(this);
        progressDialog.show();
        progressDialog.setProgress(0);
        Rect bounds = composition.getBounds();
        // The shorter side maps to the resolution. For example, 1080x1920 at 720 gives a scale of
        // 0.667 and a 720x1280 video. 500x333 at 720 gives 1081 by 720, and the even rounding
        // trims 1081 to 1080.
        float scale = resolution / (float) Math.min(bounds.width(), bounds.height());
        int width = Math.round(bounds.width() * scale) / 2 * 2;
        int height = Math.round(bounds.height() * scale) / 2 * 2;
        float frameRate = composition.getFrameRate();
        // Rounds the frame count and keeps it at least 1, which also stops the progress division
        // in renderFrames from dividing by zero.
        int frameCount = Math.max(1, Math.round(composition.getDurationFrames()));
        File framesDir = new File(getCacheDir(), ".frames");
        // The old frames are cleared first; otherwise leftover frame files from an earlier, longer
        // export would follow the new ones in the numbered sequence.
        AppUtils.deleteRecursively(framesDir);
        framesDir.mkdirs();

        // loadAnimation parses under one fixed cache key, so an earlier template must not be
        // served from the cache.
        LottieCompositionFactory.clearCache(this);
        LottieSurfaceView surfaceView = new LottieSurfaceView(this);
        // A separate drawable keeps the export from disturbing the preview. It shares the same
        // delegate, so replaced photos appear in the video.
        LottieDrawable drawable = new LottieDrawable();
        drawable.setImageAssetDelegate(this::loadAssetBitmap);
        // The JSON is captured in a local for the background callable.
        String json = lottieJson;
        // Rendering runs on the io scheduler and encoding starts back on the main thread. A render
        // error passes a null output path, since no video file exists yet.
        exportDisposable = Single.fromCallable(() -> renderFrames(surfaceView, drawable, json, width, height, frameCount, framesDir))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rendered -> encodeVideo(framesDir, frameRate, width, withWatermark),
                        error -> {
                            error.printStackTrace();
                            onExportFailed(framesDir, null);
                        });
    }

    /**
     * Draws every frame into the surface; the FrameListener writes each posted frame as
     * frame_NNNNN.png.
     */
    private boolean renderFrames(LottieSurfaceView surfaceView, LottieDrawable drawable, String json, int width, int height, int frameCount, File framesDir) throws IOException {
        // A false result becomes an IOException, which takes the subscription's error path.
        if (!surfaceView.loadAnimation(drawable, json, width, height)) {
            throw new IOException("The template animation could not be read");
        }
        // A one-element array lets the listener lambda change the counter, since a captured local
        // int cannot be assigned.
        int[] written = {0};
        surfaceView.setGLEnvironment(() -> {
            // The names are frame_00000.png, frame_00001.png and so on, counted from 0 without
            // gaps, which matches the frame_%05d.png input pattern in encodeVideo.
            File frame = new File(framesDir, String.format(Locale.US, "frame_%05d.png", written[0]));
            try (OutputStream out = new FileOutputStream(frame)) {
                surfaceView.getGlSurface().getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // The listener cannot throw a checked exception, so the IOException is wrapped in
                // an UncheckedIOException.
                throw new UncheckedIOException(e);
            }
            written[0]++;
            // Rendering fills 0 to 90 of the progress bar; for example, 45 of 90 frames gives 45.
            // onExportDone sets 100.
            int progress = written[0] * 90 / frameCount;
            runOnUiThread(() -> progressDialog.setProgress(progress));
        });
        // The surface is set up before any seek, and it is released once every frame index has
        // been requested.
        surfaceView.initSurface();
        for (int i = 0; i < frameCount; i++) {
            surfaceView.seekToFrame(i);
        }
        surfaceView.release();
        return true;
    }

    /**
     * Frames at the template's frame rate, the soundtrack looped and cut to the video, the
     * watermark in the bottom-right corner at a quarter of the width.
     */
    private void encodeVideo(File framesDir, float frameRate, int width, boolean withWatermark) {
        // A timestamp names the file, and onExportDone records that same name in AppPrefs.
        String fileName = "Video_" + System.currentTimeMillis() + ".mp4";
        String outputPath = AppUtils.getPublicMoviesDir(this, "") + "/" + fileName;
        List<String> command = new ArrayList<>(Arrays.asList("-y", "-framerate", String.valueOf(frameRate),
                "-i", framesDir.getPath() + "/frame_%05d.png"));
        // FFmpeg numbers its inputs in order: frames are 0, the soundtrack comes next, then the
        // watermark. With both present, audio is 1 and the watermark 2; with only the watermark,
        // it is 1.
        int nextInput = 1;
        int audioInput = -1;
        int watermarkInput = -1;
        if (soundtrackPath != null && new File(soundtrackPath).exists()) {
            // -stream_loop -1 placed before -i repeats the track without end, and the -shortest
            // added below stops the output when the video ends.
            command.addAll(Arrays.asList("-stream_loop", "-1", "-i", soundtrackPath));
            audioInput = nextInput++;
        }
        File watermark = new File(AppUtils.getInternalDir(this, ".watermark"), "watermark.png");
        if (withWatermark && watermark.exists()) {
            command.addAll(Arrays.asList("-i", watermark.getPath()));
            watermarkInput = nextInput++;
        }
        // Without a watermark, only the pixel format is converted. With one, it is scaled to a
        // quarter of the width with its aspect kept (-1), then placed 16 px from the right and
        // bottom edges; at a width of 720 it is 180 wide.
        String filter = watermarkInput < 0 ? "[0:v]format=yuv420p[v]"
                : "[" + watermarkInput + ":v]scale=" + (width / 4) + ":-1[wm];[0:v][wm]overlay=W-w-16:H-h-16,format=yuv420p[v]";
        command.addAll(Arrays.asList("-filter_complex", filter, "-map", "[v]"));
        if (audioInput >= 0) {
            // The audio stream is only mapped and encoded when a soundtrack input exists.
            command.addAll(Arrays.asList("-map", audioInput + ":a", "-c:a", "aac", "-shortest"));
        }
        // The output frame rate repeats the input rate, so frames are neither dropped nor
        // duplicated.
        command.addAll(Arrays.asList("-c:v", "libx264", "-r", String.valueOf(frameRate), outputPath));
        FFmpeg.executeAsync(command.toArray(new String[0]), (executionId, returnCode) -> {
            // Success needs both a zero return code and a non-empty file.
            if (returnCode == 0 && new File(outputPath).length() > 0) {
                onExportDone(framesDir, outputPath, fileName);
            } else {
                onExportFailed(framesDir, outputPath);
            }
        });
    }

    /**
     * Registers the video where the album and the result screen look for it, then opens the result.
     */
    private void onExportDone(File framesDir, String outputPath, String fileName) {
        AppUtils.deleteRecursively(framesDir);
        // Storing the name lets AppPrefs.isOutputNameUsed recognise this file later.
        AppPrefs.addOutputName(this, fileName);
        if (templateModel != null) {
            // A template id that is not numeric is logged and no database row is added, but the
            // result screen still opens.
            try {
                BrisarioDatabase.getInstance(this).templateImageDao()
                        .insert(new TemplateImage(Integer.parseInt(templateModel.getId()), outputPath));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The media scan makes the new video visible to other apps that read the media store.
        MediaScannerConnection.scanFile(this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
        progressDialog.setProgress(100);
        progressDialog.dismiss();
        exporting = false;
        Intent intent = new Intent(this, SaveVideoActivity.class);
        intent.putExtra("finalVideo", outputPath);
        intent.putExtra(SaveVideoActivity.TEMPLATE_INFO_KEY, templateModel);
        startActivity(intent);
    }

    /**
     * outputPath is null when rendering failed before encoding began.
     */
    private void onExportFailed(File framesDir, @Nullable String outputPath) {
        AppUtils.deleteRecursively(framesDir);
        if (outputPath != null) {
            // Any partial output file is removed so it does not linger in the Movies folder.
            new File(outputPath).delete();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        exporting = false;
        Toast.makeText(this, R.string.toast_export_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending render result from reaching encodeVideo after the screen is
        // gone.
        if (exportDisposable != null) {
            exportDisposable.dispose();
        }
        previewView.cancelAnimation();
    }
}
