package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.app.foodmandu.mvpArch.database.OutOfServiceDbManager

class HomeRepository : BaseRepository() {
    /**
     * Both managers are created once per repository instance, when it is constructed.
     */
    val syneVikDbManager = SyneVikDbManager()
    val outOfServiceDbManager = OutOfServiceDbManager()
}
