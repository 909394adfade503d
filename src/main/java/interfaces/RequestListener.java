package interfaces;

/**
 * Told when a payment request has been accepted or rejected, so that the list can be loaded again.
 */
public interface RequestListener {
    /**
     * UserPaymentRequestActivity reloads on any result, whatever the message.
     */
    void onRequestHandled(String result, String message, String requestId);
}
