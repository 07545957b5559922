package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BaseView

/**
 * The address form as its presenter sees it; the save outcome goes to the form's
 * UserAddressAddOrUpdateListener side.
 */
interface CartDeliveryToAddressView : BaseView
