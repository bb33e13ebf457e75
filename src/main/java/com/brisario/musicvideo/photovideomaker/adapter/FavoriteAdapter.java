/*
 * Shows saved favorite templates as a list of thumbnails, each with a title and a remove button. A
 * confirmed single tap on a thumbnail copies the row's FavoriteTemplate into a TemplateModel and
 * opens the preview screen, and every tap also plays a short zoom. Remove takes the row out of the
 * favorites list and tells the RecyclerView at once. It then deletes the row from the Room
 * database and reports the removal to the listener, and a full refresh follows once the 300 ms
 * remove animation has run. The adapter keeps the caller's list object, so removals change it for
 * the caller too.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {

    public interface OnFavoriteRemovedListener {
        void onRemoved(int favoriteId, int position, int newSize);
    }

    Activity activity;
    /**
     * The same list object the caller passed in; the remove button changes it in place, and
     * getItemCount reads its size.
     */
    List<FavoriteTemplate> favorites;
    private final BrisarioDatabase db;
    /**
     * Told of each removal; the remove handler calls it without a null check, so it must be given.
     */
    private OnFavoriteRemovedListener listener;

    public FavoriteAdapter(Activity activity,
                           List<FavoriteTemplate> favorites,
                           OnFavoriteRemovedListener listener) {
        this.activity = activity;
        this.favorites = favorites;
        this.listener = listener;
        // The shared database instance; in this adapter it is used only to delete removed
        // favorites.
        db = BrisarioDatabase.getInstance(activity);
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumb_favorite, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteViewHolder holder, int position) {
        FavoriteTemplate item = favorites.get(position);
        String title = item.getTitle();
        // Capitalizes the first character only, e.g. "summer vibes" becomes "Summer vibes"; the
        // title must be non-null and non-empty, since substring(0, 1) throws on an empty string.
        title = title.substring(0, 1).toUpperCase() + title.substring(1);
        holder.titleView.setText(title);
        // The selected state is what starts marquee scrolling when the layout gives the TextView
        // marquee ellipsizing.
        holder.titleView.setSelected(true);
        // Picasso shows the placeholder until the thumbnail URL loads; into() on a recycled
        // ImageView cancels any earlier request for it.
        RequestCreator creator = Picasso.get().load(item.getThumbLink());
        creator.placeholder(R.drawable.ic_default_thumbnail);
        creator.into(holder.thumbView);
        // Every row shows the favorite icon, because every row here is a favorite.
        holder.removeButton.setImageResource(R.drawable.ic_intro_icon_favorite);
        holder.thumbView.setOnTouchListener(new View.OnTouchListener() {
            // One detector per bind tells a single tap from a double tap, so the preview opens
            // only after the double-tap timeout passes with no second tap.
            private GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener(){

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    TemplateModel model = new TemplateModel();
                    model.setTitle(item.getTitle());
                    model.setVideo_link(item.getVideoLink());
                    model.setCode(item.getCode());
                    // The favorite's id becomes the model id as a decimal string, e.g. 42 becomes
                    // "42".
                    model.setId(String.valueOf(item.getFavoriteId()));
                    model.setUser_name(item.getUserName());
                    model.setViews(item.getViews());
                    model.setCreated(item.getCreated());
                    model.setResImageNum(item.getNoOfImage());
                    model.setTemplate_Json(item.getTemplateJson());
                    model.setZip_link(item.getZipLink());
                    PreviewTemplate.start(activity, model, false);

                    return true;
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // onSingleTapUp fires at once on every tap, even the first tap of a double
                    // tap, so the zoom plays before onSingleTapConfirmed decides.
                    super.onSingleTapUp(e);
                    Animation zoom = AnimationUtils.loadAnimation(activity, R.anim.anim_zoom_favorite);
                    zoom.setDuration(300);
                    holder.itemView.startAnimation(zoom);
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true consumes every event, so the detector sees the full down-up
                // sequence and the thumbnail gets no click handling of its own.
                return true;
            }
        });
        holder.removeButton.setOnClickListener(view -> {
            // The row's position at the tap, not at bind time: an earlier removal may have moved
            // it since this row was bound. Until the next layout after a refresh it is unknown.
            int removedAt = holder.getBindingAdapterPosition();
            if (removedAt == RecyclerView.NO_POSITION) return;
            FavoriteTemplate removed = favorites.get(removedAt);
            int templateId = removed.getFavoriteId();

            //LOAD ANIMATION
            Animation zoom = AnimationUtils.loadAnimation(activity, R.anim.anim_remove_favorite);
            zoom.setDuration(300);
            holder.itemView.startAnimation(zoom);

            //REMOVE FROM LIST, telling the list view at once so it never lays out a stale count
            favorites.remove(removedAt);
            notifyItemRemoved(removedAt);
            // The database delete uses the same FavoriteTemplate object that was just taken from
            // the list.
            db.getHistoryDao().delete(removed);

            // Blocks repeated taps on this view until the 500 ms re-enable below runs.
            holder.removeButton.setEnabled(false);
            // Sau khi animation xong → notify final
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshAfterRemove();
            }, zoom.getDuration());

            // The no-argument Handler uses the calling thread's looper; clicks run on the main
            // thread, so both delayed tasks run there.
            new Handler().postDelayed(() -> {
                holder.removeButton.setEnabled(true);
            }, 500);

            // Runs synchronously, before the delayed refresh has happened.
            listener.onRemoved(templateId, removedAt, favorites.size());
        });
    }

    /**
     * The full refresh after the removal rebinds every remaining row once the animation is over.
     */
    private void refreshAfterRemove() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Holds the three views of one inflated row, looked up once when the row is created.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbView;
        ImageView removeButton;
        private final TextView titleView;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.item_thumb_fav);
            removeButton = itemView.findViewById(R.id.item_btn_delete_fav);
            titleView = itemView.findViewById(R.id.item_name_fav);
        }

    }
}
