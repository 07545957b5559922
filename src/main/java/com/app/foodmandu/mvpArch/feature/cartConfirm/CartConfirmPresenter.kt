/*
 * Holds a comparator that sorts ShoppingCartTotals by rowId, lowest first.
 */
package com.app.foodmandu.mvpArch.feature.cartConfirm

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.ShoppingCartTotals
import java.util.Comparator

class CartConfirmPresenter : BasePresenter<CartConfirmView>() {

    /**
     * It is typed on Any?, so any non-null element of another type throws a ClassCastException. A
     * null on either side compares as equal: 0.
     */
    class RowIdComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val lhs = o1 as ShoppingCartTotals?
            val rhs = o2 as ShoppingCartTotals?

            return if (lhs != null && rhs != null) {
                when {
                    // For rowIds 3 and 5, compare(3, 5) gives -1, so row 3 sorts first.
                    lhs.rowId > rhs.rowId -> 1
                    lhs.rowId < rhs.rowId -> -1
                    else -> 0
                }
            } else 0
        }
    }
}
