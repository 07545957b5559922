/*
 * Turns a token into the Single from the home interactor's logHomeAction, sending the LogAction
 * given at construction.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.request.LogAction
import io.reactivex.SingleSource

internal class LogHomeClickSourceMapper(
    private val presenter: HomePresenter,
    private val logAction: LogAction
) :
    (String) -> SingleSource<out LogActionDto> {
    override fun invoke(token: String): SingleSource<out LogActionDto> =
        presenter.homeInteractor.logHomeAction(token, logAction)
}
