/*
 * Forwards the library callback a() to the screen's finishCheckout().
 */
package app.checkout

import com.khalti.checkout.helper.b_2

class CheckoutEventListener(@JvmField val presenter: CheckoutPresenterImpl) :
    b_2 {
    override fun a() {
        presenter.screen.finishCheckout()
    }
}
