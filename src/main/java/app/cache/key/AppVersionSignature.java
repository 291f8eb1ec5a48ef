/*
 * Builds one Glide cache Key per package name from the app's versionCode, so keys change when the
 * installed version changes. Each key is kept in a static concurrent map for the life of the
 * process.
 */
package app.cache.key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class AppVersionSignature {
	private static final ConcurrentMap<String, Key> cache =
			new ConcurrentHashMap<>();

	@Nullable
	private static PackageInfo getPackageInfo(@NonNull Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
		}

		return null;
	}

	// Falls back to a random value when no package info is available.
	@NonNull
	private static String versionString(@Nullable PackageInfo packageInfo) {
		// With no package info each process gets a fresh random value, cached once, so keys from
		// earlier runs never match.
		return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
	}

	@NonNull
	public static Key get(@NonNull Context context) {
		String packageName = context.getPackageName();

		Key result = cache.get(packageName);
		if (result == null) {
			result = AppVersionSignature.create(context);
			// putIfAbsent keeps whichever key was stored first, so threads racing on first access
			// all return the same instance.
			Key toCache = cache.putIfAbsent(packageName, result);
			if (toCache != null) {
				result = toCache;
			}
		}

		return result;
	}

	@NonNull
	private static Key create(@NonNull Context context) {
		PackageInfo packageInfo = getPackageInfo(context);

		String version = versionString(packageInfo);
		return new ObjectKey(version);
	}
}
