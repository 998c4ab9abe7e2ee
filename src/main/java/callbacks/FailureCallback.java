/*
 * Reports a failed request with its message, url, parameter and tag.
 */
package callbacks;

public interface FailureCallback {
    void onRequestFailed(String msg, String failedUrl, String param, String tag);
}
