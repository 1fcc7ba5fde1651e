/*
 * Shows a startup screen with a logo and progress bar while fonts and images are loaded into the
 * screen's assets and images holders, then hands over to MainMenu2. getInstance keeps one instance
 * and calls onShow on it each time. initCharset sets the global BitmapFont charset and loads the
 * fonts, and loadBackground loads the two images render draws. loadAssets loads the rest in
 * batches, advancing the bar and waiting one frame before each batch. onLoadComplete replaces this
 * screen on the host.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends GameScreen {

    /**
     * Singleton
     */
    public static BaseScreen instance;

    /**
     * get class instance
     */
    public static BaseScreen getInstance(DisplayManager displayManager) {
        // Created lazily on the first call; every call, including the first, then runs onShow
        // again, and an IOException from it is only printed.
        if (instance == null) {
            instance = new LoadingScreen(displayManager);
        }

        try {
            instance.onShow();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return instance;
    }

    private LoadingScreen(DisplayManager displayManager) {
        super(displayManager);
        // Config.init runs once when the singleton is built and again from buildButtons.
        Config.init();
    }

    protected void buildButtons() {
        // This screen adds no widgets; the hook only reruns Config.init.
        Config.init();
    }

    protected void onShow() {
        super.onShow();
    }

    protected void createProgressBar() {
        // Bar at x 30, y 250, 180 by 20; render passes the same four numbers to font.drawText for
        // the label.
        super.progressBar = new ProgressBar(30, 250, 180, 20,
                                            Config.progressColor);
    }

    protected void loadBackground() throws IOException {
        // Only the two images that render draws are loaded here, so the screen can paint before
        // loadAssets has run.
        super.images.load("images/bg-grid.png");
        super.images.load("images/menu_logo_jump.png");
    }

    protected void initCharset() {
        // Static, so this charset applies to every BitmapFont; it is set before the fonts below
        // are loaded.
        BitmapFont.charset =
                "aA\u00e0\u00c0\u1ea3\u1ea2\u00e3\u00c3\u00e1\u00c1\u1ea1\u1ea0\u0103\u0102\u1eb1\u1eb0\u1eb3\u1eb2\u1eb5\u1eb4\u1eaf\u1eae\u1eb7\u1eb6\u00e2\u00c2\u1ea7\u1ea6\u1ea9\u1ea8\u1eab\u1eaa\u1ea5\u1ea4\u1ead\u1eacbBcCdD\u0111\u0110eE\u00e8\u00c8\u1ebb\u1eba\u1ebd\u1ebc\u00e9\u00c9\u1eb9\u1eb8\u00ea\u00ca\u1ec1\u1ec0\u1ec3\u1ec2\u1ec5\u1ec4\u1ebf\u1ebe\u1ec7\u1ec6fFgGhHiI\u00ec\u00cc\u1ec9\u1ec8\u0129\u0128\u00ed\u00cd\u1ecb\u1ecajJkKlLmMnNoO\u00f2\u00d2\u1ecf\u1ece\u00f5\u00d5\u00f3\u00d3\u1ecd\u1ecc\u00f4\u00d4\u1ed3\u1ed2\u1ed5\u1ed4\u1ed7\u1ed6\u1ed1\u1ed0\u1ed9\u1ed8\u01a1\u01a0\u1edd\u1edc\u1edf\u1ede\u1ee1\u1ee0\u1edb\u1eda\u1ee3\u1ee2pPqQrRsStTuU\u00f9\u00d9\u1ee7\u1ee6\u0169\u0168\u00fa\u00da\u1ee5\u1ee4\u01b0\u01af\u1eeb\u1eea\u1eed\u1eec\u1eef\u1eee\u1ee9\u1ee8\u1ef1\u1ef0vVwWxXyY\u1ef3\u1ef2\u1ef7\u1ef6\u1ef9\u1ef8\u00fd\u00dd\u1ef5\u1ef4zZ1234567890-'\".,:!?/\u00a9\u00bf\u00c0\u00c1\u00c2\u00c3\u00c4\u00c5\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u00d0\u00d1\u00d2\u00d3\u00d4\u00d5\u00d6\u00d7\u00d8\u00d9\u00da\u00db\u00dc\u00dd\u00de\u00df\u00e0\u00e1\u00e2\u00e3\u00e4\u00e5\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u00f0\u00f1\u00f2\u00f3\u00f4\u00f5\u00f6\u00f7\u00f8\u00f9\u00fa\u00fb\u00fc\u00fd\u00fe\u00ff\u0160\u017d\u0161\u017e\u0178 ";

        super.assets = AssetManager.getInstance();
        super.assets.load("famiguy14b");
        super.assets.load("famiguy14g");
        super.assets.load("famiguyNum28g", 1);
        // super.font is what render checks for null before drawing the label.
        super.font = super.assets.getFont("famiguy14b");
    }

    protected final void loadAssets(float delta) throws InterruptedException, IOException {
        // Resets shared static state (countdown duration, load counter and API settings) before
        // any loading, so another pass through this screen starts from the same values.
        Countdown.duration = 10;
        ImageTextWidget.loadCount = 0;
        ApiConfig.baseUrl = "http://bs.example/jump";
        ApiConfig.appName = "YOUR_APP_NAME";
        ApiConfig.apiKey = "YOUR_API_KEY";

        // Each stage advances the bar and yields a frame before its blocking loads, so the new
        // fill is painted first; ten calls of advance(10) bring it to 100.
        super.progressBar.advance(10.0F);
        super.waitFrame();
        super.images.load("images/topbar.png");
        super.images.load("images/bullet.png");
        super.images.load("images/game_footer.png");

        super.progressBar.advance(10.0F);
        super.waitFrame();
        super.images.load("images/doodleR.png");
        super.images.load("images/doodleL.png");
        super.images.load("images/doodleS.png");
        super.images.load("images/monsters/bat1.png");
        super.images.load("images/monsters/bat2.png");
        super.images.load("images/monsters/bat3.png");

        super.progressBar.advance(10.0F);
        super.waitFrame();
        super.images.load("images/p-green-s0.png");
        super.images.load("images/p-green-s1.png");
        super.images.load("images/p-green.png");
        super.images.load("images/p-blue.png");
        super.images.load("images/p-white.png");
        super.images.load("images/p-dblue.png");

        super.progressBar.advance(10.0F);
        super.waitFrame();
        super.images.load("images/brown/p-brown-1.png");
        super.images.load("images/brown/p-brown-2.png");
        super.images.load("images/brown/p-brown-3.png");
        super.images.load("images/brown/p-brown-4.png");
        super.images.load("images/brown/p-brown-5.png");
        super.images.load("images/brown/p-brown-6.png");

        super.progressBar.advance(10.0F);
        super.waitFrame();
        // Normal button images; the matching _hit images follow in the next stage, and MenuScreen
        // looks both up by these paths.
        super.images.load("buttons/btnMenuAbout.png");
        super.images.load("buttons/btnMenuFb.png");
        super.images.load("buttons/btnMenuHelp.png");
        super.images.load("buttons/btnMenuTwitter.png");
        super.images.load("buttons/btnMenuHighscore.png");
        super.images.load("buttons/btnPlay.png");
        super.images.load("buttons/btnQuit.png");
        super.images.load("buttons/btnBack.png");
        super.images.load("buttons/btnStore.png");
        super.images.load("buttons/btnBuy.png");
        super.images.load("buttons/btnResultUpload.png");
        super.images.load("button/button1.png");
        super.images.load("button/button1d.png");
        super.images.load("button/button2.png");
        super.images.load("button/button3.png");
        super.images.load("button/button4.png");

        super.progressBar.advance(10.0F);
        super.waitFrame();
        super.images.load("buttons/btnMenuAbout_hit.png");
        super.images.load("buttons/btnMenuFb_hit.png");
        super.images.load("buttons/btnMenuHelp_hit.png");
        super.images.load("buttons/btnMenuTwitter_hit.png");
        super.images.load("buttons/btnMenuHighscore_hit.png");
        super.images.load("buttons/btnPlay_hit.png");
        super.images.load("buttons/btnQuit_hit.png");
        super.images.load("buttons/btnBack_hit.png");
        super.images.load("buttons/btnStore_hit.png");
        super.images.load("buttons/btnBuy_hit.png");
        super.images.load("buttons/btnResultUpload_hit.png");

        // The last four stages load nothing and only fill the bar out to its total.
        super.progressBar.advance(10.0F);
        super.waitFrame();

        super.progressBar.advance(10.0F);
        super.waitFrame();

        super.progressBar.advance(10.0F);
        super.waitFrame();

        super.progressBar.advance(10.0F);
        super.waitFrame();
    }

    protected void onLoadComplete() {
        // Switches the host to the main menu singleton; this screen's instance stays in the static
        // field.
        super.host.setScreen(MainMenu2.getInstance(super.host));
    }

    public final void render(Graphics g) {
        super.images.drawImage(g, "images/bg-grid.png", 0, 0);

        // Centres the logo: a logical width of 240 and a 200-pixel logo give x = 20; y is an
        // eighth of the height, 40 for a height of 320.
        int x =
            (getLogicalWidth() - images.get("images/menu_logo_jump.png").
             getWidth()) / 2;
        int y = getLogicalHeight() / 8;
        super.images.drawImage(g, "images/menu_logo_jump.png", x, y);

        // Bar before label, so the text is drawn over the bar.
        super.progressBar.paintBar(g);

        if (this.font != null) {
            this.font.drawText(g, "NOW LOADING", 30, 250, 180, 20);
        }
    }

    public final void update(int deltaTime) {
        super.update(deltaTime);
    }

    protected int getLogicalWidth() {
        // Swaps axes in landscape, e.g. a 320 by 240 host gives logical width 240 and height 320.
        boolean portrait = super.host.isPortrait();
        return portrait ? host.getWidth() : host.getHeight();
    }

    protected int getLogicalHeight() {
        boolean portrait = super.host.isPortrait();
        return portrait ? host.getHeight() : host.getWidth();
    }
}
