package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.database.OutOfServiceDbManager

class HomeRepository : BaseRepository() {
    /**
     * The shared SyneVikDbManager object, and an OutOfServiceDbManager made once per repository
     * instance, when it is constructed.
     */
    val syneVikDbManager = SyneVikDbManager
    val outOfServiceDbManager = OutOfServiceDbManager()
}
