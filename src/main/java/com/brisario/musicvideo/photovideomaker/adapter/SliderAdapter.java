/*
 * Feeds SliderItem entries to an auto image slider. Each slide shows the item's image through
 * Glide and acts on tap according to sliderType. "url_out" opens the URL through an ACTION_VIEW
 * intent, "url_in" opens it in a Custom Tab, and "url_app" passes the text after "id=" to
 * AppUtils.rateApp. Any other type that has a category opens SearchActivity filtered by that
 * category, and a null type shows an error toast.
 */
package com.brisario.musicvideo.photovideomaker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.brisario.musicvideo.photovideomaker.AppUtils;
import com.brisario.musicvideo.photovideomaker.R;
import com.brisario.musicvideo.photovideomaker.activity.SearchActivity;
import com.brisario.musicvideo.photovideomaker.model.SliderItem;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    private Context context;
    private List<SliderItem> items;

    public SliderAdapter(Context context, List<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout_ attributes on the root of item_slider are not
        // resolved against one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, null);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        final SliderItem item = items.get(position);
        // Scoping Glide to the slide's own view ties the request's lifetime to that view.
        Glide.with(holder.root)
                .load(item.getSliderImage())
                .into(holder.image);


        holder.root.setOnClickListener(view -> onSliderClick(item,view));
    }

    private void onSliderClick(SliderItem item, View view) {
        if (item.getSliderType() != null) {
            // Plain equals comparisons, so type matching is case-sensitive.
            if (item.getSliderType().equals("url_out")) {
                // Sets both the URI and the MIME type "text/plain", and the pair decides which
                // apps can resolve the intent. startActivity throws ActivityNotFoundException when
                // no app matches.
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(item.getSliderUrl()), "text/plain");
                context.startActivity(intent);
            } else if (item.getSliderType().equals("url_in")) {
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                intent.launchUrl(context, Uri.parse(item.getSliderUrl()));
            } else if (item.getSliderType().equals("url_app")) {
                // Splits on the literal "id=" (the escaped "=" matches itself) and keeps the
                // second piece. "a=b&id=xyz" yields "xyz", while "id=xyz&x=1" yields "xyz&x=1". A
                // URL without "id=" makes index 1 throw ArrayIndexOutOfBoundsException.
                String id = item.getSliderUrl().split("id\\=")[1];
                AppUtils.rateApp(context, id);
            } else if (item.getSliderCategory() != null) {
                context.startActivity(new Intent(context, SearchActivity.class)
                        .putExtra("search_by_category", true)
                        .putExtra("tag_search", item.getSliderCategory()));
            }
        } else {
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        View root;
        ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);

            // The whole inflated slide is kept as root so that all of it acts as the click target.
            root = itemView;
        }
    }
}
