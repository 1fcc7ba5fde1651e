package unnamed;

/**
 * <code>AnimatedButton</code> is a special type of <code>Countdown</code> that when pressed it will appear to be pressed for a certain
 * time and then becomes unpressed.
 *
 */
public final class AnimatedButton extends Countdown {

    /**
     * Creates a new instance of the <code>AnimatedButton</code> class.
     */
    public AnimatedButton() {
    }

    /**
     * Advances the press timer and releases the button once the duration is reached.
     */
    public final void update(final int delta) {
        if (!this.visible) {
            return;
        }
        if (!this.enabled) {
            return;
        }

        if (!this.active) {
            return;
        }

        // The timer advances a fixed 500 per update regardless of delta, so the pressed look lasts
        // about duration / 500 ticks.
        this.elapsed += 500;

        if (this.elapsed >= duration) {
            this.active = false;
        }
    }

    /**
     * Sets whether the button is active (meaning that it's currently pressed), or not.
     * @param active <code>true</code> if the button is active.
     */
    public final void setActive(final boolean active) {
        // Hidden or disabled buttons ignore activation and do not notify the listener.
        if (!this.visible) {
            return;
        }
        if (!this.enabled) {
            return;
        }

        super.setActive(active);

        if (active) {
            // Restarting the timer and notifying only on activation means deactivation is silent.
            this.elapsed = 0;

            if (this.listener != null) {
                this.listener.onClick(this);
            }
        }
    }

}
