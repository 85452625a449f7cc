/*
 * Cache key that pairs an int id with another DigestKey, so the same inner key under different ids
 * gives different digests, equality and hash codes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IdCacheKey implements DigestKey {
	public final int id;
	public final DigestKey key;

	public IdCacheKey(int id, DigestKey key) {
		this.id = id;
		this.key = key;
	}

	@Override
	public final void updateDigest(MessageDigest messageDigest) {
		this.key.updateDigest(messageDigest);
		// The id goes after the inner key as four big-endian bytes. E.g. id 1 adds 00 00 00 01.
		messageDigest.update(
			ByteBuffer.allocate(4)
				.putInt(this.id)
				.array());
	}

	@Override
	public final boolean equals(Object obj) {
		if(obj instanceof IdCacheKey) {
			IdCacheKey other = (IdCacheKey)obj;
			// Both the id and the inner key must match.
			if(this.id == other.id && this.key.equals(other.key)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final int hashCode() {
		DigestKey cacheKey2 = this.key;
		return ContentUtils.hashCombineObject(this.id, cacheKey2);
	}
}
