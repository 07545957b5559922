/*
 * Declares an empty class with no fields or methods.
 */
package com.app.foodmandu.mvpArch.database

class OutOfServiceDbManager
