/*
 * Click handler for a "Read More"/"Read Less" span on a RegularTextView whose tag holds the full
 * text. Each click puts that text back and calls makeTextViewResizable with -1, "Read Less" and
 * false when ellipsize is set, or with 3, "Read More" and true when it is not.
 */
package com.app.foodmandu.util.customView.spannnableString;

import android.view.View;
import android.widget.TextView;

import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

class ReadMoreClickSpan extends MySpannable {
    public final RegularTextView textView;
    public final boolean ellipsize;

    public ReadMoreClickSpan(RegularTextView regularTextView, boolean ellipsize) {
        this.textView = regularTextView;
        this.ellipsize = ellipsize;
    }

    @Override
    public final void onClick(View view) {
        RegularTextView textView = this.textView;
        boolean ellipsize = this.ellipsize;
        textView.setLayoutParams(textView.getLayoutParams());
        // The tag must be set before any click, because a null tag throws here.
        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
        textView.invalidate();
        if (ellipsize) {
            SpannableStringBuilders.makeTextViewResizable(textView, -1, "Read Less", false);
        } else {
            SpannableStringBuilders.makeTextViewResizable(textView, 3, "Read More", true);
        }
    }
}
