package app.dorveno.listeners

import android.view.View
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.synevik.library.R
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.HcDorveNoFragment
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.adapters.helpers.DorveNoValidatorHelper
import com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models.DorveNoItem

/**
 * The constructor used sets mode. The one-argument form submits, and the form taking an item opens
 * the picker.
 */
class DorveNoClickListener : View.OnClickListener {
    // 0: validates the form and submits it, 1: opens the picker
    @JvmField val mode: Int
    @JvmField val fragment: HcDorveNoFragment

    constructor(fragment: HcDorveNoFragment) {
        mode = 0
        this.fragment = fragment
    }

    constructor(fragment: HcDorveNoFragment, item: DorveNoItem) {
        mode = 1
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val validator = fragment.g
                val items = validator.a
                // With no items there is nothing to validate, so the form is submitted at once.
                if (items.isNullOrEmpty()) {
                    validator.e?.v()
                    return
                }
                // The picker and GDPR items are checked only after every input passes, so only one
                // error is shown per click.
                val pickerItem = items.find { it.e == DorveNoItem.Type.DEPARTMENT_PICKER }
                items.filter {
                    it.e != DorveNoItem.Type.DEPARTMENT_PICKER &&
                            it.e != DorveNoItem.Type.GDPR_CHECKBOX
                }
                    .forEach { item ->
                        if (item.e == DorveNoItem.Type.INPUT) {
                            // A missing entry in b reads as null and counts as blank.
                            val value = validator.b[item.d] as String?
                            val pattern = item.g
                            val validationFailedReason = when {
                                // A blank optional field passes even when it has a pattern. The
                                // pattern is applied only to non-blank text.
                                value.isNullOrBlank() -> if (item.c) DorveNoValidatorHelper.FailedReason.REQUIRED else DorveNoValidatorHelper.FailedReason.NONE
                                pattern != null -> if (value != null && InlineHelpers.matchesPattern(pattern, value)) DorveNoValidatorHelper.FailedReason.NONE else DorveNoValidatorHelper.FailedReason.VALIDATION
                                else -> DorveNoValidatorHelper.FailedReason.NONE
                            }
                            // forEach is inline, so the return below leaves onClick, not just this
                            // item. The first failing input stops the submit.
                            if (validationFailedReason != DorveNoValidatorHelper.FailedReason.NONE) {
                                val listener = validator.e
                                if (listener != null) {
                                    val context = listener.requireContext()
                                    // The label comes from the string resource id in item.b when
                                    // present, otherwise from item.a.
                                    val fieldName = item.b?.let { defValue ->
                                        context.getString(defValue.toInt())
                                    } ?: item.a
                                    // NONE never reaches here, because of the check above.
                                    val text = when (validationFailedReason) {
                                        DorveNoValidatorHelper.FailedReason.REQUIRED -> {
                                            context.getString(R.string.hc_form_error_field_required, fieldName)
                                        }
                                        DorveNoValidatorHelper.FailedReason.VALIDATION -> {
                                            context.getString(R.string.hc_form_error_field_friendly, fieldName)
                                        }
                                        else -> return
                                    }
                                    ContextExt.f(
                                        context,
                                        text,
                                        null,
                                        listener.c4().c.dorveNoTheme.backgroundColor,
                                        22
                                    )
                                }
                                // Returns even when there is no listener to show the error, so the
                                // form is still not submitted.
                                return
                            }
                        }
                    }
                // c holds the checkbox state written by GdprCheckBoxClickListener. While d is set,
                // an unchecked box blocks the submit.
                if (!(validator.c) && validator.d) {
                    validator.e?.i4(
                        DorveNoItem.Type.GDPR_CHECKBOX,
                        DorveNoValidatorHelper.FailedReason.REQUIRED
                    )
                    return
                }
                // A required picker with nothing chosen in f blocks the submit.
                if (pickerItem != null && validator.f == null && pickerItem.c) {
                    validator.e?.i4(
                        DorveNoItem.Type.DEPARTMENT_PICKER,
                        DorveNoValidatorHelper.FailedReason.REQUIRED
                    )
                    return
                }
                // Every check passed.
                validator.e?.v()
            }
            else -> fragment.j4()
        }
    }

}
