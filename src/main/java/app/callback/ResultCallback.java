/*
 * Contract for receiving a result string together with a message and a code.
 */
package app.callback;

public interface ResultCallback {
    void onResult(String result, String message, String code);
}
