/*
 * Success callback that shows the shake game result only when the response is not null.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult

internal class ShakePreResultViewUpdater(private val view: HomeView) :
    (ShakeGamePreResult?) -> Unit {
    override fun invoke(response: ShakeGamePreResult?) {
        response?.let { view.showShakeGameResult(it) }
    }
}
