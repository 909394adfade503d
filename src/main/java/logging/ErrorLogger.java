package logging;

import android.util.Log;

/**
 * Records errors and breadcrumbs for later reading; this build writes them to the Android log.
 */
public class ErrorLogger {
    private static final String TAG = "ErrorLogger";
    private static ErrorLogger instance;

    /**
     * Not synchronized. It holds no state, so a second instance from a race would log the same
     * way.
     */
    public static ErrorLogger getInstance() {
        if (instance == null) {
            instance = new ErrorLogger();
        }
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        // A throwable without a message logs the text null, with its stack trace.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
