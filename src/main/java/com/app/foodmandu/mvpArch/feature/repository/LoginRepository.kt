/*
 * An empty BaseRepository subclass; both login response handlers call its inherited
 * errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class LoginRepository : BaseRepository()
{

}
