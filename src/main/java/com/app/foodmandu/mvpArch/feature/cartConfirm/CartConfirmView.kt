package com.app.foodmandu.mvpArch.feature.cartConfirm

import com.app.foodmandu.feature.shared.base.BaseView

/**
 * The view of CartConfirmPresenter; the confirm step reports through the checkout view, so nothing
 * is added here.
 */
interface CartConfirmView : BaseView
