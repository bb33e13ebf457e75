// Stand-in for the image slider's com.smarteist.autoimageslider.SliderView: a FrameLayout holding a ViewPager whose pages
// come from the SliderViewAdapter. It draws no indicator (those settings are ignored); with auto-cycle on it moves to the
// next page every 2 s (the library's default scroll time), after the last back to the first.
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
    private static final long SCROLL_TIME_MILLIS = 2000;
    private final ViewPager pager;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, SCROLL_TIME_MILLIS);
        }
    };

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

    /**
     * Ignores the flag, because this stub draws no page indicator; the library's SliderView shows
     * or hides its indicator here.
     */
    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setAutoCycle(boolean autoCycle) {
        removeCallbacks(cycle);
        if (autoCycle) {
            postDelayed(cycle, SCROLL_TIME_MILLIS);
        }
    }

    /**
     * The animation is ignored here, whereas the library's SliderView applies it to its page
     * indicator.
     */
    public void setIndicatorAnimation(e_2 animation) {
    }
}
