/*
 * Declares an empty class with no members or behaviour.
 */
package com.app.foodmandu.network

class TokenUtil
