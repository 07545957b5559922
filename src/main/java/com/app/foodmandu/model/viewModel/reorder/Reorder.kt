package com.app.foodmandu.model.viewModel.reorder

/**
 * The items a reorder could not add; an empty list by default, null when unknown.
 */
class Reorder(val unavailableItems: ArrayList<String>? = ArrayList())
