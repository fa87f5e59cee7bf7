/*
 * Small stand-in for the GlideSlider library (com.glide.slider.library), written for this project.
 * No registry here serves GlideSlider, so only the members this app uses are provided.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One slide of a {@link com.glide.slider.library.SliderLayout}: an image loaded through Glide from
 * a URL, an optional description, an optional click listener, and optionally a progress bar that
 * shows until the image has loaded (or failed). Setters return this slide, so calls can be
 * chained. Each subclass builds the slide's view in {@link #getView()}.
 */
public abstract class BaseSliderView {

    /** Called when a slide is tapped. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    private final Context context;
    private String url;
    private String description;
    private OnSliderClickListener onSliderClickListener;
    private boolean progressBarVisible;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** The image to show, as a URL (or anything Glide loads from a string). */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    /** Text shown with the image by slide types that show text. */
    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    /** Whether a progress bar shows over the slide while its image loads. */
    public BaseSliderView setProgressBarVisible(boolean visible) {
        this.progressBarVisible = visible;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A new view for this slide, every time it is called.
     */
    public abstract View getView();

    /**
     * Loads the image into {@code target} and wires the click listener to {@code slideView}. The
     * progress bar (may be null) shows only when asked for, and goes away once loading ends.
     */
    protected void bindEventAndShow(View slideView, ImageView target, final ProgressBar progressBar) {
        slideView.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick(BaseSliderView.this);
            }
        });
        if (progressBar != null) {
            progressBar.setVisibility(progressBarVisible && url != null ? View.VISIBLE : View.GONE);
        }
        if (url == null) {
            target.setImageDrawable(null);
            return;
        }
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> t,
                                                boolean isFirstResource) {
                        hide(progressBar);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t,
                                                   DataSource dataSource, boolean isFirstResource) {
                        hide(progressBar);
                        return false;
                    }
                })
                .into(target);
    }

    private static void hide(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
