/*
 * Drives the results screen on the touch phone with the premium edition on. Setup uploads five
 * scores through the score server and opens the list from the menu. Each test points the HTTP
 * proxy at a port and then recreates ResultsScreen. The proxy is either the server, for paging and
 * the back tap, or a one-shot socket with a fixed XML reply, for a cut-off reply and a score
 * without a name. Rows show the rank, the name in upper case and the score, four to page 1, in
 * descending score order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import games.GameMidlet;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResultsTest {
    static GameMidlet midlet;
    static ResultsScreen results;

    @BeforeClass
    public static void openTheList() throws Exception {
        ScoreServer.start();
        // The scores are uploaded out of order, so the descending order must come from the list
        // itself: a 50, b 40, c 30, d 20, e 10.
        String[] names = {"e", "c", "a", "d", "b"};
        int[] scores = {10, 30, 50, 20, 40};
        for (int i = 0; i < names.length; i++) {
            ScoreServer.get("http://bs.example/jump/uploadHighscore.php?name=" + names[i] + "&score=" + scores[i]);
        }
        midlet = Phone.start(Phone.TOUCH);
        Phone.waitForScreen(MainMenu2.class);
        // The premium edition: only a test sets it.
        Config.premium = true;
        Phone.tap(100, 170);
        Phone.waitForScreen(MenuScreen.class);
        Phone.settle();
        Phone.tap(210, 260);
        Phone.waitForScreen(ResultsScreen.class);
        results = (ResultsScreen) ResultsScreen.instance;
        waitForTheList();
    }

    @AfterClass
    public static void stopTheServer() {
        ScoreServer.stop();
    }

    static void waitForTheList() throws Exception {
        Phone.waitFor("the list", () -> !results.loading);
        // the list is handed on after each score, so the last ones come a moment later
        Phone.frames(2);
    }

    /**
     * A press and a release 50 px apart. Releasing below the press turns to the next page and
     * releasing above it turns back, as the 300 to 350 and 300 to 250 swipes show. The method
     * waits for the page number to change and then for loading to end.
     */
    static void swipe(int fromY, int toY) throws Exception {
        // Captured before the swipe so the condition can tell when the page has changed.
        int page = results.page;
        Phone.display().pointerPressed(120, fromY);
        Phone.display().pointerReleased(120, toY);
        Phone.waitFor("another page", () -> results.page != page);
        waitForTheList();
    }

    /**
     * Joins rank, name and score with spaces; the top row reads "1. A 50".
     */
    static String row(int index) {
        ResultItem item = results.results.get(index);
        return item.rank + " " + item.name + " " + item.score;
    }

    @Test
    public void pagesListInScoreOrderUntilTheEnd() throws Exception {
        ScoreServer.useProxy(ScoreServer.port);
        midlet.manager.setScreen(ResultsScreen.create(midlet.manager));
        waitForTheList();
        assertEquals(4, results.results.size());
        assertEquals("1. A 50", row(0));
        assertEquals("4. D 20", row(3));

        swipe(300, 350);
        assertEquals(2, results.page);
        assertEquals(1, results.results.size());
        assertEquals("5. E 10", row(0));

        swipe(300, 350);
        assertEquals(3, results.page);
        // Page 3 is past the five scores and gives an empty list, not null.
        assertEquals(0, results.results.size());

        swipe(300, 250);
        assertEquals(2, results.page);
        assertEquals("5. E 10", row(0));
    }

    @Test
    public void aTapOnBackOpensTheMenu() throws Exception {
        ScoreServer.useProxy(ScoreServer.port);
        midlet.manager.setScreen(ResultsScreen.create(midlet.manager));
        waitForTheList();
        Phone.tap(220, 20);
        Phone.waitForScreen(MenuScreen.class);
    }

    /** Opens the list with this reply to its request. */
    static void openWithReply(String xml) throws Exception {
        // Port 0 gives a free port. The screen's request arrives here through the proxy and gets
        // the HTTP/1.0 header and the XML, and closing the client socket ends the body before the
        // list is awaited.
        try (ServerSocket server = new ServerSocket(0)) {
            ScoreServer.useProxy(server.getLocalPort());
            midlet.manager.setScreen(ResultsScreen.create(midlet.manager));
            try (Socket client = server.accept()) {
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/xml\r\n\r\n" + xml).getBytes("UTF-8"));
            }
            waitForTheList();
        }
    }

    @Test
    public void aTruncatedReplyShowsConnectionFailed() throws Exception {
        openWithReply("<highscore><score><peringkat>1</peringkat><nama>A</nama><sko");
        // A reply cut off inside an element leaves the list null.
        assertNull(results.results);
    }

    @Test
    public void aScoreWithoutANameKeepsTheRestOfThePage() throws Exception {
        openWithReply("<highscore><score><peringkat>1</peringkat><skor>9</skor><waktu>t</waktu></score>"
                + "<score><peringkat>2</peringkat><nama>bo</nama><skor>8</skor><waktu>t</waktu></score></highscore>");
        assertEquals(2, results.results.size());
        // The nameless score keeps its slot with a null name, and the next score still shows as
        // "2. BO 8".
        assertNull(results.results.get(0).name);
        assertEquals("2. BO 8", row(1));
    }
}
