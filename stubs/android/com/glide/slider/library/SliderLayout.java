/*
 * Small stand-in for the GlideSlider library (com.glide.slider.library), written for this project.
 * No registry here serves GlideSlider, so only the members this app uses are provided.
 */
package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.glide.slider.library.slidertypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipeable row of slides: each {@link BaseSliderView} added shows as one page (its image,
 * loaded through Glide, and its description where the slide type shows one), in the order added.
 */
public class SliderLayout extends FrameLayout {

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final SlideAdapter adapter = new SlideAdapter();
    private final ViewPager pager;

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds {@code slider} as the last page. */
    public void addSlider(BaseSliderView slider) {
        if (slider == null) {
            return;
        }
        slides.add(slider);
        adapter.notifyDataSetChanged();
    }

    /** Removes every page. */
    public void removeAllSliders() {
        if (slides.isEmpty()) {
            return;
        }
        slides.clear();
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    private final class SlideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = slides.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the slides change, so none keeps its place.
            return POSITION_NONE;
        }
    }
}
