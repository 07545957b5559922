/*
 * An empty class with no members and no base type.
 */
package com.app.foodmandu.mvpArch.feature.repository

class AccountRepository {
}
