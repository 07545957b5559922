package com.app.foodmandu.model

import com.app.foodmandu.util.prefs.Prefs

/** How the signed-in user logged in, as the login-type flags in Prefs record it. */
object LoginType {
    enum class Type {
        GOOGLE, FACEBOOK, FOODMANDU
    }

    /** The type whose flag is set; null for a guest. */
    @JvmStatic
    fun getLoginType(): Type? = when {
        Prefs.getBoolean("prefs_lg_type_google", false) -> Type.GOOGLE
        Prefs.getBoolean("prefs_lg_type_facebook", false) -> Type.FACEBOOK
        Prefs.getBoolean("prefs_lg_type_foodmandu", false) -> Type.FOODMANDU
        else -> null
    }
}
