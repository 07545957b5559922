/*
 * Holds the image source and the listeners for one slider page. Subclasses build the page view in
 * getView and pass it to bindEventAndShow, which wires the click, reports the load start and fills
 * the image view. The click handler reads onSliderClickListener only when a click happens, so a
 * listener set after binding is still called. The image fields are read once, at bind time.
 */
package com.app.foodmandu.util.libs.baseSliderView.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of a slider: an image given by URL or by drawable resource, and a click listener.
 */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick();
    }

    public interface ImageLoadListener {
        void onStart(BaseSliderView target);
    }

    protected final Context context;
    private String imageUrl;
    /**
     * Zero means no resource, and bindEventAndShow then falls back to imageUrl.
     */
    private int imageRes;
    private OnSliderClickListener onSliderClickListener;
    private ImageLoadListener imageLoadListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public abstract View getView();

    public Context getContext() {
        return context;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public OnSliderClickListener getOnSliderClickListener() {
        return onSliderClickListener;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
    }

    public ImageLoadListener getImageLoadListener() {
        return imageLoadListener;
    }

    public void setImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }

    /**
     * Wires the click listener to the page view and loads the image into target: the resource
     * when one is set, else the URL.
     */
    protected void bindEventAndShow(View page, ImageView target) {
        page.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick();
            }
        });
        // This is called before any image is set, whether or not a resource or URL exists.
        if (imageLoadListener != null) {
            imageLoadListener.onStart(this);
        }
        // A resource takes priority over a URL. With neither set, or with an empty URL, target is
        // left as it was.
        if (imageRes != 0) {
            target.setImageResource(imageRes);
        } else if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(context).load(imageUrl).into(target);
        }
    }
}
