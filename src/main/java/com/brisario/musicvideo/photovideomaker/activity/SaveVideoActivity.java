package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.ads.control.a.f.b;
import com.ads.control.a.f.e_2;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.b.c;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityShareBinding;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;
import com.brisario.musicvideo.photovideomaker.model.TemplateInfoResponse;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the exported video with looping playback and offers save, share, home and template-info
 * actions. The file path comes from the "finalVideo" extra and is used by the player and every
 * share action.
 */
public class SaveVideoActivity extends BaseActivity {
    private ImageView backButton;
    private ImageView homeButton;
    private LinearLayout saveButton;
    private LinearLayout facebookButton;
    private LinearLayout instagramButton;
    private LinearLayout moreButton;
    private LinearLayout bottomBar;
    private View infoButton;
    private ImageView shareButton;
    private PlayerView playerView;
    private ExoPlayer player;

    String videoPath;
    public static String TEMPLATE_INFO_KEY = "template_info";
    public static String TEMPLATE_ID_KEY = "template_id";
    private Activity activity;

    TemplateModel template;
    int templateId;
    private boolean appOpenSuppressed = false;
    private e_2 nativeAd = null;
    private ActivityShareBinding binding = null;

    /**
     * Luồng xử lí khi khởi tạo.
     * <p>
     * Set layout cho Activity.
     * <p>
     * Gán giá trị cho các biến activity sử dụng trong lớp này.
     * <p>
     * Gán giá trị cho các biến intent
     * <p>
     * Gán giá trị template và templateId lấy từ intent
     * <p>
     * Tìm kiếm trong BrisarioDatabase nếu templateId = 0
     * <p>
     * Gán giá trị hàm onClick cho nút homeButton
     * Gán giá trị hàm onClick cho nút saveButton
     * Gán giá trị hàm onClick cho nút facebookButton
     * Gán giá trị hàm onClick cho nút instagramButton
     * Gán giá trị hàm onClick cho nút shareButton
     * <p>
     * Khởi tạo player và tải quảng cáo native nếu chưa có.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewExportDone);
        findViews();


        // The export-done preference picks one of two button sets: either the bottom bar with the
        // home button, or the single share button. Exactly one set is visible.
        if (AppPrefs.isUpdateUiExportDone(this)) {
            bottomBar.setVisibility(View.GONE);
            homeButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }
        activity = SaveVideoActivity.this;
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("finalVideo");

        // A serialized template in the intent takes priority over the template_id extra. Its
        // string id must parse as an integer, or parseInt throws NumberFormatException. An id of 0
        // means no id was supplied.
        template = (TemplateModel) intent.getSerializableExtra(TEMPLATE_INFO_KEY);
        templateId = intent.getIntExtra(TEMPLATE_ID_KEY, 0);
        if (template != null) {
            templateId = Integer.parseInt(template.getId());
        }

        // If neither extra gave an id, look up the saved image record by the exported file path.
        // If no record matches, templateId stays 0 and fetchTemplateInfo later sends id 0.
        if (templateId == 0) {
            TemplateImage templateImage = BrisarioDatabase.getInstance(activity)
                    .templateImageDao().findByVideoPath(videoPath);
            if (templateImage != null) {
                templateId = templateImage.templateId;
            }
        }

        homeButton.setOnClickListener(this::openHome);
        backButton.setOnClickListener(this::onBackClicked);
        saveButton.setOnClickListener(this::onSaveClicked);
        facebookButton.setOnClickListener(this::shareToFacebook);
        instagramButton.setOnClickListener(this::shareToInstagram);
        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this::onMoreClicked);
        shareButton.setOnClickListener(this::onShareClicked);
        infoButton = findViewById(R.id.info_button);
        infoButton.setOnClickListener(this::onInfoClicked);

        // Player creation is posted to the frame layout's queue, so it runs after onCreate returns
        // instead of inside it.
        binding.frameLayout.post(this::startPlayback);

        if (nativeAd == null) {
            loadNativeAd();
        }
    }

    private void startPlayback() {
        initPlayer();
    }

    /**
     * protected void onDestroy()
     * <p>
     * Phương thức được gọi khi activity/fragment kết thúc.
     * <p>
     * Giải phóng player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * protected void onStop()
     * <p>
     * Phương thức được gọi khi activity/fragment ở trạng thái dừng.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * protected void onPause()
     * <p>
     * Phương thức được gọi khi activity/fragment ở trạng thái tạm dừng.
     * <p>
     * Tạm dừng phát video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The player is only paused here and stays allocated. It is released only in onDestroy.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * protected void onResume()
     * <p>
     * Phương thức được gọi khi activity/fragment ở trạng thái phục hồi.
     * <p>
     * Bật lại quảng cáo mở app nếu cần và tiếp tục phát video.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // appOpenSuppressed is set to true only in suppressAppOpenAd, which runs after a save or
        // share hand-off. The app-open ad is enabled again 500 ms after resume, and
        // resetAppOpenState clears the flag again.
        if (appOpenSuppressed && AppPrefs.isAdOpenAppResume(this)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::resetAppOpenState, 500);
        }
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * private void onShareClicked(View view)
     * <p>
     * Hàm onClick button shareButton
     * <p>
     * Ghi sự kiện và chia sẻ video.
     */
    private void onShareClicked(View view) {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.exportDoneClickShare);

        shareVideo();
    }

    /**
     * private void onInfoClicked(View view)
     * <p>
     * Hàm onClick button infoButton
     * <p>
     * Lấy thông tin template và mở màn hình xem trước.
     */
    private void onInfoClicked(View view) {
        fetchTemplateInfo();
    }

    /**
     * private void openHome(View view)
     * <p>
     * Hàm onClick button homeButton
     * <p>
     * Quay về màn hình chính của ứng dụng.
     */
    private void openHome(View view) {
        Intent intent;
        // The swipe-feature preference decides which main screen is brought to the front.
        if (AppPrefs.isTemplateSwipeFeature(this)) {
            intent = new Intent(this, MainV1Activity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // Đưa màn hình chính lên trên và xóa các activity phía trên nó
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * private void onBackClicked(View view)
     * <p>
     * Hàm onClick button backButton
     * <p>
     * Ghi sự kiện analytics rồi đóng màn hình này.
     */
    private void onBackClicked(View view) {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.exportDoneClickBack);
        finish();
    }

    /**
     * private void onSaveClicked(View view)
     * <p>
     * Hàm onClick button saveButton
     */
    private void onSaveClicked(View view) {
        view.startAnimation(AppUtils.clickAnimation);
        // suppressAppOpenAd is passed as a callback, so the save flow arms the app-open flag the
        // same way the share buttons do.
        AppUtils.shareToWhatsApp(activity, videoPath, true, this::suppressAppOpenAd);
    }

    /**
     * private void shareToFacebook(View view)
     * <p>
     * Hàm onClick button facebookButton
     */
    private void shareToFacebook(View view) {
        view.startAnimation(AppUtils.clickAnimation);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // The authority string must match the FileProvider declared for the app, and the file must
        // lie under its configured paths. Otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.brisario.musicvideo.photovideomaker.provider", new File(videoPath));
        shareIntent
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share_youtube) + getPackageName()); // Description
        // The share target is limited to this one package. If starting it throws
        // ActivityNotFoundException, the user is asked to install the app.
        shareIntent.setPackage("com.facebook.katana");
        try {
            // Started as it is: a chooser around it would always start, so a missing app would never throw.
            startActivity(shareIntent);
            // The flag is armed only when startActivity returned without throwing.
            suppressAppOpenAd();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    R.string.toast_install_app,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * private void shareToInstagram(View view)
     * <p>
     * Hàm onClick button instagramButton
     */
    private void shareToInstagram(View view) {
        view.startAnimation(AppUtils.clickAnimation);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.brisario.musicvideo.photovideomaker.provider", new File(videoPath));
        shareIntent
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share_instagram) + getPackageName());
        shareIntent.setPackage("com.instagram.android");
        try {
            startActivity(shareIntent);
            suppressAppOpenAd();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    R.string.toast_install_app,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * private void onMoreClicked(View view)
     * <p>
     * Hàm onClick button moreButton
     * <p>
     * Chia sẻ video qua các ứng dụng khác.
     */
    private void onMoreClicked(View view) {
        view.startAnimation(AppUtils.clickAnimation);
        shareVideo();
    }

    /**
     * Builds the player only once; later calls leave the existing player untouched. The method
     * always returns true.
     */
    protected boolean initPlayer() {
        if (player == null) {
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));
            player = new ExoPlayer.Builder(this).build();
            // Playback is requested before prepare, so the video starts on its own once it is
            // ready.
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            player.setMediaItem(mediaItem);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.prepare();
        }
        return true;
    }

    /**
     * protected void releasePlayer()
     * <p>
     * Phương thức giải phóng dữ liệu player khi kết thúc activity.
     * <p>
     */
    protected void releasePlayer() {
        // The null check lets this run more than once. Clearing the field makes later
        // onPause/onResume calls skip the released player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    private void resetAppOpenState() {
        AppOpenManager.N().I(SaveVideoActivity.class);
        appOpenSuppressed = false;
    }

    /**
     * A native ad is requested only when the first check is false, the network is connected and
     * the native-result preference is on. In every other case the ad container is hidden.
     */
    private void loadNativeAd() {
        if (!c.C().J() && AppUtils.isNetworkConnected(this) && AppPrefs.isNativeResult(this)) {
            int adLayoutRefId;
            ShimmerFrameLayout shimmer;
            // The layout and shimmer pair chosen here must match the container that findViews made
            // visible, because both read the same preference.
            if (AppPrefs.isNewLayout(this)) {
                adLayoutRefId = R.layout.full_ads_native_new;
                shimmer = binding.saveVideoBinding.shimmerLayout;
            } else {
                adLayoutRefId = R.layout.full_ads_native_fan;
                shimmer = binding.fanBinding.shimmerLayout;
            }
            com.ads.control.a.b.q()
                    .F(this, "ca-app-pub-0000000000000000/0000000000", adLayoutRefId, new com.ads.control.a.c() {
                        @Override
                        public void p(@NonNull e_2 nativeAd) {
                            super.p(nativeAd);
                            SaveVideoActivity.this.nativeAd = nativeAd;
                            com.ads.control.a.b.q().M(SaveVideoActivity.this, nativeAd, binding.frameLayout, shimmer);
                        }

                        @Override
                        public void c(@Nullable b adError) {
                            SaveVideoActivity.this.findViewById(R.id.native_ad_fan).setVisibility(View.GONE);
                            SaveVideoActivity.this.nativeAd = null;
                            super.c(adError);
                        }
                    });
        } else {
            binding.frameLayout.setVisibility(View.GONE);
        }
    }

    private void suppressAppOpenAd() {
        appOpenSuppressed = true;
        AppOpenManager.N().F(SaveVideoActivity.class);
    }


    /**
     * Generic share with no package restriction. Unlike the Facebook and Instagram variants, any
     * exception here, including a FileProvider failure, is caught and only logged. The flag is
     * armed only after startActivity succeeds.
     */
    private void shareVideo() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.brisario.musicvideo.photovideomaker.provider", new File(videoPath));
            shareIntent
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.text_share_instagram) + getPackageName());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.text_share_with)));
            suppressAppOpenAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"id": templateId} to the server chosen by the location preference. Only an exact 200
     * counts as a response. Other codes and network failures both show the no-internet toast. A
     * 200 with a null msg means the template no longer exists.
     */
    private void fetchTemplateInfo() {
        Log.d("SaveVideoActivity", "getTemplateInfo templateId:" + templateId);
        JsonObject postData = new JsonObject();
        postData.addProperty("id", templateId);
        Call<TemplateInfoResponse> infoCall = RetrofitClient.createService(AppPrefs.getLocationServer(this))
                .getDetailTemplate(postData);
        infoCall.enqueue(new Callback<TemplateInfoResponse>() {
            @Override
            public void onResponse(Call<TemplateInfoResponse> call, Response<TemplateInfoResponse> response) {
                if (response.code() == 200) {
                    if (response.body().getMsg() != null) {
                        runOnUiThread(() -> showTemplateInfo(response));
                    } else {
                        Toast.makeText(activity, R.string.toast_template_not_exist, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
                }
            }

            private void showTemplateInfo(Response<TemplateInfoResponse> response) {
                TemplateInfoResponse info = response.body();
                // This screen is finished after opening the preview, so going back from the
                // preview does not return here.
                PreviewTemplate.start(SaveVideoActivity.this, info.msg, false);
                finish();
            }

            @Override
            public void onFailure(Call<TemplateInfoResponse> call, Throwable t) {
                Log.e("SaveVideoActivity", "onFailure: ", t);
                t.printStackTrace();
                Toast.makeText(activity, R.string.toast_no_internet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * private void findViews()
     * <p>
     * Tìm theo ID của các biến xml
     */
    private void findViews() {
        backButton = findViewById(R.id.back);
        homeButton = findViewById(R.id.home);
        saveButton = findViewById(R.id.save_video);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        moreButton = findViewById(R.id.more);
        playerView = findViewById(R.id.video_player);
        bottomBar = findViewById(R.id.bottom);
        shareButton = findViewById(R.id.share_btn);

        // Exactly one of the two ad containers is shown. loadNativeAd picks its layout from the
        // same preference.
        if (AppPrefs.isNewLayout(this)) {
            binding.saveVideoBinding.getRoot().setVisibility(View.VISIBLE);
            binding.fanBinding.getRoot().setVisibility(View.GONE);
        } else {
            binding.saveVideoBinding.getRoot().setVisibility(View.GONE);
            binding.fanBinding.getRoot().setVisibility(View.VISIBLE);
        }
    }
}
