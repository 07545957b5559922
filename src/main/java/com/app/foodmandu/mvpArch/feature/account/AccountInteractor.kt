package com.app.foodmandu.mvpArch.feature.account

/**
 * Has no members or behaviour of its own.
 */
class AccountInteractor
