/*
 * Builds the cart screen's presenter. It creates one instance each of five interactors and exposes
 * them, together with the disposables it inherits from BasePresenter, so the Source classes of
 * this package can reach them when they issue cart requests. Totals are requested through
 * getTotalAmount, and RowIdComparator sets the order in which GetTotalAmountSuccess sorts the
 * returned total rows.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import android.content.Context
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.ShoppingCartTotals
import com.app.foodmandu.mvpArch.feature.cartConfirm.CartConfirmInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCart.ShoppingCartInteractor
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogInteractor
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailInteractor
import java.util.Comparator

class CartFragmentPresenter : BasePresenter<CartFragmentView>() {

    val cartInteractor: CartFragmentInteractor = CartFragmentInteractor()
    val cartConfirmInteractor: CartConfirmInteractor = CartConfirmInteractor()
    val shoppingCartDialogInteractor: ShoppingCartDialogInteractor = ShoppingCartDialogInteractor()
    /**
     * Declared nullable but assigned at construction, so readers such as GetShoppingCartSource
     * reach it through a safe call.
     */
    val shoppingCartInteractor: ShoppingCartInteractor? =ShoppingCartInteractor()
    val storeDetailInteractor: StoreDetailInteractor = StoreDetailInteractor()

    fun getTotalAmount(context: Context?, subTotal: Float, vendorId: String, deliveryDate: String?) {
        // Packs the arguments into a GetTotalAmountAction for the base class's execute; subTotal
        // is passed as amount and deliveryDate as promoCode.
        this.execute(
            GetTotalAmountAction(
                presenter = this,
                amount = subTotal,
                vendorId = vendorId,
                promoCode = deliveryDate,
                context = context
            )
        )
    }



    // Orders cart totals by ascending row id; null entries compare as equal.
    class  RowIdComparator  : Comparator<Any?>{
        /**
         * A non-null argument of another type makes the cast throw ClassCastException. Example:
         * row ids 5 and 3 give 1, 3 and 5 give -1, and equal ids keep the initial 0.
         */
        override fun compare(o1: Any?, o2: Any?): Int {
            val firstTotals: ShoppingCartTotals? = o1 as ShoppingCartTotals?
            val secondTotals: ShoppingCartTotals? = o2 as ShoppingCartTotals?
            var result: Int = 0
            if (firstTotals != null && secondTotals != null) {
                if (firstTotals.getRowId() > secondTotals.getRowId()) {
                    result = 1
                } else if (firstTotals.getRowId() < secondTotals.getRowId()) {
                    result = -1
                }
            }
            return result
        }
    }

}
