package com.app.foodmandu

import com.app.foodmandu.model.Link

/**
 * A notice or order-rating prompt built from the app-info answer, handed to the screen that shows
 * it; it is not stored.
 */
class Notice {
    var noticeId: Int? = null
    var notice: String? = null
    var actionTitle: String? = null
    var okTitle: String? = null
    var imagePath: String? = null
    var type: String? = null
    var title: String? = null
    var linkText: String? = null
    var link: Link? = null
}
