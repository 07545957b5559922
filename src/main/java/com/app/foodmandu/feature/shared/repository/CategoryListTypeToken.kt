package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.HomeSubCategoryDTO
import com.google.gson.reflect.TypeToken

/** The Gson type of a sorted category list answer. */
class CategoryListTypeToken : TypeToken<ArrayList<HomeSubCategoryDTO>>()
