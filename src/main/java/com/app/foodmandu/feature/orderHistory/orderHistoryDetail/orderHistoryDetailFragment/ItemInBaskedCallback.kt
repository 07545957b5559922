package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

/**
 * Hands the order detail screen to the dialog listing the items already in the basket, so that
 * its answer can start the cart action on the order's vendor.
 */
class ItemInBaskedCallback(val detailFragment: OrderHistoryDetailNewFragment)
