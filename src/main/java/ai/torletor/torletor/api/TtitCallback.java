package ai.torletor.torletor.api;

/**
 * Result of an Api request, called on the HTTP client's background thread.
 */
public interface TtitCallback {
    /** The body of a 2xx answer. */
    void onSuccess(String result);

    /** A call that failed, or an answer with any other status. */
    void onFailure(Exception e);
}
