/*
 * Adds nothing to the shared API clients, disposables and error mapping.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class CategoryListRepository: BaseRepository()
