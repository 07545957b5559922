/*
 * A cart row holder type that adds no members of its own.
 */
package com.app.foodmandu.mvpArch.feature.shared.viewHolder.cartSubTotalVH

class CartDeliveryVH protected constructor() : CartTotalMainVH(null) {

}
