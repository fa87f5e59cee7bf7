/*
 * Small stand-in for the GlideSlider library (com.glide.slider.library), written for this project.
 * No registry here serves GlideSlider, so only the members this app uses are provided.
 */
package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A slide that shows its image with its description in a strip along the bottom. With no
 * description the strip is hidden.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView text = new TextView(getContext());
        text.setText(getDescription());
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x77000000);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        int padding = Math.round(8 * getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setVisibility(TextUtils.isEmpty(getDescription()) ? View.GONE : View.VISIBLE);
        frame.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        frame.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bindEventAndShow(frame, image, progressBar);
        return frame;
    }
}
