/*
 * A Glide Key that writes nothing into the disk-cache digest; the private constructor leaves one
 * shared instance, compared by identity since equals is not overridden.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {
	private static final EmptySignature instance = new EmptySignature();

	private EmptySignature() {
		// Do nothing.
	}

	@NonNull
	public static EmptySignature getInstance() {
		return instance;
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		// Do nothing.
	}

	@Override
	public String toString() {
		return "EmptySignature";
	}
}
