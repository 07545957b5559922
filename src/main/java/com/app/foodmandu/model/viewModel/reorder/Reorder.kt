package com.app.foodmandu.model.viewModel.reorder

/**
 * Defaults to an empty list, so callers can iterate without a null check.
 */
class Reorder(val unavailableItems: ArrayList<String> = ArrayList())
