package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ColorResolver2 {

	public static final List PALETTE;

	static {
		// The accent colours, in the order of MetroTileConfigFragment.ACCENT_COLOR_LABELS: lime, green,
		// classic green, emerald, teal, cyan, cobalt, indigo, violet, pink, classic pink, magenta,
		// crimson, red, orange, amber, yellow, brown, olive, steel, mauve, taupe.
		final Integer[] coloursArray = new Integer[] {0xFF9ACD32, 0xFF008000, 0xFF339933, 0xFF50C878, 0xFF008080,
				0xFF00B7EB, 0xFF0047AB, 0xFF4B0082, 0xFF8F00FF, 0xFFFF69B4, 0xFFFFC0CB, 0xFFFF00FF, 0xFFDC143C,
				0xFFFF0000, 0xFFFFA500, 0xFFFFBF00, 0xFFFFFF00, 0xFFA52A2A, 0xFF808000, 0xFF4682B4, 0xFFE0B0FF,
				0xFF483C32};
		PALETTE = Collections.unmodifiableList(Arrays.asList(coloursArray));
	}

	public static int getStoredThemeColor() {
		final LauncherPrefs prefs;
		return (prefs = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class)) != null && prefs.isThemeColorStored() ? LauncherPrefs.getThemeColor() : 0;
	}

	// Palette entry with the smallest squared RGB distance
	public static int nearestPaletteColor(final int rgb) {
		int nearest = (Integer) PALETTE.get(0);
		long minDist = Long.MAX_VALUE;
		for (int c : (List<Integer>) PALETTE) {
			final long dr = ((rgb >> 16) & 0xFF) - ((c >> 16) & 0xFF);
			final long dg = ((rgb >> 8) & 0xFF) - ((c >> 8) & 0xFF);
			final long db = (rgb & 0xFF) - (c & 0xFF);
			final long d = dr * dr + dg * dg + db * db;
			if (d < minDist) {
				minDist = d;
				nearest = c;
			}
		}
		return nearest;
	}

	public static int resolveColor(final Integer color, final int tileTheme, final boolean colour) {
		if (color == null) {
			return 0xFF1BA1E2;
		}
		else if (MetroSettings.isTransparentColor(color)) {
			return tileTheme >>> 24 == 0 ? 0xFF1BA1E2 : tileTheme | 0xFF000000;
		} else {
			final int safe = color | 0xFF000000;
			if (colour) {
				return safe;
			} else {
				final int rgb = safe & 0x00FFFFFF;
				for (final int c : (List<Integer>) PALETTE) {
					if ((c & 0x00FFFFFF) == rgb) {
						return safe;
					}
				}
				return nearestPaletteColor(safe);
			}
		}
	}

}
