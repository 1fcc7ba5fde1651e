/*
 * Fetches one URL on its own thread and hands a successful reply to its HighscoreLoader, whose
 * parseScores runs on this same thread.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class FetchThread extends Thread {

    public final HighscoreLoader owner;

    public final String url;

    FetchThread(final HighscoreLoader owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * Hands a 200 reply to the loader to parse; any other status, or any failure, only clears the
     * listener's loading state.
     */
    public final void run() {
        HttpConnection hc = null;
        InputStream input = null;

        try {
            hc = (HttpConnection) Connector.open(this.url);
            if (hc.getResponseCode() == HttpConnection.HTTP_OK) {
                input = hc.openInputStream();
                // The stream stays open only until parseScores returns, since the finally block
                // closes it.
                this.owner.parseScores(input);
            } else {
                clearLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            clearLoading();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (hc != null) {
                    hc.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void clearLoading() {
        // With no listener, a failed fetch leaves nothing but the printed stack trace.
        if (this.owner.listener != null) {
            this.owner.listener.clearLoading();
        }
    }
}
