/*
 * Reports a failed request with its url, error code, message and request code.
 */
package callback;

/**
 * A request that failed before the server could answer it.
 */
public interface DataCallback {
    void errorCallBack(String url, String errorCode, String message, String requestCode);
}
