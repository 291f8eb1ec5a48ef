/*
 * Tints surface-colored backgrounds by elevation. The Context constructor reads the flag and
 * colors from theme attributes, applyElevationOverlay acts only when the flag is on and the color
 * matches colorSurface, and compositeOverlay layers the target color at an alpha from
 * calculateOverlayAlpha, plus a faint accent layer.
 */
package app.ui.color;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ColorContrast {

	private final boolean enabled;
	private final int targetColor;
	private final int overlayColor;
	private final int surfaceColor;
	private final float density;

	/**
	 * Missing color attributes resolve to 0, which equals Color.TRANSPARENT, so an unset accent
	 * skips the extra layer in compositeOverlay.
	 */
	public ColorContrast(@NonNull Context context) {
		this(
				MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
				MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
				MaterialColors.getColor(context,
						com.talvotia.extractfile.filecompress.zip.R.attr.elevationOverlayAccentColor, 0),
				MaterialColors.getColor(context, R.attr.colorSurface, 0),
				context.getResources().getDisplayMetrics().density);
	}

	public ColorContrast(
			boolean enabled, int targetColor, int overlayColor, int surfaceColor, float density) {
		this.enabled = enabled;
		this.targetColor = targetColor;
		this.overlayColor = overlayColor;
		this.surfaceColor = surfaceColor;
		this.density = density;
	}

	private boolean isSurfaceColor(int color) {
		// Alpha is forced to 255 before comparing, so a translucent surface color still matches an
		// opaque colorSurface.
		return androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
	}

	public float calculateOverlayAlpha(float elevation) {
		if (density <= 0 || elevation <= 0) {
			return 0f;
		}

		// Example: elevation 8 px at density 2 is 4 dp; log1p(4) ≈ 1.609, giving (4.5 × 1.609 + 2)
		// / 100 ≈ 0.092.
		float dp = elevation / density;
		// Logarithmic alpha ratio from the elevation in dp, capped at 1.
		float alphaRatio = (4.5f * ((float) Math.log1p(dp)) + 2f) / 100f;

		return Math.min(alphaRatio, 1f);
	}

	public int compositeOverlay(int color, float elevation) {
		float alphaRatio = calculateOverlayAlpha(elevation);
		int alpha = Color.alpha(color);

		// Remove alpha from the color before compositing
		int opaqueColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255);
		int compositeColor = MaterialColors.layer(opaqueColor, targetColor, alphaRatio);

		if (alphaRatio > 0 && overlayColor != Color.TRANSPARENT) {
			// Composite the overlay color with a small fixed alpha on top
			int compositeOverlayColor =
					androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, minAlpha);
			compositeColor = MaterialColors.layer(compositeColor,
					compositeOverlayColor);
		}

		// The input's original alpha is put back, so only the RGB channels change.
		return androidx.core.graphics.ColorUtils.setAlphaComponent(compositeColor, alpha);
	}

	public int applyElevationOverlay(int color, float elevation) {
		return enabled && isSurfaceColor(color)
				? compositeOverlay(color, elevation)
				: color;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 255 × 2 / 100 = 5.1, rounded to 5 out of 255.
	 */
	private static final int minAlpha =
			(int) Math.round(255 * 2f / 100f);
}
