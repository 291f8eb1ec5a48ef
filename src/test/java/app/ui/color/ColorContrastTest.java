/*
 * Pins ColorContrast's overlay alpha for given elevations and checks which colors the elevation
 * overlay tints, all against a white surface.
 */
package app.ui.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorContrastTest {
	private static final int SURFACE = Color.WHITE;

	@Test
	public void overlayAlphaGrowsWithElevation() {
		ColorContrast contrast = new ColorContrast(true, Color.BLACK, Color.TRANSPARENT, SURFACE, 2f);
		assertEquals(0f, contrast.calculateOverlayAlpha(0f), 0f);
		// At elevation 8 the expected alpha is (4.5 × ln 5 + 2) / 100, about 0.0924.
		assertEquals((4.5f * (float) Math.log1p(4f) + 2f) / 100f, contrast.calculateOverlayAlpha(8f), 1e-6f);
		// Both ends are exact: elevation 0 must give 0, and a huge elevation must clamp to exactly
		// 1 instead of exceeding it.
		assertEquals(1f, contrast.calculateOverlayAlpha(1e30f), 0f);
	}

	@Test
	public void onlyTheSurfaceColorIsTintedAndKeepsItsAlpha() {
		ColorContrast contrast = new ColorContrast(true, Color.BLACK, Color.TRANSPARENT, SURFACE, 2f);
		int halfSurface = Color.argb(128, 255, 255, 255);
		int tinted = contrast.applyElevationOverlay(halfSurface, 8f);
		assertNotEquals(halfSurface, tinted);
		// The tint keeps the input's alpha of 128. A color other than the surface, like red, comes
		// back untouched, and with the overlay switched off even the surface stays as given.
		assertEquals(128, Color.alpha(tinted));
		assertEquals(Color.RED, contrast.applyElevationOverlay(Color.RED, 8f));
		ColorContrast disabled = new ColorContrast(false, Color.BLACK, Color.TRANSPARENT, SURFACE, 2f);
		assertEquals(SURFACE, disabled.applyElevationOverlay(SURFACE, 8f));
	}

	@Test
	public void fixedOverlayIsAddedWhenItsColorIsSet() {
		int plain = new ColorContrast(true, Color.BLACK, Color.TRANSPARENT, SURFACE, 2f).compositeOverlay(SURFACE, 8f);
		int withOverlay = new ColorContrast(true, Color.BLACK, Color.BLUE, SURFACE, 2f).compositeOverlay(SURFACE, 8f);
		assertNotEquals(plain, withOverlay);
	}
}
