/*
 * Keeps ad objects in one place so that one screen can load an ad and a later screen can show it.
 * Observable slots are public MutableLiveData fields that screens watch. The other slots are
 * private fields with getters and setters. Each isXLoaded or hasX check is true only when the slot
 * is non-null and its c() call returns true. clearAds nulls most of the private slots and posts
 * null to adStatus, and a purchase goes through it.
 */
package com.brisario.musicvideo.photovideomaker;

import androidx.lifecycle.MutableLiveData;

import com.ads.control.a.f.d_2;
import com.ads.control.a.f.e_2;
import com.ads.control.a.f.f_2;
import com.brisario.musicvideo.photovideomaker.model.FavoriteUpdate;

import java.util.List;

public class AdHolder {
    /**
     * clearAds posts null here, so observers of adStatus must handle a null value. adResult and
     * favoriteUpdates are never changed by clearAds.
     */
    public MutableLiveData<e_2> adStatus = new MutableLiveData<>();
    public MutableLiveData<e_2> adResult = new MutableLiveData<>();
    public MutableLiveData<List<FavoriteUpdate>> favoriteUpdates = new MutableLiveData<>();
    /**
     * Native ads loaded ahead of the screen that shows them: the first-open language screen's and
     * the topic screen's. A null value means the load finished without an ad.
     */
    public MutableLiveData<e_2> splashNativeAd = new MutableLiveData<>();
    public MutableLiveData<e_2> nativeAdTopic = new MutableLiveData<>();
    /**
     * Interstitials of the home screens: before the AI screen, before my videos, and before a
     * template preview (the secondary one, high floor, is shown in preference to the primary).
     */
    private d_2 aiScreenInter, myVideoInter, secondaryInterstitial, primaryInterstitial;
    /**
     * Each of these nine slots is nulled by clearAds. appOpenAd is written only by setAppOpenAd at
     * the end of the class.
     */
    private d_2 nativeAd, videoAd, bannerAd, interstitialAd, appOpenAd, rewardAd,
            adaptiveBannerAd, collapsibleBannerAd, mrecAd;
    /**
     * Both slots are nulled by clearAds, so getIntroAd and getExitAd return null after a purchase.
     */
    private e_2 introAd, exitAd;
    /**
     * Native ads for the template download dialog (loaded by the preview screen) and the export
     * progress dialog; each dialog shows its ad once and clears the slot.
     */
    private e_2 downloadNativeAd, exportNativeAd;
    /**
     * clearAds nulls rewardInterstitialAd and splashAdLoader but leaves exitAdLoader as it is.
     */
    private f_2 rewardInterstitialAd = null;
    private f_2 splashAdLoader, exitAdLoader;


    public void setCollapsibleBannerAd(d_2 collapsibleBannerAd) {
        this.collapsibleBannerAd = collapsibleBannerAd;
    }

    public void setInterstitialAd(d_2 interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void setMrecAd(d_2 mrecAd) {
        this.mrecAd = mrecAd;
    }

    public void setAdaptiveBannerAd(d_2 adaptiveBannerAd) {
        this.adaptiveBannerAd = adaptiveBannerAd;
    }

    public void setRewardAd(d_2 rewardAd) {
        this.rewardAd = rewardAd;
    }

    public void setNativeAd(d_2 nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setVideoAd(d_2 videoAd) {
        this.videoAd = videoAd;
    }

    public void setIntroAd(e_2 introAd) {
        this.introAd = introAd;
    }

    public void setExitAd(e_2 exitAd) {
        this.exitAd = exitAd;
    }

    public void setRewardInterstitialAd(f_2 rewardInterstitialAd) {
        this.rewardInterstitialAd = rewardInterstitialAd;
    }

    public void setSplashAdLoader(f_2 splashAdLoader) {
        this.splashAdLoader = splashAdLoader;
    }

    public void setExitAdLoader(f_2 exitAdLoader) {
        this.exitAdLoader = exitAdLoader;
    }

    public d_2 getAppOpenAd() {
        return appOpenAd;
    }

    public d_2 getCollapsibleBannerAd() {
        return collapsibleBannerAd;
    }

    public d_2 getInterstitialAd() {
        return interstitialAd;
    }

    public d_2 getMrecAd() {
        return mrecAd;
    }

    public d_2 getAdaptiveBannerAd() {
        return adaptiveBannerAd;
    }

    public d_2 getRewardAd() {
        return rewardAd;
    }

    public d_2 getNativeAd() {
        return nativeAd;
    }

    public d_2 getVideoAd() {
        return videoAd;
    }

    public d_2 getBannerAd() {
        return bannerAd;
    }

    public e_2 getIntroAd() {
        return introAd;
    }

    public e_2 getExitAd() {
        return exitAd;
    }

    public f_2 getRewardInterstitialAd() {
        return rewardInterstitialAd;
    }

    public f_2 getSplashAdLoader() {
        return splashAdLoader;
    }

    public f_2 getExitAdLoader() {
        return exitAdLoader;
    }

    public boolean isAppOpenAdLoaded() {
        // The null test comes first, so a slot that was never set or was cleared returns false
        // without calling c(). The other is/has checks below follow the same pattern.
        return appOpenAd != null && appOpenAd.c();
    }

    public boolean isRewardAdLoaded() {
        return rewardAd != null && rewardAd.c();
    }

    public boolean isNativeAdLoaded() {
        return nativeAd != null && nativeAd.c();
    }

    public boolean isInterstitialAdLoaded() {
        return interstitialAd != null && interstitialAd.c();
    }

    public boolean isBannerAdLoaded() {
        return bannerAd != null && bannerAd.c();
    }

    public boolean isCollapsibleBannerAdLoaded() {
        return collapsibleBannerAd != null && collapsibleBannerAd.c();
    }

    public boolean isMrecAdLoaded() {
        return mrecAd != null && mrecAd.c();
    }

    public boolean isAdaptiveBannerAdLoaded() {
        return adaptiveBannerAd != null && adaptiveBannerAd.c();
    }

    public boolean isVideoAdLoaded() {
        return videoAd != null && videoAd.c();
    }

    public boolean isRewardInterstitialAdLoaded() {
        return rewardInterstitialAd != null && rewardInterstitialAd.c();
    }

    public d_2 getAiScreenInter() {
        return aiScreenInter;
    }

    public void setAiScreenInter(d_2 aiScreenInter) {
        this.aiScreenInter = aiScreenInter;
    }

    public boolean isAiScreenInterLoaded() {
        return aiScreenInter != null && aiScreenInter.c();
    }

    public d_2 getMyVideoInter() {
        return myVideoInter;
    }

    public void setMyVideoInter(d_2 myVideoInter) {
        this.myVideoInter = myVideoInter;
    }

    public boolean isMyVideoInterLoaded() {
        return myVideoInter != null && myVideoInter.c();
    }

    public d_2 getSecondaryInterstitial() {
        return secondaryInterstitial;
    }

    public void setSecondaryInterstitial(d_2 secondaryInterstitial) {
        this.secondaryInterstitial = secondaryInterstitial;
    }

    public boolean hasSecondaryInterstitial() {
        // Gives the same answer as the isXLoaded methods. A caller choosing between the two
        // preview interstitials can test this one first and fall back to hasPrimaryInterstitial.
        return secondaryInterstitial != null && secondaryInterstitial.c();
    }

    public d_2 getPrimaryInterstitial() {
        return primaryInterstitial;
    }

    public void setPrimaryInterstitial(d_2 primaryInterstitial) {
        this.primaryInterstitial = primaryInterstitial;
    }

    public boolean hasPrimaryInterstitial() {
        return primaryInterstitial != null && primaryInterstitial.c();
    }

    /**
     * The download and export slots are outside clearAds, so only their setters change them.
     */
    public e_2 getDownloadNativeAd() {
        return downloadNativeAd;
    }

    public void setDownloadNativeAd(e_2 downloadNativeAd) {
        this.downloadNativeAd = downloadNativeAd;
    }

    public e_2 getExportNativeAd() {
        return exportNativeAd;
    }

    public void setExportNativeAd(e_2 exportNativeAd) {
        this.exportNativeAd = exportNativeAd;
    }

    /**
     * After a purchase no held ad is shown any more.
     */
    public void onPurchaseSuccess() {
        clearAds();
    }

    /**
     * After this call every is/has check on the cleared slots returns false until a setter stores
     * a new object. The LiveData fields splashNativeAd and nativeAdTopic keep their values.
     */
    public void clearAds() {
        bannerAd = null;
        interstitialAd = null;
        rewardAd = null;
        rewardInterstitialAd = null;
        // postValue hands the null to observers later on the main thread, so clearAds may run on
        // any thread. Those observers see the change after the plain fields below are already
        // null.
        adStatus.postValue(null);
        nativeAd = null;
        mrecAd = null;
        adaptiveBannerAd = null;
        collapsibleBannerAd = null;
        introAd = null;
        exitAd = null;
        splashAdLoader = null;
        videoAd = null;
        appOpenAd = null;
        aiScreenInter = null;
        myVideoInter = null;
        secondaryInterstitial = null;
        primaryInterstitial = null;
    }

    public void setAppOpenAd(d_2 appOpenAd) {
        this.appOpenAd = appOpenAd;
    }
}
