/*
 * Checks on a background thread whether a URL answers with HTTP 200 and reports the result through
 * the owner's callback. Once started, run opens the connection, reads the status code and calls
 * onResult with true only for 200, and with false for any other code or any exception. Nothing is
 * reported while the callback is null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

final class ConnectionCheckThread extends Thread {

    public final String url;

    public final ApiConfig owner;

    ConnectionCheckThread(final ApiConfig owner, final String url) {
        this.owner          = owner;
        this.url            = url;
    }

    public final void run() {
        HttpConnection hc = null;

        try {
            // For an http URL, Connector.open yields an HttpConnection, and getResponseCode sends
            // the request and blocks this thread until the status arrives.
            hc = (HttpConnection)Connector.open(this.url);
            int responseCode = hc.getResponseCode();
            hc.close();
            switch (responseCode) {
                case HttpConnection.HTTP_OK:
                    if (this.owner.callback != null) {
                        this.owner.callback.onResult(true);
                    }
                    break;
                default:
                    if (this.owner.callback != null) {
                        this.owner.callback.onResult(false);
                    }
                    break;
            }
        } catch (Exception e) {
            if (this.owner.callback != null) {
                this.owner.callback.onResult(false);
            }
            e.printStackTrace();
        } finally {
            try {
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }
}
