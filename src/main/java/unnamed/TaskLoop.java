/*
 * A timer task that, while running is set, calls update(500) on the registered widgets in order,
 * stopping at the first empty slot. add appends widgets into the 100-slot array and returns false
 * when the array is full or the widget is null.
 */
package unnamed;

import java.util.TimerTask;

public final class TaskLoop extends TimerTask {

   public boolean running;

   public Widget[] tasks;

   public int count;

   public int capacity;

   public TaskLoop(boolean flag, int number) {
      this.running = true;
      this.tasks = new Widget[100];
      this.count = 0;
      this.capacity = 100;
   }

   public final void run() {
      if(this.running) {
         int length = this.tasks.length;
         for(int i = 0; i < length && this.tasks[i] != null; ++i) {
            // The 500 matches the fixed step Countdown adds on each update.
            this.tasks[i].update(500);
         }
      }
   }

   public final boolean add(Widget widget) {
      if(this.count < this.capacity && widget != null) {
         // Slots fill from index 0 with no gaps, so run's stop at the first null reaches every
         // added widget.
         this.tasks[this.count++] = widget;
         return true;
      } else {
         return false;
      }
   }
}
