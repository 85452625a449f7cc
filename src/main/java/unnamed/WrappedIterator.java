/*
 * Read-only iterator whose kind selects its source. Kind 0 reads an AbstractItemList by index, 1
 * reads an Object array, and 2 reads an iterator after skipping a leading count taken from a
 * SkipSequence. Any other kind reads a ViewGroup's children. position is the next index, or for
 * kind 2 the number of elements still to skip. Only the ViewGroup kind supports remove().
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class WrappedIterator implements Iterator, ReadOnlyMarker {

	public final int kind;

	public final Object source;

	public int position;

	public WrappedIterator(Object[] items) {
		this.kind = 1;
		// getClass() throws NullPointerException at once for a null array.
		items.getClass();
		this.source = items;
	}

	public WrappedIterator(SkipSequence sequence) {
		this.kind = 2;
		this.source = sequence.source.iterator();
		this.position = sequence.count;
	}

	@Override
	public final boolean hasNext() {
		int type = this.kind;
		if (type != 0) {
			if (type != 1) {
				if (type != 2) {
					return this.position < ((ViewGroup) this.source).getChildCount();
				} else {
					Iterator iterator = (Iterator) this.source;
					int remaining = this.position;

					// Skip the leading elements that are still to be dropped
					while (remaining > 0 && iterator.hasNext()) {
						iterator.next();
						--remaining;
					}

					// The reduced count is stored, so the skip happens only once and later calls
					// find it at 0.
					this.position = remaining;
					return iterator.hasNext();
				}
			} else {
				return this.position < ((Object[]) this.source).length;
			}
		} else {
			return this.position < ((AbstractItemList) this.source).getSize();
		}
	}

	@Override
	public final Object next() {
		int type = this.kind;
		Object target = this.source;
		Object result = null;
		if (type != 0) {
			if (type != 1) {
				if (type != 2) {
					// getChildAt returns null past the last child, which is turned into
					// IndexOutOfBoundsException.
					result = ((ViewGroup) target).getChildAt(this.position++);
					if (result == null) {
						throw new IndexOutOfBoundsException();
					}
				} else {
					Iterator iterator = (Iterator) target;
					int remaining = this.position;

					while (remaining > 0 && iterator.hasNext()) {
						iterator.next();
						remaining += -1;
					}

					this.position = remaining;
					result = iterator.next();
				}
			} else {
				try {
					int index = this.position++;
					result = ((Object[]) target)[index];
				} catch (ArrayIndexOutOfBoundsException e) {
					// position is put back so a failed call leaves the iterator unchanged, and the
					// error is rethrown as the NoSuchElementException that Iterator expects.
					--this.position;
					throw new NoSuchElementException(e.getMessage());
				}
			}
		} else if (this.hasNext()) {
			int index = this.position++;
			result = ((AbstractItemList) target).get(index);
		} else {
			ErrorReporter.reportNoSuchElement();
		}

		return result;
	}

	@Override
	public final void remove() {
		switch (this.kind) {
		case 0:
		case 1:
		case 2:
			throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		default:
			ViewGroup group = (ViewGroup) this.source;
			// Pre-decrementing removes the child that next() returned last. For example, after
			// child 3 is returned, position 4 becomes 3 and child 3 is removed, so the next call
			// returns the child that moved into index 3.
			group.removeViewAt(--this.position);
		}
	}

	/**
	 * Used for kind 0 and the ViewGroup kind, with position starting at 0.
	 */
	public WrappedIterator(int type, Object payload) {
		this.kind = type;
		this.source = payload;
	}
}
