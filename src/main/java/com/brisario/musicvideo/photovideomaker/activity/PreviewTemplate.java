/*
 * Shows a vertically paged feed of video templates that starts with the template passed in the
 * launching intent and asks the server for more as the user nears the end. When native ads are
 * mixed into the pager, pager positions and template positions differ, so the page listener keeps
 * a separate template index, currentIndex, and uses it to pick which bound player view (recorded
 * by onBindPlayer in playerViews) gets the single shared VideoPlayerManager player. Choosing a
 * template goes through a storage-permission check and an optional reward ad. It then either opens
 * the already unpacked template in SelectImageActivity, or downloads its zip with PRDownloader,
 * unzips it into the internal "ae" folder and opens it from there. Interstitial, reward and native
 * ads are preloaded on each resume into the application's shared app state, and view and use
 * counts go to server PHP endpoints on background tasks.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.ads.control.a.b;
import com.ads.control.a.e.d_2;
import com.ads.control.admob.AppOpenManager;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.adapter.VideoTemplateAdapter;
import com.brisario.musicvideo.photovideomaker.analytics.EventTracker;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityPreviewTemplateBinding;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateResponse;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.brisario.musicvideo.photovideomaker.player.VideoItem;
import com.brisario.musicvideo.photovideomaker.player.VideoPlayerManager;
import com.brisario.musicvideo.photovideomaker.view.DownloadProgressDialog;
import com.brisario.musicvideo.photovideomaker.view.VideoDownloader;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Priority;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviewTemplate extends BaseActivity implements VideoTemplateAdapter.VideoTemplateListener {

    private ActivityPreviewTemplateBinding binding;
    private VideoTemplateAdapter templateAdapter;
    /**
     * Id of the last PRDownloader request, which onError cancels; it is static, so every instance
     * of this screen shares and overwrites one value.
     */
    public static int downloadId;
    private DownloadProgressDialog progressDialog;
    private ViewPager2 viewPager;
    private ImageView swipeHint;
    private FrameLayout bottomContainer;
    /**
     * Set when an ad page hides the top frame. Nothing sets it back to false, so after the first
     * ad page every later template page shows frameTop again.
     */
    private boolean controlsHidden = false;
    private Activity activity;
    private TemplateModel templateModel;
    /**
     * Player views keyed by the adapter position passed to onBindPlayer. In ad mode onPageChanged
     * looks up currentIndex here; the map is cleared when ads are dropped and on destroy.
     */
    public HashMap<Integer, StyledPlayerView> playerViews = new HashMap<>();

    /**
     * Pager position where the next loaded interstitial is shown; it moves on by 5 after each
     * showing, so ads can appear at positions 3, 8, 13 and so on.
     */
    private int adIndex = 3;
    /**
     * Pager position of the page selected before the current one; comparing against it tells the
     * direction of the scroll.
     */
    private int lastPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewTemplateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewDetailTemplate);

        // The player manager is a shared singleton, so an item left over from another screen is
        // cleared; otherwise onBindPlayer could match its position and only attach the view
        // instead of preparing a new video.
        VideoPlayerManager.getInstance(PreviewTemplate.this).setVideoItem(null);

        activity = PreviewTemplate.this;

        Intent intent = getIntent();
        // The title is read from this model straight away, so the activity needs a "template_info"
        // extra and cannot start without it.
        templateModel = (TemplateModel) intent.getSerializableExtra("template_info");
        // When true, each next-page request also sends "isAll": true.
        isAllTemplate = intent.getBooleanExtra("is_all_template", false);

        AnalyticsEvents.logTemplateNameEvent(this, AnalyticsEvents.templateView, templateModel.getTitle());
        // The double-brace HashMap is an anonymous subclass built in place; it holds the server
        // region and the template title for the tracker.
        EventTracker.Companion.track(null, null, AnalyticsEvents.templateView, new HashMap<String, Object>() {
            {
                put(AnalyticsEvents.serverParam, AppPrefs.getServerRegion(activity));
                put(AnalyticsEvents.templateName, templateModel.getTitle());
            }
        });
        AnalyticsEvents.logEventWithParam(AnalyticsEvents.viewDetail, "template", templateModel.getTitle());

        viewPager = findViewById(R.id.viewPager);
        swipeHint = findViewById(R.id.swipeHint);
        bottomContainer = findViewById(R.id.bottomContainer);

        loadingNext = false;
        // The adapter starts with only the launch template; loadNextTemplates at the end of
        // onCreate asks for the rest.
        templateAdapter = new VideoTemplateAdapter(activity, this);
        templateAdapter.addTemplate(templateModel);
        viewPager.setAdapter(templateAdapter);
        viewPager.registerOnPageChangeCallback(pageListener);

        com.ads.control.a.e.c adsPagerWrapper = null;
        // Ads are mixed into the pager only when C().J() returns false and either native-detail
        // preference is on; the "all" preference takes priority in choosing the ad unit.
        if (!com.ads.control.b.c.C().J()) {
            if (AppPrefs.isNativeDetail(this) || AppPrefs.isNativeDetailAll(this)) {
                String adUnit = AppPrefs.isNativeDetailAll(this)
                        ? "YOUR_NATIVE_DETAIL_ALL_AD_UNIT_ID"
                        : "YOUR_NATIVE_DETAIL_AD_UNIT_ID";
                // The wrapper is built from templateAdapter and adListener. The last argument,
                // getNativeDetailShow + 1, is also used as the pager's offscreen limit below, so a
                // setting of 3 gives 4 on both.
                adsPagerWrapper = b.q().s(
                        this,
                        adUnit,
                        R.layout.cm_native_preview_ad,
                        R.layout.layout_admob_native_ad_tutorial,
                        templateAdapter,
                        adListener,
                        AppPrefs.getNativeDetailShow(this) + 1
                );
                adsPagerWrapper.b(true);
                adsPagerWrapper.c(true);

                viewPager.setOffscreenPageLimit(AppPrefs.getNativeDetailShow(this) + 1);
                // From here the pager shows the wrapper's adapter instead of templateAdapter, so
                // pager positions include ad pages and no longer match template positions.
                viewPager.setAdapter(adsPagerWrapper.a());
            }
        }

        // A non-null adWrapper is the test for ad mode across the class; hideAdContainer sets it
        // back to null.
        adWrapper = adsPagerWrapper;
        // With a single template the plain adapter count is 1, so the current item 0 is not below
        // 1 - 2 = -1 and the first next-page request starts at once.
        loadNextTemplates();

        // The swipe hint moves between 10 and -10 pixels on Y over 500 ms, reversing forever until
        // the view is torn down.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 10, -10);
        animation.setDuration(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        swipeHint.startAnimation(animation);

        loadBannerAd();
    }

    /**
     * Keeps the ad pager's item views and flags by pager position in itemViews and itemFlags,
     * which onPageChanged reads when an ad page is selected.
     */
    d_2.b adListener = new d_2.b() {

        @Override
        public void b(View view, int position) {
            // Records the view bound for an ad position so onPageChanged can change its child
            // views later.
            itemViews.put(position, view);
        }

        @Override
        public void a(View view, int position) {
            // Marks the position in itemFlags; only marked positions get their progress and
            // ad-choices views changed in onPageChanged.
            itemFlags.put(position, true);
        }

        @Override
        public void c(com.ads.control.a.f.c admobError) {

        }

        @Override
        public void onAdImpression() {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdLoaded(int position) {

        }

        @Override
        public void d(View view, int position) {
            d_2.b.super.d(view, position);
            // Posted to the pager's message queue so the item is notified after this callback
            // returns rather than during it.
            binding.pager.post(() -> refreshItem(position));
        }

        @Override
        public void onAdRemoved(int position) {

        }

        private void refreshItem(int position) {
            // Notifies through the wrapper's adapter, so it depends on adWrapper still being
            // non-null when the posted call runs.
            adWrapper.a().notifyItemChanged(position);
        }
    };

    public ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        // Every scroll-state change checks whether more templates are needed; while a request is
        // pending, loadingNext turns the repeated calls into no-ops.
        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            loadNextTemplates();
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                loadNextTemplates();
                // The bottom bar hides for the whole drag and is restored on idle through
                // updateBottomBarVisibility, which also keeps it hidden on the last page.
                bottomContainer.setVisibility(View.GONE);
                scrolling = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                scrolling = false;
                updateBottomBarVisibility();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(final int position) {
            super.onPageSelected(position);
            final int previousPosition = lastPosition;
            // When an interstitial is ready and the user lands on adIndex, the ad is shown first
            // and onPageChanged runs only from its q() callback; otherwise the page change is
            // handled immediately.
            if (MyApplication.getInstance().getAppState().isInterstitialAdLoaded() && position == adIndex) {
                adIndex += 5;
                b.q().l(
                        PreviewTemplate.this,
                        MyApplication.getInstance().getAppState().getInterstitialAd(),
                        new com.ads.control.a.c() {
                            @Override
                            public void q() {
                                super.q();
                                onPageChanged(position > previousPosition, position, previousPosition);
                            }
                        }, true);
            } else {
                onPageChanged(position > previousPosition, position, previousPosition);
            }
            // Updated after the ad branch, so the next selection compares against this page; the
            // ad callback compares against the page kept in previousPosition.
            lastPosition = position;
        }
    };

    /**
     * Template index of the page in view. In ad mode it ignores ad pages: it goes up by one on
     * each forward move onto a template page and down on a backward move, except when leaving an
     * ad page.
     */
    private int currentIndex = 0;
    /**
     * It is cleared on the next template page and stops a backward step off an ad page from
     * lowering currentIndex a second time.
     */
    private boolean pendingSkip = false; // true khi trang vừa chọn là quảng cáo

    private void onPageChanged(boolean isScrollingDown, int position, int previousPosition) {
        // Selecting the same page again does nothing, so the player keeps running.
        if (position == previousPosition) {
            return;
        }
        // The player is released before the new page is looked at, so landing on an ad page leaves
        // nothing playing.
        VideoPlayerManager.getInstance(PreviewTemplate.this).releasePlayer();

        if (adWrapper != null) {
            int type = adWrapper.a().getItemViewType(position);
            // Kiểu 0 là trang quảng cáo
            if (type == 0) {
                AppOpenManager.N().E();

                // Example with templates at pager positions 0, 1 and 3 and an ad at 2. Going 1 to
                // 2 keeps currentIndex at 1, then 2 to 3 makes it 2. Going back, 3 to 2 lowers it
                // to 1 and sets pendingSkip, so 2 to 1 leaves it at 1, matching the template
                // shown.
                if (!isScrollingDown && currentIndex > 0 && !pendingSkip) {
                    currentIndex--;
                }

                pendingSkip = true;

                // Ẩn topFrame và hiện divider nếu đang hiển thị
                if (binding.frameTop.getVisibility() == View.VISIBLE) {
                    binding.frameTop.setVisibility(View.INVISIBLE);
                    binding.divider.setVisibility(View.VISIBLE);
                    binding.frameTop.setEnabled(false);
                    controlsHidden = true;
                }

                // Only positions that adListener flagged have a saved view; for those, the
                // progress view is shown and the ad-choices view is hidden.
                if (itemFlags.get(position) != null && itemFlags.get(position)) {
                    View adItemView = itemViews.get(position);
                    if (adItemView != null) {
                        View cmProgress = adItemView.findViewById(R.id.cmProgress);
                        if (cmProgress != null) cmProgress.setVisibility(View.VISIBLE);

                        View cmAdChoices = adItemView.findViewById(R.id.cm_nativead_adchoice);
                        if (cmAdChoices != null) cmAdChoices.setVisibility(View.GONE);
                    }
                }
            } else {
                AppOpenManager.N().H();

                if (isScrollingDown) {
                    currentIndex++;
                } else if (currentIndex > 0 && !pendingSkip) {
                    currentIndex--;
                }

                // Looks up the player view by template index, not pager position; its tag is read
                // as the TemplateModel to play.
                StyledPlayerView playerView = playerViews.get(currentIndex);
                if (playerView != null) {
                    TemplateModel current = (TemplateModel) playerView.getTag();
                    if (current != null) {
                        // Posted to the view's queue; playVideo reads currentIndex when the post
                        // runs, not when it is queued.
                        playerView.post(() -> playVideo(playerView, current));
                        // Each template page reached reports a view; the id is parsed as an int,
                        // so a non-numeric id throws here.
                        trackViews(Integer.parseInt(current.getId()));
                    }
                }

                pendingSkip = false;

                // Hiển thị lại topFrame và ẩn divider nếu đã bị ẩn
                if (controlsHidden) {
                    binding.frameTop.setVisibility(View.VISIBLE);
                    binding.divider.setVisibility(View.GONE);
                    binding.frameTop.setEnabled(true);
                }
            }
        } else {
            // Without ads, a page is found by a tag equal to its pager position. pendingSkip is
            // never set on this path, so the backward step only needs currentIndex above zero.
            View currentView = viewPager.findViewWithTag(position);
            if (currentView != null) {
                if (isScrollingDown) {
                    currentIndex++;
                } else if (currentIndex > 0 && !pendingSkip) {
                    currentIndex--;
                }

                View videoView = currentView.findViewById(R.id.videoView);
                if (videoView != null) {
                    TemplateModel current = (TemplateModel) videoView.getTag();
                    if (current != null) {
                        // Here the video item is keyed by pager position, while the ad path and
                        // onBindPlayer key it by currentIndex.
                        VideoItem videoItem = new VideoItem(position, (StyledPlayerView) videoView, current.getVideo_link());
                        VideoPlayerManager.getInstance(PreviewTemplate.this).setVideoItem(videoItem);
                        // No player is prepared while the activity is finishing, so no new
                        // playback starts on a screen that is closing.
                        if (!isFinishing()) {
                            VideoPlayerManager.getInstance(PreviewTemplate.this).preparePlayer();
                        }
                        trackViews(Integer.parseInt(current.getId()));
                    }
                }
            }
        }

        // Rebinds the current page so its controls match the new playback state.
        refreshCurrentItem();
    }

    /**
     * Gives the shared player a new item for the given view and prepares it, keyed by the current
     * template index.
     */
    private void playVideo(StyledPlayerView playerView, TemplateModel model) {
        VideoItem videoItem = new VideoItem(currentIndex, playerView, model.getVideo_link());
        VideoPlayerManager.getInstance(PreviewTemplate.this).setVideoItem(videoItem);
        if (!isFinishing()) {
            VideoPlayerManager.getInstance(PreviewTemplate.this).preparePlayer();
        }
    }

    /**
     * True from the start of a drag until the pager is idle again; it keeps the bottom bar hidden
     * while the user scrolls.
     */
    private boolean scrolling = false;
    private void updateBottomBarVisibility() {
        // The bar is hidden on the last loaded page and while a drag is in progress.
        if (viewPager.getCurrentItem() == viewPager.getAdapter().getItemCount() - 1) {
            bottomContainer.setVisibility(View.GONE);
        } else if (scrolling) {
            bottomContainer.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Allows only one next-page request at a time; it is cleared in both Retrofit callbacks.
     */
    private boolean loadingNext = false;

    public void loadNextTemplates() {
        // Fetches only on the last two items. With 10 items, current item 8 or 9 starts a request,
        // while 7 returns because 7 < 8. In ad mode the count includes ad pages.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getItemCount() - 2 || loadingNext) return;

        loadingNext = true;
        // The next page is asked for by the id of the last template in the adapter, so appended
        // templates move this id forward each time.
        int currentLastId = Integer.parseInt(templateAdapter.getLastTemplate().getId());
        JsonObject object = new JsonObject();
        object.addProperty("id", currentLastId);
        if (isAllTemplate) {
            object.addProperty("isAll", true);
        }

        Call<TemplateResponse> call = RetrofitClient.createService(AppPrefs.getLocationServer(this)).getNextTemplate(object);
        call.enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(Call<TemplateResponse> call, Response<TemplateResponse> response) {
                // Cleared before the body is checked, so an error code or empty list lets the next
                // scroll-state change try again.
                loadingNext = false;
                // Success needs a body whose code is the string "200"; any other reply is ignored
                // without a message.
                if (response.body() != null && "200".equals(response.body().getCode())) {
                    ArrayList<TemplateModel> templates = response.body().getMsg();
                    if (templates != null && templates.size() > 0) {
                        templateAdapter.addTemplates(templates);
                        // Refreshes the whole data set on whichever adapter the pager uses, so an
                        // ad wrapper can place ads among the new items.
                        refreshAdapter();
                        updateBottomBarVisibility();
                    }
                }
            }

            @Override
            public void onFailure(Call<TemplateResponse> call, Throwable t) {
                loadingNext = false;
                // The toast tells a lost connection apart from a server or parse failure.
                if (!AppUtils.isNetworkConnected(PreviewTemplate.this)) {
                    Toast.makeText(activity, R.string.err_network, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.toast_error_loading_temp, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Set by the reward ad's s() callback; q() opens the template only when this flag is true and
     * then clears it.
     */
    private boolean waitingForAd = false;

    /**
     * Runs when a template is chosen. It checks storage permission, records analytics, then opens
     * the template, possibly after a reward ad.
     */
    @Override
    public void onUnlockResult(TemplateModel templateModel, boolean isLock) {
        // On API 23 to 32 without permission, a request is shown and this call ends; the template
        // is not opened here, so the user has to choose it again.
        if (!checkStoragePermission()) {
            Toast.makeText(activity, R.string.permission_storage, Toast.LENGTH_SHORT).show();
            return;
        }

        // Any analytics failure, including a non-numeric id in trackCreated, is printed and does
        // not stop the template from opening.
        try {
            AnalyticsEvents.logTemplateEvent(AnalyticsEvents.homeTemplateEditNow, templateModel.getTitle());
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.previewTemplateUseNow);
            EventTracker.Companion.track(null, null, AnalyticsEvents.homeTemplateEditNow, new HashMap<String, Object>() {
                {
                    put(AnalyticsEvents.templateEvent, templateModel.getTitle());
                }
            });
            trackCreated(Integer.parseInt(templateModel.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The chosen template replaces the launch template in the field, because openTemplate and
        // its download read the field.
        this.templateModel = templateModel;
        // isLock is passed on as isFree; when it is false the template opens without a reward ad.
        openTemplateAfterAd(isLock);
        refreshCurrentItem();

        AnalyticsEvents.logTemplateNameEvent(this, AnalyticsEvents.templateEditNow, templateModel.getTitle());
        EventTracker.Companion.track(null, null, AnalyticsEvents.templateEditNow, new HashMap<String, Object>() {
            {
                put(AnalyticsEvents.serverParam, AppPrefs.getServerRegion(activity));
                put(AnalyticsEvents.templateName, templateModel.getTitle());
            }
        });
    }

    /**
     * Opens the template editor when the template's folder already exists, otherwise starts its
     * download; the watermark is copied in either case.
     */
    private void openTemplate() {
        // The static position in SelectImageActivity is reset so the editor starts from its first
        // slot.
        SelectImageActivity.currentPosition = 0;
        String url = templateModel.getZip_link();
        // The code is the file name up to its first dot: a link ending in "/abc.v2.zip" gives
        // "abc".
        String code = url.substring(url.lastIndexOf('/') + 1).split("\\.")[0];
        // An existing ae/<code> folder means the template was unpacked before, so no download is
        // needed.
        File tempFile = new File(AppUtils.getInternalDir(activity, "ae"), code);

        if (tempFile.exists()) {
            Intent intent = new Intent(this, SelectImageActivity.class);
            intent.putExtra("filepath", AppUtils.getInternalDir(activity, "ae"));
            intent.putExtra("code", code);
            intent.putExtra("template", templateModel.getTemplate_Json());
            intent.putExtra("numbers_of_images", templateModel.getResImageNum());
            intent.putExtra("title", templateModel.getTitle());
            intent.putExtra("template_info", templateModel);
            startActivity(intent);
        } else {
            // downloadTemplate uses this path as the download folder and adds <code>.zip as the
            // file name, so the archive is saved as ae/abc.zip/abc.zip.
            downloadTemplate(templateModel, AppUtils.getInternalDir(activity, "ae") + "/" + code + ".zip");
        }

        // The watermark is copied once into the .watermark folder; this runs right after a
        // download starts, not after it ends.
        File fileWatermark = new File(AppUtils.getInternalDir(activity, ".watermark"), "watermark.png");
        if (!fileWatermark.exists()) {
            copyWatermark(getApplicationContext(), fileWatermark.getAbsolutePath());
        }
    }

    /**
     * Copies the bundled watermark.png to path in 1 KB chunks; any failure is swallowed and leaves
     * the file missing or partial.
     */
    private void copyWatermark(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        try (InputStream in = assetManager.open("watermark.png");
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[1024];
            int read = in.read(buffer);
            while (read != -1) {
                out.write(buffer, 0, read);
                read = in.read(buffer);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Opens the template directly when C().J() is true, no reward ad is loaded, the device is
     * offline, or isFree is false; otherwise it shows the cached reward ad first.
     */
    private void openTemplateAfterAd(boolean isFree) {
        if (com.ads.control.b.c.C().J() || !MyApplication.getInstance().getAppState().isRewardAdLoaded() || !AppUtils.isNetworkConnected(this) || !isFree) {
            openTemplate();
            return;
        }

        // d() opens the template at once and drops the cached ad. s() only sets waitingForAd. q()
        // opens the template and drops the ad only if s() ran first, so a q() without s() opens
        // nothing.
        b.q().m(
                PreviewTemplate.this,
                MyApplication.getInstance().getAppState().getRewardAd(),
                new com.ads.control.a.c() {
                    @Override
                    public void d(@Nullable com.ads.control.a.f.b admobError) {
                        super.d(admobError);
                        openTemplate();
                        MyApplication.getInstance().getAppState().setRewardAd(null);
                    }

                    @Override
                    public void s(@NonNull com.ads.control.a.f.g_2 ad) {
                        super.s(ad);
                        waitingForAd = true;
                    }

                    @Override
                    public void q() {
                        super.q();
                        if (waitingForAd) {
                            openTemplate();
                            MyApplication.getInstance().getAppState().setRewardAd(null);
                            waitingForAd = false;
                        }
                    }
                }
        );
        // Recorded whenever the reward-ad path is taken, before any of its callbacks run.
        AppPrefs.setTimeClickedEdit(activity, 1);
    }

    /**
     * Set by onTemplateAction before leaving for a save or share; onResume uses it to schedule
     * resetAppOpenState once.
     */
    private boolean appOpenSuppressed = false;

    /**
     * Each resume reconnects the player listener, resumes playback on template pages, and preloads
     * the reward, interstitial and processing native ads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.Companion.track(null, new ArrayList<>(),
                AnalyticsEvents.viewDetailTemplate, null);

        preloadRewardAd();

        // The listener is set on every resume and removed in onPause, so player events reach only
        // the screen in front. In ad mode the page is found by currentIndex, otherwise by pager
        // position.
        VideoPlayerManager.getInstance(PreviewTemplate.this).setListener(new VideoPlayerManager.PlaybackListener() {
            @Override
            public void onPlayingChanged(boolean isPlaying) {
                View currentView;
                if (adWrapper != null) {
                    currentView = viewPager.findViewWithTag(currentIndex);
                } else {
                    currentView = viewPager.findViewWithTag(viewPager.getCurrentItem());
                }
                if (currentView != null) {
                    View imagePlay = currentView.findViewById(R.id.imgPlay);
                    // The play image is visible while playing and invisible while paused.
                    imagePlay.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onStopped() {
                View currentView;
                if (adWrapper != null) {
                    currentView = viewPager.findViewWithTag(currentIndex);
                } else {
                    currentView = viewPager.findViewWithTag(viewPager.getCurrentItem());
                }
                if (currentView != null) {
                    View videoView = currentView.findViewById(R.id.videoView);
                    if (videoView != null) {
                        // When playback stops, the player is attached again to the current page's
                        // view so that view keeps showing it.
                        VideoPlayerManager.getInstance(PreviewTemplate.this).attachView((StyledPlayerView) videoView);
                    }
                }
            }
        });

        // Playback is toggled on resume unless the current pager item is an ad page (view type 0),
        // so no video runs behind an ad.
        if (adWrapper != null) {
            int type = adWrapper.a().getItemViewType(viewPager.getCurrentItem());
            if (type != 0) {
                VideoPlayerManager.getInstance(PreviewTemplate.this).togglePlayback();
            }
        } else {
            VideoPlayerManager.getInstance(PreviewTemplate.this).togglePlayback();
        }

        // appOpenSuppressed is set in onTemplateAction before leaving for the download or share
        // flow; the app-open ad is enabled again 500 ms after return.
        if (appOpenSuppressed && AppPrefs.isAdOpenAppResume(this)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::resetAppOpenState, 500);
        }

        preloadInterstitialAd();
        preloadNativeAd();
    }

    /**
     * Clearing the flag keeps later resumes from scheduling this call again.
     */
    private void resetAppOpenState() {
        AppOpenManager.N().I(PreviewTemplate.class);
        appOpenSuppressed = false;
    }

    /**
     * frameTop is hidden when C().J() is true, the banner preference is off, the device is
     * offline, or loading fails in c(); p() renders the loaded ad into frameTop with its shimmer.
     */
    private void loadBannerAd() {
        if (!com.ads.control.b.c.C().J() &&
                AppPrefs.isBannerPreview(this) &&
                AppUtils.isNetworkConnected(this)) {
            b.q().F(
                    activity,
                    "YOUR_NATIVE_TOP_AD_UNIT_ID",
                    R.layout.shimmer_native_medium,
                    new com.ads.control.a.c() {
                        @Override
                        public void c(@Nullable com.ads.control.a.f.b admobError) {
                            binding.frameTop.setVisibility(View.GONE);
                            super.c(admobError);
                        }

                        @Override
                        public void p(@NonNull com.ads.control.a.f.e_2 unifiedNativeAd) {
                            super.p(unifiedNativeAd);
                            b.q().M(activity, unifiedNativeAd, binding.frameTop, binding.ratingInclude.shimmer);
                        }
                    }
            );
        } else {
            binding.frameTop.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a reward ad only when online, C().J() is false, none is cached and the reward-download
     * preference is on; openTemplateAfterAd reads it from app state.
     */
    private void preloadRewardAd() {
        if (AppUtils.isNetworkConnected(this) && !com.ads.control.b.c.C().J() && !MyApplication.getInstance().getAppState().isRewardAdLoaded()) {
            if (AppPrefs.isRewardDownload(this)) {
                MyApplication.getInstance().getAppState().setRewardAd(b.q().u(this, "YOUR_REWARD_AD_UNIT_ID",
                        new com.ads.control.a.c()));
            }
        }
    }

    /**
     * The interstitial is stored in app state from the n() callback; pageListener shows it when
     * the user reaches adIndex.
     */
    private void preloadInterstitialAd() {
        if (!com.ads.control.b.c.C().J() && !MyApplication.getInstance().getAppState().isInterstitialAdLoaded() && AppPrefs.isInterDetailTemplate(this)) {
            b.q().r(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new com.ads.control.a.c() {
                @Override
                public void n(@Nullable com.ads.control.a.f.d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setInterstitialAd(interstitialAd);
                }
            });
        }
    }

    private void preloadNativeAd() {
        if (!com.ads.control.b.c.C().J() && AppPrefs.isNativeProcessing(this)) {
            // The processing ad is cached in the app-state slot the download dialog shows, and loaded
            // only when none is cached.
            com.ads.control.a.f.e_2 cachedAd = MyApplication.getInstance().getAppState().getDownloadNativeAd();
            if (cachedAd == null) {
                b.q().F(this, "YOUR_NATIVE_PROCESSING_AD_UNIT_ID",
                        R.layout.shimmer_native_unified_short,
                        new com.ads.control.a.c() {
                            @Override
                            public void p(@NonNull com.ads.control.a.f.e_2 unifiedNativeAd) {
                                super.p(unifiedNativeAd);
                                MyApplication.getInstance().getAppState().setDownloadNativeAd(unifiedNativeAd);
                            }
                        });
            }
        }
    }

    /**
     * Ad item views and flags keyed by pager position, filled by adListener and read in
     * onPageChanged; both are cleared on destroy.
     */
    private HashMap<Integer, View> itemViews = new HashMap<>();
    private HashMap<Integer, Boolean> itemFlags = new HashMap<>();

    /**
     * Notifies the adapter the pager uses: the wrapper's in ad mode, templateAdapter otherwise.
     */
    private void refreshAdapter() {
        if (adWrapper != null) {
            adWrapper.a().notifyDataSetChanged();
        } else {
            templateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In ad mode the pager position is notified; without ads, currentIndex, which is a template
     * position.
     */
    private void refreshCurrentItem() {
        if (adWrapper != null) {
            adWrapper.a().notifyItemChanged(viewPager.getCurrentItem());
        } else {
            templateAdapter.notifyItemChanged(currentIndex);
        }
    }

    /**
     * Drops ad mode: the pager goes back to templateAdapter at currentIndex, so the user stays on
     * the same template although ad pages vanish and positions shift.
     */
    @Override
    protected void hideAdContainer() {
        super.hideAdContainer();

        if (adWrapper != null) {
            binding.divider.setBackgroundColor(activity.getResources().getColor(R.color.white20));
            // Saved player views belong to the old adapter's pages, so they are cleared before the
            // pager binds templateAdapter's pages again.
            playerViews.clear();

            binding.pager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
            binding.pager.setAdapter(templateAdapter);
            binding.pager.setCurrentItem(currentIndex);
            adWrapper = null;

            // The page is found by the new current item's tag, and its play image is hidden.
            View currentView = viewPager.findViewWithTag(viewPager.getCurrentItem());
            if (currentView != null) {
                View imagePlay = currentView.findViewById(R.id.imgPlay);
                imagePlay.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Non-null only in ad mode; every branch that differs between ad and plain paging tests it.
     */
    @Nullable
    private com.ads.control.a.e.c adWrapper;
    private boolean isAllTemplate = false;

    /**
     * Launches the preview without the is_all_template extra, so onCreate reads false and
     * next-page requests omit "isAll".
     */
    public static void start(Context context, TemplateModel templateModel, boolean shouldOpenAd) {
        Intent intent = new Intent(context, PreviewTemplate.class);
        intent.putExtra("favourite", shouldOpenAd);
        intent.putExtra("template_info", templateModel);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, but also passes whether next pages come from the full template
     * list.
     */
    public static void start(Context context, TemplateModel templateModel, boolean shouldOpenAd, boolean isAllTemplate) {
        Intent intent = new Intent(context, PreviewTemplate.class);
        intent.putExtra("favourite", shouldOpenAd);
        intent.putExtra("template_info", templateModel);
        intent.putExtra("is_all_template", isAllTemplate);
        context.startActivity(intent);
    }

    /**
     * Sends a GET to addCreated.php with the template id on a background task; the reply is read
     * as a JSON array whose first object holds "created".
     */
    public void trackCreated(int id) {
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            public Integer doInBackground(Integer... params) {
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                List<Protocol> protocols = new ArrayList<>();
                protocols.add(Protocol.HTTP_1_1);
                protocols.add(Protocol.HTTP_2);
                builder.protocols(protocols);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(AppPrefs.getLocationServer(PreviewTemplate.this) + "addCreated" + ".php?id=" + id);
                Request request = requestBuilder.build();

                try {
                    okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                    // On an IO or JSON error the stack trace is printed and null is returned;
                    // onPostExecute does nothing with the result either way.
                    JSONArray array = new JSONArray(response.body().string());
                    JSONObject object = array.getJSONObject(0);
                    return object.getInt("created");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Integer createdCount) {
            }
        }.execute();
    }

    /**
     * Sends a GET to addViews.php with the template id on a background task and reads "views" from
     * the first object of the returned array; the count is not used.
     */
    public void trackViews(int id) {
        new AsyncTask<Integer, Void, Integer>() {
            @Override
            public Integer doInBackground(Integer... params) {
                OkHttpClient client = new OkHttpClient();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                List<Protocol> protocols = new ArrayList<>();
                protocols.add(Protocol.HTTP_1_1);
                protocols.add(Protocol.HTTP_2);
                builder.protocols(protocols);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(AppPrefs.getLocationServer(PreviewTemplate.this) + "addViews" + ".php?id=" + id);
                Request request = requestBuilder.build();

                try {
                    okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                    JSONArray array = new JSONArray(response.body().string());
                    JSONObject object = array.getJSONObject(0);
                    return object.getInt("views");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Integer viewCount) {
            }
        }.execute();
    }

    /**
     * Pauses playback and shows one reusable progress dialog, skipped when the activity is
     * finishing, then downloads and unpacks the template zip.
     */
    public void downloadTemplate(TemplateModel templateModel, String filepath) {
        if (!isFinishing()) {
            VideoPlayerManager.getInstance(PreviewTemplate.this).pausePlayback();
            if (progressDialog == null) {
                progressDialog = new DownloadProgressDialog(this);
            }
            progressDialog.show();
        }

        AppOpenManager.N().E();

        String downloadUrl = templateModel.getZip_link();
        String code = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1).split("\\.")[0];

        DownloadRequestBuilder downloadRequestBuilder = PRDownloader.download(downloadUrl, filepath, code + ".zip");
        downloadRequestBuilder.setPriority(Priority.HIGH);
        DownloadRequest downloadRequest = downloadRequestBuilder.build();
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Example: 512 of 2048 bytes gives 25. At 100 no update is sent; unzip closes the
                // dialog once unpacking ends.
                long percent = (progress.currentBytes * 100) / progress.totalBytes;
                if ((int) percent != 100) {
                    if (progressDialog != null) {
                        progressDialog.updateProgress((int) percent);
                    }
                }
            }
        });
        // The id is stored so onError can cancel this request.
        downloadId = downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    // Unpacks into the ae folder; on success, unzip has already closed the dialog
                    // and deleted the archive before the editor starts.
                    unzip(new File(filepath, code + ".zip"), new File(AppUtils.getInternalDir(activity, "ae")));

                    Intent intent = new Intent(PreviewTemplate.this, SelectImageActivity.class);
                    intent.putExtra("filepath", AppUtils.getInternalDir(activity, "ae"));
                    intent.putExtra("code", code);
                    intent.putExtra("template", templateModel.getTemplate_Json());
                    intent.putExtra("numbers_of_images", templateModel.getResImageNum());
                    intent.putExtra("title", templateModel.getTitle());
                    intent.putExtra(SelectImageActivity.templateInfoKey, templateModel);
                    startActivityForResult(intent, 1003);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A broken archive opens no editor: its part-made folder goes, so the next use
                    // downloads it again, and the dialog closes with the error.
                    AppUtils.deleteRecursively(new File(AppUtils.getInternalDir(activity, "ae"), code));
                    progressDialog.dismiss();
                    Toast.makeText(activity, R.string.toast_errorloading_appentdata, Toast.LENGTH_SHORT).show();
                }
                // Runs after both the opened editor and the failed unpack.
                AppOpenManager.N().H();
            }

            @Override
            public void onError(com.downloader.Error error) {
                // After a failed download the user gets a toast, the request is cancelled, the
                // dialog closes and the screen goes back.
                Toast.makeText(activity, R.string.toast_errorloading_appentdata, Toast.LENGTH_SHORT).show();
                PRDownloader.cancel(downloadId);
                progressDialog.dismiss();
                onBackPressed();
                AppOpenManager.N().H();
            }
        });
    }

    /**
     * Returns true when the app can go on; on API 23 to 32 without the permission it asks with
     * request code 1 and returns false.
     */
    public boolean checkStoragePermission() {
        // Below API 23 the permission is granted at install time, so no runtime check is needed;
        // from API 33 it is never granted and the app writes only to its own folders and files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Logs save or share (action 2), sets appOpenSuppressed so onResume can undo the F() call on
     * return, and hands the video link to VideoDownloader.
     */
    @Override
    public void onTemplateAction(TemplateModel item, int action) {
        if (action == VideoDownloader.ACTION_SAVE) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.previewDownload);
        } else if (action == 2) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.previewShare);
        }

        appOpenSuppressed = true;
        AppOpenManager.N().F(PreviewTemplate.class);
        new VideoDownloader(activity, item.getVideo_link(), 1, action);
    }

    /**
     * The close control goes back, which also releases the player.
     */
    @Override
    public void onClose() {
        onBackPressed();
    }

    /**
     * Every bound view is recorded, but only the view at currentIndex gets the player. If the
     * manager already holds an item for that position, as when refreshCurrentItem binds the page
     * again, the view is only attached.
     */
    @Override
    public void onBindPlayer(int position, StyledPlayerView playerView) {
        playerViews.put(position, playerView);
        if (position != currentIndex || playerView == null) {
            return;
        }
        VideoItem videoItem = VideoPlayerManager.getInstance(PreviewTemplate.this).getVideoItem();
        if (videoItem != null && videoItem.getPosition() == position) {
            VideoPlayerManager.getInstance(PreviewTemplate.this).attachView(playerView);
        } else {
            TemplateModel current = (TemplateModel) playerView.getTag();
            if (current != null) {
                // Posted so the player is prepared after the view is laid out. A page bound again
                // before that finds its video set by the first post and only takes the player, so
                // each page is prepared and counted once.
                playerView.post(new Runnable() {
                    @Override
                    public void run() {
                        VideoItem playing = VideoPlayerManager.getInstance(PreviewTemplate.this).getVideoItem();
                        if (playing != null && playing.getPosition() == position) {
                            VideoPlayerManager.getInstance(PreviewTemplate.this).attachView(playerView);
                            return;
                        }
                        VideoItem newItem = new VideoItem(currentIndex, playerView, current.getVideo_link());
                        VideoPlayerManager.getInstance(PreviewTemplate.this).setVideoItem(newItem);
                        if (!isFinishing()) {
                            VideoPlayerManager.getInstance(PreviewTemplate.this).preparePlayer();
                        }
                        trackViews(Integer.parseInt(current.getId()));
                    }
                });
            }
        }
    }

    /**
     * Extracts each zip entry under targetDirectory in 8 KB chunks, creating folders as needed; an
     * existing file with the same name is overwritten.
     */
    public void unzip(File zipFilePath, File targetDirectory) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFilePath)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            // The trailing separator makes the prefix check exact, so an entry resolving into a
            // sibling such as "ae2" does not pass as being inside "ae".
            String targetPath = targetDirectory.getCanonicalPath() + File.separator;

            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // Bỏ qua entry nằm ngoài thư mục đích
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    continue;
                }
                // A file's parent folder is created even when the archive has no entry for that
                // folder or lists it later.
                File dir = ze.isDirectory() ? file : file.getParentFile();

                // A folder that cannot be created ends the unpacking with FileNotFoundException,
                // which is logged and thrown on to the caller.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                }
                if (ze.isDirectory()) {
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // A read or write failure on one entry is logged and thrown to the caller.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } catch (Exception ex) {
                    Log.d("unZipException_file__", "" + ex);
                    throw ex;
                } finally {
                    fout.close();
                }
            }

            // The dialog is dismissed and the archive deleted only when every entry has been read;
            // an exception goes to the caller, which closes the dialog and deletes both.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            zipFilePath.delete();
        } catch (Exception e) {
            Log.d("unZipException_file__", "" + e);
            throw e;
        } finally {
            zis.close();
        }
    }

    /**
     * super runs first and the player is released after, so going back also stops the shared
     * player.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        VideoPlayerManager.getInstance(PreviewTemplate.this).releasePlayer();
    }

    /**
     * Removes the player listener and pauses playback, so a hidden screen neither gets player
     * events nor plays.
     */
    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance(PreviewTemplate.this).setListener(null);
        VideoPlayerManager.getInstance(PreviewTemplate.this).pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The page callback is removed before the player is released and the shared video item
     * cleared; the maps drop their view references.
     */
    @Override
    protected void onDestroy() {
        viewPager.unregisterOnPageChangeCallback(pageListener);
        VideoPlayerManager.getInstance(PreviewTemplate.this).releasePlayer();
        VideoPlayerManager.getInstance(PreviewTemplate.this).setVideoItem(null);
        playerViews.clear();
        itemViews.clear();
        itemFlags.clear();
        super.onDestroy();
    }
}
