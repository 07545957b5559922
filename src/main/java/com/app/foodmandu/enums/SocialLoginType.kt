/*
 * Names the two social sign-in providers, Facebook and Google.
 */
package com.app.foodmandu.enums

enum class SocialLoginType {
    FACEBOOK, GOOGLE
}
