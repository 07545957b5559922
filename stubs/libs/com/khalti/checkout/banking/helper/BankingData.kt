/*
 * Stand-in for the Khalti checkout SDK (not served here): the bank data of an e-banking payment,
 * passed around whole.
 */
package com.khalti.checkout.banking.helper

class BankingData
