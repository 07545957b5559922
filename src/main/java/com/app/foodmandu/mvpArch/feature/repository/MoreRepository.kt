/*
 * Declares MoreRepository as a bare class with no members or supertype.
 */
package com.app.foodmandu.mvpArch.feature.repository

class MoreRepository
