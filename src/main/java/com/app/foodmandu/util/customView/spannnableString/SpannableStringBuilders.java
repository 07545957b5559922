package com.app.foodmandu.util.customView.spannnableString;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.app.foodmandu.util.customView.customFontView.regular.RegularTextView;

/**
 * Long texts with a "Read More" / "Read Less" link. The full text is kept in the view's tag so
 * the link can switch between the cut and the full text.
 */
public final class SpannableStringBuilders {

    private SpannableStringBuilders() {
    }

    /**
     * Cuts the text after maxLine lines and appends expandText as a link; a maxLine below one
     * shows the whole text with the link after it. viewMore tells whether the link expands.
     * The cut is made once the view has been laid out.
     */
    public static void makeTextViewResizable(final RegularTextView textView, final int maxLine,
            final String expandText, final boolean viewMore) {
        if (textView == null) {
            return;
        }
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        final ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence full = textView.getTag().toString();
                if (textView.getLayout() == null) {
                    return;
                }
                int lineEnd;
                if (maxLine < 1) {
                    lineEnd = full.length();
                } else if (textView.getLineCount() > maxLine) {
                    lineEnd = textView.getLayout().getLineEnd(maxLine - 1);
                    lineEnd = Math.max(0, lineEnd - expandText.length() - 1);
                } else {
                    // The text fits, so no link is needed.
                    return;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(full.subSequence(0, lineEnd));
                builder.append(' ');
                int start = builder.length();
                builder.append(expandText);
                builder.setSpan(new ReadMoreClickSpan(textView, viewMore), start,
                        builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder, TextView.BufferType.SPANNABLE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
        textView.requestLayout();
    }
}
