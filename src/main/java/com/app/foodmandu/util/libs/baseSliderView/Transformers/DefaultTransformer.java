package com.app.foodmandu.util.libs.baseSliderView.Transformers;

import android.view.View;

/**
 * The plain sideways slide: pages keep their look and only move.
 */
public class DefaultTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
    }
}
