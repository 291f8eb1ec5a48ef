/*
 * Checks that the cache keys compare by value both through equals and through the bytes they feed
 * a disk cache digest. Equal values must agree on both, and different values must differ on both.
 * digest runs a key's updateDiskCacheKey into SHA-256, so the bytes themselves are compared.
 */
package app.cache.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.load.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class SignatureKeysTest {

	private static byte[] digest(Key key) throws Exception {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		key.updateDiskCacheKey(md);
		return md.digest();
	}

	private static Context withNight(Context base, int night) {
		Configuration config = new Configuration(base.getResources().getConfiguration());
		// Clears only the night bits and ORs in the wanted value, leaving the rest of uiMode as it
		// was. createConfigurationContext then gives a context whose resources report that mode.
		config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
		return base.createConfigurationContext(config);
	}

	@Test
	public void objectKeysCompareByValueAndRefuseNull() throws Exception {
		assertEquals(new ObjectKey("1"), new ObjectKey("1"));
		assertArrayEquals(digest(new ObjectKey("1")), digest(new ObjectKey("1")));
		assertNotEquals(new ObjectKey("1"), new ObjectKey("2"));
		assertFalse(java.util.Arrays.equals(digest(new ObjectKey("1")), digest(new ObjectKey("2"))));
		// A null value is refused at construction with NullPointerException.
		assertThrows(NullPointerException.class, () -> new ObjectKey(null));
	}

	@Test
	public void appVersionKeyIsTheVersionCode() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Key key = AppVersionSignature.get(context);
		// The test build's version code is expected to be 1, so the signature equals an ObjectKey
		// over "1", and two calls give equal keys.
		assertEquals(new ObjectKey("1"), key);
		assertEquals(key, AppVersionSignature.get(context));
	}

	@Test
	public void uiModeKeyFollowsNightBits() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Key day = UiModeSignature.of(withNight(context, Configuration.UI_MODE_NIGHT_NO));
		Key night = UiModeSignature.of(withNight(context, Configuration.UI_MODE_NIGHT_YES));
		assertEquals(day, UiModeSignature.of(withNight(context, Configuration.UI_MODE_NIGHT_NO)));
		assertArrayEquals(digest(day), digest(UiModeSignature.of(withNight(context, Configuration.UI_MODE_NIGHT_NO))));
		// Day and night must yield different keys and digests, so an image cached under one mode
		// gets a different cache key from the other.
		assertNotEquals(day, night);
		assertFalse(java.util.Arrays.equals(digest(day), digest(night)));
	}
}
