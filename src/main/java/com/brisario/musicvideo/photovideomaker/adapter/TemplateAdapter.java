/*
 * Shows template cards with a thumbnail, a capitalized title and one save toggle, backed by a
 * local database through getHistoryDao. An AppPrefs flag read once in the constructor picks the
 * layout: an actions area with date, views and the favorite icon, or only the download icon.
 * Either icon calls toggleSaved, which deletes the template's record when countById returns 1 and
 * inserts it otherwise, then swaps the drawable and reports through TemplateActionListener. A card
 * tap logs analytics, is debounced to one every 300 ms, plays a scale animation, and 200 ms later
 * re-reads the saved state and reports it through onFavoriteChanged. The listener must be set
 * before any tap.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.AnalyticsEvents;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.analytics.EventTracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {
    ArrayList<TemplateModel> templates;

    /**
     * Obtained once per adapter, and every saved-state lookup and change goes through its
     * getHistoryDao.
     */
    private final BrisarioDatabase database;
    Activity activity;
    /**
     * Epoch milliseconds of the last accepted card tap. It starts at 0, so the first tap always
     * passes the debounce.
     */
    private long lastClickTime;
    /**
     * Shared by all rows and overwritten by each updateFavoriteIcon and reportFavoriteState call,
     * so it reflects only the template checked most recently.
     */
    private boolean isFavorite = false;
    /**
     * Read once at construction, so a later change to the preference does not affect an existing
     * adapter.
     */
    private boolean showActions;

    public TemplateAdapter(Activity activity, ArrayList<TemplateModel> templates) {
        this.templates = templates;
        this.activity = activity;
        showActions = AppPrefs.isUpdateUiHome117V1(activity);
        database = BrisarioDatabase.getInstance(activity);
    }

    private void updateFavoriteIcon(String id, ImageView favoriteIcon) {
        // The string id is parsed to int, so a non-numeric id throws NumberFormatException. A
        // count of exactly 1 shows the light drawable; 0 or any other count shows the dark one.
        int savedCount = database.getHistoryDao().countById(Integer.parseInt(id));
        if (savedCount == 1) {
            favoriteIcon.setImageResource(R.drawable.videomakerlight);
            isFavorite = true;
        } else {
            isFavorite = false;
            favoriteIcon.setImageResource(R.drawable.videomakerdark);
        }
    }

    /**
     * Both icon handlers use the row index captured at bind time and pass in the icon that should
     * change.
     */
    private void onFavoriteIconClick(int i, TemplateViewHolder holder, View view) {
        toggleSaved(templates.get(i), holder.favoriteIcon);
    }

    private void onDownloadIconClick(int i, TemplateViewHolder holder, View view) {
        toggleSaved(templates.get(i), holder.downloadIcon);
    }

    private void reportFavoriteState(int pos) {
        // Queries the database again instead of reading isFavorite, since the icon may have been
        // toggled after binding.
        isFavorite = database.getHistoryDao().countById(Integer.parseInt(templates.get(pos).getId())) == 1;
        listener.onFavoriteChanged(templates.get(pos), isFavorite); // Gọi callback
    }

    private void onItemClick(String title, TemplateViewHolder holder, int pos, View view) {
        AnalyticsEvents.logTemplateEvent(AnalyticsEvents.homeTemplateShow, title);

        // The double-brace initializer builds a one-entry map of templateEvent to title as an
        // anonymous HashMap subclass.
        EventTracker.track(null, null, AnalyticsEvents.homeTemplateShow, new HashMap<String, Object>() {{
            put(AnalyticsEvents.templateEvent, title);
        }});
        // Check if 300ms has passed since the last click
        long clickInterval = System.currentTimeMillis() - lastClickTime;
        // With lastClickTime at 0, the first interval equals the current epoch time, far above
        // 300. Taps within 300 ms of the last accepted one skip the animation and callback, but
        // the analytics above are logged for every tap.
        if (clickInterval > 300) {
            lastClickTime = System.currentTimeMillis();

            // Add click animation
            Animation scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.button_scale_press);
            // Overrides the duration from the anim resource so the press animation lasts as long
            // as the 300 ms debounce window.
            scaleAnim.setDuration(300);
            holder.itemView.startAnimation(scaleAnim);

            // Delayed start
            new Handler().postDelayed(() -> reportFavoriteState(pos), 200);
        }
    }

    private void toggleSaved(TemplateModel model, ImageView imageView) {
        // The same record is built for both branches; in the delete branch it is handed to the DAO
        // as the row to remove.
        FavoriteTemplate history = new FavoriteTemplate();
        history.setThumbLink(model.getThumb_link());
        history.setVideoLink(model.getVideo_link());
        history.setZipLink(model.getZip_link());
        history.setFavoriteId(Integer.parseInt(model.getId()));
        history.setCategory(model.getCategory());
        history.setTitle(model.getTitle());
        history.setViews(model.getViews());
        history.setCreated(model.getCreated());
        history.setUserName(model.getUser_name());
        history.setCode(model.getCode());
        history.setNoOfImage(model.getResImageNum());
        history.setTemplateJson(model.getTemplate_Json());

        // Both branches set the drawable again, so the branch that runs decides the final image.
        imageView.setImageResource(R.drawable.videomakerlight);
        // Saved state is read fresh here, so the toggle follows the database even if the bound
        // icon is out of date.
        if (database.getHistoryDao().countById(Integer.parseInt(model.getId())) == 1) {
            database.getHistoryDao().delete(history);
            imageView.setImageResource(R.drawable.videomakerdark);
            listener.onSaveStateChanged(model, false);
        } else {
            // Only adding logs the like event; removing logs nothing.
            AnalyticsEvents.logTemplateNameEvent(activity, AnalyticsEvents.likeTemplate, model.getTitle());
            imageView.setImageResource(R.drawable.videomakerlight);
            database.getHistoryDao().insert(history);
            listener.onSaveStateChanged(model, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType and inflates the same layout for both values.
        if (templates.get(position) == null) {
            return 0;
        } else {
            return 1;
        }
    }


    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int i) {
        RequestCreator requestCreator = Picasso.get().load(templates.get(i).getThumb_link() != null ? templates.get(i).getThumb_link() : "");
        // The noimage drawable is shown until Picasso delivers the thumbnail.
        requestCreator.placeholder(R.drawable.noimage);
        requestCreator.into(holder.thumbnail);
        // Upper-cases only the first character, so "summer vibes" becomes "Summer vibes". An empty
        // title makes substring(0, 1) throw.
        String title = templates.get(i).getTitle().substring(0, 1).toUpperCase() + templates.get(i).getTitle().substring(1);

        if (showActions) {
            holder.actionsLayout.setVisibility(View.VISIBLE);
            holder.favoriteIcon.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
            // The created and views values are both formatted through AppUtils.formatCount.
            holder.dateText.setText(AppUtils.formatCount(templates.get(i).getCreated()));
            holder.viewsText.setText(AppUtils.formatCount(templates.get(i).getViews()));
            // Same lookup as the else branch, but it paints favoriteIcon because that is the
            // visible toggle in this layout.
            updateFavoriteIcon(templates.get(i).getId(), holder.favoriteIcon);
            holder.favoriteIcon.setOnClickListener(view -> onFavoriteIconClick(i, holder, view));
        } else {
            holder.actionsLayout.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            holder.favoriteIcon.setVisibility(View.GONE);
            updateFavoriteIcon(templates.get(i).getId(), holder.downloadIcon);
            holder.downloadIcon.setOnClickListener(view -> onDownloadIconClick(i, holder, view));
        }


        holder.titleText.setText(title);
        // A TextView has to be selected before a marquee ellipsize will scroll.
        holder.titleText.setSelected(true);

        AppUtils.logDebug("pos_" + templates.get(i).getThumb_link());
        // Captures the capitalized title and the bind-time position for the click handler.
        holder.itemView.setOnClickListener(view -> onItemClick(title, holder, i, view));
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_template, parent, false);
        return new TemplateViewHolder(view);
    }

    public void setTemplates(ArrayList<TemplateModel> templates) {
        this.templates = templates;
        // The whole list is replaced, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void replaceTemplates(ArrayList<TemplateModel> templates) {
        // Swaps the list without notifying, so the RecyclerView keeps its old rows and count until
        // the caller issues a notify.
        this.templates = templates;
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, downloadIcon, favoriteIcon;
        TextView dateText, viewsText;
        LinearLayout actionsLayout;
        TextView titleText;

        public TemplateViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            titleText = itemView.findViewById(R.id.title_text);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            dateText = itemView.findViewById(R.id.date_text);
            viewsText = itemView.findViewById(R.id.views_text);
            actionsLayout = itemView.findViewById(R.id.actions_layout);

        }
    }

    /**
     * Called without a null check from toggleSaved and reportFavoriteState, so it must be set
     * through setActionListener first.
     */
    private TemplateActionListener listener;

    public interface TemplateActionListener {
        void onSaveStateChanged(TemplateModel model, boolean isSaved);

        void onFavoriteChanged(TemplateModel model, boolean isFavorite);
    }

    public void setActionListener(TemplateActionListener listener) {
        this.listener = listener;
    }
}
