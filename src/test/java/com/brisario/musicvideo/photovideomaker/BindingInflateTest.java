/*
 * Robolectric checks of the data-binding setup. The first test inflates each layout in LAYOUTS
 * through DataBindingUtil, compares the binding's class exactly with the listed one, and checks
 * that the root view maps back to that binding. Failures are gathered in a list, so a single run
 * reports every bad layout. The second test checks that included layouts produce their own child
 * bindings: two includes of one layout yield two separate bindings and roots, and an include's
 * root can be reached through its binding's fields.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.binding.*;
import com.main.coreai.binding.ActivityAiGeneratorBinding;
import com.main.coreai.binding.ActivityAiResultBinding;
import com.main.coreai.binding.ActivityAiSelectionBinding;
import com.main.coreai.binding.CropImageBinding;
import com.main.coreai.binding.ItemFolderBindingImpl;
import com.main.coreai.binding.ItemPhotoBindingImpl;
import com.main.coreai.binding.ItemRatioBindingImpl;
import com.main.coreai.binding.ItemStyleBindingImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout the two data-binding mappers name inflates through DataBindingUtil into the binding
 * class the mapper names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /**
     * Pairs of layout id and expected binding class, app layouts first and then those of the
     * coreai module. An entry's class need not follow its layout's name, as activity_on_boarding
     * maps to TabPagerBindingImpl.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_album, ActivityAlbumBindingImpl.class},
        {R.layout.activity_favorite_list, ActivityFavoriteListBindingImpl.class},
        {R.layout.activity_language_first_open, ActivityLanguageFirstOpenBindingImpl.class},
        {R.layout.activity_main, ActivityMainBindingImpl.class},
        {R.layout.activity_main_v1, ActivityMainV1BindingImpl.class},
        {R.layout.activity_on_boarding, TabPagerBindingImpl.class},
        {R.layout.activity_select_image, ActivitySelectImageBindingImpl.class},
        {R.layout.activity_share, ActivityShareBindingImpl.class},
        {R.layout.activity_subscription, ActivitySubscriptionBindingImpl.class},
        {R.layout.activity_topic, ActivityTopicBindingImpl.class},
        {R.layout.activity_video_editor, ActivityVideoEditorBindingImpl.class},
        {R.layout.ads_native_shimmer_language, AdsNativeShimmerLanguageBindingImpl.class},
        {R.layout.ads_native_shimmer_topic, AdsNativeShimmerTopicBindingImpl.class},
        {R.layout.custom_layout_back_medium, CustomLayoutBackMediumBindingImpl.class},
        {R.layout.custom_layout_shimmer_native_fan, CustomLayoutShimmerNativeFanBindingImpl.class},
        {R.layout.custom_layout_shimmer_native_medium, CustomLayoutShimmerNativeMediumBindingImpl.class},
        {R.layout.custom_native, CustomNativeBindingImpl.class},
        {R.layout.custom_native_home, CustomNativeHomeBindingImpl.class},
        {R.layout.custom_native_shimmer, CustomNativeShimmerBindingImpl.class},
        {R.layout.custom_native_template, CustomNativeTemplateBindingImpl.class},
        {R.layout.dialog_discard, DialogDiscardBindingImpl.class},
        {R.layout.dialog_download, DialogDownloadBindingImpl.class},
        {R.layout.dialog_export_file, DialogExportFileBindingImpl.class},
        {R.layout.dialog_remove_watermark, DialogRemoveWatermarkBindingImpl.class},
        {R.layout.dialog_select_resolution, DialogSelectResolutionBindingImpl.class},
        {R.layout.fragment_template, FragmentTemplateBindingImpl.class},
        {R.layout.item_ad_preview_template, ItemAdPreviewTemplateBindingImpl.class},
        {R.layout.item_language_first_open_app, ItemLanguageFirstOpenAppBindingImpl.class},
        {R.layout.item_onboard_ads, ItemOnboardAdsBindingImpl.class},
        {R.layout.item_preview_template, ItemPreviewTemplateBindingImpl.class},
        {R.layout.layout_banner_control, LayoutBannerControlBindingImpl.class},
        {R.layout.layout_native_back, LayoutNativeBackBindingImpl.class},
        {R.layout.layout_native_onboard, LayoutNativeOnboardBindingImpl.class},
        {R.layout.layout_option_edit_image, LayoutOptionEditImageBindingImpl.class},
        {R.layout.layout_package_subscription, LayoutPackageSubscriptionBindingImpl.class},
        {R.layout.native_dialog_download, NativeDialogDownloadBindingImpl.class},
        {R.layout.native_dialog_export, NativeDialogExportBindingImpl.class},
        {R.layout.native_full_screen_template, NativeFullScreenTemplateBindingImpl.class},
        {R.layout.native_full_screen_template_fail, NativeFullScreenTemplateFailBindingImpl.class},
        {R.layout.native_select_image, NativeSelectImageBindingImpl.class},
        {R.layout.native_video_editor, NativeVideoEditorBindingImpl.class},
        {R.layout.shimmer_native_dialog_download, ShimmerNativeDialogDownloadBindingImpl.class},
        {R.layout.shimmer_native_dialog_export, ShimmerNativeDialogExportBindingImpl.class},
        {R.layout.shimmer_native_full_screen_template, ShimmerNativeFullScreenTemplateBindingImpl.class},
        {R.layout.shimmer_native_save_video, ShimmerNativeSaveVideoBindingImpl.class},
        {R.layout.shimmer_native_select_image, ShimmerNativeSelectImageBindingImpl.class},
        {R.layout.shimmer_native_video_editor, ShimmerNativeVideoEditorBindingImpl.class},
        {com.main.coreai.R.layout.activity_ai_generator, ActivityAiGeneratorBinding.class},
        {com.main.coreai.R.layout.activity_ai_result, ActivityAiResultBinding.class},
        {com.main.coreai.R.layout.activity_ai_selection, ActivityAiSelectionBinding.class},
        {com.main.coreai.R.layout.crop_image_activity, CropImageBinding.class},
        {com.main.coreai.R.layout.item_folder, ItemFolderBindingImpl.class},
        {com.main.coreai.R.layout.item_photo, ItemPhotoBindingImpl.class},
        {com.main.coreai.R.layout.item_ratio, ItemRatioBindingImpl.class},
        {com.main.coreai.R.layout.item_style, ItemStyleBindingImpl.class},
    };

    /**
     * A themed context, so theme attributes that the layouts reference resolve during inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        List<String> failures = new ArrayList<>();
        for (Object[] row : LAYOUTS) {
            // Each row holds an Integer id and a Class, unpacked by cast.
            int layoutId = (Integer) row[0];
            Class<?> expected = (Class<?>) row[1];
            // The resource entry name labels each failure.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            try {
                // No parent and no attach: only the binding and its detached root are built.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                // The class comparison is exact, so a subclass of the expected class also fails,
                // as does a null binding.
                if (binding == null || binding.getClass() != expected) {
                    failures.add(name + ": " + (binding == null ? "null" : binding.getClass().getSimpleName()));
                } else if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                    failures.add(name + ": root not bound");
                }
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        // The failure list is the assertion message, naming every layout that failed.
        assertEquals(failures.toString(), 0, failures.size());
    }

    @Test
    public void includeInsideBoundLayoutYieldsItsBinding() {
        // Inflates through the binding class's own static inflate rather than DataBindingUtil.
        ActivitySubscriptionBinding screen = ActivitySubscriptionBinding.inflate(inflater);
        assertSame(LayoutPackageSubscriptionBindingImpl.class, screen.primarySubscription.getClass());
        assertSame(LayoutPackageSubscriptionBindingImpl.class, screen.secondarySubscription.getClass());
        // The two includes of the same layout must produce separate root views.
        assertNotSame(screen.primarySubscription.getRoot(), screen.secondarySubscription.getRoot());
        // The primary include's root is a direct child of containerLayout.
        assertSame(screen.containerLayout, screen.primarySubscription.getRoot().getParent());

        ActivitySelectImageBinding select = DataBindingUtil.inflate(inflater, R.layout.activity_select_image, null, false);
        // The include yields its own Impl binding as a field of the parent binding.
        assertSame(ShimmerNativeSelectImageBindingImpl.class, select.selectImageInclude.getClass());
        // In this include the root view is itself the shimmerLayout field.
        assertSame(select.selectImageInclude.getRoot(), select.selectImageInclude.shimmerLayout);
        // The medium include must also expose its shimmerLayout.
        assertNotNull(select.mediumInclude.shimmerLayout);
        // The include starts out visible.
        assertEquals(View.VISIBLE, select.selectImageInclude.getRoot().getVisibility());
    }
}
