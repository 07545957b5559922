/*
 * Maps a token to the single from homeInteractor.logHomeAction, using the LogAction fixed at
 * construction so each request chain carries its own action.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.request.LogAction
import io.reactivex.SingleSource

internal class LogActionTokenMapper(private val presenter: MainActivityPresenter, private val logAction:LogAction) : Function1<String, SingleSource<out LogActionDto>> {

    override fun invoke(t: String): SingleSource<out LogActionDto> {

        return presenter.homeInteractor.logHomeAction(t,logAction)
    }
}
