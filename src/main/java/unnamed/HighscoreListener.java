package unnamed;

/**
 * Receives the scores of a fetched page, or is told that none will come.
 */
public interface HighscoreListener {
    void onScores(ScoreList scores);

    /**
     * Called instead of onScores when a fetch gives a non-200 reply or fails.
     */
    void clearLoading();
}
