/*
 * Stand-in for the Khalti checkout SDK (not served here): the listener the SDK's Store keeps to
 * close its checkout screen, under the name the app's code uses.
 */
package com.khalti.checkout.helper

interface b_2 {
    fun a()
}
