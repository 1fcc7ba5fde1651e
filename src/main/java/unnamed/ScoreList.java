/*
 * Keeps ResultItem entries in a Vector in the order they were added; add ignores null, and get
 * returns null for an index out of range instead of throwing.
 */
package unnamed;

import java.util.Vector;

public final class ScoreList {
	public Vector entries = new Vector();

	public final void add(ResultItem item) {
		if (item == null) {
			return;
		}
		this.entries.addElement(item);
	}

	public final ResultItem get(int index) {
		if (index >= 0 && index < this.entries.size()) {
			return (ResultItem) this.entries.elementAt(index);
		}
		return null;
	}

	public final void clear() {
		this.entries.removeAllElements();
	}

	public final int size() {
		return this.entries.size();
	}

}
