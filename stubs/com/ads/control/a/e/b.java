// Stand-in for the ad SDK's (com.ads.control, obfuscated) native-ad adapter: it wraps the caller's adapter and would put ad
// rows of view type `a` between its items. No ad loads here, so it shows the wrapped items alone; their view types are
// shifted by one so that none of them equals the ad type 0.
package com.ads.control.a.e;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of the ad rows. */
    public int a = 0;
    private final RecyclerView.Adapter inner;

    public b(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position) + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inner.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        inner.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount();
    }
}
