/*
 * A timer task that holds a target box; its run does nothing.
 */
package unnamed;

import java.util.TimerTask;

public final class RepeatTask extends TimerTask {

    public Box2 target;

    public boolean cancelled = false;

    public RepeatTask(Box2 target) {
        this.target = target;
    }

    public final void run() {
    }
}
