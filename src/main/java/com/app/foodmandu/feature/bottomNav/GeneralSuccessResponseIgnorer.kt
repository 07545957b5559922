/*
 * Accepts a general success response and does nothing with it, null included.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.response.GeneralSuccessResponse

internal object GeneralSuccessResponseIgnorer : Function1<GeneralSuccessResponse?,Unit>{

    override fun invoke(t: GeneralSuccessResponse?) {
    }
}
