/*
 * Combines the app-version key from AppVersionSignature.get with the night-mode bits of the
 * current configuration, so cached entries differ between day and night themes.
 */
package app.cache.key;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Util;

/**
 * A key that adds support for UI Mode configuration changes to another key.
 */
public final class UiModeSignature implements Key {
	private final Key delegate;
	private final int uiMode;

	private UiModeSignature(int uiMode, Key delegate) {
		this.uiMode = uiMode;
		this.delegate = delegate;
	}

	@NonNull
	public static Key of(@NonNull Context context) {
		Key appVersionSignature = AppVersionSignature.get(context);
		// UI_MODE_NIGHT_MASK is the part of uiMode dedicated to night/day information.
		int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

		return new UiModeSignature(uiMode, appVersionSignature);
	}

	@Override
	public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
		delegate.updateDiskCacheKey(messageDigest);
		// ByteBuffer is big-endian by default, so UI_MODE_NIGHT_YES (0x20) adds the bytes 00 00 00
		// 20 after the delegate's bytes.
		byte[] uiModeBytes = ByteBuffer.allocate(4).putInt(uiMode).array();

		messageDigest.update(uiModeBytes);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof UiModeSignature)) {
			return false;
		}

		UiModeSignature other = (UiModeSignature) o;
		// Both parts must match; the same app version in another night mode gives an unequal key.
		return uiMode == other.uiMode && delegate.equals(other.delegate);
	}

	@Override
	public int hashCode() {
		return Util.hashCode(delegate, uiMode);
	}
}
