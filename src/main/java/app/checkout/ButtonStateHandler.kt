package app.checkout

// MARK: - DelayedButtonStateTask
/**
 * Enables the screen's button when the received count is positive.
 */
internal class DelayedButtonStateTask(
    private val presenter: CheckoutPresenterImpl
) : (Int) -> Unit {

    /**
     * A count of zero or less disables the button; it does not leave the previous state.
     */
    override operator fun invoke(checkedChangeInt: Int) {
        presenter.screen.setButtonEnabled(checkedChangeInt > 0)
    }
}
