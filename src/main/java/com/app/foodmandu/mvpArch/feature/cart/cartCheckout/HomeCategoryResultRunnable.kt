/*
 * Reports a result to the task's listener: code 200 calls onSuccess, and any other code calls
 * onError with the message.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

class HomeCategoryResultRunnable(val resultCode: Int, val task: CartCheckoutPresenter.HomeCategoryTask, val message: String?) : Runnable
   {
         override fun run() {
             when(resultCode) {
                 200 -> task.listener.onSuccess()
                 else -> task.listener.onError(message)
             }
         }
   }
