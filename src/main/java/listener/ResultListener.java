package listener;

import model.ApiResponse;
import storage.DatabaseHelper;

/**
 * Told when the sender or session has been fetched again; apiName says which call it was.
 */
public interface ResultListener {
    /**
     * One listener can serve several calls, told apart by apiName.
     */
    void onSenderFetched(DatabaseHelper session, ApiResponse response, String apiName, String message);
}
