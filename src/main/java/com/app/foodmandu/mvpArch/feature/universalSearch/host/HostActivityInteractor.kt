/*
 * Holds a nullable repository, and TagSearchViewAction only searches when one is set.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.host

import com.app.foodmandu.feature.shared.repository.HostActivityRepository

class HostActivityInteractor {
    var repository: HostActivityRepository? = null
}
