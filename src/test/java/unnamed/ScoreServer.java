/*
 * Starts stubs/HighscoreServer.java as a separate java process on a free port, with its output in
 * a log file. It waits up to 30 seconds for the port to accept a connection, then sets the
 * JVM-wide http.proxyHost and http.proxyPort to that port. HTTP requests from the game and the
 * tests then reach this server whatever host they name. port keeps the server's port so tests can
 * move the proxy elsewhere and back.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

/**
 * Runs stubs/HighscoreServer.java for a test and points the JVM's HTTP proxy at a port.
 */
final class ScoreServer {
    static Process process;
    static int port;

    static void start() throws Exception {
        port = freePort();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/HighscoreServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/highscore-server.log")).start();
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // A successful connect means the server is listening; try-with-resources closes the
            // probe socket at once.
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception notYet) {
                assertTrue("the stand-in did not start", System.currentTimeMillis() < end);
                Thread.sleep(100);
            }
        }
        useProxy(port);
    }

    static void stop() {
        process.destroy();
    }

    static void useProxy(int proxyPort) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxyPort));
    }

    /**
     * Binding port 0 lets the system choose a free port, which is released again on return;
     * UploadTest uses this to get a port with no listener.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A GET through the proxy, as the game's requests go. */
    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes next return the whole body; an empty body gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
