/*
 * Lets the player type a name for their score on an on-screen keyboard and upload it. Showing
 * clears the text, reads the score from the host's score record and routes keyboard key clicks to
 * onClick. The submit key stores the name in that record and starts an upload, whose outcome
 * arrives through onResult and is shown as status text. Without a pointer, the back button, the
 * privacy link and the keyboard rows form one grid walked by direction keys, with keyHeld allowing
 * one move per press.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class TextInputScreen extends BaseScreen implements HighscoreCallback, ClickListener, CommandListener {

   /**
    * Created on the first create call and reused afterwards.
    */
   public static BaseScreen instance;

   public ImageCache resources = ImageCache.getInstance();

   public BitmapFont menuFont;

   public BitmapFont highlightFont;

   public BitmapFont counterFont;

   public VirtualKeyboard buttonGrid;

   /**
    * The typed name, capped at NamedRecord.maxNameLength by onClick.
    */
   public String inputText;

   public int number;

   public byte uploadState;

   public Countdown[] buttons;

   public boolean[] keyHeld;

   /**
    * column and row index the control focused for key navigation, with negative rows above the
    * keyboard.
    */
   public int column;

   public int row;

   /**
    * Every call re-runs onShow, clearing the typed name and upload status left from an earlier
    * visit.
    */
   public static BaseScreen create(DisplayManager host) {
      if(instance == null) {
         instance = new TextInputScreen(host);
      }

      try {
         instance.onShow();
      } catch (IOException ioException) {
         ioException.printStackTrace();
      }

      return instance;
   }

   private TextInputScreen(DisplayManager host) {
      super(host);
      AssetManager assets = AssetManager.getInstance();
      this.menuFont = assets.getFont("famiguy14b");
      this.highlightFont = assets.getFont("famiguy14g");
      this.counterFont = AssetManager.getInstance().getFont("famiguyNum28g");
      this.buildButtons();
   }

   protected final void onShow() {
      this.resetScroll();
      this.inputText = "";
      this.number = super.host.getScores().getNumber();
      this.uploadState = 0;
      // Keyboard key presses report back to this screen's onClick.
      this.buttonGrid.setListener(this);
      if(Config.layoutMode == 2) {
         super.host.setCommandListener(this);
      }

      // The previous focus is released before focus jumps to the first key at row 0, column 0.
      // Fire is marked held, so a press still down on entry is ignored.
      if(!super.host.hasPointer()) {
         this.getButton(this.column, this.row).setPressed(false);
         this.column = this.row = 0;
         this.getButton(this.column, this.row).setPressed(true);
         this.clearKeyHeld();
         this.keyHeld[4] = true;
      }
   }

   protected final void buildButtons() {
      this.resetScroll();
      BitmapFont backFont = this.menuFont;
      BitmapFont linkFont = this.highlightFont;
      Image backImage = this.resources.get("buttons/btnBack.png");
      Image backHitImage = this.resources.get("buttons/btnBack_hit.png");
      int backWidth = backImage.getWidth();
      int backHeight = backImage.getHeight();
      int x = this.getLogicalWidth() - backWidth - 4;
      int y = 9;
      if(Config.layoutMode == 1) {
         y = 19;
      }

      this.resources.get("buttons/btnBack.png").getWidth();
      Image keyImage = this.resources.get("button/button3.png");
      this.resources.get("button/button4.png");
      keyImage.getWidth();
      keyImage.getHeight();
      this.buttons = new Countdown[2];
      this.buttons[0] = createButton("", backImage, backHitImage, backHitImage, x, y, backWidth, backHeight, backFont, this);
      // The privacy link sits 70 pixels below the back button's y, as a 180-pixel-wide strip
      // centred on the screen, since x is width/2 minus 90.
      y += 70;
      x = this.getLogicalWidth() / 2 - 90;
      this.buttons[1] = createButton(CreditStrings.privacyPolicy, null, null, null, x, y, 180, 10, linkFont, this);
      boolean compact = false;
      if(Config.layoutMode == 1) {
         compact = true;
      }

      this.buttonGrid = VirtualKeyboard.getInstance(this, "famiguy14g", 1, compact?20:0);
      this.keyHeld = new boolean[5];
   }

   public final void update(int delta) {
      super.update(delta);
      this.advanceScroll(1);
      this.markTickTime();
   }

   public final void render(Graphics g) {
      this.resources.drawImage(g, "images/bg-grid.png", 0, 0);
      int width = this.getLogicalWidth();
      // The text starts scrollLimit pixels above its final spot and reaches it when the offset
      // hits the limit. Below it come the score label, the number, the name label and the name box
      // at fixed gaps.
      int y = 25 - this.scrollLimit + this.scrollOffset;
      if(Config.layoutMode == 1) {
         y += 20;
      }

      this.menuFont.drawText(g, CreditStrings.scoreLabel, 0, y, width, 0);
      y += 25;
      this.counterFont.drawText(g, String.valueOf(this.number), 0, y, width, 0);
      y += 65;
      this.menuFont.drawText(g, CreditStrings.nameLabel, 0, y, width, 0);
      y += 20;
      g.setColor(Config.highlightColor);
      // The name box leaves 20 pixels on each side and starts 8 pixels above the name line.
      g.fillRoundRect(20, y - 8, width - 40, 20, 5, 5);
      this.menuFont.drawText(g, this.inputText, 0, y, width, 0);
      y += 30;
      Image backImage = this.resources.get("buttons/btnBack.png");
      backImage.getWidth();
      backImage.getHeight();
      // uploadState -1 means an upload is in progress, 1 and 2 are the results reported through
      // onResult, 0 is idle.
      if(this.uploadState == -1) {
         this.menuFont.drawText(g, CreditStrings.uploadingText, 0, y, width, 0);
      } else if(this.uploadState == 1) {
         this.menuFont.drawText(g, CreditStrings.uploadSuccess, 0, y, width, 0);
      } else if(this.uploadState == 2) {
         this.menuFont.drawText(g, CreditStrings.uploadFailed, 0, y, width, 0);
      }

      // The back button (index 0) and the privacy link (index 1) are painted separately, with the
      // scroll offset in different argument positions; each offset becomes 0 once the offset
      // reaches the limit.
      BaseScreen.paintButtonRange(g, this.buttons, 0, 1, this.scrollLimit - this.scrollOffset, 0);
      BaseScreen.paintButtonRange(g, this.buttons, 1, 1, 0, -this.scrollLimit + this.scrollOffset);
      this.buttonGrid.paint(g);
   }

   public final void pointerDragged(int x, int y) {
   }

   public final void pointerReleased(int x, int y) {
      this.pressButtons(this.buttons, x, y);
      // Every release is offered to both the screen buttons and the keyboard.
      this.buttonGrid.handlePointer(x, y);
   }

   public final void pointerPressed(int x, int y) {
   }

   public final void onResult(boolean success) {
      if(success) {
         // render shows this outcome until the next show or a retried upload.
         this.uploadState = 1;
      } else {
         this.uploadState = 2;
      }
   }

   public final void onClick(Widget widget) {
      Countdown button = (Countdown)widget;
      String text = button.getText();
      SoundManager.getInstance().play(Config.clickSound);
      // While a back slide-out is pending (focused set), every click is ignored.
      if(super.focused != null) {
         return;
      } else if(button == this.buttons[0]) {
         super.focused = widget;
         this.advanceScroll(-1);
      } else {
         // The privacy link opens a document through a platform request and leaves the name
         // unchanged.
         if(button == this.buttons[1]) {
            try {
               super.host.getMidlet().platformRequest("http://bs.gamemaker.example/jump/PrivacyPolicy.txt");
            } catch (ConnectionNotFoundException connectionNotFoundException) {
               connectionNotFoundException.printStackTrace();
            }

            return;
         }

         // Special key labels: 0 is space, 1 is backspace, 2 submits the name.
         if(text.length() == 1) {
            // Characters are appended only while the name is shorter than NamedRecord.maxNameLength.
            if(this.inputText.length() < NamedRecord.maxNameLength) {
               this.inputText = this.inputText + text;
            }
         } else if(text.compareTo(VirtualKeyboard.special[1]) == 0) {
            if(this.inputText.length() > 0) {
               // Drops the last character, so "ABC" becomes "AB".
               this.inputText = this.inputText.substring(0, this.inputText.length() - 1);
            }
         } else if(text.compareTo(VirtualKeyboard.special[0]) == 0) {
            if(this.inputText.length() < NamedRecord.maxNameLength) {
               this.inputText = this.inputText + " ";
            }
         } else if(text.compareTo(VirtualKeyboard.special[2]) == 0) {
            // A name of only spaces is refused, and nothing is stored.
            if(this.inputText.trim().length() == 0) {
               return;
            }

            // The untrimmed name is stored in the host's score record, and the upload reads it
            // back from there.
            super.host.getScores().setText(this.inputText);
            // Uploads start only when idle (0) or after a failure (2). While one is running (-1),
            // or after a success (1), submit only re-stores the name.
            if(this.uploadState == 0 || this.uploadState == 2) {
               ApiConfig service = ApiConfig.getInstance();
               String name = super.host.getScores().getText();
               int score = super.host.getScores().getNumber();
               service.setCallback(this);
               // Set before uploadScore, so a result reported during that call is not overwritten
               // afterwards.
               this.uploadState = -1;
               service.uploadScore(name, score);
            }
         }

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
      // Reaching the limit ends the slide-in. Any other end follows a back click, which switches
      // to the menu, and focus is cleared for the next click.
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
      // Any command of the back command's type acts like clicking the back button.
      if(command.getCommandType() == backCommand.getCommandType()) {
         this.onClick(this.buttons[0]);
      }
   }

   protected final void handleKey(int keyStates) {
      if(super.host.hasPointer()) {
         return;
      } else {
         boolean portrait = super.host.isPortrait();
         // Moves focus up one row. Going above row -2 wraps to row 3, column 1.
         if(((keyStates & GameCanvas.UP_PRESSED) != 0) && portrait || ((keyStates & GameCanvas.RIGHT_PRESSED) != 0) && !portrait) {
            if(this.keyHeld[0]) {
               return;
            }

            this.getButton(this.column, this.row).setPressed(false);
            --this.row;
            if(this.row < -2) {
               this.row = 3;
               this.column = 1;
            }

            // On entering a keyboard row, a column that was the last key of the row below moves to
            // this row's last key, so focus stays on the right edge.
            if(this.row >= 0) {
               int count = VirtualKeyboard.rowKeyCount(this.row);
               if(this.column == VirtualKeyboard.rowKeyCount(this.row + 1) - 1) {
                  this.column = count - 1;
               }
            }

            this.getButton(this.column, this.row).setPressed(true);
            this.clearKeyHeld();
            this.keyHeld[0] = true;
         } else if(((keyStates & GameCanvas.DOWN_PRESSED) != 0) && portrait || ((keyStates & GameCanvas.LEFT_PRESSED) != 0) && !portrait) {
            if(this.keyHeld[1]) {
               return;
            }

            this.getButton(this.column, this.row).setPressed(false);
            ++this.row;
            // Moving down past row 3 wraps to the back button at row -2, column 0. Entering a
            // shorter row clamps the column to its last key, so column 9 in a 7-key row becomes 6.
            if(this.row > 3) {
               this.row = -2;
               this.column = 0;
            } else if(this.row >= 0) {
               int count = VirtualKeyboard.rowKeyCount(this.row);
               if(this.column >= count) {
                  this.column = count - 1;
               }
            }

            this.getButton(this.column, this.row).setPressed(true);
            this.clearKeyHeld();
            this.keyHeld[1] = true;
         } else if(((keyStates & GameCanvas.LEFT_PRESSED) != 0) && portrait || ((keyStates & GameCanvas.UP_PRESSED) != 0) && !portrait) {
            if(this.keyHeld[2]) {
               return;
            }

            this.getButton(this.column, this.row).setPressed(false);
            --this.column;
            // Left wraps within the row from column 0 to the last key, while the negative rows
            // stay at column 0.
            if(this.column < 0) {
               if(this.row < 0) {
                  this.column = 0;
               } else {
                  this.column = VirtualKeyboard.rowKeyCount(this.row) - 1;
               }
            }

            this.getButton(this.column, this.row).setPressed(true);
            this.clearKeyHeld();
            this.keyHeld[2] = true;
         } else if(((keyStates & GameCanvas.RIGHT_PRESSED) != 0) && portrait || ((keyStates & GameCanvas.DOWN_PRESSED) != 0) && !portrait) {
            if(this.keyHeld[3]) {
               return;
            }

            this.getButton(this.column, this.row).setPressed(false);
            ++this.column;
            // Right wraps to column 0 after the last key; the negative rows allow only columns 0
            // and 1.
            int lastColumn = this.row >= 0? VirtualKeyboard.rowKeyCount(this.row) - 1:1;
            if(this.column > lastColumn) {
               this.column = 0;
            }

            this.getButton(this.column, this.row).setPressed(true);
            this.clearKeyHeld();
            this.keyHeld[3] = true;
         } else if((keyStates & GameCanvas.FIRE_PRESSED) != 0) {
            if(this.keyHeld[4]) {
               return;
            }

            // Fire activates the focused control's countdown, so its click follows once the
            // countdown expires.
            this.getButton(this.column, this.row).setActive(true);
            this.clearKeyHeld();
            this.keyHeld[4] = true;
         } else {
            this.clearKeyHeld();
         }

         if(!super.host.hasPointer()) {
            // The privacy link is drawn in the menu font while focused (row -1) and in the
            // highlight font otherwise, which marks the focus.
            if(this.row == -1) {
               this.buttons[1].setFont(this.menuFont);
            } else {
               this.buttons[1].setFont(this.highlightFont);
            }
         }

      }
   }

   private void clearKeyHeld() {
      for(int i = 0; i < this.keyHeld.length; ++i) {
         this.keyHeld[i] = false;
      }

   }

   // Row -2 is the back button, row -1 the privacy link, other rows are keyboard keys.
   private Countdown getButton(int column, int row) {
      if(row == -2) {
         return this.buttons[0];
      } else {
         return row == -1?this.buttons[1]:this.buttonGrid.getKey(column, row);
      }
   }

   /**
    * Logical width along the current orientation: the host width in portrait, the height
    * otherwise.
    */
   protected final int getLogicalWidth() {
      return super.host.isPortrait()?super.host.getWidth():super.host.getHeight();
   }

   protected final int getLogicalHeight() {
      return super.host.isPortrait()?super.host.getHeight():super.host.getWidth();
   }
}
