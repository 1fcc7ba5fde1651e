package unnamed;

/**
 * Told whether an upload of a score reached the server.
 */
public interface HighscoreCallback {
    /**
     * Only the outcome comes, not the reason for a failure.
     */
    void onResult(boolean success);
}
