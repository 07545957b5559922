package app.checkout

/** The wallet checkout's presenter: start() fills its screen. */
interface CheckoutPresenter {
    fun start()
}
