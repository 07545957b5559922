/*
 * Drives the checkout screen once start() runs: it sets up views, stores the app package and a
 * finish listener, shows progress, and picks payment preferences from the config or a five-item
 * default. After 500 ms it hides progress, builds the options, and registers selection and reload
 * listeners that share selectedIndex to reshow the chosen option. It then sets the public key, and
 * another 1000 ms later it enables the button.
 */
package app.checkout

import com.khalti.checkout.CheckOutActivity
import com.khalti.checkout.helper.PaymentPreference
import com.khalti.utils.EmptyUtil
import com.khalti.utils.GuavaUtil
import com.khalti.utils.HandlerUtil
import com.khalti.utils.Store
import events.EventRegistry

class CheckoutPresenterImpl(activity: CheckOutActivity) : CheckoutPresenter {
    @JvmField val screen: CheckoutScreen
    /**
     * Starts at 0, so a reload before any selection reshows the first preference.
     */
    @JvmField var selectedIndex = 0
    @JvmField val registry = EventRegistry()

    @JvmField val preferences = listOf(
        PaymentPreference.EBANKING.value,
        PaymentPreference.MOBILE_BANKING.value
    )

    init {
        // The activity must also implement CheckoutScreen, or this cast throws.
        this.screen = GuavaUtil.checkNotNull(activity) as CheckoutScreen
        activity.d = this
    }

    override fun start() {
        screen.setupViews()
        Store.setAppPackageName(screen.getAppPackageName())
        Store.setCheckoutEventListener(CheckoutEventListener(this))
        screen.toggleProgress(true)

        // Payment preferences from the config, or the default set
        val config = Store.getConfig()
        val paymentPreferences = config.paymentPreferences
        val preferenceList: MutableList<PaymentPreference> = ArrayList()

        if (!EmptyUtil.isNull(paymentPreferences) && !EmptyUtil.isEmpty(paymentPreferences)) {
            // LinkedHashSet drops repeats but keeps the order they were first seen in, so
            // [EBANKING, KHALTI, EBANKING] becomes [EBANKING, KHALTI].
            preferenceList.addAll(LinkedHashSet(paymentPreferences))
        } else {
            preferenceList.add(PaymentPreference.KHALTI)
            preferenceList.add(PaymentPreference.EBANKING)
            preferenceList.add(PaymentPreference.MOBILE_BANKING)
            preferenceList.add(PaymentPreference.CONNECT_IPS)
            preferenceList.add(PaymentPreference.SCT)
        }

        HandlerUtil.delayedTask(500) {
            screen.toggleProgress(false)
            screen.setUpPaymentOptions(preferenceList)
            screen.togglePaymentOptionTabs(preferenceList.size > 1)

            // Event registration
            val selectionEvents = screen.paymentOptionSelectedEvents(preferenceList)
            selectionEvents.listeners.add { map: Map<String, Any> ->
                this.selectedIndex = map.getValue("position") as Int
                screen.showPaymentOption(
                    preferenceList[this.selectedIndex].value,
                    preferences.contains(
                        preferenceList[this.selectedIndex].value
                    )
                )
            }
            registry.sources.add(selectionEvents)

            // Delayed button state task
            HandlerUtil.delayedTask(1000) {
                // The list is never empty here, because an empty config list falls back to the
                // defaults, so the button always ends enabled.
                DelayedButtonStateTask(this).invoke(preferenceList.size)
            }

            val reloadEvents = screen.reloadEvents()
            reloadEvents.listeners.add { _: Any ->
                screen.showPaymentOption(
                    preferenceList[this.selectedIndex].value,
                    preferences.contains(
                        preferenceList[this.selectedIndex].value
                    )
                )
            }
            registry.sources.add(reloadEvents)

            // Only a leading test_ is stripped: test_abc becomes abc, and other keys pass
            // unchanged.
            val testFormatPublicKey = Store.getConfig().publicKey.removePrefix("test_")
            screen.setPublicKey(testFormatPublicKey)
        }
    }
}
