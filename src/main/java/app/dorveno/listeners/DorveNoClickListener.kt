/*
 * Handles clicks on the pre-chat form: one instance validates and submits the form, another opens
 * the department picker. Validation reads the fragment's validator, which holds the items, the
 * entered values, the GDPR state set by GdprCheckBoxClickListener and the chosen department.
 * Checks run in a fixed order: inputs first, then the GDPR box, then the picker. The first failure
 * ends the click, so the user sees one error at a time. Input errors show a toast here, while GDPR
 * and picker errors go to the validator's listener, which gets onValidationSucceeded only when
 * every check passes.
 */
package app.dorveno.listeners

import android.view.View
import com.synevik.library.R
import com.synevik.library.utils.extensions.showToast
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoValidatorHelper
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

class DorveNoClickListener : View.OnClickListener {
    // 0: validates the form and submits it, 1: opens the picker
    @JvmField val mode: Int
    @JvmField val fragment: HcDorveNoFragment

    /**
     * Used for the submit button: mode 0 runs validation on click.
     */
    constructor(fragment: HcDorveNoFragment) {
        mode = 0
        this.fragment = fragment
    }

    /**
     * Mode 1: clicks open the department picker instead of validating.
     */
    constructor(fragment: HcDorveNoFragment, item: DorveNoItem) {
        mode = 1
        this.fragment = fragment
    }

    /**
     * Any mode other than 0 takes the picker branch.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val validator = fragment.validator
                val items = validator.items
                // A null or empty item list has nothing to check, so the form counts as valid at
                // once.
                if (items.isNullOrEmpty()) {
                    validator.listener?.onValidationSucceeded()
                    return
                }
                // Only the first picker item is used if several exist.
                val pickerItem = items.find { it.type == DorveNoItem.Type.DEPARTMENT_PICKER }
                // Picker and GDPR items are checked after this loop. Among the rest, only INPUT
                // items are validated.
                items.filter {
                    it.type != DorveNoItem.Type.DEPARTMENT_PICKER &&
                            it.type != DorveNoItem.Type.GDPR_CHECKBOX
                }
                    .forEach { item ->
                        if (item.type == DorveNoItem.Type.INPUT) {
                            // A missing entry in values reads as null and counts as blank.
                            val value = validator.values[item.key]
                            val pattern = item.pattern
                            // item.isChecked acts as the required flag. Regex.matches needs the
                            // whole value to match, so with pattern [0-9]+ the value 12a gives
                            // VALIDATION and 123 gives NONE. A blank value gives REQUIRED or NONE.
                            val validationFailedReason = when {
                                value.isNullOrBlank() -> if (item.isChecked) DorveNoValidatorHelper.FailedReason.REQUIRED else DorveNoValidatorHelper.FailedReason.NONE
                                pattern != null -> if (value != null && Regex(pattern).matches(value)) DorveNoValidatorHelper.FailedReason.NONE else DorveNoValidatorHelper.FailedReason.VALIDATION
                                else -> DorveNoValidatorHelper.FailedReason.NONE
                            }
                            if (validationFailedReason != DorveNoValidatorHelper.FailedReason.NONE) {
                                val listener = validator.listener
                                if (listener != null) {
                                    // requireContext throws IllegalStateException if the fragment
                                    // is not attached.
                                    val context = fragment.requireContext()
                                    // The label comes from the string resource id in item.maxLength
                                    // when present, otherwise from item.title.
                                    val fieldName = item.maxLength?.let { defValue ->
                                        context.getString(defValue)
                                    } ?: item.title
                                    val text = when (validationFailedReason) {
                                        DorveNoValidatorHelper.FailedReason.REQUIRED -> {
                                            context.getString(R.string.hc_form_error_field_required, fieldName)
                                        }
                                        DorveNoValidatorHelper.FailedReason.VALIDATION -> {
                                            context.getString(R.string.hc_form_error_field_friendly, fieldName)
                                        }
                                        else -> return
                                    }
                                    context.showToast(
                                        text,
                                        null,
                                        fragment.themeController.theme.dorveNoTheme.backgroundColor
                                    )
                                }
                                // forEach is inline, so this return leaves onClick itself. Later
                                // inputs, the GDPR check and the picker check are all skipped,
                                // even when no listener was there to show a toast.
                                return
                            }
                        }
                    }
                // gdprChecked holds the checkbox state written by GdprCheckBoxClickListener. While the
                // form has a GDPR box, an unchecked box blocks the submit.
                if (!(validator.gdprChecked) && items.any { it.type == DorveNoItem.Type.GDPR_CHECKBOX }) {
                    validator.listener?.onValidationFailed(
                        DorveNoItem.Type.GDPR_CHECKBOX,
                        DorveNoValidatorHelper.FailedReason.REQUIRED
                    )
                    return
                }
                // A required picker with no department chosen blocks the submit.
                if (pickerItem != null && validator.departmentId == null && pickerItem.isChecked) {
                    validator.listener?.onValidationFailed(
                        DorveNoItem.Type.DEPARTMENT_PICKER,
                        DorveNoValidatorHelper.FailedReason.REQUIRED
                    )
                    return
                }
                // Reached only when every input, the GDPR box and the picker passed.
                validator.listener?.onValidationSucceeded()
            }
            else -> fragment.showDepartmentPicker()
        }
    }

}
