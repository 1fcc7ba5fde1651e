package unnamed;

public final class ApiConfig {

    public static ApiConfig instance;
    /**
     * Base address and credentials are kept as static fields shared by every instance.
     */
    public static String baseUrl = "http://scores.example/general/asha";
    public static String fetchScriptName = "getHighscore.php";
    public static String uploadScriptName = "uploadHighscore.php";
    public static String appName = "YOUR_APP_ID";
    public static String apiKey = "YOUR_API_KEY";
    protected HighscoreCallback callback;

    protected ApiConfig() {
    }

    public static ApiConfig getInstance() {
        if (instance == null) {
            instance = new ApiConfig();
        }
        return instance;
    }

    public final void setCallback(HighscoreCallback callback) {
        this.callback = callback;
    }

    public final void uploadScore(String playerName, int score) {
        // A space in the name is sent as '+', so the request line keeps the whole name; the rest of
        // the name and the credentials are joined into the query string as they are.
        String url = baseUrl + "/" + uploadScriptName + "?name=" + playerName.replace(' ', '+') + "&score=" + score + "&app=" + appName + "&apikey=" + apiKey;
        ConnectionCheckThread thread = new ConnectionCheckThread(this, url);
        thread.start();
    }
}
