/*
 * Tracks the pre-chat form's validation state: setData takes the item list and sets the GDPR flag
 * from it, typed values collect by item key in a shared map, and results go to an optional
 * listener.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers

import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

class DorveNoValidatorHelper {

    var items: ArrayList<DorveNoItem>? = null

    var fragment: HcDorveNoFragment? = null

    val values = hashMapOf<String, String?>()

    var gdprChecked: Boolean = false

    var isValid: Boolean = false

    var errorText: String? = null

    var listener: Listener? = null

    /** The department chosen in the form, if any. */
    var departmentId: String? = null

    /**
     * Returns the same map object as values, so a write through either name is seen through the
     * other.
     */
    val fieldValues: HashMap<String, String?> get() = values

    fun setData(data: ArrayList<DorveNoItem>) {
        items = data
        // The GDPR checkbox starts in the state given by its item
        gdprChecked =
            data.firstOrNull { it.type == DorveNoItem.Type.GDPR_CHECKBOX }?.isChecked ?: false
    }

    /**
     * Tells a listener why a field failed: it was required, or it did not pass validation.
     */
    enum class FailedReason {
        NONE, REQUIRED, VALIDATION
    }

    interface Listener {
        fun onValidationFailed(type: DorveNoItem.Type, reason: FailedReason)
        fun onValidationSucceeded()
    }
}
