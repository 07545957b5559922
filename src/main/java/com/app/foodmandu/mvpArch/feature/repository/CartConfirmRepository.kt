/*
 * An empty BaseRepository subclass; response handlers call its inherited errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class CartConfirmRepository : BaseRepository(){



}
