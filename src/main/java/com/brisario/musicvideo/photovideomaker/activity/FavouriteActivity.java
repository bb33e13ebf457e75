/*
 * Shows the stored favourite templates in a two-column grid and records which ones the user
 * removes. onCreate reads all entries from the database before building the adapter and sets the
 * empty state from the count. Each onRemoved callback from the adapter flags the active main
 * screen to refresh on resume and adds the removed id to updates once. onStop publishes the whole
 * updates list to the application-wide state so that other screens can react.
 */
package com.brisario.musicvideo.photovideomaker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.MyApplication;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.adapter.FavoriteAdapter;
import com.brisario.musicvideo.photovideomaker.base.BaseActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityFavoriteListBinding;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.model.FavoriteUpdate;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends BaseActivity implements FavoriteAdapter.OnFavoriteRemovedListener {

    Activity activity;

    /**
     * Loaded synchronously from the database in onCreate and handed to the adapter, which is built
     * after this load.
     */
    List<FavoriteTemplate> favourites = new ArrayList<>();

    /**
     * Holds one entry for each removed template id, kept as a string and marked false. The list
     * lives for the whole activity and is republished on every onStop.
     */
    private ArrayList<FavoriteUpdate> updates = new ArrayList<>();

    private ActivityFavoriteListBinding binding;

    /**
     * count is the number of favourites the adapter still holds after the removal, so 0 means the
     * list is now empty.
     */
    @Override
    public void onRemoved(int id, int type, int count) {
        if (AppPrefs.isTemplateSwipeFeature(this)) {
            MainV1Activity.shouldRefreshOnResume = true;
        } else {
            MainActivity.shouldRefreshOnResume = true;
        }

        if (count == 0) {
            binding.emptyContainer.setVisibility(View.VISIBLE);
        }

        // The check is by id, so removing the same template twice still yields a single entry. For
        // example, removing id 7 and then id 7 again leaves one entry "7".
        boolean isExist = false;
        for (FavoriteUpdate item : updates) {
            if (item.getId().equals(String.valueOf(id))) {
                isExist = true;
            }
        }
        if (!isExist) {
            updates.add(new FavoriteUpdate(String.valueOf(id), false));
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFavoriteListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        binding.logoImage.setOnClickListener(this::onBackClick);

        favourites = BrisarioDatabase.getInstance(this).getHistoryDao().getAll();


        if (favourites.size() > 0) {
            binding.emptyContainer.setVisibility(View.GONE);
        } else {
            binding.emptyContainer.setVisibility(View.VISIBLE);
        }

        setupRecyclerView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, not only when leaving the screen, so observers may receive the same
        // list more than once.
        MyApplication.getInstance().getAppState().favoriteUpdates.setValue(updates);
    }


    private void onBackClick(View view) {
        onBackPressed();

    }

    private void setupRecyclerView() {
        binding.photoList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.photoList.setAdapter(new FavoriteAdapter(activity, favourites, this));
    }

}
