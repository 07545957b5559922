package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

class FoodSearchFailed(
    private val view: UniversalSearchView,
    private val pageNo: Int?
) : Function1<Throwable, Unit> {

    override operator fun invoke(throwable: Throwable) {
        view.hideProgress()
        // A missing message becomes empty. For example, a failure on page 3 reports 2, and page 1
        // stays 1.
        val errorMsg = throwable.localizedMessage ?: ""
        // Step back one page unless already on the first one
        view.showFoodError(if (pageNo!! > 1) pageNo - 1 else pageNo, errorMsg)
    }
}
