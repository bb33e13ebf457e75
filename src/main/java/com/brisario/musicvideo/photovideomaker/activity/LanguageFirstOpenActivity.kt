/*
 * Presents a language picker and, on confirmation, saves the chosen language code, applies it as
 * the app locale, and either opens the next onboarding screen or returns RESULT_OK to the caller.
 * onCreate reads the from_splash flag first because setupLanguages, observeNativeAd and
 * goToNextScreen all branch on it. The selected code starts in setupLanguages, changes on each
 * adapter tap, and is read once in goToNextScreen. Native ads pass through LiveData held in the
 * application's shared app state: one is observed here for display, and another is preloaded for
 * the topic screen.
 */
package com.brisario.musicvideo.photovideomaker.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.control.a.b
import com.ads.control.a.c
import com.ads.control.a.f.e_2
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents
import com.brisario.musicvideo.photovideomaker.AppPrefs
import com.brisario.musicvideo.photovideomaker.LocaleApplier
import com.brisario.musicvideo.photovideomaker.MyApplication
import com.brisario.musicvideo.photovideomaker.AppUtils
import com.brisario.musicvideo.photovideomaker.R
import com.brisario.musicvideo.photovideomaker.activity.onboarding.OnBoardingActivity
import com.brisario.musicvideo.photovideomaker.adapter.LanguageAdapter
import com.brisario.musicvideo.photovideomaker.base.BaseActivity
import com.brisario.musicvideo.photovideomaker.binding.ActivityLanguageFirstOpenBinding
import com.brisario.musicvideo.photovideomaker.model.Language

class LanguageFirstOpenActivity : BaseActivity(), LanguageAdapter.OnLanguageSelectListener {

    private lateinit var binding: ActivityLanguageFirstOpenBinding
    private var adapter: LanguageAdapter? = null
    private var languages: ArrayList<Language> = ArrayList()
    private var visibleCount = 5
    private val displayedLanguages: ArrayList<Language> = ArrayList()
    /**
     * Remains "en" when the splash path finds no list entry matching the device language;
     * setupLanguages overwrites it in every other case.
     */
    private var selectedLanguageCode: String = "en"
    private var fromSplash: Boolean = false

    // Preloads a native ad before the topic screen is opened
    private fun loadNativeAd() {

        // Skips loading when this check returns true; observeNativeAd hides the ad container on
        // the same check.
        if (com.ads.control.b.c.C().J()) {
            return
        }

        if (AppPrefs.isNativeTopic(this)) {
            // Requests an ad only when none is cached yet, so confirming again does not start a
            // second request while one is stored.
            if (MyApplication.getInstance().appState.nativeAdTopic.value == null) {
                // Uses the same medium-size flag that onCreate uses to choose its placeholder
                // layout.
                val layoutId: Int = if (AppPrefs.isSizeAdsNativeMedium(this)) {
                    R.layout.photos_native_ad_layout2
                } else {
                    R.layout.photos_native_ad_layout
                }
                val adUnitId = "ca-app-pub-0000000000000000/0000000000"
                b.q().F(this, adUnitId, layoutId, object : c() {
                    // Posting null on failure gives observers an explicit empty value; postValue
                    // can be called from any thread.
                    override fun c(error: com.ads.control.a.f.b?) {
                        super.c(error)
                        MyApplication.getInstance().appState.nativeAdTopic.postValue(null)
                    }

                    override fun p(nativeAd: e_2) {
                        super.p(nativeAd)
                        MyApplication.getInstance().appState.nativeAdTopic.postValue(nativeAd)
                    }
                })
            }
        }
    }

    private fun goToNextScreen() {

        // The locale is applied from the stored value it reads back, so the app runs in exactly
        // the language that was saved.
        AppPrefs.setLanguage(this, selectedLanguageCode)
        LocaleApplier.applyLocale(
            AppPrefs.getLanguage(this),
            MyApplication.getInstance()
        )

        if (fromSplash) {
            val screenShow = AppPrefs.getOnboardTopic(this)
            val intent: Intent?
            if (screenShow == "Topic") {
                loadNativeAd()
                intent = Intent(this, TopicActivity::class.java)
            } else {
                intent = Intent(this, OnBoardingActivity::class.java)
                intent.putExtra("screen_show", screenShow)
            }
            startActivity(intent)
        } else {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    private fun setupLanguages() {
        // The three arrays are parallel and indexed by the names array, so the codes and icons
        // arrays must be at least as long.
        for (i in AppUtils.languageNames.indices) {
            val code = AppUtils.languageCodes[i]
            val name = AppUtils.languageNames[i]
            val icon = AppUtils.languageIcons[i]
            languages.add(Language(code, name, icon, false))
        }

        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                // On API 24 and later, the first entry of the device locale list is used.
                Resources.getSystem().configuration.locales.get(0)
            else Resources.getSystem().configuration.locale
        if (fromSplash) {
            // Move the device language to the top of the list and preselect the first entry
            var systemLanguage: Language? = null
            // The loop does not stop at a match, so the last matching entry is the one selected.
            for (language in languages) {
                if (language.code == locale.language) {
                    systemLanguage = language
                    selectedLanguageCode = locale.language
                }
            }
            if (systemLanguage != null) {
                languages.remove(systemLanguage)
                languages.add(0, systemLanguage)
            }
            // For example, if the device language "fr" sits at index 3, it moves to index 0 and is
            // marked. If there is no match, the original first entry is marked while the code
            // stays "en".
            languages[0].isChoose = true
        } else {
            // The saved language stays the choice until another is tapped.
            selectedLanguageCode = AppPrefs.getLanguage(this)
            // If the saved code is not in the list, no entry is marked.
            languages.firstOrNull { it.code == selectedLanguageCode }?.isChoose = true
        }
        // Only the first visibleCount entries are shown, taken after any reordering.
        for (i in 0 until visibleCount) {
            displayedLanguages.add(languages[i])
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.photoList.layoutManager = layoutManager
        // The adapter receives the trimmed list and reports taps back through onLanguageSelected.
        adapter = LanguageAdapter(this, displayedLanguages, this)
        binding.photoList.adapter = adapter
    }

    private fun observeNativeAd() {
        if (com.ads.control.b.c.C().J()) {
            binding.container.visibility = View.GONE
        } else {
            // The observer is lifecycle-bound and fires with any value that is already posted, so
            // an ad loaded earlier shows immediately.
            MyApplication.getInstance().appState.splashNativeAd.observe(this) { nativeAd ->
                if (nativeAd != null) {
                    b.q().M(
                        this,
                        nativeAd,
                        binding.container,
                        binding.coverInclude.shimmerContainer
                    )
                    // Once the ad is placed, both placeholder layouts are hidden.
                    binding.coverInclude.root.visibility = View.GONE
                    binding.listInclude.root.visibility = View.GONE
                    if (fromSplash) {
                        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.showNativeLanguageSuccess)
                    }
                } else {
                    binding.container.visibility = View.GONE
                    if (fromSplash) {
                        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.showNativeLanguageFail)
                    }
                }
            }
        }
    }

    override fun onLanguageSelected(language: Language?) {
        // This only records the code; saving and applying the locale wait until the user confirms.
        selectedLanguageCode = language!!.code
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLanguageFirstOpenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must be read before setupLanguages, which branches on it.
        fromSplash = intent.getBooleanExtra("from_splash", false)

        if (AppPrefs.isSizeAdsNativeMedium(this)) {
            binding.listInclude.root.visibility = View.VISIBLE
            binding.coverInclude.root.visibility = View.GONE
        } else {
            binding.listInclude.root.visibility = View.GONE
            binding.coverInclude.root.visibility = View.VISIBLE
        }

        setupLanguages()

        // The ad is observed only when opened from splash with a network connection; otherwise the
        // container is hidden.
        if (AppUtils.isNetworkConnected(this) && fromSplash) {
            observeNativeAd()
        } else {
            binding.container.visibility = View.GONE
        }

        if (!fromSplash) {
            binding.backgroundImage.visibility = View.VISIBLE
            // Closing here skips setResult, so the caller receives the default RESULT_CANCELED.
            binding.backgroundImage.setOnClickListener {
                finish()
            }
        } else {
            AnalyticsEvents.logSimpleEvent(AnalyticsEvents.firstOpenLanguage)
        }
        AnalyticsEvents.logSimpleEvent(AnalyticsEvents.openLanguage)

        // The toolbar tap is the only way the choice gets saved.
        binding.toolbarImage.setOnClickListener {
            goToNextScreen()
        }
    }
}
