/*
 * Wraps a non-null object as a Glide Key: the digest receives the bytes of its toString in
 * Key.CHARSET, while equals and hashCode defer to the wrapped object.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
	private final Object key;

	public ObjectKey(@NonNull Object object) {
		// checkNotNull throws on null, so every method can use key without a null check.
		key = Preconditions.checkNotNull(object);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		messageDigest.update(key.toString().getBytes(CHARSET));
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ObjectKey) {
			ObjectKey other = (ObjectKey) o;
			return key.equals(other.key);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return "ObjectKey{" + "object=" + key + '}';
	}
}
