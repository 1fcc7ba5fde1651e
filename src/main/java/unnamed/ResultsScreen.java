/*
 * Shows one page of downloaded high scores at a time from a single reused screen instance. Showing
 * resets the scroll and requests page 1 from the loader; onScores stores the returned list and
 * clears the loading flag. render then draws either a status message or the rows. Vertical swipes
 * or direction keys move between pages, and each move issues a new request. The back button
 * scrolls the screen out, and onScrollDone then switches to the menu.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class ResultsScreen extends BaseScreen implements HighscoreListener, ClickListener, CommandListener {

   /**
    * Created on the first create call and reused afterwards.
    */
   public static BaseScreen instance;

   public ImageCache resources;

   public BitmapFont font;

   public BitmapFont smallFont;

   public HighscoreLoader loader;

   /**
    * Page number sent to the loader, starting at 1.
    */
   public int page;

   /**
    * True from a request until onScores or clearLoading runs; while it is set, new requests and
    * pointer input are ignored.
    */
   public boolean loading;

   public ScoreList results;

   public Countdown[] buttons;

   /**
    * pressX and pressY hold the point recorded by pointerPressed; -1 means no press is pending.
    */
   public int pressX;

   public int pressY;

   /**
    * One flag per key group: 0 to 3 for the direction pairs and 4 for fire. A set flag makes the
    * same key do nothing until a state with no keys clears the flags, so holding a key does not
    * repeat.
    */
   public boolean[] keyHeld;

   public int focusX;

   public int focusY;

   /**
    * Every call re-runs onShow, so reopening the screen restarts at page 1 and discards the old
    * list.
    */
   public static BaseScreen create(DisplayManager host) {
      if(instance == null) {
         instance = new ResultsScreen(host);
      }

      try {
         instance.onShow();
      } catch (IOException ioException) {
         ioException.printStackTrace();
      }

      return instance;
   }

   private ResultsScreen(DisplayManager host) {
      super(host);
      this.pressX = this.pressY = -1;
      AssetManager assets = AssetManager.getInstance();
      this.font = assets.getFont("famiguy14b");
      this.smallFont = assets.getFont("famiguy14g");
      assets.getFont("famiguy14b");
      this.resources = ImageCache.getInstance();
      this.loader = new HighscoreLoader();
      this.loader.setListener(this);
      this.buildButtons();
   }

   protected final void onShow() {
      this.resetScroll();
      this.page = 1;
      this.loading = false;
      this.requestPage();
      // In layout mode 2, soft-key commands are routed to commandAction.
      if(Config.layoutMode == 2) {
         super.host.setCommandListener(this);
      }

      // Key-only devices start with the back button focused. Marking fire as held means a fire key
      // still down when the screen opens does nothing until it is released.
      if(!super.host.hasPointer()) {
         this.buttons[0].setPressed(false);
         this.focusX = 0;
         this.focusY = 1;
         this.buttons[0].setPressed(true);
         this.clearKeyHeld();
         this.keyHeld[4] = true;
      }
   }

   protected final void buildButtons() {
      this.resetScroll();
      BitmapFont backFont = this.font;
      // There is only one button: back, placed at the top right, 4 pixels from the edge.
      this.buttons = new Countdown[1];
      Image backImage = this.resources.get("buttons/btnBack.png");
      Image backHitImage = this.resources.get("buttons/btnBack_hit.png");
      int backWidth = backImage.getWidth();
      int backHeight = backImage.getHeight();
      int x = this.getLogicalWidth() - backWidth - 4;
      int y = 9;
      // Layout mode 1 moves the button down to y 19. It also sets the loader's static page size to
      // 5, which holds for every later request.
      if(Config.layoutMode == 1) {
         y = 19;
         HighscoreLoader.pageSize = 5;
      }

      this.buttons[0] = createButton("", backImage, backHitImage, backHitImage, x, y, backWidth, backHeight, backFont, this);
      // In layout mode 2 a back command replaces the visible button; the button stays in the array
      // so commandAction can still click it.
      if(Config.layoutMode == 2) {
         this.addBackCommand();
         this.buttons[0].hide(false);
      }

      this.keyHeld = new boolean[5];
   }

   public final void update(int delta) {
      super.update(delta);
      this.advanceScroll(1);
      this.markTickTime();
   }

   private void requestPage() {
      // While a request is outstanding this does nothing. Otherwise the old list is cleared and
      // dropped, so a later end of loading without results shows as a failed connection.
      if(!this.loading) {
         this.loader.fetchPage(ApiConfig.baseUrl, this.page);
         this.loading = true;
         if(this.results != null) {
            this.results.clear();
            this.results = null;
         }

      }
   }

   public final void render(Graphics g) {
      this.resources.drawImage(g, "images/bg-grid.png", 0, 0);
      // With offset 0 the logo sits scrollLimit (270) pixels above its final spot at height/8, and
      // it reaches that spot when the offset equals the limit.
      int logoY = this.getLogicalHeight() / 8 - this.scrollLimit + this.scrollOffset;
      if(Config.layoutMode == 1) {
         logoY += 20;
      }

      int logoX = (this.getLogicalWidth() - this.resources.get("images/menu_logo_jump.png").getWidth()) / 2;
      this.resources.drawImage(g, "images/menu_logo_jump.png", logoX, logoY);
      // The buttons get limit minus offset, which is 0 once the offset reaches the limit.
      this.paintButtonsAt(g, super.scrollLimit - super.scrollOffset, 0, this.buttons);
      int width = this.getLogicalWidth();
      // Rows start at y 150, or 170 in layout mode 1, and take 40 pixels each. Rank sits at x 35,
      // name at 70 and score at 170, with the time in the larger font 20 pixels below the name.
      int y = 150 + this.scrollLimit - this.scrollOffset;
      if(Config.layoutMode == 1) {
         y += 20;
      }

      // Status messages sit 45 pixels below where the first row would start.
      int messageY = y + 45;
      // The list is read once: a page request on another thread may drop it while this frame draws.
      ScoreList shown = this.results;
      // Loading takes priority. A null list after loading has ended means no results arrived, and
      // an empty list means the page lies past the last score.
      if(this.loading) {
         this.smallFont.drawText(g, "downloading data...", 0, messageY, width, 20);
      } else if(shown == null) {
         this.smallFont.drawText(g, "connection failed", 0, messageY, width, 20);
      } else {
         int count;
         if((count = shown.size()) == 0) {
            this.smallFont.drawText(g, "the end of page", 0, messageY, width, 20);
         } else {
            for(int i = 0; i < count; ++i) {
               ResultItem item;
               // A null entry ends the rows drawn.
               if((item = shown.get(i)) == null) {
                  break;
               }

               this.smallFont.drawText(g, item.rank, 35, y);
               if(item.name != null) {
                  this.smallFont.drawText(g, item.name, 70, y);
               }

               this.smallFont.drawText(g, item.score, 170, y);
               this.font.drawText(g, item.time, 70, y + 20);
               y += 40;
            }

         }
      }
   }

   /**
    * The list is stored before loading is cleared, so whenever loading reads false the new list is
    * already in place.
    */
   public final void onScores(ScoreList results) {
      this.results = results;

      for(int i = 0; i < this.results.size(); ++i) {
         ResultItem item;
         if((item = this.results.get(i)) == null) {
            return;
         }

         // Names are uppercased for display; a score without a name keeps none. A null item stops
         // the loop early and returns before clearing loading, so the screen keeps showing
         // downloading.
         if(item.name != null) {
            item.name = item.name.toUpperCase();
         }
      }

      this.loading = false;
   }

   /**
    * Because requestPage left results null, ending loading here makes render show the
    * connection-failed message.
    */
   public final void clearLoading() {
      this.loading = false;
   }

   public final void pointerDragged(int x, int y) {
   }

   // Remembers where the touch started; releasing above it goes back a page, otherwise forward.
   public final void pointerPressed(int x, int y) {
      // Presses during loading are ignored, and an already recorded press point is kept rather
      // than overwritten.
      if(!this.loading) {
         if(this.pressX == -1) {
            this.pressX = x;
         }

         if(this.pressY == -1) {
            this.pressY = y;
         }
      }
   }

   /**
    * A release on the buttons presses them and clears the recorded press; any other release after
    * a press is a vertical swipe.
    */
   public final void pointerReleased(int x, int y) {
      if(!this.loading) {
         // A release with no recorded press only resets the press point.
         if(this.pressButtons(this.buttons, x, y) || this.pressY == -1) {
            this.pressX = this.pressY = -1;
            return;
         }

         // For example, a press at y 200 released at 180 goes back a page; released at 200 or
         // lower on screen, it goes forward.
         if(y < this.pressY) {
            this.previousPage();
         } else {
            this.nextPage();
         }
      }

   }

   private void previousPage() {
      // Pages start at 1. Clearing pressY only after a page change keeps the old press point
      // when nothing moved.
      if(this.page > 1) {
         --this.page;
         this.requestPage();
         this.pressY = -1;
      }

   }

   private void nextPage() {
      // Forward paging needs a loaded, non-empty page. An empty page marks the end, so paging
      // stops there.
      if(this.results != null && this.results.size() != 0) {
         ++this.page;
         this.requestPage();
         this.pressY = -1;
      }

   }

   /**
    * Only the first click while nothing is focused counts. It records the widget and runs the
    * scroll with -1; onScrollDone then acts on the recorded widget.
    */
   public final void onClick(Widget widget) {
      SoundManager.getInstance().play(Config.clickSound);
      if(super.focused != null) {
         return;
      } else {
         super.focused = widget;
         this.advanceScroll(-1);
      }
   }

   protected final void resetScroll() {
      super.scrollOffset = 0;
      super.scrollStep = 15;
      super.stepTimer = 0.03D;
      super.stepInterval = 0.03D;
      super.scrollLimit = 270;
   }

   protected final void onScrollDone() {
      // Ending at the limit is the slide-in and needs nothing. Any other end is the slide-out,
      // after which the back button leads to the menu and focus is released for the next click.
      if(super.scrollOffset == super.scrollLimit) {
         return;
      } else {
         if(super.focused == this.buttons[0]) {
            super.host.setScreen(MenuScreen.getInstance(super.host));
         }

         super.focused = null;
      }
   }

   public final void commandAction(Command command, Displayable displayable) {
      // Any command with the same type as the back command counts as back.
      if(command.getCommandType() == backCommand.getCommandType()) {
         this.onClick(this.buttons[0]);
      }
   }

   protected final void handleKey(int keyStates) {
      if(super.host.hasPointer()) {
         return;
      } else {
         boolean portrait = super.host.isPortrait();
         // Directions follow orientation. Up in portrait or right in landscape goes back a page
         // (flag 0), and down or left goes forward (flag 1). Left in portrait or up in landscape
         // goes back (flag 2), and right or down goes forward (flag 3). The first match in that
         // order wins.
         if(((keyStates & GameCanvas.UP_PRESSED) == 0 || !portrait) && ((keyStates & GameCanvas.RIGHT_PRESSED) == 0 || portrait)) {
            if(((keyStates & GameCanvas.DOWN_PRESSED) == 0 || !portrait) && ((keyStates & GameCanvas.LEFT_PRESSED) == 0 || portrait)) {
               if(((keyStates & GameCanvas.LEFT_PRESSED) == 0 || !portrait) && ((keyStates & GameCanvas.UP_PRESSED) == 0 || portrait)) {
                  if(((keyStates & GameCanvas.RIGHT_PRESSED) == 0 || !portrait) && ((keyStates & GameCanvas.DOWN_PRESSED) == 0 || portrait)) {
                     // With no key pressed all held flags clear, re-arming every key.
                     if((keyStates & GameCanvas.FIRE_PRESSED) == 0) {
                        this.clearKeyHeld();
                     } else {
                        if(this.keyHeld[4]) {
                           return;
                        }

                        // Fire activates the back button's countdown; its click comes once a later
                        // update reaches the duration.
                        this.buttons[0].setActive(true);
                        this.clearKeyHeld();
                        this.keyHeld[4] = true;
                     }
                  } else {
                     if(this.keyHeld[3]) {
                        return;
                     }

                     this.nextPage();
                     this.clearKeyHeld();
                     this.keyHeld[3] = true;
                  }
               } else {
                  if(this.keyHeld[2]) {
                     return;
                  }

                  this.previousPage();
                  this.clearKeyHeld();
                  this.keyHeld[2] = true;
               }
            } else {
               if(this.keyHeld[1]) {
                  return;
               }

               this.nextPage();
               this.clearKeyHeld();
               this.keyHeld[1] = true;
            }
         } else {
            if(this.keyHeld[0]) {
               return;
            }

            this.previousPage();
            this.clearKeyHeld();
            this.keyHeld[0] = true;
         }
      }

   }

   private void clearKeyHeld() {
      for(int i = 0; i < this.keyHeld.length; ++i) {
         this.keyHeld[i] = false;
      }

   }

   protected final int getLogicalWidth() {
      // In landscape, the host's height serves as the logical width, and the width as the logical
      // height below.
      return super.host.isPortrait()?super.host.getWidth():super.host.getHeight();
   }

   protected final int getLogicalHeight() {
      return super.host.isPortrait()?super.host.getHeight():super.host.getWidth();
   }
}
