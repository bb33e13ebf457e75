/*
 * Shows a paywall offering a monthly plan and a lifetime plan, and routes the user onward
 * depending on the screen that opened it. onCreate reads a source code from the "from_screen"
 * extra, picks the monthly product id from the free-trial preference, fills both prices and
 * registers a callback through c.C(). The plan choice lives in monthlySelected, which updatePlanUi
 * mirrors onto the two cards. A click on titleText passes the chosen product id to c.C() and logs
 * analytics. The callback's a method logs success and either opens the main screen or returns
 * RESULT_OK, depending on the source code.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ads.control.admob.AppOpenManager;
import com.ads.control.b.c;
import com.ads.control.g.e_2;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivitySubscriptionBinding;

public class SubscriptionActivity extends BaseActivity {
    ActivitySubscriptionBinding binding;
    /**
     * Intent extra key read in onCreate for the source code.
     */
    public static String fromScreenKey = "from_screen";
    /**
     * Source codes 1 to 3 select home, watermark and resolution analytics events; codes 4 and 5
     * send the user to the main screen on close and after success, and 5 also logs openSubView
     * when the screen opens.
     */
    public static int sourceHome = 1;
    public static int sourceWatermark = 2;
    public static int sourceResolution = 3;
    public static int sourceFour = 4;
    public static int sourceFive = 5;
    /**
     * Monthly is preselected; the two card click handlers flip this flag.
     */
    private boolean monthlySelected = true;
    /**
     * Stays 0 when the extra is absent, which matches no source, so none of the source-specific
     * events or redirects fire.
     */
    private int sourceType = 0;
    /**
     * No-trial monthly id, replaced in onCreate with the trial id when the free-trial preference
     * is "free".
     */
    private String productId = "brisario.vip.monthly.notrial";
    /**
     * Values for the "subscription_type" analytics parameter.
     */
    private static String monthlyType = "monthly", lifetimeType = "lifetime";

    private void onLifetimeClick(View view) {
        monthlySelected = false;
        updatePlanUi();
    }

    /**
     * Monthly calls S with productId, which may be the trial or no-trial id; lifetime calls O with
     * a fixed id. Any exception is logged to subFail with the plan type, the error text and the
     * value of c.C().B(), then a failure toast is shown.
     */
    private void onPurchaseClick(View view) {
        try {
            Bundle bundle = new Bundle();
            if (monthlySelected) {
                c.C().S(this, productId);
                bundle.putString("subscription_type", monthlyType);
            } else {
                c.C().O(this, "brisario.vip.lifetime");
                bundle.putString("subscription_type", lifetimeType);
            }
            AnalyticsEvents.logEvent(AnalyticsEvents.subType, bundle);
            // Click events exist only for source codes 1 to 3.
            if (sourceType == sourceHome) {
                AnalyticsEvents.logSimpleEvent(AnalyticsEvents.subHomeClickSubscribeNow);
            } else if (sourceType == sourceWatermark) {
                AnalyticsEvents.logSimpleEvent(AnalyticsEvents.subWatermarkClickSubscribeNow);
            } else if (sourceType == sourceResolution) {
                AnalyticsEvents.logSimpleEvent(AnalyticsEvents.subResolutionClickSubscribeNow);
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("subscription_type", monthlySelected ? monthlyType : lifetimeType);
            bundle.putString("subscription_error", e.toString());
            bundle.putBoolean("init_billing_finish", c.C().B());
            AnalyticsEvents.logEvent(AnalyticsEvents.subFail, bundle);
            Toast.makeText(this, R.string.text_purchase_failed_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both cards are styled from the single flag, so exactly one shows the checked icon, selected
     * background and bold text.
     */
    private void updatePlanUi() {
        binding.secondarySubscription.titleText.setText(R.string.monthly_plan);
        binding.secondarySubscription.container.setBackground(getDrawable(monthlySelected ? R.drawable.selected_plan_background : R.drawable.deselected_plan_background));
        binding.secondarySubscription.icon.setImageDrawable(getDrawable(monthlySelected ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked));
        binding.secondarySubscription.titleText.setTypeface(null, monthlySelected ? Typeface.BOLD : Typeface.NORMAL);
        binding.secondarySubscription.priceText.setTypeface(null, monthlySelected ? Typeface.BOLD : Typeface.NORMAL);
        binding.primarySubscription.titleText.setText(R.string.best_value);
        binding.primarySubscription.container.setBackground(getDrawable(monthlySelected ? R.drawable.deselected_plan_background : R.drawable.selected_plan_background));
        binding.primarySubscription.icon.setImageDrawable(getDrawable(monthlySelected ? R.drawable.ic_checkbox_unchecked : R.drawable.ic_checkbox_checked));
        binding.primarySubscription.titleText.setTypeface(null, !monthlySelected ? Typeface.BOLD : Typeface.NORMAL);
        binding.primarySubscription.priceText.setTypeface(null, !monthlySelected ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * finish does not stop this method, so for codes 4 and 5 the main screen still starts:
     * MainV1Activity when the template swipe preference is on, otherwise MainActivity. Codes 1 to
     * 3 only log a view event.
     */
    private void onCloseClick(View view) {
        finish();
        if (sourceType == sourceFour || sourceType == sourceFive) {
            startActivity(AppPrefs.isTemplateSwipeFeature(this) ? new Intent(this, MainV1Activity.class) : new Intent(this, MainActivity.class));
            finish();
        } else if (sourceType == sourceHome) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewHome);
        } else if (sourceType == sourceWatermark) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewWatermark);
        } else if (sourceType == sourceResolution) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.viewResolution);
        }
    }

    private void onMonthlyClick(View view) {
        monthlySelected = true;
        updatePlanUi();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sourceType = getIntent().getIntExtra(fromScreenKey, 0);
        // Styles the cards for the default monthly choice before any click.
        updatePlanUi();
        // Example: a preference value of "free" switches the id to the trial product and shows the
        // trial badge; any other value keeps the no-trial id.
        if (AppPrefs.getFreeTrial(this).equals("free")) {
            productId = "brisario.vip.monthly";
            binding.secondarySubscription.trialBadge.setVisibility(View.VISIBLE);
        }
        binding.iconImage.setOnClickListener(this::onCloseClick);
        binding.secondarySubscription.container.setOnClickListener(this::onMonthlyClick);
        binding.primarySubscription.container.setOnClickListener(this::onLifetimeClick);
        // Both links open PrivacyActivity; only the footer adds the "tc" extra set to true.
        binding.footerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SubscriptionActivity.this, PrivacyActivity.class);
                i.putExtra("tc", true);
                startActivity(i);
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SubscriptionActivity.this, PrivacyActivity.class);
                startActivity(i);
            }
        });
        // Prices are read after productId is chosen, so the monthly price shown belongs to the
        // same id that onPurchaseClick uses.
        binding.secondarySubscription.priceText.setText(c.C().E(productId));
        binding.primarySubscription.priceText.setText(c.C().D("brisario.vip.lifetime"));
        binding.primarySubscription.badgeText.setText(getString(R.string.str_lifetime));
        binding.primarySubscription.badgeText.setVisibility(View.VISIBLE);
        binding.titleText.setOnClickListener(this::onPurchaseClick);
        // In the callback, a logs subSuccessful for the current plan and calls onPurchaseSuccess
        // on the app state. For codes 1, 4 and 5 it starts the main screen; for every other code
        // it sets RESULT_OK and finishes. b shows the failure toast, and c does nothing.
        c.C().R(new e_2() {
            @Override
            public void a(String s, String s1) {
                Bundle bundle = new Bundle();
                bundle.putString("subscription_type", monthlySelected ? monthlyType : lifetimeType);
                AnalyticsEvents.logEvent(AnalyticsEvents.subSuccessful, bundle);
                MyApplication.getInstance().getAppState().onPurchaseSuccess();
                if (sourceType == sourceHome || sourceType == sourceFour || sourceType == sourceFive) {

                    Intent intent;
                    if (AppPrefs.isTemplateSwipeFeature(SubscriptionActivity.this)) {
                        intent = new Intent(SubscriptionActivity.this, MainV1Activity.class);
                    } else {
                        intent = new Intent(SubscriptionActivity.this, MainActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent i = new Intent();
                    setResult(RESULT_OK, i);
                    finish();
                }
            }

            @Override
            public void b(String s) {
                Toast.makeText(SubscriptionActivity.this, R.string.text_purchase_failed_message, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void c() {

            }
        });
        // Called on create and paired with AppOpenManager.N().H() in onDestroy.
        AppOpenManager.N().E();
        // One view event per source; codes 0 and 4 log nothing here.
        if (sourceType == sourceHome) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.subViewHome);
        } else if (sourceType == sourceWatermark) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.subViewWatermark);
        } else if (sourceType == sourceResolution) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.subViewResolution);
        } else if (sourceType == sourceFive) {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.openSubView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppOpenManager.N().H();
    }
}
