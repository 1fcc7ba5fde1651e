/*
 * Draws a bar outline and a filled part whose width grows with each advance call.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar extends Box2 {
	public int fillColor = 0x000000;
	public int progressColor = 0xffffffff;

	public int barWidth = 180;
	public int barHeight = 20;
	public int filledWidth;
	
	public ProgressBar(int x_, int y_, int width_, int height_, int foreground_) {
		super(30, y_);
		fillColor = foreground_;
	}
	
	public final void paintBar(Graphics gfx) {
		int oldColor = gfx.getColor();
	
		// The 0xffffffff value means a single fill in fillColor; any other value paints the top
		// half in progressColor and the bottom half in fillColor.
		if(progressColor == 0xffffffff) {
			gfx.setColor(fillColor);
			gfx.drawRect(x, y, barWidth, barHeight);
			gfx.fillRect(x, y, filledWidth, barHeight);
		} else {
			gfx.setColor(progressColor);
			gfx.drawRect(x, y, barWidth, barHeight);
			gfx.fillRect(x, y, filledWidth, barHeight / 2);
			
			gfx.setColor(fillColor);
			gfx.fillRect(x, y + barHeight / 2, filledWidth, barHeight / 2);
		}
	
		gfx.setColor(oldColor);
	}
	
	public final void advance(float percent_) {
		// Calls add up and are truncated: 25 percent of a 180 pixel bar adds 45, and 0.5 adds 0;
		// filledWidth is not capped.
		int amount = (int) (percent_ * barWidth / 100.0f);
		filledWidth += amount;
	}
}
