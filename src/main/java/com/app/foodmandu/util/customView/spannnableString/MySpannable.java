package com.app.foodmandu.util.customView.spannnableString;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn as plain bold text in the link colour, without the underline.
 */
public abstract class MySpannable extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
