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
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_album, ContentMainBinding.class},
        {R.layout.activity_favorite_list, PhotoGridBinding.class},
        {R.layout.activity_language_first_open, AppBarContentBinding.class},
        {R.layout.activity_main, ActivityHomeBinding.class},
        {R.layout.activity_main_v1, HomeDrawerBindingImpl.class},
        {R.layout.activity_on_boarding, TabPagerBinding2.class},
        {R.layout.activity_select_image, DrawerContentBinding.class},
        {R.layout.activity_share, VideoEditorBinding.class},
        {R.layout.activity_subscription, PackageSubscriptionBinding.class},
        {R.layout.activity_topic, LanguageAdsBinding.class},
        {R.layout.activity_video_editor, VideoEditorBindingImpl.class},
        {R.layout.ads_native_shimmer_language, NativeAdBinding2.class},
        {R.layout.ads_native_shimmer_topic, NativeAdLargeBinding.class},
        {R.layout.custom_layout_back_medium, ShimmerNativeAdBinding.class},
        {R.layout.custom_layout_shimmer_native_fan, ShimmerNativeBinding.class},
        {R.layout.custom_layout_shimmer_native_medium, ShimmerNativeLayoutBinding.class},
        {R.layout.custom_native, NativeAdItemBaseBindingImpl.class},
        {R.layout.custom_native_home, NativeAdItemBindingImpl.class},
        {R.layout.custom_native_shimmer, ShimmerLayoutBinding2.class},
        {R.layout.custom_native_template, NativeAdCardBinding.class},
        {R.layout.dialog_discard, BackMediumDialogBinding.class},
        {R.layout.dialog_download, DialogDownloadFileBinding2.class},
        {R.layout.dialog_export_file, DialogDownloadFileBindingImpl.class},
        {R.layout.dialog_remove_watermark, ListItemBindingImpl.class},
        {R.layout.dialog_select_resolution, DialogDownloadFileBinding.class},
        {R.layout.fragment_template, SwipeRefreshListBinding.class},
        {R.layout.item_ad_preview_template, NativeFullScreenAdBinding.class},
        {R.layout.item_language_first_open_app, PhotoItemBinding.class},
        {R.layout.item_onboard_ads, SelectImageContainerBinding.class},
        {R.layout.item_preview_template, VideoItemBindingImpl.class},
        {R.layout.layout_banner_control, FrameSplitBinding.class},
        {R.layout.layout_native_back, NativeAdButtonBinding.class},
        {R.layout.layout_native_onboard, NativeAdItemBinding2.class},
        {R.layout.layout_option_edit_image, ItemRowBindingImpl.class},
        {R.layout.layout_package_subscription, ItemTextBindingImpl.class},
        {R.layout.native_dialog_download, NativeAdViewBinding.class},
        {R.layout.native_dialog_export, NativeAdSmallBinding.class},
        {R.layout.native_full_screen_template, NativeAdLargeBinding2.class},
        {R.layout.native_full_screen_template_fail, LoadingItemBinding.class},
        {R.layout.native_select_image, NativeAdViewBinding2.class},
        {R.layout.native_video_editor, ItemAdBindingImpl.class},
        {R.layout.shimmer_native_dialog_download, ShimmerAdBinding.class},
        {R.layout.shimmer_native_dialog_export, ShimmerItemBinding.class},
        {R.layout.shimmer_native_full_screen_template, NativeAdShimmerBinding2.class},
        {R.layout.shimmer_native_save_video, NativeAdSmallBindingImpl.class},
        {R.layout.shimmer_native_select_image, NativeAdBindingImpl.class},
        {R.layout.shimmer_native_video_editor, ShimmerItemBinding2.class},
        {com.main.coreai.R.layout.activity_ai_generator, ActivityAiGeneratorBinding.class},
        {com.main.coreai.R.layout.activity_ai_result, ActivityAiResultBinding.class},
        {com.main.coreai.R.layout.activity_ai_selection, ActivityAiSelectionBinding.class},
        {com.main.coreai.R.layout.crop_image_activity, CropImageBinding.class},
        {com.main.coreai.R.layout.item_folder, ItemFolderBindingImpl.class},
        {com.main.coreai.R.layout.item_photo, ItemPhotoBindingImpl.class},
        {com.main.coreai.R.layout.item_ratio, ItemRatioBindingImpl.class},
        {com.main.coreai.R.layout.item_style, ItemStyleBindingImpl.class},
    };

    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        List<String> failures = new ArrayList<>();
        for (Object[] row : LAYOUTS) {
            int layoutId = (Integer) row[0];
            Class<?> expected = (Class<?>) row[1];
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layoutId);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
                if (binding == null || binding.getClass() != expected) {
                    failures.add(name + ": " + (binding == null ? "null" : binding.getClass().getSimpleName()));
                } else if (DataBindingUtil.getBinding(binding.getRoot()) != binding) {
                    failures.add(name + ": root not bound");
                }
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(failures.toString(), 0, failures.size());
    }

    @Test
    public void includeInsideBoundLayoutYieldsItsBinding() {
        FragmentPackageBinding screen = FragmentPackageBinding.inflate(inflater);
        assertSame(ItemTextBindingImpl.class, screen.primarySubscription.getClass());
        assertSame(ItemTextBindingImpl.class, screen.secondarySubscription.getClass());
        assertNotSame(screen.primarySubscription.getRoot(), screen.secondarySubscription.getRoot());
        assertSame(screen.containerLayout, screen.primarySubscription.getRoot().getParent());

        DrawerMainBaseBinding select = DataBindingUtil.inflate(inflater, R.layout.activity_select_image, null, false);
        assertSame(NativeAdBindingImpl.class, select.selectImageInclude.getClass());
        assertSame(select.selectImageInclude.getRoot(), select.selectImageInclude.shimmerLayout);
        assertNotNull(select.mediumInclude.shimmerLayout);
        assertEquals(View.VISIBLE, select.selectImageInclude.getRoot().getVisibility());
    }
}
