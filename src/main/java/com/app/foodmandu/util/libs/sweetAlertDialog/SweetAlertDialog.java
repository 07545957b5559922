/*
 * Builds the alert's whole view tree in code in onCreate, then fills it from fields that the
 * chained setters store. Each setter calls refresh, which does nothing until onCreate has created
 * the views. Setters can therefore run before or after show, and onCreate ends with refresh so
 * earlier values still appear. Both buttons send their clicks to this dialog's onClick, which
 * passes the dialog on to the matching listener.
 */
package com.app.foodmandu.util.libs.sweetAlertDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert dialog: a coloured mark for its type, a title, an optional content text and a
 * confirm button, with a cancel button when asked for. A button without a listener just closes
 * the dialog; with one, the listener decides.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * alertType selects the mark colour in markColor. Any value other than ERROR_TYPE,
     * SUCCESS_TYPE or WARNING_TYPE gets the default colour.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final int alertType;
    private String titleText;
    private String contentText;
    private String cancelText = "Cancel";
    private String confirmText = "OK";
    /**
     * Only showCancelButton sets this, so the cancel button stays hidden until it is called.
     */
    private boolean showCancel;
    /**
     * When set, the content line shows even with empty text. Otherwise it shows only for non-empty
     * contentText.
     */
    private boolean showContent;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;

    /**
     * The view fields stay null until onCreate runs. refresh takes a non-null titleView as the
     * sign that all four exist.
     */
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView below, because the platform rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // pad is 16 dp in pixels and also sizes the mark. At density 3.0, that is 48 px of padding
        // and a circle 144 px across.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        View mark = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(markColor());
        mark.setBackground(circle);
        root.addView(mark, new LinearLayout.LayoutParams(pad * 3, pad * 3));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(Color.DKGRAY);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = new Button(context);
        cancelButton.setOnClickListener(this);
        confirmButton = new Button(context);
        confirmButton.setOnClickListener(this);
        // Cancel is added first, so it comes before confirm in the row when both are visible.
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        root.addView(buttons);

        setContentView(root);
        // With a transparent window background, only root's white area shows and not the window's
        // own background around it.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        refresh();
    }

    private int markColor() {
        switch (alertType) {
            case ERROR_TYPE:
                return Color.rgb(0xE5, 0x39, 0x35);
            case SUCCESS_TYPE:
                return Color.rgb(0x43, 0xA0, 0x47);
            case WARNING_TYPE:
                return Color.rgb(0xFB, 0x8C, 0x00);
            default:
                return Color.rgb(0x1E, 0x88, 0xE5);
        }
    }

    /** Puts the texts and visibilities on the views once they exist. */
    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(titleText);
        // A null or empty title removes the title row from the layout entirely.
        titleView.setVisibility(titleText == null || titleText.isEmpty() ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(showContent || (contentText != null && !contentText.isEmpty())
                ? View.VISIBLE : View.GONE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        confirmButton.setText(confirmText);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog showCancelButton() {
        showCancel = true;
        refresh();
        return this;
    }

    public SweetAlertDialog showContentText() {
        showContent = true;
        refresh();
        return this;
    }

    public OnSweetClickListener getCancelClickListener() {
        return cancelClickListener;
    }

    public void setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
    }

    public OnSweetClickListener getConfirmClickListener() {
        return confirmClickListener;
    }

    public void setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
    }

    public void showDialog() {
        show();
    }

    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Any view other than cancelButton counts as confirm. Only these two buttons have this
        // listener.
        OnSweetClickListener listener = view == cancelButton ? cancelClickListener : confirmClickListener;
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }
}
