/*
 * A button widget that, once activated, adds a fixed 500 ms on each update and fires its click
 * listener when the shared duration is reached, then deactivates. Nothing counts unless the widget
 * is visible, enabled and active.
 */
package unnamed;

public class Countdown extends ImageTextWidget {

   public static int duration;

   protected int elapsed;

   // Every tick counts as 500 ms; once the duration is reached the click fires.
   public void update(int delta) {
      if(!this.visible) {
         return;
      } else if(!this.enabled) {
         return;
      } else if(!this.active) {
         return;
      } else {
         this.elapsed += 500;
         // With the default duration of 500, the first update after activation already reaches
         // 500, so the click fires on that update.
         if(this.elapsed >= duration) {
            this.active = false;
            if(this.listener != null) {
               this.listener.onClick(this);
            }
         }
      }
   }

   public void setActive(boolean pressed) {
      if(!this.visible) {
         return;
      } else if(!this.enabled) {
         return;
      } else {
         super.setActive(pressed);
         if(pressed) {
            // Resetting only on activation means each new press waits the full duration again.
            this.elapsed = 0;
         }
      }
   }

   static {
      duration = 500;
   }
}
