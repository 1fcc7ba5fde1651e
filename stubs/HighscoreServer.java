// Stand-in for the game's online high-score server, which can't be had.
// The game reaches it as an HTTP proxy (JVM settings -Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=PORT), so the URLs in the game's code stay as they are.
// Run: java stubs/HighscoreServer.java PORT

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public class HighscoreServer {
    record Entry(String name, int score, String time) {}

    static final List<Entry> SCORES = Collections.synchronizedList(new ArrayList<>());
    static final String PLAIN = "text/plain; charset=UTF-8";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", HighscoreServer::handle);
        server.start();
        System.out.println("HighscoreServer listening on 127.0.0.1:" + port);
    }

    // Proxy requests carry absolute URLs; only the last path segment matters.
    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String file = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (file.equals("uploadHighscore.php")) {
            String name = q.get("name");
            Integer score = parse(q.get("score"));
            boolean ok = name != null && score != null;
            if (ok) SCORES.add(new Entry(name, score, LocalDateTime.now().format(TIME)));
            send(ex, ok ? 200 : 400, PLAIN, ok ? "OK" : "Bad request");
        } else if (file.equals("getHighscore.php")) {
            Integer page = parse(q.get("page"));
            Integer count = parse(q.get("count"));
            if (page == null || page < 1) page = 1;
            if (count == null || count < 1) count = 10;
            List<Entry> sorted = new ArrayList<>(SCORES); // synchronized list: copy is atomic
            sorted.sort(Comparator.comparingInt(Entry::score).reversed()); // stable: ties keep upload order
            StringBuilder xml = new StringBuilder("<highscore>");
            long start = (long) (page - 1) * count;
            for (long i = start; i < Math.min(start + count, sorted.size()); i++) {
                Entry e = sorted.get((int) i);
                xml.append("<score><peringkat>").append(i + 1).append("</peringkat><nama>")
                    .append(escape(e.name())).append("</nama><skor>").append(e.score())
                    .append("</skor><waktu>").append(e.time()).append("</waktu></score>");
            }
            send(ex, 200, "text/xml; charset=UTF-8", xml.append("</highscore>").toString());
        } else {
            send(ex, 404, PLAIN, "Not found");
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2); // malformed %XX never gets here: HttpServer rejects it
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static Integer parse(String s) {
        try {
            return Integer.valueOf(s); // null or non-integer: NumberFormatException
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
