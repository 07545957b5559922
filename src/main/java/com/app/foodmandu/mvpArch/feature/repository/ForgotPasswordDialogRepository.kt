package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/**
 * Declares nothing itself; handlers use it only for errorFromResponse.
 */
class ForgotPasswordDialogRepository : BaseRepository()
{

}
