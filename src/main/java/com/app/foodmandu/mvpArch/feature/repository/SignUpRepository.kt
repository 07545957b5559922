/*
 * Adds nothing to BaseRepository; SignUpResponseHandler calls its inherited errorFromResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

class SignUpRepository : BaseRepository() {
}
