/*
 * A DigestKey wrapping any non-null object: equality and hash delegate to that object, and the
 * digest is fed the bytes of its toString.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements DigestKey {

	public final Object value;

	public ObjectKey(Object obj) {
		CommonUtils2.requireNonNullWithMessage(obj, "Argument must not be null");
		this.value = obj;
	}

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		// Two values with the same toString yield the same digest even when equals tells them
		// apart.
		messageDigest.update(this.value.toString().getBytes(CHARSET));
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ObjectKey)) {
			return false;
		}
		return this.value.equals(((ObjectKey) obj).value);
	}

	@Override
	public final int hashCode() {
		return this.value.hashCode();
	}

	@Override
	public final String toString() {
		return "ObjectKey{object=" + this.value + '}';
	}
}
