package app.payment.flow;

/** The callbacks a payment flow hands out to the screens that follow it. */
public final class PaymentCallbacks {

    public interface Listener {
    }

    public interface Callback2 {
    }

    public interface Observer2 {
    }
}
