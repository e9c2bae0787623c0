/*
 * Turns theme attributes, resolved through ThemeAttributes, into color ints or ColorStateLists,
 * and mixes colors with ColorUtils. Every int-returning resolver ends in resolveTypedValue, which
 * prefers a color resource reference and otherwise uses the inline data. The "Or" variants return
 * a fallback when the attribute is absent, while resolveNamedColor and resolveViewColor go through
 * resolveOrThrow. The blending helpers scale an overlay's alpha and then composite it over a base
 * color.
 */
package app.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.attrs.ThemeAttributes;

/** Utility class for theme-aware color helpers. */
public abstract class ThemeColors {

	/** Returns {@code color} with its alpha scaled by {@code alpha}, out of 255. */
	public static int withAlpha(int color, int alpha) {
		// The multiply comes before the integer division to keep precision. For example, source
		// alpha 128 with alpha 128 gives 16384 / 255 = 64. The alpha argument must stay within
		// 0..255 or the scaled value can exceed what setAlphaComponent accepts.
		return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
	}

	/** Resolves a theme color attribute or falls back safely. */
	public static int resolveColorOr(Context context, int attributeResId, int fallbackColor) {
		Integer resolved = resolveThemeColor(context, attributeResId);
		return resolved != null ? resolved.intValue() : fallbackColor;
	}

	/** Resolves a theme color attribute that must be present. */
	public static int resolveNamedColor(Context context, int attributeResId, String name) {
		return resolveTypedValue(context, ThemeAttributes.resolveOrThrow(context, attributeResId, name));
	}

	/** Resolves a view-compatible color attribute, including value-type attrs. */
	public static int resolveViewColor(View view, int attributeResId) {
		return resolveTypedValue(view.getContext(), ThemeAttributes.resolveOrThrow(view, attributeResId));
	}

	/** Resolves a view-compatible color attribute or falls back safely. */
	public static int resolveViewColorOr(View view, int attributeResId, int fallbackColor) {
		return resolveColorOr(view.getContext(), attributeResId, fallbackColor);
	}

	public static Integer resolveThemeColor(Context context, int attributeResId) {
		TypedValue typedValue = ThemeAttributes.resolve(context, attributeResId);
		// Returns null when the attribute does not resolve, which resolveColorOr turns into its
		// fallback.
		return typedValue != null ? Integer.valueOf(resolveTypedValue(context, typedValue)) : null;
	}

	public static ColorStateList resolveColorStateList(Context context, int attributeResId) {
		TypedValue typedValue = ThemeAttributes.resolve(context, attributeResId);
		if (typedValue == null) {
			return null;
		}

		// A resource reference wins, so a selector resource keeps its per-state colors.
		if (typedValue.resourceId != 0) {
			return ContextCompat.getColorStateList(context, typedValue.resourceId);
		}

		// Inline data of 0 is treated as no color, so an attribute set directly to fully
		// transparent black returns null, not a transparent list.
		if (typedValue.data != 0) {
			return ColorStateList.valueOf(typedValue.data);
		}

		return null;
	}

	public static boolean isLightColor(int color) {
		// Fully transparent is never light. Otherwise the luminance must exceed 0.5: white gives
		// 1.0, while mid grey #808080 gives about 0.216 and counts as dark.
		return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
	}

	public static int compositeColors(int background, int foreground) {
		// ColorUtils takes the foreground first, so this wrapper swaps the order to read
		// background-then-foreground.
		return ColorUtils.compositeColors(foreground, background);
	}

	public static int blendColors(int baseColor, int overlayColor, float ratio) {
		// The ratio scales the overlay's own alpha. An opaque overlay with ratio 0.4 gets
		// round(255 × 0.4) = 102, then is drawn over the base. A ratio outside 0..1 gives an alpha
		// outside 0..255.
		return compositeColors(baseColor, ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * ratio)));
	}

	public static int blendViewColors(
		View view, int baseAttributeResId, int overlayAttributeResId, float ratio) {
		return blendColors(resolveViewColor(view, baseAttributeResId), resolveViewColor(view, overlayAttributeResId), ratio);
	}

	private static int resolveTypedValue(Context context, TypedValue typedValue) {
		// A non-zero resourceId means the attribute points at a color resource. Otherwise data
		// already holds the ARGB value.
		if (typedValue.resourceId != 0) {
			return ContextCompat.getColor(context, typedValue.resourceId);
		}
		return typedValue.data;
	}
}
