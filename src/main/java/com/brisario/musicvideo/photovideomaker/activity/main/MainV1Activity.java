/*
 * Shows the home screen, with template categories as swipeable pages plus a drawer menu, a search
 * field, an AI icon and ad slots. onCreate fetches categories through Retrofit. A successful reply
 * rebuilds the shared fragments list, with "Latest" at index 0 and one TemplateFragment per
 * category after it, then attaches a new MainPagerAdapter and custom tabs. A connectivity
 * receiver, registered in onResume and removed in onPause, reloads an empty current page or
 * retries the category fetch when the network returns. Each onResume also starts interstitial
 * loads whose results are kept in the application state, so the album and AI screens can show them
 * before opening, and it subscribes every page to favourite changes.
 */
package com.brisario.musicvideo.photovideomaker.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.ads.control.a.b;
import com.ads.control.a.f.d_2;
import com.ads.control.admob.AppOpenManager;
import com.ads.control.admob.h0;
import com.ads.control.b.c;
import com.ads.control.g.a;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.AlbumActivity;
import com.brisario.musicvideo.photovideomaker.activity.FavouriteActivity;
import com.brisario.musicvideo.photovideomaker.activity.LanguageFirstOpenActivity;
import com.brisario.musicvideo.photovideomaker.activity.PrivacyActivity;
import com.brisario.musicvideo.photovideomaker.activity.SearchViewActivity;
import com.brisario.musicvideo.photovideomaker.activity.SubscriptionActivity;
import com.brisario.musicvideo.photovideomaker.analytics.EventTracker;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityMainV1Binding;
import com.brisario.musicvideo.photovideomaker.model.CategoryImg;
import com.brisario.musicvideo.photovideomaker.model.CategoryResponse;
import com.brisario.musicvideo.photovideomaker.model.FavoriteUpdate;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.WhatsappActivity;
import com.brisario.musicvideo.photovideomaker.view.AdvanceDrawerLayout;
import com.brisario.musicvideo.photovideomaker.view.CustomViewPager;
import com.brisario.musicvideo.photovideomaker.view.ExitConfirmDialog;
import com.elrino.inappupdate.InAppUpdateManager;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.main.coreai.AIGeneratorMainActivity;
import com.main.coreai.GeneratorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As the OnChangeCategoryListener, the activity lets a page ask to move the pager on to the next
 * tab.
 */
public class MainV1Activity extends BaseActivity implements OnChangeCategoryListener {
    private static final String TAG = "MainV1Activity";
    private static final int REQUEST_CODE_PERMISSION = 1999;
    /**
     * A RESULT_OK from the language screen recreates the activity. The literal 1000 checked in
     * onActivityResult is the branch that passes results to InAppUpdateManager.
     */
    private static final int REQUEST_CODE_LANGUAGE = 2000;
    /**
     * Runs on each connectivity broadcast but acts only while connected. It reloads the current
     * page if that page is attached and still has no templates, and it fetches categories again
     * until a fetch has succeeded.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppUtils.isNetworkConnected(MainV1Activity.this)) {
                AppUtils.dismissDialog();
                TemplateFragment fragment;

                if (!fragments.isEmpty()) {
                    fragment = fragments.get(viewPager.getCurrentItem());
                } else {
                    // With no pages yet, a new fragment stands in so the variable is not null. It
                    // was never added, so isAdded() is false and only the category retry below can
                    // run.
                    fragment = TemplateFragment.Companion.newInstance("Latest", MainV1Activity.this);
                }

                if (fragment.isAdded() && fragment.getTemplateList().isEmpty()) {
                    fragment.loadData(fragment.getCurrentCategory());
                }

                // categoriesLoaded turns true only in the success branch of loadCategories, so
                // failed or non-successful replies are retried here on a later broadcast.
                if (!categoriesLoaded && templates.size() == 0) {
                    loadCategories();
                }
            }
        }
    };
    private Dialog exitDialog;
    /**
     * Set from outside this class; onResume reads it and clears it.
     */
    public static boolean shouldRefreshOnResume;
    private Activity activity;
    ArrayList<TemplateModel> templates = new ArrayList<>();
    /**
     * Shared by reference with MainPagerAdapter. Index 0 is the "Latest" page and index i + 1 is
     * the page for categories[i], which setupViewPagerAndTabs relies on when it labels tabs.
     */
    private final ArrayList<TemplateFragment> fragments = new ArrayList<>();
    private ArrayList<CategoryImg> categories;
    private NavigationView navigationView;
    private ImageView menuButton;
    private CustomViewPager viewPager;
    private TabLayout tabLayout;
    private AdvanceDrawerLayout drawerLayout;
    private int currentTab = 0;
    /**
     * Set when the user leaves for rating or feedback mail; the next onResume calls
     * AppOpenManager.N().H() and clears both.
     */
    private boolean rateRequested = false;
    private boolean mailRequested = false;
    /**
     * Makes sure each activity instance requests at most one banner, whichever kind it is.
     */
    private boolean bannerAdLoaded = false;
    /**
     * Keeps register and unregister calls paired, since unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered;
    private boolean categoriesLoaded = false;
    private ActivityMainV1Binding binding = null;
    // Start x of a swipe on the last page; this value means no swipe is tracked
    private float touchStartX = Integer.MIN_VALUE;
    /**
     * Taps on the AI icon since the AI interstitial was last shown, compared against the threshold
     * kept in AppPrefs.
     */
    private int clickCount = 0;
    private GeneratorConfig aiBarConfig;
    private float lastTouchX;
    /**
     * Set once a storage permission result arrives; the next onResume uses it to schedule
     * resetAppOpenState.
     */
    private boolean permissionRequested = false;

    /**
     * Runs only after a successful category fetch, so categories is set and fragments holds
     * categories.size() + 1 pages. It builds a new adapter on each call and then replaces every
     * tab view with a custom label.
     */
    private void setupViewPagerAndTabs() {

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, MainV1Activity.this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setPagingEnabled(true);

        // Child 0 of the TabLayout is its tab strip, which after setupWithViewPager holds one view
        // per page. With 3 categories that is 4 tabs, so indexes 1 to 3 read categories 0 to 2.
        int tabCount = ((ViewGroup) tabLayout.getChildAt(0)).getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_custom_tab_v2, null);
            if (i == 0) {
                tab.setText(getString(R.string.latest));
                tab.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                String category = categories.get(i - 1).getCategory();
                // Upper-cases only the first letter, so "nature" becomes "Nature" and the rest is
                // kept as is.
                tab.setText(category.substring(0, 1).toUpperCase() + category.substring(1));
            }
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(tab);
        }

        viewPager.setOnTouchListener((v, event) -> onViewPagerTouch(v, event));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the selected index, bolds the label and logs the tab text as the clicked
                // category.
                currentTab = tab.getPosition();
                if (tab.getCustomView() != null) {
                    View view = tab.getCustomView();
                    TextView tabText = (TextView) Objects.requireNonNull(view);
                    tabText.setTypeface(Typeface.DEFAULT_BOLD);
                    EventTracker.Companion.track(null, null, AnalyticsEvents.templateEvent, new HashMap<String, Object>() {{
                        put(AnalyticsEvents.clickCategory, tabText.getText());
                    }});
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Puts the label back to the normal typeface so only the selected tab is bold.
                if (tab.getCustomView() != null) {
                    View view = tab.getCustomView();
                    TextView tabText = (TextView) Objects.requireNonNull(view);
                    tabText.setTypeface(Typeface.DEFAULT);
                }
            }
        });
    }

    /**
     * Runs only when online. It clears the update dialog flag, checks for an update with a
     * callback that calls AppOpenManager.N().E(), and resumes any update already under way;
     * onResume resumes it again.
     */
    private void startInAppUpdate() {
        if (AppUtils.isNetworkConnected(this)) {
            InAppUpdateManager.getInstance().setDialogShowing(false);
            InAppUpdateManager.getInstance().checkUpdateApp(this, () -> {
                AppOpenManager.N().E();
                return null;
            });

            InAppUpdateManager.getInstance().resumeUpdate(this);
        }
    }

    /**
     * Fills the GeneratorConfig instance with colours, icons, the ad flag and the saved language.
     * The reward icon and reward ad id are set only when c.C().J() is false and AppPrefs enables
     * the rewarded AI option; onResume clears the reward id again once c.C().J() is true.
     */
    private void configureAiBar() {
        aiBarConfig = GeneratorConfig.getInstance();
        aiBarConfig.setPrimaryColor(R.color.primrayColor);
        aiBarConfig.setSecondaryColor(R.color.white);
        aiBarConfig.setTitleColor(2131230994);
        aiBarConfig.setSubtitleColor(R.color.white);
        aiBarConfig.setToolbarColor(2131230994);
        aiBarConfig.setAccentColor(R.color.b_3333333);
        aiBarConfig.setBackRes(R.drawable.icon_back);
        aiBarConfig.setTintColor(2131231023);
        aiBarConfig.setButtonColor(2131230995);
        aiBarConfig.setHintColor(R.color.white);
        aiBarConfig.setUnusedIcon(R.drawable.btn_bg_custom);
        aiBarConfig.setBackgroundRes(2131231023);
        aiBarConfig.setLogoRes(R.drawable.ic_banner);
        aiBarConfig.setShowAds(true);
        aiBarConfig.setLocale(AppPrefs.getLanguage(this));
        if (!c.C().J()) {
            if (AppPrefs.isRewardAiGen(this)) {
                aiBarConfig.setRewardIconRes(R.drawable.ic_subtitle);
                aiBarConfig.setRewardAdId("YOUR_AD_UNIT_ID_AI_BANNER");
            }
        }
    }

    /**
     * Must run before any code that touches the drawer, menu button, navigation view, pager or
     * tabs, which is why onCreate calls it first.
     */
    private void bindViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        menuButton = findViewById(R.id.ivMenu);
        navigationView = findViewById(R.id.navigation_view);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        b.q().N(5, 5);
        // Turns off saving the pager's own view state, so after recreate() it does not restore its
        // previous page; the pages come from a new loadCategories call.
        viewPager.setSaveEnabled(false);
    }

    // A leftward swipe on the last page jumps back to the first page
    private boolean onViewPagerTouch(View v, MotionEvent event) {
        // Acts only on the last page and otherwise returns false, so normal swipes still reach the
        // pager. Example: the first MOVE at x 300 and UP at x 200 give 200 < 300 and a distance of
        // 100 > 50, so it jumps to page 0 and uses up the event. UP at x 270 moves only 30, so it
        // just resets the start.
        if (viewPager.getCurrentItem() == fragments.size() - 1) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    if (touchStartX == Integer.MIN_VALUE) {
                        touchStartX = event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    lastTouchX = event.getX();
                    if (lastTouchX < touchStartX && Math.abs(lastTouchX - touchStartX) > 50) {
                        viewPager.setCurrentItem(0, true);
                        touchStartX = Integer.MIN_VALUE;
                        return true;
                    }
                    touchStartX = Integer.MIN_VALUE;
                    break;
            }
        }
        return false;
    }

    /**
     * Opens the subscriptions address in whatever app handles ACTION_VIEW; the title that triggers
     * it is visible only while c.C().J() is true.
     */
    private void openSubscriptions(View view) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
        launchBrowser.setData(Uri.parse("https://play.google.com/store/account/subscriptions"));
        startActivity(launchBrowser);
    }

    /**
     * Closes the drawer before handling the item. A return of true marks the item as handled, and
     * an id not listed falls through to false.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.changeLang:
                startActivityForResult(new Intent(activity, LanguageFirstOpenActivity.class), REQUEST_CODE_LANGUAGE);
                return true;
            case R.id.btn_mail:
                // Only when the open-app-resume pref is on does it call AppOpenManager.N().E() and
                // set mailRequested, so that onResume can call H() on return.
                if (AppPrefs.isAdOpenAppResume(this)) {
                    mailRequested = true;
                    AppOpenManager.N().E();
                }
                // The "%1$s" placeholder is removed from the body text before the mailto URI is
                // built from the string resources.
                String uriText = "mailto:" + getString(R.string.email_id) + "?subject=" + getString(R.string.feedback_on_app) + "&body=" + getString(R.string.mail_app).replace("%1$s", "");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.setData(Uri.parse(uriText));
                startActivity(intent);
                return true;
            case R.id.btn_rate:
                // Unlike mail, rating always sets its flag before leaving the app.
                rateRequested = true;
                AppUtils.rateApp(activity, getPackageName());
                return true;
            case R.id.iv_fav:
                startActivity(new Intent(activity, FavouriteActivity.class));
                return true;
            case R.id.iv_home:
                AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeClickMyVideo);
                openAlbumWithAd();
                return true;
            case R.id.btn_terms:
                startActivity(new Intent(activity, PrivacyActivity.class));
                return true;
            case R.id.btn_premium:
                startActivity(new Intent(activity, SubscriptionActivity.class).putExtra(SubscriptionActivity.fromScreenKey, SubscriptionActivity.sourceHome));
                return true;
            case R.id.iv_status_saver:
                startActivity(new Intent(activity, WhatsappActivity.class));
                return true;
            case R.id.terms:
                // Opens the same screen as btn_terms and differs only by carrying the "tc" extra.
                startActivity(new Intent(activity, PrivacyActivity.class).putExtra("tc", ""));
                return true;
        }

        return false;
    }

    private void openNavigationDrawer(View view) {
        // Starts AppUtils.clickAnimation on the tapped view as the drawer opens.
        view.startAnimation(AppUtils.clickAnimation);
        drawerLayout.openDrawer(GravityCompat.START);
    }

    private boolean onSearchTouch(View view, MotionEvent event) {
        // A touch is several events; the query screen opens once, when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeClickSearch);
            startActivity(new Intent(activity, SearchViewActivity.class));
        }
        // Returning false lets the EditText handle the touch in its usual way as well.
        return false;
    }

    private void onAiGenerateClick(View view) {
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.homeAiGen);
        showInterstitialThenAi();
    }

    /**
     * Posted from onResume after a permission request, it calls AppOpenManager.N().I() with this
     * class, matching the F() call that checkStoragePermission makes with the same class, and
     * clears the flag so it runs once per request.
     */
    private void resetAppOpenState() {
        AppOpenManager.N().I(MainV1Activity.class);
        permissionRequested = false;
    }

    /**
     * Called once from onCreate. It hides the slot when offline or when c.C().J() is true.
     * Otherwise it picks the home banner first, then the collapsible banner, and hides the slot if
     * neither pref is on.
     */
    private void loadBannerAd() {
        if (!AppUtils.isNetworkConnected(this) || c.C().J()) {
            binding.container.setVisibility(View.GONE);
            return;
        }
        binding.container.setVisibility(View.VISIBLE);

        if (AppPrefs.isBannerHome(this)) {
            if (!bannerAdLoaded) {
                binding.container.setVisibility(View.VISIBLE);
                binding.bannerControl.getRoot().setVisibility(View.VISIBLE);
                // While the banner control is shown, the nav header inside the same binding is
                // hidden.
                binding.navHeader.getRoot().setVisibility(View.GONE);
                bannerAdLoaded = true;
                b.q().B(MainV1Activity.this, "YOUR_AD_UNIT_ID_BANNER");
            }
        } else if (AppPrefs.isBannerCollapse(this)) {
            if (!bannerAdLoaded) {
                binding.container.setVisibility(View.VISIBLE);
                binding.bannerControl.getRoot().setVisibility(View.VISIBLE);
                binding.navHeader.getRoot().setVisibility(View.GONE);
                bannerAdLoaded = true;
                b.q().C(this, "YOUR_AD_UNIT_ID_COLLAPSIBLE_BANNER", "bottom", new a() {
                    @Override
                    public void c(@Nullable LoadAdError loadAdError) {
                        super.c(loadAdError);
                        // If the collapsible banner fails to load, the whole slot is hidden so no
                        // empty space remains.
                        binding.container.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            binding.container.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the request when c.C().J() is true, when an AI-screen interstitial is already stored,
     * or when its pref is off. The loaded ad goes into the app state, where showInterstitialThenAi
     * reads it.
     */
    private void loadAiScreenInterstitial() {
        if (!c.C().J()) {
            if (!MyApplication.getInstance().getAppState().isAiScreenInterLoaded()) {
                if (AppPrefs.isInterAiScreen(this)) {
                    b.q().r(this, "YOUR_AD_UNIT_ID_AI_INTERSTITIAL", new com.ads.control.a.c() {
                        @Override
                        public void n(@Nullable d_2 interstitialAd) {
                            super.n(interstitialAd);
                            MyApplication.getInstance().getAppState().setAiScreenInter(interstitialAd);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same rules as the AI-screen load, but the ad is stored for openAlbumWithAd.
     */
    private void loadMyVideoInterstitial() {
        if (!c.C().J()) {
            if (!MyApplication.getInstance().getAppState().isMyVideoInterLoaded()) {
                if (AppPrefs.isInterMyVideo(this)) {
                    b.q().r(this, "YOUR_AD_UNIT_ID_ALBUM_INTERSTITIAL", new com.ads.control.a.c() {
                        @Override
                        public void n(@Nullable d_2 interstitialAd) {
                            super.n(interstitialAd);
                            MyApplication.getInstance().getAppState().setMyVideoInter(interstitialAd);
                        }
                    });
                }
            }
        }
    }

    /**
     * Called on every onResume. The string from AppPrefs.getInterTemplate2Floor picks a load
     * strategy; any other value, or the interstitial pref being off, loads nothing.
     */
    private void applyRotationMode() {
        if (!c.C().J()) {
            if (AppPrefs.isIntersitialTemplate(this)) {
                switch (AppPrefs.getInterTemplate2Floor(this)) {
                    case "old":
                        loadTemplateInterOld();
                        break;

                    case "sametime":
                        loadTemplateInterSametime();
                        break;

                    case "alternate":
                        loadTemplateInterAlternate();
                        break;
                }
            }
        }
    }

    /**
     * "old": the primary template interstitial only.
     */
    private void loadTemplateInterOld() {
        // Requests again only while no primary interstitial is stored, so repeated resumes do not
        // stack requests.
        if (!MyApplication.getInstance().getAppState().hasPrimaryInterstitial()) {
            b.q().r(this, "ca-app-pub-0000000000000000/0000000002", new com.ads.control.a.c() {
                @Override
                public void n(@Nullable d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setPrimaryInterstitial(interstitialAd);
                }
            });
        }
    }

    /**
     * "sametime": the secondary (high floor) and the primary interstitial together.
     */
    private void loadTemplateInterSametime() {
        if (!MyApplication.getInstance().getAppState().hasSecondaryInterstitial()) {
            b.q().r(this, "ca-app-pub-0000000000000000/0000000001", new com.ads.control.a.c() {
                @Override
                public void n(@Nullable d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setSecondaryInterstitial(interstitialAd);
                }
            });
        }
        // The primary request starts right after the secondary one without waiting for it, so both
        // can be in flight together.
        loadTemplateInterOld();
    }

    /**
     * "alternate": the secondary interstitial, and the primary only when that one fails.
     */
    private void loadTemplateInterAlternate() {
        if (!MyApplication.getInstance().getAppState().hasSecondaryInterstitial()) {
            b.q().r(this, "ca-app-pub-0000000000000000/0000000001", new com.ads.control.a.c() {
                @Override
                public void c(@Nullable com.ads.control.a.f.b error) {
                    super.c(error);
                    // Only the secondary's error callback falls back to the primary, so a
                    // successful secondary load leaves the primary unrequested.
                    loadTemplateInterOld();
                }

                @Override
                public void n(@Nullable d_2 interstitialAd) {
                    super.n(interstitialAd);
                    MyApplication.getInstance().getAppState().setSecondaryInterstitial(interstitialAd);
                }
            });
        }
    }

    private void registerConnectivityReceiver() {
        // onResume calls this every time, and the flag stops a second registration of the same
        // receiver.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Each tap counts. Example with a threshold of 3: taps 1 and 2 open the generator at once. On
     * tap 3, if an AI interstitial is loaded, it is shown, the counter returns to 0, and the
     * generator opens from the q() callback. If no ad is loaded yet, the counter keeps growing, so
     * the first later tap that finds a loaded ad shows it.
     */
    private void showInterstitialThenAi() {
        clickCount++;
        int threshold = AppPrefs.getInterAiScreenCount(activity);
        if (MyApplication.getInstance().getAppState().isAiScreenInterLoaded() && clickCount >= threshold) {
            // h0.L().T0(true) before the show and T0(false) in the q() callback bracket the ad
            // display.
            h0.L().T0(true);
            b.q().l(activity, MyApplication.getInstance().getAppState().getAiScreenInter(),
                    new com.ads.control.a.c() {
                        @Override
                        public void q() {
                            super.q();
                            openAiGenerator();
                            h0.L().T0(false);
                        }
                    },
                    true);
            clickCount = 0;
        } else {
            openAiGenerator();
        }
    }

    /**
     * Has no tap counter: the album interstitial is shown whenever one is stored, and the album
     * opens from the q() callback; without one, the album opens at once.
     */
    private void openAlbumWithAd() {
        if (MyApplication.getInstance().getAppState().isMyVideoInterLoaded()) {
            h0.L().T0(true);
            b.q().l(this, MyApplication.getInstance().getAppState().getMyVideoInter(),
                    new com.ads.control.a.c() {
                        @Override
                        public void q() {
                            super.q();
                            startActivity(new Intent(MainV1Activity.this, AlbumActivity.class));
                            h0.L().T0(false);
                        }
                    },
                    true);
        } else {
            startActivity(new Intent(this, AlbumActivity.class));
        }
    }

    private void openAiGenerator() {
        startActivity(new Intent(activity, AIGeneratorMainActivity.class));
    }

    /**
     * Paired with registerConnectivityReceiver and called from onPause.
     */
    private void unregisterConnectivityReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(connectivityReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Below API 23 it returns true at once. Otherwise it returns true if write access is granted.
     * If not, it calls AppOpenManager.N().F() with this class, asks for the permission and returns
     * false; the answer arrives in onRequestPermissionsResult. In onCreate a false result skips
     * startInAppUpdate for that creation.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (check == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                AppOpenManager.N().F(MainV1Activity.class);
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                return false;
            }
        }
        return true;
    }

    /**
     * Asynchronous: it posts the package name to the server base from AppPrefs. Only a successful
     * reply with a body replaces the pages. A failure is printed and nothing else happens here, so
     * the connectivity receiver is the path that retries.
     */
    public void loadCategories() {
        JsonObject params = new JsonObject();
        params.addProperty("app", "com.brisario.musicvideo.photovideomaker");
        String baseurl = AppPrefs.getLocationServer(this);
        RetrofitClient.createService(baseurl).getAllCategory(params).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Clearing first keeps the rule that index 0 is "Latest" and later indexes
                    // follow the category order, even when the reply arrives more than once.
                    fragments.clear();
                    fragments.add(TemplateFragment.Companion.newInstance("Latest", MainV1Activity.this));
                    CategoryResponse body = response.body();
                    // Copies the reply's category list into a new ArrayList, which
                    // setupViewPagerAndTabs reads for tab labels.
                    categories = new ArrayList<>(body.getMsg());
                    for (CategoryImg category : categories) {
                        fragments.add(TemplateFragment.Companion.newInstance(category.getCategory(), MainV1Activity.this));
                    }
                    categoriesLoaded = true;
                    setupViewPagerAndTabs();
                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Moves to the next tab and wraps around: with 5 tabs on index 4, 4 + 1 = 5 is not below 5, so
     * it goes to tab 0. Any exception is logged instead of thrown.
     */
    @Override
    public void onChangeCategory() {
        try {
            currentTab = viewPager.getCurrentItem() + 1;
            if (currentTab >= tabLayout.getTabCount()) {
                currentTab = 0;
            }
            viewPager.setCurrentItem(currentTab, true);
        } catch (Exception e) {
            Log.e(TAG, "onChangeCategory: ", e);
        }
    }

    /**
     * Wraps one update in a list and hands it to every page, attached or not.
     */
    void propagateFavoriteUpdate(FavoriteUpdate favoriteUpdate) {
        ArrayList<FavoriteUpdate> updates = new ArrayList<>();
        updates.add(favoriteUpdate);
        for (TemplateFragment fragment : fragments) {
            fragment.updateFavorites(updates);
        }
    }

    /**
     * After the base class hides the container, it destroys and hides the first AdView found in
     * ad_view_container and stops there.
     */
    @Override
    protected void hideAdContainer() {
        super.hideAdContainer();

        FrameLayout container = findViewById(R.id.ad_view_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof AdView) {
                AdView adView = (AdView) view;
                adView.destroy();
                adView.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * RESULT_OK from the language screen recreates the activity so the new language is used. In
     * the 1000 branch, OK calls AppOpenManager.N().E(); any other result calls E() for the
     * "force_update" style and H() otherwise. The result is then passed on to InAppUpdateManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LANGUAGE) {
            if (resultCode == RESULT_OK) {
                recreate();
            }
        } else if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                AppOpenManager.N().E();
            } else {
                if (InAppUpdateManager.getInstance().getUpdateStyle().equals("force_update")) {
                    AppOpenManager.N().E();
                } else {
                    AppOpenManager.N().H();
                }
            }
            InAppUpdateManager.getInstance().handleActivityResult(requestCode, resultCode,
                    () -> {
                        AppOpenManager.N().E();
                        return null;
                    });
        }
    }

    /**
     * Never calls super, so back never closes the screen directly. The exit dialog is created on
     * first use and reused after that.
     */
    @Override
    public void onBackPressed() {
        if (exitDialog == null) {
            exitDialog = new ExitConfirmDialog(this);
        }
        exitDialog.show();
    }

    /**
     * The binding must be set before bindViews and loadBannerAd use it, and bindViews must run
     * before the drawer and navigation setup. The category fetch starts early, so its reply can
     * arrive while onCreate is still running.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainV1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewHome);
        // Clears three first-run flags in AppPrefs each time this screen is created.
        AppPrefs.setFirstOpen(this, false);
        AppPrefs.setTopicShown(this, false);
        AppPrefs.setOnboardShown(this, false);
        bindViews();
        activity = this;
        h0.L().T0(false);
        loadCategories();
        binding.title.setOnClickListener(this::openSubscriptions);
        drawerLayout.useCustomBehavior(GravityCompat.START);
        drawerLayout.setRadius(GravityCompat.START, 25.0F);
        // From API 30 (R) on, the status saver drawer item is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MenuItem statusSaver = navigationView.getMenu().findItem(R.id.iv_status_saver);
            statusSaver.setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        menuButton.setOnClickListener(this::openNavigationDrawer);
        configureAiBar();
        templates = new ArrayList<>();

        // Offline it shows the AppUtils exit dialog. Online, the update check starts only if
        // storage permission is already granted.
        if (AppUtils.isNetworkConnected(activity)) {
            if (checkStoragePermission()) {
                startInAppUpdate();
            }
        } else {
            AppUtils.showExitDialog(activity);
        }

        // The result of the messaging token request is only logged; the token itself is not used
        // here.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                Log.d(TAG, "token firebase received");
            }
        });

        final EditText searchBar = findViewById(R.id.search);
        // Uses a touch listener, so the field never gets to act as an editor here; lifting the
        // finger opens the search screen instead.
        searchBar.setOnTouchListener((view, motionEvent) -> onSearchTouch(view, motionEvent));

        ImageView aiView = findViewById(R.id.ivAi);
        aiView.setOnClickListener(this::onAiGenerateClick);
        // Made visible only when the AppPrefs flag is on; otherwise it keeps its layout
        // visibility.
        if (AppPrefs.isAiIcon(this)) {
            aiView.setVisibility(View.VISIBLE);
        }

        loadBannerAd();
    }

    /**
     * Removing the favourite observers here pairs with the observe call in each onResume, so the
     * observers do not stack up across resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterConnectivityReceiver();
        MyApplication.getInstance().getAppState().favoriteUpdates.removeObservers(this);
    }

    /**
     * Only marks that a storage permission answer arrived; the grant result is not inspected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            permissionRequested = true;
        }
    }

    /**
     * Runs each time the screen comes back. It schedules resetAppOpenState after a permission
     * request, repaints lists if needed, handles return from rating or mail, registers the
     * receiver, starts interstitial loads, shows or hides the title, and subscribes to favourite
     * updates.
     */
    @Override
    protected void onResume() {
        super.onResume();

        EventTracker.Companion.track(null, new ArrayList<>(), AnalyticsEvents.viewHome, null);
        if (permissionRequested) {
            // The reset runs 500 ms later on the main thread, not at once.
            new Handler(getMainLooper()).postDelayed(this::resetAppOpenState, 500);
        }

        // shouldRefreshOnResume is static, so clearing it affects every instance. A favourite
        // changed on another screen repaints every page's list.
        if (shouldRefreshOnResume) {
            for (TemplateFragment fragment : fragments) {
                if (fragment.getView() != null) {
                    fragment.refreshAdapter();
                }
            }
            shouldRefreshOnResume = false;
        }

        if (rateRequested || mailRequested) {
            AppOpenManager.N().H();
            rateRequested = false;
            mailRequested = false;
        }

        registerConnectivityReceiver();
        loadMyVideoInterstitial();
        loadAiScreenInterstitial();
        applyRotationMode();

        // The title is shown only while c.C().J() is true, and then the reward ad id is cleared
        // from the AI config.
        if (c.C().J()) {
            binding.title.setVisibility(View.VISIBLE);
            aiBarConfig.setRewardAdId(null);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        // Pushes each pending batch to every page, then sets the value to null so the batch is
        // used up once. The null value this delivers to the observer fails the check and is
        // ignored.
        MyApplication.getInstance().getAppState().favoriteUpdates.observe(this, (List<FavoriteUpdate> favoriteUpdates) -> {
                    if (favoriteUpdates != null && !favoriteUpdates.isEmpty()) {
                        for (TemplateFragment fragment : fragments) {
                            fragment.updateFavorites(favoriteUpdates);
                        }
                        MyApplication.getInstance().getAppState().favoriteUpdates.setValue(null);
                    }
                }
        );
        // Resumes any in-app update flow still under way each time the screen returns.
        InAppUpdateManager.getInstance().resumeUpdate(this);
    }

}
