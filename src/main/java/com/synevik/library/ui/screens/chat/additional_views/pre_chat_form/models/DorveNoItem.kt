/*
 * Describes one row of the pre-chat form, with defaults that make a text input; Gson maps type
 * names to Type entries through their SerializedName annotations.
 */
package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form.models

import com.google.gson.annotations.SerializedName

class DorveNoItem() {

    var type: Type = Type.INPUT

    var key: String = ""

    var title: String? = null

    var placeholder: String? = null

    var sortOrder: Int? = 1

    var maxLength: Int? = null

    var link: String? = null

    var isChecked: Boolean = false

    /** A pattern the typed value must match, when the form sets one. */
    var pattern: String? = null

    /**
     * Sets type and isChecked after the no-argument constructor has applied all the other
     * defaults.
     */
    constructor(type: Type, isChecked: Boolean) : this() {
        this.type = type
        this.isChecked = isChecked
    }

    /**
     * value numbers the types 0 to 4. DEPARTMENT_PICKER counts as both header-like and
     * interactive, while BUTTON is neither.
     */
    enum class Type(val value: Int) {
        @SerializedName("title") TITLE(0),
        @SerializedName("input") INPUT(1),
        @SerializedName("button") BUTTON(2),
        @SerializedName("department_picker") DEPARTMENT_PICKER(3),
        @SerializedName("gdpr_checkbox") GDPR_CHECKBOX(4);

        val isHeaderLike: Boolean
            get() = (this == TITLE || this == DEPARTMENT_PICKER)

        val isInteractive: Boolean
            get() = (this == INPUT || this == GDPR_CHECKBOX || this == DEPARTMENT_PICKER)

        companion object
    }

    /**
     * Pairs each kind of form field with a string code, for example EMAIL with email.
     */
    enum class FieldType(val value: String) {
        OTHER(""),
        DEPARTMENT("department"),
        NAME("name"),
        EMAIL("email"),
        COMPANY("company"),
        PHONE("phone");

        companion object
    }
}
