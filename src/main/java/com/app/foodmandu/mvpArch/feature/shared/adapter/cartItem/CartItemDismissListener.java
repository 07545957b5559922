/*
 * Dialog button listener that dismisses the dialog, whichever button index it receives.
 */
package com.app.foodmandu.mvpArch.feature.shared.adapter.cartItem;

import android.content.DialogInterface;

public final class CartItemDismissListener
implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
