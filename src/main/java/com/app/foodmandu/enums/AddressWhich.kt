package com.app.foodmandu.enums

/**
 * Which of the user's stored address details is meant.
 */
enum class AddressWhich {
    ADDRESS1
}
