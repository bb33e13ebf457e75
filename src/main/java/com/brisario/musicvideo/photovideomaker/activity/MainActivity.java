/*
 * Drives the home screen: a horizontal category row, a banner slider and a paged two-column grid
 * of templates, each filled from the server through RetrofitClient, plus a side drawer and ad
 * placements. onCreate binds views, starts the category, banner and first template requests, and
 * wires the scroll listener that asks for later pages. onResume re-registers the connectivity
 * receiver, requests banner and interstitial ads and observes favorite updates, and onPause
 * removes the receiver and the observer. The fields templates, pageIndex, isLoadingMore and
 * currentCategory are shared by the loaders, the scroll listener and the category listener, and a
 * category pick or a pull-to-refresh resets them to page 1. Interstitials are loaded into the
 * application-wide state and shown before opening the AI generator, the album or a template
 * preview.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ads.control.a.b;
import com.ads.control.a.e.d_2;
import com.ads.control.a.e.e_2;
import com.ads.control.a.f.c;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.admob.h0;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.adapter.CategoryAdapter;
import com.brisario.musicvideo.photovideomaker.adapter.SliderAdapter;
import com.brisario.musicvideo.photovideomaker.adapter.TemplateAdapter;
import com.brisario.musicvideo.photovideomaker.analytics.EventTracker;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityMainBinding;
import com.brisario.musicvideo.photovideomaker.model.CategoryImg;
import com.brisario.musicvideo.photovideomaker.model.CategoryResponse;
import com.brisario.musicvideo.photovideomaker.model.FavoriteUpdate;
import com.brisario.musicvideo.photovideomaker.model.SliderItem;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateResponse;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.WhatsappActivity;
import com.brisario.musicvideo.photovideomaker.view.AdvanceDrawerLayout;
import com.brisario.musicvideo.photovideomaker.view.AiDialog;
import com.brisario.musicvideo.photovideomaker.view.ExitConfirmDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.main.coreai.AIGeneratorMainActivity;
import com.main.coreai.GeneratorConfig;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.brisario.musicvideo.photovideomaker.R;

/**
 * Receives the template adapter's callbacks: onFavoriteChanged opens a template preview, behind an
 * interstitial when one is stored, and onSaveStateChanged does nothing.
 */
public class MainActivity extends BaseActivity implements TemplateAdapter.TemplateActionListener {

    TemplateAdapter templateAdapter;
    /**
     * Backing list for the template grid; the loaders clear it or append to it in place and then
     * notify whichever adapter is attached.
     */
    ArrayList<TemplateModel> templates = new ArrayList<>();
    /**
     * Public and static so it can be set from outside this instance; the next onResume refreshes
     * the grid's adapters once and clears it.
     */
    public static boolean shouldRefreshOnResume = false;
    private GeneratorConfig coreAiBuilder;
    /**
     * Keeps connectivityReceiver from being registered twice or unregistered while not registered,
     * since onResume and onPause each go through it on every cycle.
     */
    private boolean receiverRegistered;

    private Activity activityRef;
    private RecyclerView categoryRecycler, templateRecycler;
    private AdvanceDrawerLayout drawerLayout;
    private ImageView menuButton, createButton, scrollTopButton;
    private NavigationView navigationView;
    private View emptyView, errorView;
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * pageIndex is the 1-based page sent as "page" with each template request; the three counts
     * are scratch values refreshed on every scroll event.
     */
    private int visibleItemCount, firstVisibleItem, totalItemCount, pageIndex = 1;
    /**
     * True from the moment the scroll listener asks for a page until a non-empty page is appended;
     * an empty or failed page leaves it true, so scrolling asks for nothing more until a category
     * pick or refresh sets it back to false.
     */
    private boolean isLoadingMore = false;
    /**
     * Set when the storage permission result arrives, so the next onResume schedules
     * resetAppOpenState.
     */
    private boolean permissionRequested = false;
    private RelativeLayout loadMoreLayout;
    private ExitConfirmDialog exitDialog;
    private SliderView bannerSlider;
    private ProgressBar sliderProgress;
    /**
     * Stays null until loadTemplates takes the native-ad branch; after that, refreshAdapters and
     * the failure path may notify its a() adapter instead of templateAdapter.
     */
    private com.ads.control.a.e.c nativeAdAdapter = null;
    /**
     * This flag and openedEmail are set just before leaving for the rating page or an email app,
     * so the onResume on return calls AppOpenManager H() once and clears both.
     */
    private boolean rateRequested = false;
    private boolean openedEmail = false;
    /**
     * Set when a bottom banner request is made and never cleared, so loadBannerAd requests at most
     * one banner per activity instance although it runs on every onResume.
     */
    private boolean bottomAdLoading = false;
    private ActivityMainBinding binding = null;
    /**
     * Counts AI generator requests since the last AI-screen interstitial was shown; see
     * showInterstitialThenAi.
     */
    private int interstitialCounter = 0;

    /**
     * Callbacks passed to the native-ad wrapper in loadTemplates; three view callbacks hand this
     * listener, the view and the position to e_2, and the rest do nothing.
     */
    d_2.b adListener = new d_2.b() {
        @Override
        public void c(c adError) {
        }

        @Override
        public void a(View view, int position) {
            e_2.b(this, view, position);
        }

        @Override
        public void b(View view, int position) {
            e_2.a(this, view, position);
        }

        @Override
        public void d(View view, int position) {
            e_2.c(this, view, position);
        }

        @Override
        public void onAdRemoved(int position) {
        }

        @Override
        public void onAdLoaded(int position) {

        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdImpression() {

        }
    };
    /**
     * Category sent with every template request; "Latest" is both the start value and what the
     * first category chip maps to, and onFavoriteChanged tells the preview whether it is still
     * "Latest".
     */
    private String currentCategory = "Latest";

    /**
     * Reloads categories and the first template page when a connectivity change arrives while
     * online, idle and with an empty grid, which recovers from a start without network or a failed
     * load; a non-empty grid is never reloaded here.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.isNetworkConnected(context) && !isLoadingMore && templates.size() == 0) {
                loadCategories();
                loadTemplates(currentCategory);
            }
        }
    };
    private String logTag = "MainActivity";

    private void registerConnectivityReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterConnectivityReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
    }


    /**
     * Builds the screen once: binds views, fires the category and banner requests, sets up the
     * drawer, grid, pagination and refresh, makes the first template request when online or shows
     * the exit dialog when offline, then configures the AI generator and the search and AI
     * buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(logTag, "onCreate: ");
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewHome);
        // Both flags are reset each time the home screen is created.
        AppPrefs.setTopicShown(this, false);
        AppPrefs.setOnboardShown(this, false);
        bindViews();

        activityRef = this;
        h0.L().T0(false);

        loadCategories();
        loadBanners();
        binding.navHeaderText.setOnClickListener(this::openSubscriptions);

        drawerLayout.enableDrawerEffect(Gravity.START);
        drawerLayout.setDrawerEffectValue(Gravity.START, 25.f);
        // On Android 11 and later the drawer item that opens WhatsappActivity is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            navigationView.getMenu().findItem(2131362995).setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
        menuButton.setOnClickListener(this::openDrawer);
        templates = new ArrayList<>();

        // Two columns; the scroll listener reads this manager's counts, so it has to be the
        // manager attached to templateRecycler.
        gridLayoutManager = new GridLayoutManager(this, 2);
        templateRecycler.setLayoutManager(gridLayoutManager);

        templateRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = gridLayoutManager.getChildCount();
                totalItemCount = gridLayoutManager.getItemCount();
                firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();

                if (!isLoadingMore) {
                    // Fires when the last item is on screen: with 20 items, the first visible at
                    // 14 and 6 visible, 14 + 6 >= 20 asks for page pageIndex + 1; isLoadingMore is
                    // set first so later scroll events in the same stretch do not ask again.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        isLoadingMore = true;
                        pageIndex++;
                        loadMoreLayout.setAnimation(AnimationUtils.loadAnimation(activityRef, android.R.anim.fade_in));
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        // The page request runs 200 ms later on the main looper, and
                        // loadMoreTemplates reads pageIndex and currentCategory at that moment,
                        // not at the time of the scroll.
                        new Handler(getMainLooper()).postDelayed(MainActivity.this::loadMoreTemplates, 200);
                    }
                }

                // The scroll-to-top button shows while the grid scrolls down (dy > 0) and hides on
                // any upward or zero scroll.
                if (dy > 0) {
                    scrollTopButton.setAnimation(AnimationUtils.loadAnimation(activityRef, android.R.anim.fade_in));
                    scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    scrollTopButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        swipeRefresh.setOnRefreshListener(this::reloadTemplates);
        // Online, the update check runs only when storage permission is already held, otherwise it
        // waits for onRequestPermissionsResult; offline, only the exit dialog is shown and no
        // template request is made.
        if (AppUtils.isNetworkConnected(activityRef)) {
            if (checkStoragePermission()) {
                checkAppUpdate();
            }
            loadTemplates(currentCategory);
        } else {
            AppUtils.showExitDialog(activityRef);
        }

        // SwipeRefreshLayout keeps a single refresh listener, so this call replaces the one set
        // above and a pull runs resetTemplates.
        swipeRefresh.setOnRefreshListener(this::resetTemplates);
        scrollTopButton.setAnimation(AnimationUtils.loadAnimation(activityRef, android.R.anim.fade_out));
        scrollTopButton.setOnClickListener(this::scrollToTop);
        templateAdapter = new TemplateAdapter(activityRef, templates);
        templateAdapter.setActionListener(this);

        com.elrino.inappupdate.InAppUpdateManager.getInstance().setDialogShowing(false);
        com.ads.control.b.c.C().J();

        // Fills the shared GeneratorConfig before the AI generator can be opened from the AI
        // button.
        setupCoreAi();

        new AiDialog(MainActivity.this, () -> {
            showInterstitialThenAi();
        });
        // Touches on the search field open the search screen instead of typing here; see
        // onSearchTouch.
        EditText searchEditText = findViewById(2131362908);
        searchEditText.setOnTouchListener(this::onSearchTouch);
        ImageView aiView = findViewById(2131362431);
        aiView.setOnClickListener(this::onAiGenerateClick);
        // The AI button is only ever made visible here; with the preference off it keeps the
        // visibility from the layout.
        if (AppPrefs.isAiIcon(this)) {
            aiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the page at pageIndex for a category and replaces the grid's content with it,
     * unlike loadMoreTemplates, which appends. The refresh spinner runs until the response; the
     * empty view shows when no templates came back and the error view shows on a network failure.
     */
    private void loadTemplates(String cat) {
        Log.d(logTag, "loadData: " + cat);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        jsonObject.addProperty("page", pageIndex);
        jsonObject.addProperty("cat", cat);

        RetrofitClient.createService(AppPrefs.getLocationServer(this)).getAllTemplates(jsonObject).enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(@NonNull Call<TemplateResponse> call, @NonNull Response<TemplateResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    TemplateResponse templateResponse = response.body();
                     // The list is replaced, not appended, so a category pick or refresh shows
                     // only the new page.
                     templates.clear();
                    templates.addAll(templateResponse.getMsg());
                    templateAdapter.setTemplates(templates);
                    // The native layout size follows a preference; the chosen id is handed to the
                    // ad wrapper below.
                    final int nativeLayoutId = AppPrefs.isSizeAdsNativeMedium(MainActivity.this) ? 2131558756 : 2131558539;
                    // Picks the grid adapter: the plain templateAdapter when C().K(...) is true,
                    // when native home ads are off or when offline; otherwise templateAdapter
                    // wrapped by b.q().s(...) with adListener, whose a() adapter is attached.
                    // refreshAdapters repeats this choice, so the two must stay in step.
                    if (com.ads.control.b.c.C().K(activityRef)) {
                        templateRecycler.setAdapter(templateAdapter);
                    } else if (AppPrefs.isNativeHome(activityRef)) {
                        if (AppUtils.isNetworkConnected(activityRef)) {
                            nativeAdAdapter = b.q().s(MainActivity.this, "YOUR_NATIVE_HOME_AD_UNIT_ID", nativeLayoutId, 2131558516, templateAdapter, adListener, 4);
                            templateRecycler.setAdapter(nativeAdAdapter.a());
                        } else {
                            templateRecycler.setAdapter(templateAdapter);
                        }
                    } else {
                        templateRecycler.setAdapter(templateAdapter);
                    }
                } else {
                     // An unsuccessful response or an empty body empties the grid, which then
                     // shows the empty view below.
                     templates.clear();
                    refreshAdapters();
                }
                if (templates.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(@NonNull Call<TemplateResponse> call, @NonNull Throwable t) {
                // Failure stops the spinner, shows the error view and empties the list; the
                // wrapper's adapter is notified when a wrapper exists, else templateAdapter.
                swipeRefresh.setRefreshing(false);
                errorView.setVisibility(View.VISIBLE);
                 templates.clear();
                if (nativeAdAdapter != null) {
                    nativeAdAdapter.a().notifyDataSetChanged();
                } else if (templateAdapter != null) {
                    templateAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Appends the next page for currentCategory to the grid. The response is applied only when it
     * is successful and both the page and the category still match what was sent; the loading
     * footer fades out in every outcome, failure included.
     */
    private void loadMoreTemplates() {
        Log.d(logTag, "loadDataMore page: " + pageIndex+" === cat:"+currentCategory);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        jsonObject.addProperty("page", pageIndex);
        jsonObject.addProperty("cat", currentCategory);

        RetrofitClient.createService(AppPrefs.getLocationServer(this)).getAllTemplates(jsonObject).enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(@NonNull Call<TemplateResponse> call, @NonNull Response<TemplateResponse> response) {
                // A page asked before a category change or a refresh is dropped.
                if (response.isSuccessful() && response.body() != null && pageIndex == jsonObject.get("page").getAsInt()
                        && currentCategory.equals(jsonObject.get("cat").getAsString())) {
                    TemplateResponse templateResponse = response.body();
                    // Only a non-empty page clears isLoadingMore; an empty page keeps it true, so
                    // further scrolling asks for no more pages in this category.
                    if (templateResponse.getMsg() != null && templateResponse.getMsg().size() > 0) {
                        templates.addAll(templateResponse.getMsg());
                        isLoadingMore = false;
                        templateAdapter.setTemplates(templates);
                        refreshAdapters();
                    }
                }

                loadMoreLayout.setAnimation(AnimationUtils.loadAnimation(activityRef, android.R.anim.fade_out));
                loadMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<TemplateResponse> call, @NonNull Throwable t) {
                loadMoreLayout.setAnimation(AnimationUtils.loadAnimation(activityRef, android.R.anim.fade_out));
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the AI-screen interstitial into the app-wide state unless C().J() is true, one is
     * already stored or the preference is off; showInterstitialThenAi later shows it.
     */
    private void loadAiScreenInterstitial() {
        if (!com.ads.control.b.c.C().J() && !MyApplication.getInstance().getAppState().isAiScreenInterLoaded()) {
            if (AppPrefs.isInterAiScreen(this)) {
                b.q().r(MainActivity.this, "YOUR_INTER_AI_SCREEN_AD_UNIT_ID", new com.ads.control.a.c() {
                    @Override
                    public void n(@Nullable com.ads.control.a.f.d_2 interstitialAd) {
                        super.n(interstitialAd);
                        MyApplication.getInstance().getAppState().setAiScreenInter(interstitialAd);
                    }
                });
            }
        }
    }

    /**
     * Same pattern for the my-video interstitial, which openAlbum later shows.
     */
    private void loadMyVideoInterstitial() {
        if (!com.ads.control.b.c.C().J() && !MyApplication.getInstance().getAppState().isMyVideoInterLoaded()) {
            if (AppPrefs.isInterMyVideo(this)) {
               b.q().r(this, "YOUR_INTER_MY_VIDEO_AD_UNIT_ID", new com.ads.control.a.c() {
                    @Override
                    public void n(@Nullable com.ads.control.a.f.d_2 interstitialAd) {
                        super.n(interstitialAd);
                        MyApplication.getInstance().getAppState().setMyVideoInter(interstitialAd);
                    }
                });
            }
        }
    }

    /**
     * Chooses how the template interstitials load from the preference string "sametime",
     * "alternate" or "old"; any other string loads none, as does C().J() being true or the
     * template-interstitial preference being off.
     */
    private void applyAdDisplayMode() {
        if (!com.ads.control.b.c.C().J()) {
            if (AppPrefs.isIntersitialTemplate(this)) {
                String style = AppPrefs.getInterTemplate2Floor(this);
                switch (style) {
                    case "sametime":
                        loadTemplateInterSametime();
                        break;
                    case "alternate":
                        loadTemplateInterAlternate();
                        break;
                    case "old":
                        loadTemplateInterOld();
                        break;
                }
            }
        }
    }

    /**
     * "sametime": the secondary (high floor) and the primary template interstitial together.
     */
    private void loadTemplateInterSametime() {
        // Each request is skipped when its slot already holds an ad, so repeated onResume calls do
        // not stack requests; the primary is requested whatever the secondary's outcome.
        if (!MyApplication.getInstance().getAppState().hasSecondaryInterstitial()) {
            b.q().r(this, "ca-app-pub-0000000000000000/0000000001", new com.ads.control.a.c() {
                @Override
                public void n(@Nullable com.ads.control.a.f.d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setSecondaryInterstitial(interstitialAd);
                }
            });
        }
        loadTemplateInterOld();
    }

    /**
     * "alternate": the secondary template interstitial, and the primary only when that one fails.
     */
    private void loadTemplateInterAlternate() {
        // When the secondary slot is already filled nothing is requested, the primary included;
        // otherwise the primary is only tried from the failure callback below.
        if (!MyApplication.getInstance().getAppState().hasSecondaryInterstitial()) {
            b.q().r(this, "ca-app-pub-0000000000000000/0000000001", new com.ads.control.a.c() {
                @Override
                public void c(@Nullable com.ads.control.a.f.b error) {
                    super.c(error);
                    loadTemplateInterOld();
                }

                @Override
                public void n(@Nullable com.ads.control.a.f.d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setSecondaryInterstitial(interstitialAd);
                }
            });
        }
    }

    /**
     * "old": the primary template interstitial only.
     */
    private void loadTemplateInterOld() {
        // Used by all three modes; skipped while the primary slot is filled, and a loaded ad is
        // kept in the app-wide state for onFavoriteChanged.
        if (!MyApplication.getInstance().getAppState().hasPrimaryInterstitial()) {
            b.q().r(this, "ca-app-pub-0000000000000000/0000000002", new com.ads.control.a.c() {
                @Override
                public void n(@Nullable com.ads.control.a.f.d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setPrimaryInterstitial(interstitialAd);
                }
            });
        }
    }

    /**
     * Notifies whichever adapter loadTemplates attached, using the same checks: templateAdapter
     * when C().K(...) is true or native home ads are off, the wrapper's a() adapter when native
     * ads are on, the device is online and a wrapper exists, and templateAdapter otherwise.
     * Callers change templates first and then call this.
     */
    private void refreshAdapters() {
        if (com.ads.control.b.c.C().K(activityRef)) {
            templateAdapter.notifyDataSetChanged();
        } else if (AppPrefs.isNativeHome(activityRef)) {
            if (AppUtils.isNetworkConnected(activityRef) && nativeAdAdapter != null) {
                nativeAdAdapter.a().notifyDataSetChanged();
            } else {
                templateAdapter.notifyDataSetChanged();
            }
        } else {
            templateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts each request and shows the AI-screen interstitial only when one is loaded and the
     * count has reached the preference threshold, then resets the count; otherwise the generator
     * opens at once. With a threshold of 3, requests 1 and 2 open directly and request 3 shows the
     * ad; if no ad is loaded then, the count keeps growing and the next request with a loaded ad
     * shows it.
     */
    private void showInterstitialThenAi() {
        interstitialCounter++;
        int threshold = AppPrefs.getInterAiScreenCount(activityRef);
        if (MyApplication.getInstance().getAppState().isAiScreenInterLoaded() && interstitialCounter >= threshold) {
            // h0.L().T0(true) before the show call and T0(false) inside q() pair up the same way
            // in openAlbum.
            h0.L().T0(true);
            b.q().l(activityRef, MyApplication.getInstance().getAppState().getAiScreenInter(), new com.ads.control.a.c() {
                @Override
                public void q() {
                    super.q();
                    // The generator opens from the q() override, not right after the show call.
                    openAiGenerator();
                    h0.L().T0(false);
                }

            }, true);
            interstitialCounter = 0;
        } else {
            openAiGenerator();
        }
    }

    /**
     * Opens the album screen behind the my-video interstitial when one is loaded in the app-wide
     * state, and directly otherwise.
     */
    private void openAlbum() {
        if (MyApplication.getInstance().getAppState().isMyVideoInterLoaded()) {
            h0.L().T0(true);
            b.q().l(MainActivity.this, MyApplication.getInstance().getAppState().getMyVideoInter(), new com.ads.control.a.c() {

                @Override
                public void q() {
                    super.q();
                    startActivity(new Intent(activityRef, AlbumActivity.class));
                    h0.L().T0(false);
                }

            }, true);
        } else {
            startActivity(new Intent(activityRef, AlbumActivity.class));
        }
    }

    private void openAiGenerator() {
        startActivity(new Intent(activityRef, AIGeneratorMainActivity.class));
    }

    /**
     * Runs only online: clears the update dialog flag, starts the update check with a callback
     * that calls AppOpenManager E(), and resumes an update already in progress. onCreate calls it
     * when storage permission is held, onRequestPermissionsResult after the permission prompt.
     */
    private void checkAppUpdate() {
        if (AppUtils.isNetworkConnected(this)) {
            com.elrino.inappupdate.InAppUpdateManager.getInstance().setDialogShowing(false);
            com.elrino.inappupdate.InAppUpdateManager.getInstance().checkUpdateApp(this, () -> {
                AppOpenManager.N().E();
                return null;
            });
            com.elrino.inappupdate.InAppUpdateManager.getInstance().resumeUpdate(this);
        }
    }

    /**
     * Fills the app-wide GeneratorConfig singleton with this app's colors, drawables, locale and
     * ad settings, and installs a delegate that turns the generator's callbacks into
     * AnalyticsEvents calls.
     */
    private void setupCoreAi() {
        coreAiBuilder = GeneratorConfig.getInstance();
        coreAiBuilder.setPrimaryColor(2131099802);
        coreAiBuilder.setSecondaryColor(R.color.white);
        coreAiBuilder.setTitleColor(2131230994);
        coreAiBuilder.setSubtitleColor(R.color.white);
        coreAiBuilder.setToolbarColor(2131230994);
        coreAiBuilder.setAccentColor(2131100427);
        coreAiBuilder.setBackRes(2131231337);
        coreAiBuilder.setTintColor(2131231023);
        coreAiBuilder.setButtonColor(2131230995);
        coreAiBuilder.setHintColor(R.color.white);
        coreAiBuilder.setUnusedIcon(2131231076);
        coreAiBuilder.setBackgroundRes(2131231023);
        coreAiBuilder.setLogoRes(2131231302);
        coreAiBuilder.setShowAds(true);
        coreAiBuilder.setLocale(AppPrefs.getLanguage(this));

        // The reward icon and ad id are set only when C().J() is false and the reward preference
        // is on; onResume clears the ad id whenever C().J() is true.
        if (!com.ads.control.b.c.C().J()) {
            if (AppPrefs.isRewardAiGen(this)) {
                coreAiBuilder.setRewardIconRes(2131231349);
                coreAiBuilder.setRewardAdId("YOUR_REWARD_AI_AD_UNIT_ID");
            }
        }

        coreAiBuilder.setDelegate(new com.main.coreai.analytics.AnalyticsTracker() {
            @Override
            public void eventOpenAIGeneratorMain(@NonNull String appId, @NonNull String section, @NonNull Date startDate, @NonNull Date endDate) {
                // Durations are logged as milliseconds in a string: a start at 1000 ms and an end
                // at 3500 ms logs "2500".
                String value = String.valueOf(endDate.getTime() - startDate.getTime());
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventLoadingTime(@NonNull String appId, @NonNull String section, @NonNull Date startDate, @NonNull Date endDate) {
                String value = String.valueOf(endDate.getTime() - startDate.getTime());
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventImageUpload(@NonNull String appId, @NonNull String section, boolean flag) {
                String value = flag ? AnalyticsEvents.valueYes : AnalyticsEvents.valueNo;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventStyleUpload(@NonNull String appId, @NonNull String section,@NonNull com.main.coreai.api.AiModel modelType) {
                // A null model logs the valueNone constant instead of a name.
                String value = modelType != null ? modelType.getName() : AnalyticsEvents.valueNone;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventLoadingStyleUpload(@NonNull String appId, @NonNull String section,@NonNull com.main.coreai.api.AiModel modelType) {
                String value = modelType != null ? modelType.getName() : AnalyticsEvents.valueNone;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventResultStyleUpload(@NonNull String appId, @NonNull String section,@NonNull com.main.coreai.api.AiModel modelType) {
                String value = modelType != null ? modelType.getName() : AnalyticsEvents.valueNone;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventPromptContent(@NonNull String appId, @NonNull String section, @NonNull String value) {
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventResultButton(@NonNull String appId, @NonNull String section,@NonNull com.main.coreai.analytics.GenerateAction regenType) {
                // Only RE_GENERATE maps to reGenerate; any other action logs createMore.
                String value = regenType == com.main.coreai.analytics.GenerateAction.RE_GENERATE ? AnalyticsEvents.reGenerate : AnalyticsEvents.createMore;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventLoadingImageUpload(@NonNull String appId, @NonNull String section, boolean flag) {
                String value = flag ? AnalyticsEvents.valueYes : AnalyticsEvents.valueNo;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventResultShare(@NonNull String appId, @NonNull String section, @NonNull String value) {
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventPickImage(@NonNull String event) {
                AnalyticsEvents.logSimpleEvent(event);
            }

            @Override
            public void eventResultImageUpload(@NonNull String appId, @NonNull String section, boolean flag) {
                String value = flag ? AnalyticsEvents.valueYes : AnalyticsEvents.valueNo;
                AnalyticsEvents.logEventWithParam(appId, section, value);
            }

            @Override
            public void eventCroppedImageUpload(@NonNull String appId, @NonNull String section,@NonNull com.main.coreai.picker.CropSettings settings) {
                // Two events are logged: the crop ratio label under the given section, then
                // "source" with the home value.
                AnalyticsEvents.logEventWithParam(appId, section, settings.getRatioLabel());
                AnalyticsEvents.logEventWithParam(appId, "source", AnalyticsEvents.home);
            }
        });
    }

    /**
     * Looks up every view field by id; it has to run before any method that touches them, as
     * onCreate does right after inflating the binding.
     */
    private void bindViews() {
        categoryRecycler = findViewById(2131362887);
        templateRecycler = findViewById(2131362888);
        drawerLayout = findViewById(2131362202);
        menuButton = findViewById(2131362701);
        swipeRefresh = findViewById(2131363005);
        loadMoreLayout = findViewById(2131362836);
        sliderProgress = findViewById(2131362949);
        bannerSlider = findViewById(2131362348);
        navigationView = findViewById(2131362767);
        scrollTopButton = findViewById(2131362719);
        emptyView = findViewById(2131362468);
        errorView = findViewById(2131362469);

        b.q().N(5, 5);
    }


    private void onSearchClick(View view) {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeClickSearch);
        startActivity(new Intent(activityRef, SearchActivity.class));
    }

    /**
     * Opens the subscriptions page with an ACTION_VIEW intent, leaving the handling app to the
     * system.
     */
    private void openSubscriptions(View view) {
        Intent sub = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(sub);
    }

    /**
     * Handles drawer selections after closing the drawer; returns true for each id it handles and
     * false for any other, so the navigation view treats unknown items as unhandled.
     */
    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawers();
        int id = item.getItemId();
        if (id == 2131362749) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeClickMyVideo);
            openAlbum();
        } else if (id == 2131362750) {
            startActivity(new Intent(activityRef, FavouriteActivity.class));
        } else if (id == 2131362083) {
            // Request code 2000 brings the result back to onActivityResult, which recreates this
            // screen when the language screen returns RESULT_OK.
            startActivityForResult(new Intent(activityRef, LanguageFirstOpenActivity.class), 2000);
        } else if (id == 2131362830) {
            startActivity(new Intent(activityRef, PrivacyActivity.class));
        } else if (id == 2131363026) {
            // Same screen as the item above; only the presence of the "tc" extra, with an empty
            // value, differs.
            startActivity(new Intent(activityRef, PrivacyActivity.class).putExtra("tc",""));
        } else if (id == 2131362846) {
            // The flag makes the next onResume call AppOpenManager H() after returning from the
            // rating page.
            rateRequested = true;
            AppUtils.rateApp(activityRef, getPackageName());
        } else if (id == 2131362278) {
            // openedEmail is set, and E() called, only when the app-open resume preference is on,
            // before leaving for the email app.
            if (AppPrefs.isAdOpenAppResume(this)) {
                openedEmail = true;
                AppOpenManager.N().E();
            }
            // Builds a mailto URI with subject and body from string resources; the "%1$s"
            // placeholder is removed from the body rather than filled.
            String urlEmail = "mailto:" + getString(2131886412) + "?subject=" + getString(2131886641) +
                    "&body=" + getString(2131886230).replace("%1$s", "");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("text/plain");
            intent.setData(Uri.parse(urlEmail));
            startActivity(intent);
        } else if (id == 2131362995) {
            startActivity(new Intent(activityRef, WhatsappActivity.class));
        } else if (id == R.id.btn_premium) {
            startActivity(new Intent(activityRef, SubscriptionActivity.class).putExtra(SubscriptionActivity.fromScreenKey, SubscriptionActivity.sourceHome));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Plays the click animation on the menu button and opens the drawer from the start edge.
     */
    private void openDrawer(View view) {
        view.startAnimation(AppUtils.clickAnimation);
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private void reloadTemplates() {
         templates.clear();
        refreshAdapters();

        pageIndex = 1;
        isLoadingMore = false;
        loadTemplates(currentCategory);
    }

    /**
     * Pull-to-refresh handler: returns to page 1, re-enables paging, empties the grid at once so
     * stale items do not linger, and requests the first page of the current category again.
     */
    private void resetTemplates() {
        pageIndex = 1;
        isLoadingMore = false;

        // Clear the existing list and refresh the adapter immediately.
        templates.clear();
        refreshAdapters();

        // Fetch new templates.
        loadTemplates(currentCategory);
    }


    /**
     * Smooth-scrolls to position 0 through the layout manager, passing a fresh RecyclerView.State.
     */
    private void scrollToTop(View view) {
        templateRecycler.getLayoutManager().smoothScrollToPosition(templateRecycler, new RecyclerView.State(), 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onSearchTouch(View view, MotionEvent event) {
        // A touch is several events; the query screen opens once, when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeClickSearch);
            startActivity(new Intent(activityRef, SearchViewActivity.class));
        }
        // Returning false leaves the touch to the text field's own handling.
        return false;
    }

    private void onAiGenerateClick(View view) {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeAiGen);
        showInterstitialThenAi();
    }

    /**
     * Opens the preview for a template behind the secondary template interstitial if one is
     * stored, else the primary one, else with no ad; the last argument tells the preview whether
     * the current category is "Latest".
     */
    @Override
    public void onFavoriteChanged(TemplateModel template, boolean isSaved) {
        com.ads.control.a.f.d_2 interstitialAd = null;
        if (MyApplication.getInstance().getAppState().hasSecondaryInterstitial()) {
            interstitialAd = MyApplication.getInstance().getAppState().getSecondaryInterstitial();
        } else if (MyApplication.getInstance().getAppState().hasPrimaryInterstitial()) {
            interstitialAd = MyApplication.getInstance().getAppState().getPrimaryInterstitial();
        }
        if (interstitialAd != null) {
            b.q().O(activityRef, interstitialAd, new com.ads.control.a.c() {
                @Override
                public void q() {
                    super.q();
                    PreviewTemplate.start(activityRef, template, isSaved, currentCategory.equals("Latest"));
                }

            }, true);
        } else {
            PreviewTemplate.start(activityRef, template, isSaved, currentCategory.equals("Latest"));
        }
    }

    @Override
    public void onSaveStateChanged(TemplateModel template, boolean isSaved) {

    }


    /**
     * Code 2000 comes from the language item. Code 1000 calls AppOpenManager E() on RESULT_OK or
     * when the update style is "force_update" and H() otherwise, then passes the result to
     * InAppUpdateManager.handleActivityResult with a callback that calls E().
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                recreate();
            }
        } else if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                AppOpenManager.N().E();
            } else if (com.elrino.inappupdate.InAppUpdateManager.getInstance().getUpdateStyle().equals("force_update")) {
                AppOpenManager.N().E();
            } else {
                AppOpenManager.N().H();
            }
            com.elrino.inappupdate.InAppUpdateManager.getInstance().handleActivityResult(requestCode, resultCode, () -> {
                AppOpenManager.N().E();
                return null;
            });
        }
    }

    /**
     * Back always shows the exit confirmation and never calls super, so this screen does not close
     * on back by itself; the dialog is built on first use and reused.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog == null) {
            exitDialog = new ExitConfirmDialog(this);
        }
        exitDialog.show();
    }

    /**
     * Fetches the categories and, on success, builds the horizontal row with a new adapter; a
     * failure is ignored and the row stays as it was. It runs from onCreate and from
     * connectivityReceiver.
     */
    public void loadCategories() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        RetrofitClient.createService(AppPrefs.getLocationServer(this)).getAllCategory(jsonObject).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(@NonNull Call<CategoryResponse> call, @NonNull Response<CategoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CategoryResponse categoryResponse = response.body();
                    CategoryAdapter categoryAdapter = new CategoryAdapter(activityRef, categoryResponse.getMsg());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityRef, LinearLayoutManager.HORIZONTAL, false);
                    categoryRecycler.setLayoutManager(linearLayoutManager);
                    categoryRecycler.setAdapter(categoryAdapter);
                    // A category pick is logged twice, through AnalyticsEvents and EventTracker,
                    // then paging is reset to page 1 and that category's first page replaces the
                    // grid.
                    categoryAdapter.setListener(( position,  items) -> {
                        AnalyticsEvents.logEventWithParam(AnalyticsEvents.templateEvent, AnalyticsEvents.clickCategory, ((CategoryImg) items.get(position)).getCategory());
                        EventTracker.track(null, null, AnalyticsEvents.templateEvent, new HashMap<String, Object>() {{
                            put(AnalyticsEvents.clickCategory, ((CategoryImg) items.get(position)).getCategory());
                        }});

                        pageIndex = 1;
                        isLoadingMore = false;
                        // Position 0 always maps to "Latest", whatever its label; other positions
                        // send their own category name.
                        if (position == 0) {
                            currentCategory = "Latest";
                        } else {
                            currentCategory = ((CategoryImg) items.get(position)).getCategory();
                        }
                        loadTemplates(currentCategory);
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<CategoryResponse> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Fetches the banner items and, on success, fills the auto-cycling slider and hides its
     * progress bar; on failure or an empty body the progress bar stays visible.
     */
    public void loadBanners() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        RetrofitClient.createService(AppPrefs.getLocationServer(this)).getAllBanners(jsonObject).enqueue(new Callback<List<SliderItem>>() {
            @Override
            public void onResponse(@NonNull Call<List<SliderItem>> call, @NonNull Response<List<SliderItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<SliderItem> sliderList = response.body();
                    ArrayList<SliderItem> newList = new ArrayList<>(sliderList);
                    SliderAdapter sliderAdapter = new SliderAdapter(activityRef, newList);
                    bannerSlider.setSliderAdapter(sliderAdapter);
                    bannerSlider.setIndicatorEnabled(true);
                    bannerSlider.setAutoCycle(true);
                    bannerSlider.setIndicatorAnimation(com.smarteist.autoimageslider.a.c.d.e_2.FILL);
                    sliderProgress.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<SliderItem>> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Shows one bottom banner when online and C().J() is false: a standard banner if the banner
     * preference is on, else a collapsible one anchored "bottom" if that preference is on, else
     * none. Every other case hides nativeAdView. Both banner modes show bannerControl and hide
     * navHeader before requesting.
     */
    private void loadBannerAd() {
        if (AppUtils.isNetworkConnected(this)) {
            if (!com.ads.control.b.c.C().J()) {
                binding.nativeAdView.setVisibility(View.VISIBLE);
                if (AppPrefs.isBannerHome(this)) {
                    if (!bottomAdLoading) {
                        binding.nativeAdView.setVisibility(View.VISIBLE);
                        binding.bannerControl.getRoot().setVisibility(View.VISIBLE);
                        binding.navHeader.getRoot().setVisibility(View.GONE);
                        bottomAdLoading = true;
                        b.q().B(this, "YOUR_BANNER_HOME_AD_UNIT_ID");
                    }
                } else if (AppPrefs.isBannerCollapse(this)) {
                    if (!bottomAdLoading) {
                        binding.nativeAdView.setVisibility(View.VISIBLE);
                        binding.bannerControl.getRoot().setVisibility(View.VISIBLE);
                        binding.navHeader.getRoot().setVisibility(View.GONE);
                        bottomAdLoading = true;
                        b.q().C(this, "YOUR_COLLAPSIBLE_BANNER_HOME_AD_UNIT_ID", "bottom", new com.ads.control.g.a(){
                            @Override
                            public void c(@Nullable LoadAdError loadAdError) {
                                super.c(loadAdError);
                                // Only the collapsible banner hides its container on a load error;
                                // bottomAdLoading stays true, so this instance does not retry.
                                binding.nativeAdView.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    binding.nativeAdView.setVisibility(View.GONE);
                }
            } else binding.nativeAdView.setVisibility(View.GONE);
        } else binding.nativeAdView.setVisibility(View.GONE);
    }

    /**
     * Posted 500 ms after a resume that follows the permission prompt: calls AppOpenManager I()
     * for this class, pairing with the F() call made before the prompt, and clears the flag so it
     * runs once.
     */
    private void resetAppOpenState() {
        AppOpenManager.N().I(MainActivity.class);
        permissionRequested = false;
    }

    /**
     * Returns true when writing external storage is already allowed or the device is below Android
     * 6. Otherwise it calls AppOpenManager F() for this class, shows the permission prompt with
     * code 1999 and returns false, leaving the follow-up to onRequestPermissionsResult.
     */
    public boolean checkStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                AppOpenManager.N().F(MainActivity.class);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1999);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The update check runs after the prompt whether or not the permission was granted, and
        // the flag lets the next onResume run resetAppOpenState.
        if (requestCode == 1999) {
            permissionRequested = true;
            checkAppUpdate();
        }
    }

    /**
     * Runs on every return to this screen; the receiver and the favorite observer added here are
     * removed in onPause, so they exist only while the screen is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.track(null, new ArrayList<>(), AnalyticsEvents.viewHome, null);
        if (permissionRequested) {
            new Handler(getMainLooper()).postDelayed(MainActivity.this::resetAppOpenState, 500);
        }
        if (shouldRefreshOnResume) {
            refreshAdapters();
            shouldRefreshOnResume = false;
        }
        if (rateRequested || openedEmail) {
            AppOpenManager.N().H();
            rateRequested = false;
            openedEmail = false;
        }
        registerConnectivityReceiver();
        loadBannerAd();
        loadMyVideoInterstitial();
        loadAiScreenInterstitial();
        applyAdDisplayMode();

        // When C().J() is true the header text shows and the generator's reward ad id is cleared;
        // otherwise the text is hidden.
        if (com.ads.control.b.c.C().J()) {
            binding.navHeaderText.setVisibility(View.VISIBLE);
            coreAiBuilder.setRewardAdId(null);
        } else binding.navHeaderText.setVisibility(View.GONE);

        // observe state
        MyApplication.getInstance().getAppState().favoriteUpdates.observe(this, new Observer<List<FavoriteUpdate>>() {
            @Override
            public void onChanged(List<FavoriteUpdate> updates) {
                // Each update list is handled once: setting the value to null delivers null to
                // this observer again, and this check turns that pass into a no-op.
                if (updates != null && !updates.isEmpty()) {
                    refreshAdapters();
                    // avoid reading again - set null
                    MyApplication.getInstance().getAppState().favoriteUpdates.setValue(null);
                }
            }
        });
        // Tells the update manager this screen is showing and resumes any pending update flow.
        com.elrino.inappupdate.InAppUpdateManager.getInstance().setTriggerActivityShowing(true);
        com.elrino.inappupdate.InAppUpdateManager.getInstance().resumeUpdate(this);
    }


    /**
     * After the base handling, destroys and hides the first AdView found in the ad container; the
     * loop stops there, so any later AdView children are left as they are.
     */
    @Override
    protected void hideAdContainer() {
        super.hideAdContainer();

        FrameLayout adContainer = findViewById(2131362009);
        for (int i = 0; i < adContainer.getChildCount(); i++) {
            View child = adContainer.getChildAt(i);
            if (child instanceof AdView) {
                AdView ad = (AdView) child;
                ad.destroy();
                ad.setVisibility(View.GONE);
                break;
            }
        }

    }

    /**
     * Stops listening while the screen is not in front; removing the observers here keeps the next
     * onResume from stacking a second observer on favoriteUpdates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterConnectivityReceiver();
        MyApplication.getInstance().getAppState().favoriteUpdates.removeObservers(this);
    }
}
