// Stand-in for the image slider's com.smarteist.autoimageslider.SliderView: a FrameLayout holding a ViewPager whose pages
// come from the SliderViewAdapter. It draws no indicator and does not cycle by itself; those settings are ignored.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.a.c.d.e_2;

public class SliderView extends FrameLayout {
    private final ViewPager pager;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setSliderAdapter(SliderViewAdapter adapter) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
                adapter.onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setAutoCycle(boolean autoCycle) {
    }

    public void setIndicatorAnimation(e_2 animation) {
    }
}
