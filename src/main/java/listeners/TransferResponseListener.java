package listeners;

import model.ApiResponse;

/**
 * Told a money transfer's outcome: TRANSFER with the server's reply, or ERROR with the reason.
 */
public interface TransferResponseListener {
    /**
     * With ERROR, error holds the reason; with TRANSFER, response holds the reply.
     */
    void onApiResponse(String type, String error, ApiResponse response);
}
