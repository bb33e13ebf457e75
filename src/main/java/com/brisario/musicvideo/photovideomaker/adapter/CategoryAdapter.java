/*
 * Shows category labels with single selection. The constructor prepends an "All" entry with id "0"
 * to the caller's list. Binding marks the row at selectedIndex as selected and capitalizes the
 * first letter of each label. A tap moves selectedIndex, rebinds the old and new rows, and reports
 * the new index together with the full list to the listener.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.model.CategoryImg;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    Context context;
    ArrayList<CategoryImg> categories;
    /**
     * Index into categories that counts the prepended "All" entry, so the initial 0 selects "All".
     */
    public int selectedIndex = 0;
    OnCategorySelectedListener listener;

    public CategoryAdapter(Context context, ArrayList<CategoryImg> categories) {
        this.context = context;
        this.categories = categories;
        // Inserts into the caller's own list, so the caller also sees the extra entry and every
        // original category shifts up by one. Building a second adapter over the same list would
        // add "All" a second time.
        categories.add(0, new CategoryImg("0", "All", ""));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        // Selection is pushed to the container's selected state, which the row layout can style.
        // The else branch is needed because a recycled holder keeps the state of its previous row.
        if (position == selectedIndex) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        CategoryImg item = categories.get(position);

        // Only the first character is upper-cased, so "nature" becomes "Nature". An empty category
        // string makes substring(0, 1) throw.
        holder.label.setText(
                item.getCategory().substring(0, 1).toUpperCase()
                        + item.getCategory().substring(1)
        );

        // The lambda captures the position at bind time, so it relies on the row being rebound
        // whenever its position changes.
        holder.itemView.setOnClickListener(v -> onCategoryClick(position, v));
    }

    private void onCategoryClick(int position, View v) {
        int oldSelectedIndex = selectedIndex;
        selectedIndex = position;
        // Both notifications are needed: the old row must rebind to clear its highlight and the
        // new row to show it. Tapping the already selected row just notifies it twice.
        notifyItemChanged(oldSelectedIndex);
        notifyItemChanged(selectedIndex);

        // The listener must be set through setListener before a tap, because it is called without
        // a null check.
        listener.onCategorySelected(selectedIndex, categories);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false));
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private LinearLayoutCompat container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            container = itemView.findViewById(R.id.container);
            container.setSelected(false);
        }
    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int index, ArrayList<CategoryImg> categoryImages);
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
