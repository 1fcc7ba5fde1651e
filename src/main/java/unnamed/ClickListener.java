/*
 * Click callback; implementers receive the clicked Widget and tell senders apart by identity.
 */
package unnamed;

public interface ClickListener {
    void onClick(Widget sender);
}
