/*
 * Shows template previews one per row and hands each row's position and player view to the
 * listener through onBindPlayer. The adapter owns its list, which grows through addTemplates and
 * addTemplate. A container tap compares a counter persisted in AppPrefs with a limit read once at
 * construction. Below the limit it increments and saves the counter and reports false to
 * onUnlockResult; at or above the limit it reports true and leaves the counter unchanged. The
 * preview view shows only once the counter has reached the limit and the network, the reward flag
 * and the c.C().J() check allow it.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.b.c;
import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.binding.ItemPreviewTemplateBinding;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.analytics.EventTracker;
import com.brisario.musicvideo.photovideomaker.view.VideoDownloader;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;

public class VideoTemplateAdapter extends RecyclerView.Adapter<VideoTemplateAdapter.VideoTemplateViewHolder> {


    public interface VideoTemplateListener {
        void onClose();
        void onTemplateAction(TemplateModel template, int actionCode);
        void onBindPlayer(int currentPosition, StyledPlayerView playerView);

        void onUnlockResult(TemplateModel template, boolean isUnlocked);
    }

    /**
     * Final and created here, so the list never changes identity; only the add methods change its
     * contents.
     */
    private final ArrayList<TemplateModel> templates = new ArrayList<>();
    private final  Context context;
    private final VideoTemplateListener listener;
    /**
     * Cached copy of the persisted counter, re-read on every bind and before every tap decision,
     * so writes made elsewhere are seen.
     */
    private int usageCount;
    /**
     * Read once in the constructor, so a later change to the stored limit is not picked up.
     */
    private final int freeLimit;
    public VideoTemplateAdapter(Context context, VideoTemplateListener listener) {
        this.listener = listener;
        this.context=context;
        freeLimit = AppPrefs.getRewardDownloadCount(context);
        usageCount = AppPrefs.getTimeClickedEdit(context);
    }

    @NonNull
    @Override
    public VideoTemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoTemplateViewHolder(ItemPreviewTemplateBinding.inflate(LayoutInflater.from(
                parent.getContext()), parent, false));
    }


    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTemplateViewHolder holder, int position) {
        TemplateModel template = templates.get(position);
        holder.bindTemplate(template);

        // The position and template tags let code that holds only the item view or the player view
        // recover which row or template it belongs to.
        holder.itemView.setTag(position);
        holder.binding.playerView.setTag(template);

        holder.binding.icon.setOnClickListener(this::onCloseClick);
        // Refreshed before the visibility check below. With a limit of 3, a stored count of 3
        // makes the preview visible.
        usageCount = AppPrefs.getTimeClickedEdit(context);

        holder.binding.container.setOnClickListener(v -> onUnlockClick(template, v));
        holder.binding.durationLayout.setOnClickListener(v -> onDownloadClick(template, v));
        holder.binding.progressLayout.setOnClickListener(v -> onShareClick(template, v));
        if (listener != null) {
            listener.onBindPlayer(position, holder.binding.playerView);
        }
        // The preview shows only when the network is connected, c.C().J() returns false and the
        // reward flag is on; otherwise it stays hidden whatever the count. With a limit of 3, a
        // count of 2 hides it and a count of 3 shows it.
        if (AppUtils.isNetworkConnected(context) && !c.C().J() && AppPrefs.isRewardDownload(context)) {
            if (usageCount >= freeLimit) {
                holder.binding.preview.setVisibility(View.VISIBLE);
            } else {
                holder.binding.preview.setVisibility(View.GONE);
            }
        } else {
            holder.binding.preview.setVisibility(View.GONE);
        }
    }

    private void onShareClick(TemplateModel template, View v) {
        // Share is sent as the literal code 2 and save as VideoDownloader.ACTION_SAVE, and the
        // listener tells them apart only by this int.
        listener.onTemplateAction(template, 2);
    }

    private void onDownloadClick(TemplateModel template, View v) {
        listener.onTemplateAction(template, VideoDownloader.ACTION_SAVE);
    }


    private void onUnlockClick(TemplateModel template, View v) {
        // Tracked on every tap, before the limit check.
        EventTracker.Companion.track(null, new ArrayList<>(), AnalyticsEvents.previewTemplateUseNow,null);
        usageCount = AppPrefs.getTimeClickedEdit(context);
        // With a limit of 3, a stored count of 1 gives false and saves 2, while a stored count of
        // 3 gives true and saves nothing. A limit of 0 makes every tap give true.
        boolean isUnlocked = !(usageCount < freeLimit);
        if (!isUnlocked) {
            AppPrefs.setTimeClickedEdit(context, ++usageCount);
        }
        listener.onUnlockResult(template, isUnlocked);
    }

    private void onCloseClick(View v) {
        listener.onClose();
    }

    public void addTemplates(ArrayList<TemplateModel> newTemplates) {
        // Unlike addTemplate, this does not notify, so the caller must notify the RecyclerView
        // after adding.
        templates.addAll(newTemplates);
    }

    public TemplateModel getLastTemplate() {
        // On an empty list the index is -1, which throws IndexOutOfBoundsException.
        return templates.get(templates.size() - 1);
    }

    public void addTemplate(TemplateModel template) {
        templates.add(template);
        notifyDataSetChanged();
    }

    static class VideoTemplateViewHolder extends RecyclerView.ViewHolder {
        ItemPreviewTemplateBinding binding;

        public VideoTemplateViewHolder(@NonNull ItemPreviewTemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindTemplate(TemplateModel template) {
            String templateTitle = template.getTitle();
            String templateUserName = template.getUser_name();
            // Upper-cases only the first character. An empty title makes substring(0, 1) throw.
            String templateTitleSub = templateTitle.substring(0, 1).toUpperCase() + templateTitle.substring(1);
            String uploadedBy = itemView.getContext().getString(R.string.uploaded_by);
            binding.statusText.setText(templateTitleSub);
            // Produces the uploaded_by string, a space, then the user name.
            binding.timeText.setText(String.format("%s %s", uploadedBy, templateUserName));
            binding.subtitleText.setText(AppUtils.formatCount(template.getViews()));
            // The views value goes to subtitleText and the created value to titleText, both
            // through AppUtils.formatCount.
            binding.titleText.setText(AppUtils.formatCount(template.getCreated()));
        }

    }

}
