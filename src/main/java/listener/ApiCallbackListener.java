package listener;

/**
 * Receives a request's result code and the message that goes with it.
 */
public interface ApiCallbackListener {
    /**
     * PortalRequest sends ERROR for network and parse failures; other codes come from each
     * request.
     */
    void onResult(String result, String message);
}
