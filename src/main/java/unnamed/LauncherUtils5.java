/*
 * Collects static helpers for a launcher: fitting and clamping sizes, laying out a phone-style
 * keypad under a display, theming view backgrounds, building analytics parameters, sending package
 * lists for classification over HTTP, finding a chain of version migrations, and decoding protocol
 * buffer wire data from byte arrays. The decoders share one convention. Each takes a start
 * position, returns the position just past what it read, and leaves the decoded value in a
 * DecoderRegisters field (intValue, longValue or objectValue), so a caller must read that field
 * before the next decode overwrites it. Nesting is counted in registers.recursionDepth across the
 * message, group and unknown-field decoders. Subclasses supply the abstract members, and writeTo
 * calls getTag and writeField in a fixed order.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.a11y.LauncherA11yService;
import com.lanravik.adapter.cloud.classify.ClassifyApiConstants;
import com.lanravik.launcher.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LauncherUtils5 {
	/**
	 * Holds -1, the style value that getLauncherStyleName reports as "unset".
	 */
	public static final int[] unsetModes = {-1};
	public static final SharedCallback sharedCallback = new SharedCallback(26);

	/**
	 * Scales a design frame uniformly to fit inside the viewport and centers it; the frame is
	 * sized by scaleAtLeast from 360 by 800 at the given density, which is the middle argument.
	 * With a 720x1600 design and a 1080x2000 viewport, scale is min(1.5, 1.25) = 1.25, offsetX is
	 * (1080 - 900) / 2 = 90 and offsetY is 0, so the spare space goes to the side that had room
	 * left.
	 */
	public static InsetsResult computeFitTransform(int viewportWidth, float density, int viewportHeight) {
		int designWidth = AppUtils2.scaleAtLeast(density, 360f, 1);
		int designHeight = AppUtils2.scaleAtLeast(density, 800f, 1);
		float scale = Math.min((float) viewportWidth / designWidth, (float) viewportHeight / designHeight);
		float offsetX = (viewportWidth - designWidth * scale) / 2f;
		float offsetY = (viewportHeight - designHeight * scale) / 2f;
		return new InsetsResult(scale, offsetX, offsetY, designWidth, designHeight);
	}

	/**
	 * Bounds each requested side to 1..the largest limit on that side. Null limits are skipped,
	 * and with none left both maxima stay 1, giving 1x1. Requesting 5x0 against limits 4x3 and 2x6
	 * gives maxima 4 and 6, so the result is 4x1.
	 */
	public static SizeSpec clampSize(int requestedWidth, int requestedHeight, SizeSpec... limits) {
		int maxW = 1, maxH = 1;
		for (SizeSpec l : limits) { if (l == null) continue; maxW = Math.max(maxW, l.width); maxH = Math.max(maxH, l.height); }
		return new SizeSpec(Math.min(Math.max(1, requestedWidth), maxW), Math.min(Math.max(1, requestedHeight), maxH));
	}

	/**
	 * Key names in the order buildKeypadLayout creates its 21 zones. That method places the five
	 * d-pad names from the pad area and looks up the others in keyGrid.
	 */
	public static final String[] keyNames = {
		"soft_left", "up", "soft_right",
		"left", "center", "right",
		"call", "down", "end",
		"1", "2", "3",
		"4", "5", "6",
		"7", "8", "9",
		"star", "0", "hash"
	};
	/**
	 * Six rows of three cells matching the cells array given to buildKeypadLayout. "#pad" marks
	 * the two d-pad cells and matches no entry of keyNames, so the lookup never lands on them.
	 */
	public static final String[][] keyGrid = {
		{"soft_left", "#pad", "soft_right"},
		{"call", "#pad", "end"},
		{"1", "2", "3"},
		{"4", "5", "6"},
		{"7", "8", "9"},
		{"star", "0", "hash"},
	};

	/**
	 * Shows a confirmation dialog naming the item. It attaches to the activity's content view when
	 * the context is an Activity, else to the launcher view's root; if neither is a ViewGroup,
	 * nothing is shown. The layout is inflated without attaching, and the cancel and confirm
	 * buttons get listeners built around the same dialog, the confirm one also carrying onConfirm.
	 */
	public static void showUnlockConfirm(Context context, ConstraintLayout launcherView,
										ImageRequestKey item, Runnable onConfirm) {
		String itemName = item.label;
		ViewGroup root = null;
		if (context instanceof Activity) {
			View content = ((Activity) context).findViewById(android.R.id.content);
			if (content instanceof ViewGroup) root = (ViewGroup) content;
		}
		if (root == null) {
			View rv = launcherView.getRootView();
			if (rv instanceof ViewGroup) root = (ViewGroup) rv;
		}
		if (root == null) return;

		CommonDialog dialog = new CommonDialog(context);
		View dlgView = LayoutInflater.from(context).inflate(
			R.layout.locked_app_unlock_confirm, root, false);
		TextView tvTitle = (TextView) dlgView.findViewById(R.id.unlock_confirm_title);
		TextView tvMessage = (TextView) dlgView.findViewById(R.id.unlock_confirm_message);
		View btnCancel = dlgView.findViewById(R.id.unlock_confirm_cancel);
		View btnConfirm = dlgView.findViewById(R.id.unlock_confirm_action);
		tvTitle.setText(context.getString(R.string.locked_apps_unlock_confirm_title, itemName));
		tvMessage.setText(context.getString(R.string.locked_apps_unlock_confirm_message, itemName));
		btnCancel.setOnClickListener(new ClickListener3(dialog, 1));
		btnConfirm.setOnClickListener(new ClickDispatcher4(dialog, onConfirm, false, 7));
		dialog.setCustomView(dlgView);
		dialog.showIn(root, false);
	}

	/**
	 * Returns a new array one longer, with the system settings action appended after the given
	 * keys. The input array is left unchanged, and an empty input gives just that action.
	 */
	public static String[] appendSettingsAction(String... keys) {
		String[] newKeys = new String[keys.length + 1];
		System.arraycopy(keys, 0, newKeys, 0, keys.length);
		newKeys[keys.length] = "android.settings.SETTINGS";
		return newKeys;
	}

	/**
	 * Keeps the names of enabled configs in list order, up to five; enabled entries past the fifth
	 * are dropped, and duplicate names are kept.
	 */
	public static ArrayList collectEnabledNames(ArrayList<StringFlagPair> configs) {
		ArrayList names = new ArrayList();
		for (StringFlagPair config : configs) {
			if (config.enabled && names.size() < 5) {
				names.add(config.name);
			}
		}
		return names;
	}

	/**
	 * DialogBuilderHolder, given the column count, fills one score per cell into dist. Cells are
	 * then tried from the highest score down, and the search stops at the first one the filter
	 * accepts; the method returns nothing, so any result must come through the filter. List.sort
	 * is stable, so equal scores keep the HashMap's unspecified order.
	 */
	public static void findFirstSortedMatch(GridWrapper grid, CellFilter filter) {
		int cols = grid.getColumnCount();
		HashMap<GridPoint, Double> dist = new HashMap<>();
		grid.forEachCell(new DialogBuilderHolder(cols, dist, 14));
		ArrayList<Map.Entry<GridPoint, Double>> list = new ArrayList<>(dist.entrySet());
		list.sort(Comparator.comparingDouble((Map.Entry<GridPoint, Double> e) -> -e.getValue()));
		for (Map.Entry<GridPoint, Double> e : list) {
			if (filter.accept2(e.getKey())) break;
		}
	}

	/**
	 * The same search as findFirstSortedMatch, but GridStore scores the cells from the point (cx,
	 * cy); note that GridStore receives cy before cx.
	 */
	public static void findFirstSortedMatchIn(GridWrapper grid, int cx, int cy, CellFilter filter) {
		HashMap<GridPoint, Double> dist = new HashMap<>();
		grid.forEachCell(new GridStore(cy, cx, dist));
		ArrayList<Map.Entry<GridPoint, Double>> list = new ArrayList<>(dist.entrySet());
		list.sort(Comparator.comparingDouble((Map.Entry<GridPoint, Double> e) -> -e.getValue()));
		for (Map.Entry<GridPoint, Double> e : list) {
			if (filter.accept2(e.getKey())) break;
		}
	}

	/**
	 * Maps a quick-action key to its label resource. Unknown keys give 0, and a null key throws
	 * NullPointerException from the string switch.
	 */
	public static int metroQaLabelRes(String key) {
		switch (key) {
			case "wifi": return R.string.metro_qa_wifi;
			case "bt": return R.string.metro_qa_bt;
			case "data": return R.string.metro_qa_data;
			case "air": return R.string.metro_qa_air;
			case "rot": return R.string.metro_qa_rot;
			case "loc": return R.string.metro_qa_loc;
			case "flash": return R.string.metro_qa_flash;
			case "hot": return R.string.metro_qa_hot;
			case "dnd": return R.string.metro_qa_dnd;
			case "bsave": return R.string.metro_qa_bsave;
			default: return 0;
		}
	}

	/**
	 * Reads an int system property, returning the default when it is unset. A set value must be at
	 * least 1 and at most 2097150, or at most Integer.MAX_VALUE when bit 8 of flags is set, so the
	 * cast back to int cannot overflow.
	 */
	public static int getIntProperty(int defaultValue, String key, int flags) {
		long lower = 1L;
		long upper = (flags & 8) != 0 ? Integer.MAX_VALUE : 2097150L;
		return (int) getLongProperty(key, (long) defaultValue, lower, upper);
	}

	/**
	 * A missing property, or one the security manager hides, yields defaultValue without a range
	 * check. A present value must parse and lie within lower..upper inclusive; otherwise
	 * IllegalStateException names the key and value. With lower 1 and upper 10, "0" and "abc" both
	 * throw, while "10" returns 10.
	 */
	public static final long getLongProperty(String key, long defaultValue, long lower, long upper) {
		String value = null;
		try {
			value = System.getProperty(key);
		} catch (SecurityException e) {}
		if (value == null) return defaultValue;
		Long parsed = NumberParser.parseLongOrNull(value);
		if (parsed == null) throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + value + "'").toString());
		long result = parsed;
		if (lower > result || result > upper) {
			throw new IllegalStateException(("System property '" + key + "' should be in range " + lower + ".." + upper + ", but is '" + result + "'").toString());
		}
		return result;
	}

	/**
	 * Limits the target size to 0..width and 0..height through ClampUtils.clamp and wraps it in a
	 * GuidePosition.
	 */
	public static GuidePosition clampRect(int width, int height, int targetWidth, int targetHeight) {
		int increasedWidth = ClampUtils.clamp(targetWidth, 0, width);
		int increasedHeight = ClampUtils.clamp(targetHeight, 0, height);
		return new GuidePosition(increasedWidth, increasedHeight, 12);
	}

	/**
	 * The size of a stack of two widgets on a grid of columns x rows: it shows one widget at a
	 * time, so it takes the larger span of the two each way, kept within the grid.
	 */
	public static SizeSpec fitStackSize(int columns, int rows, SizeSpec first, SizeSpec second) {
		// Math.max(1, columns) keeps the upper bound at least 1, so a grid with zero columns still
		// yields width 1 rather than an inverted range.
		int width = ClampUtils.clamp(Math.max(first.width, second.width), 1, Math.max(1, columns));
		int height = ClampUtils.clamp(Math.max(first.height, second.height), 1, Math.max(1, rows));
		return new SizeSpec(width, height);
	}

	/**
	 * An index past total is hidden only when hideWhenExceeded is set, and an index equal to total
	 * is not past it. Otherwise the index shows when enabled and not in the excluded set; a null
	 * set excludes nothing.
	 */
	public static final boolean isVisibleAt(VisibilitySpec capacityRange, int index, int total) {
		if (index > total && capacityRange.hideWhenExceeded) return false;
		return capacityRange.enabled && (capacityRange.excluded == null || !capacityRange.excluded.contains(index));
	}

	/**
	 * Mixes the group background color from resources with the theme surface color by a factor of
	 * 0.05 through ColorUtils.blend.
	 */
	public static int getBackgroundColor(Context context) {
		int base = ColorUtils3.resolveSurfaceColor(context);
		int primary = context.getColor(R.color.setting_group_bg);
		return ColorUtils.blend(primary, 0.05f, base);
	}

	/**
	 * Blends the background with opaque black (-16777216 is 0xFF000000) by 0.18 in dark mode, and
	 * with opaque white (-1 is 0xFFFFFFFF) by 0.2 otherwise.
	 */
	public static int getTintedBackground(Context context) {
		int base = getBackgroundColor(context);
		if (ThemeColors.isDarkMode(context)) {
			return ColorUtils.blend(base, 0.18f, -16777216);
		}
		return ColorUtils.blend(base, 0.2f, -1);
	}

	/**
	 * Walks the view tree depth first and paints every view tagged "collapse_chrome", including
	 * the starting view and tagged groups as well as their tagged children. Untagged views keep
	 * their background.
	 */
	public static void applyChromeBackground(View view, int color) {
		if ("collapse_chrome".equals(view.getTag())) view.setBackgroundColor(color);
		if (view instanceof ViewGroup) {
			ViewGroup grp = (ViewGroup) view;
			for (int i = 0; i < grp.getChildCount(); i++) {
				applyChromeBackground(grp.getChildAt(i), color);
			}
		}
	}

	/**
	 * Paints the root with the blended background, then its tagged chrome with the same color at
	 * full alpha, so the chrome stays opaque even if the blend left transparency.
	 */
	public static void applyDefaultChrome(View view) {
		int bg = getBackgroundColor(view.getContext());
		view.setBackgroundColor(bg);
		int chromeColor = ColorUtils.withAlpha(bg, 255);
		applyChromeBackground(view, chromeColor);
	}

	/**
	 * A stored null and a missing key both return defaultValue, so callers cannot tell them apart.
	 */
	public static final Object getOrDefault(MutablePreferences prefs, PreferenceKey key, Serializable defaultValue) {
		Object value = prefs.get3(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * Sends the package names in batches of 400, one POST each, and merges every batch's response
	 * map in order. With 950 names that is three requests covering 400, 400 and 150 names; an
	 * empty list sends nothing and returns an empty map. A key repeated across batches keeps the
	 * later value. Any failure leaves through sneakyThrow unchanged, including a non-success
	 * status as ClassifyException and checked I/O errors not declared here, and results from
	 * earlier batches are discarded.
	 */
	public static LinkedHashMap classifyPackages(String firebaseToken, List<String> packageNames) throws ClassifyException {
		try {
			LinkedHashMap result = new LinkedHashMap();
			int batchSize = 400;
			for (int i = 0; i < packageNames.size(); i += batchSize) {
				List<String> batch = packageNames.subList(i, Math.min(i + batchSize, packageNames.size()));
				MediaType mediaType = ClassifyApiConstants.jsonMediaType;
				HashMap<String, List<String>> bodyMap = new HashMap<>();
				bodyMap.put("packages", batch);
				RequestBody body = RequestBody.create(ClassifyApiConstants.serializer.toJson(bodyMap),
					ClassifyApiConstants.jsonMediaType);
				Request.Builder builder = new Request.Builder();
				builder.url("https://functions.example/classifyV2");
				builder.method("POST", body);
				builder.header("Content-Type", "application/json");

				// The install id is stored once and regenerated only when missing or malformed
				Context appContext = CoreApplication.instance.getApplicationContext();
				String installId;
				// Holding RandomIds.lock makes the read, check and write of the install id one
				// step, so two concurrent calls cannot each store a different new id.
				synchronized (RandomIds.lock) {
					SharedPreferences prefs = appContext.getSharedPreferences("classify_v2_identity", Context.MODE_PRIVATE);
					installId = prefs.getString("install_id", "");
					if (installId == null || !RandomIds.emptyPattern.matcher(installId).matches()) {
						installId = RandomIds.generateHexToken();
						prefs.edit().putString("install_id", installId).apply();
					}
				}
				// A fresh nonce and timestamp are made for each batch, while the install id stays
				// the same across batches and calls.
				String nonce = RandomIds.generateHexToken();
				long timestamp = System.currentTimeMillis();
				Map<String, String> identityHeaders = new LinkedHashMap<>();
				identityHeaders.put("X-DNA-Request-Timestamp", String.valueOf(timestamp));
				identityHeaders.put("X-DNA-Request-Nonce", nonce);
				identityHeaders.put("X-DNA-Install-Id", installId);
				for (Map.Entry<String, String> h : identityHeaders.entrySet()) {
					builder.header(h.getKey(), h.getValue());
				}

				// The token header is sent only when a non-empty token was given; otherwise the
				// request goes without it.
				if (firebaseToken != null && !firebaseToken.isEmpty()) {
					builder.header("X-Firebase-AppCheck", firebaseToken);
				}

				Response resp = ClassifyApiConstants.httpClient.newCall(builder.build()).execute();
				Map parsed;
				// On a non-success status the error body is read before throwing, so the
				// ClassifyException carries the server's text along with the code.
				try {
					boolean successful = resp.isSuccessful();
					ResponseBody respBody = resp.body();
					if (!successful) {
						String errorBody = respBody != null ? respBody.string() : "";
						throw new ClassifyException(resp.code(), errorBody);
					}
					// A successful response with no body is parsed as an empty object, and a body
					// that parses to null also becomes an empty map, so that batch adds nothing
					// instead of failing.
					String responseJson = respBody != null ? respBody.string() : "{}";
					Type listType = ClassifyApiConstants.listType;
					TypeToken token = TypeToken.get(listType);
					parsed = (Map) ClassifyApiConstants.serializer.fromJson(new StringReader(responseJson), token);
					if (parsed == null) parsed = new HashMap<>();
				} catch (Throwable e) {
					// The response is closed on the failure path too. An error from closing is
					// attached as suppressed, so the original exception is the one thrown.
					try { resp.close(); } catch (Throwable t1) { e.addSuppressed(t1); }
					throw e;
				}
				resp.close();
				result.putAll(parsed);
			}
			return result;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Returns the first provider whose component equals providerComponent. Only when
	 * providerComponent is null does it fall back to the first provider from packageName. Entries
	 * that are null or lack a provider are skipped, and with no component and an empty package
	 * name nothing matches, giving null.
	 */
	public static AppWidgetProviderInfo findWidgetProviderInfo(List<AppWidgetProviderInfo> providers,
																ComponentName providerComponent,
																String packageName) {
		for (AppWidgetProviderInfo info : providers) {
			if (info == null || info.provider == null) continue;
			if (providerComponent != null && providerComponent.equals(info.provider)) return info;
			if (providerComponent == null && !TextUtils.isEmpty(packageName)
					&& TextUtils.equals(packageName, info.provider.getPackageName())) return info;
		}
		return null;
	}

	/**
	 * The secure setting lists enabled services as flattened component names joined by ':'. This
	 * returns true when one of them equals this app's service name, ignoring case, and false when
	 * the setting is unset or empty.
	 */
	public static boolean isAccessibilityServiceEnabled(Context context) {
		ComponentName abs = new ComponentName(context, LauncherA11yService.class);
		String flat = Settings.Secure.getString(context.getContentResolver(),
			"enabled_accessibility_services");
		if (!TextUtils.isEmpty(flat)) {
			TextUtils.SimpleStringSplitter splitter =
				new TextUtils.SimpleStringSplitter(':');
			splitter.setString(flat);
			while (splitter.hasNext()) {
				if (splitter.next().equalsIgnoreCase(abs.flattenToString())) return true;
			}
		}
		return false;
	}

	/**
	 * logEvent and logEventDirect both forward to DefaultHolder3.DEFAULT, the first through its
	 * logEvent and the second through logOrQueue.
	 */
	public static void logEvent(String event, AnalyticsParam... params) {
		DefaultHolder3.DEFAULT.logEvent(event, params);
	}

	public static void logEventDirect(String event, AnalyticsParam... params) {
		DefaultHolder3.DEFAULT.logOrQueue(event, params);
	}

	/** dp to whole pixels with the given density, rounded to the nearest pixel. */
	public static int dpToPx(int dp, float density) {
		return Math.round(dp * density);
	}

	/** Names of the 6x3 key grid under the display; null is the d-pad (middle of rows 0 and 1). */
	public static final String[][] KEY_GRID = {
			{"soft_left", null, "soft_right"}, {"call", null, "end"},
			{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"star", "0", "hash"}};

	/**
	 * The keypad under the display: each named grid cell is a plain key (kind 1). The d-pad takes
	 * the middle cells of the first two rows; its center key is a square of a third of its shorter
	 * side (at least 24dp), and its arms (kind 2) are the bands around that square.
	 */
	public static KeyboardLayoutResult buildKeyLayout(KeyBounds display, KeyBounds[][] grid, float density) {
		// Plain keys are added row by row, so the list holds the 16 named cells before the five
		// d-pad keys.
		ArrayList<KeyInfo> keys = new ArrayList<>();
		for (int row = 0; row < KEY_GRID.length; row++) {
			for (int col = 0; col < 3; col++) {
				if (KEY_GRID[row][col] != null) {
					keys.add(new KeyInfo(KEY_GRID[row][col], 1, grid[row][col]));
				}
			}
		}
		// The pad rectangle spans from the top-left of cell [0][1] to the bottom-right of cell
		// [1][1], the two null cells of KEY_GRID.
		KeyBounds pad = new KeyBounds(grid[0][1].left, grid[0][1].top, grid[1][1].right, grid[1][1].bottom);
		int shorter = Math.min(pad.right - pad.left, pad.bottom - pad.top);
		// The side is a third of the pad's shorter side, but at least 24dp and never more than
		// that shorter side. With a 300x200 pad at density 2, a third is 66 and 24dp is 48, so the
		// side is 66. With a 60x40 pad, the 48 minimum is capped to 40.
		int side = Math.min(shorter, Math.max(shorter / 3, dpToPx(24, density)));
		// Integer halving centers the square; when the leftover is odd, the extra pixel goes to
		// the right or bottom.
		int left = (pad.left + pad.right - side) / 2;
		int top = (pad.top + pad.bottom - side) / 2;
		KeyBounds center = new KeyBounds(left, top, left + side, top + side);
		// Up and down take the full pad width above and below the square, while left and right
		// only span the square's height, so the pad's corners belong to up and down.
		keys.add(new KeyInfo("up", 2, new KeyBounds(pad.left, pad.top, pad.right, center.top)));
		keys.add(new KeyInfo("down", 2, new KeyBounds(pad.left, center.bottom, pad.right, pad.bottom)));
		keys.add(new KeyInfo("left", 2, new KeyBounds(pad.left, center.top, center.left, center.bottom)));
		keys.add(new KeyInfo("right", 2, new KeyBounds(center.right, center.top, pad.right, center.bottom)));
		keys.add(new KeyInfo("center", 2, center));
		return new KeyboardLayoutResult(display, keys, pad, center);
	}

	/** The same as makeParam, under the name some callers use. */
	public static AnalyticsParam param(Object value, String key) {
		return makeParam(value, key);
	}

	/**
	 * A null value becomes the empty string and any other value its String.valueOf text; the last
	 * two fields of AnalyticsParam are left null.
	 */
	public static AnalyticsParam makeParam(Object value, String key) {
		AnalyticsParam param = new AnalyticsParam(key, value == null ? "" : String.valueOf(value), null, null);
		return param;
	}

	/**
	 * Maps the style numbers -1 to 6 to fixed names; any other number goes through
	 * ConcatHelpers.concatIntString with the "unknown_" prefix.
	 */
	public static String getLauncherStyleName(int style) {
		if (style == 3) return "cli";
		if (style == 4) return "metro";
		if (style == 5) return "retro";
		if (style == 6) return "desktop";
		if (style == 0) return "classic";
		if (style == 1) return "minimal";
		if (style == 2) return "holo";
		if (style == -1) return "unset";
		return ConcatHelpers.concatIntString(style, "unknown_");
	}

	/**
	 * Logs one mode event with the action, the source and the style name as three parameters, in
	 * that order.
	 */
	public static void logLauncherMode(int style, String source, String action) {
		logEvent("dna_launcher_mode",
				makeParam(action, "action"),
				makeParam(source, "source"),
				makeParam(getLauncherStyleName(style), "launcher_style"));
	}

	/**
	 * Encodes an optional flag as 3 for null, 1 for true and 2 for false.
	 */
	public static int toTriState(Boolean ctxGlobal) {
		if (ctxGlobal == null) return 3;
		return ctxGlobal ? 1 : 2;
	}

	public static String toBooleanString(boolean value) {
		if (value) {
			return "true";
		}
		return "false";
	}

	// Replaces the first "%s" in the template with the URL-encoded value
	public static String fillUrlTemplate(String template, String value) {
		// replaceFirst takes a regex, so the placeholder is quoted to match "%s" literally, and
		// quoteReplacement keeps any '$' or '\' in the value from being read as group references.
		// A template with no "%s" comes back unchanged.
		String placeholder = Pattern.quote("%s");
		String encoded;
		try {
			// URLEncoder uses form encoding, which writes spaces as '+', so those are turned into
			// %20; "a b&c" becomes "a%20b%26c". A literal '+' in the value is already encoded as
			// %2B, so it is not touched.
			encoded = URLEncoder.encode(value, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			encoded = value.replace(" ", "%20");
		}
		return template.replaceFirst(placeholder, Matcher.quoteReplacement(encoded));
	}

	/**
	 * Trims the text before parsing. Returns null for null input or when no host is found;
	 * otherwise returns the host in lower case under the root locale, so the result does not vary
	 * with the device language.
	 */
	public static String extractHost(String url) {
		if (url == null) {
			return null;
		}
		String host = Uri.parse(url.trim()).getHost();
		if (TextUtils.isEmpty(host)) {
			return null;
		}
		return host.toLowerCase(Locale.ROOT);
	}

	/**
	 * Accepts only a file scheme with no query and no authority, and returns a File for the path.
	 * Each other case throws UriFormatException, and a uri with no scheme throws
	 * NullPointerException at the scheme check.
	 */
	public static final File fileFromUri(Uri uri) throws UriFormatException {
		if (!uri.getScheme().equals("file")) {
			throw new UriFormatException("Scheme must be 'file'");
		}
		if (!TextUtils.isEmpty(uri.getQuery())) {
			throw new UriFormatException("Did not expect uri to have query");
		}
		if (!TextUtils.isEmpty(uri.getAuthority())) {
			throw new UriFormatException("Did not expect uri to have authority");
		}
		return new File(uri.getPath());
	}

	// Walks the version map step by step, returning null when no chain of steps reaches the target
	public static final List findMigrationPath(MigrationContainer container, int start, int end) {
		// Equal versions need no steps, so an empty list is returned, which differs from the null
		// returned when no path exists.
		if (start == end) {
			return Collections.emptyList();
		}
		boolean upgrade = end > start;
		ArrayList list = new ArrayList<>();
		while (upgrade ? start < end : start > end) {
			LinkedHashMap migrations = container.mMigrations;
			android.util.Pair candidates;
			if (upgrade) {
				// For an upgrade, the targets from this version are tried in descending order, so
				// the first allowed one is the largest step that does not pass end.
				TreeMap targets = (TreeMap) migrations.get(start);
				if (targets != null) {
					NavigableSet keys = targets.descendingKeySet();
					candidates = new android.util.Pair(targets, keys);
				} else {
					candidates = null;
				}
			} else {
				TreeMap targets = (TreeMap) migrations.get(start);
				if (targets != null) {
					// For a downgrade they are tried in ascending order, so the first allowed one
					// is the lowest target not below end, again the largest step.
					Set keys = targets.keySet();
					candidates = new android.util.Pair(targets, keys);
				} else {
					candidates = null;
				}
			}
			if (candidates == null) {
				return null;
			}
			Map targetMap = (Map) candidates.first;
			Iterator iterator = ((Iterable) candidates.second).iterator();
			boolean found = false;
			while (iterator.hasNext()) {
				int version = ((Number) iterator.next()).intValue();
				// An upgrade target must lie in start+1..end and a downgrade target in
				// end..start-1. Going from 1 to 4 with targets {2, 3, 5} from version 1, 5 is
				// skipped and 3 is taken, and the search resumes from 3. If version 3 has no entry
				// in mMigrations, the whole result is null.
				if (upgrade ? start + 1 > version || version > end : end > version || version >= start) {
					continue;
				}
				Object migration = targetMap.get(version);
				// A null migration under a target key stops the search with NullPointerException
				// instead of adding null to the path.
				Objects.requireNonNull(migration);
				list.add(migration);
				found = true;
				start = version;
				break;
			}
			if (!found) {
				return null;
			}
		}
		return list;
	}

	/**
	 * Subclasses supply these members; writeTo relies on getTag naming the statement and on
	 * writeField filling it for one record.
	 */
	public abstract boolean isCompatible(int sourceFd, int targetFd);
	public abstract boolean isSupported(int sourceFd, int targetFd);
	public abstract int getSize();
	public abstract int getCount();
	public abstract void scheduleTask(long index, TaskRunnable doc, CropArea file);
	public abstract void cancelTask(long doc, TaskKey folderPath);
	public abstract long getPosition();
	public abstract String getTag();
	public void onResize(int oldWidth, int oldHeight) {}
	public abstract void handleEvent(BadgeInfo node);
	public abstract void writeField(SqliteStatement3 statement, Object record) throws IOException;
	/**
	 * Does nothing for a null record; otherwise it prepares a statement from getTag, lets
	 * writeField bind the record and then calls moveToNext. The statement is closed on both paths.
	 * On failure, closeFinally receives the exception, so an error from closing is added as
	 * suppressed and the original is rethrown.
	 */
	public void writeTo(Database database, Object record) throws IOException {
		if (record == null) return;
		SqliteStatement3 statement = database.prepareStatement(getTag());
		try {
			this.writeField(statement, record);
			statement.moveToNext();
		} catch (Throwable e) {
			try {
				throw e;
			} finally {
				kotlin.jdk7.AutoCloseableKt.closeFinally(statement, e);
			}
		}
		kotlin.jdk7.AutoCloseableKt.closeFinally(statement, null);
	}

	// Compares in doubled coordinates so the rectangle's center stays an integer
	public static boolean isInsideCircle(KeyBounds rect, int cx, int cy, int radius) {
		int left = rect.left;
		int right = rect.right;
		// Using long keeps the doubled values and their squares from overflowing int. For a 10x10
		// rect at the origin, point (14, 5) and radius 5 give centerX 28 - 10 = 18, centerY 0 and
		// threshold 10 + 10 = 20, and 324 <= 400 is true. At (20, 5), centerX is 30 and 900 > 400
		// is false. The threshold adds half the rect's width to the radius and ignores its height.
		long centerX = cx * 2L - (left + right);
		long centerY = cy * 2L - (rect.top + rect.bottom);
		long threshold = radius * 2L + (right - left);
		return centerY * centerY + centerX * centerX <= threshold * threshold;
	}

	public static int computeBase(int inV) {
		return ConcatHelpers.scaledMax(inV, 3, 2, 1, 10);
	}

	/**
	 * Builds 21 key zones in keyNames order. The five d-pad zones come from the pad formed by
	 * cells [0][1] and [1][1], and each other key takes its own cell, found through keyGrid. The
	 * result list is unmodifiable. If a name is missing from keyGrid, the error is logged and null
	 * is returned instead of a layout.
	 */
	public static KeypadLayout buildKeypadLayout(KeyBounds bounds, KeyBounds[][] cells, float density) {
		KeyBounds padTopLeft = cells[0][1];
		int left = padTopLeft.left;
		int top = padTopLeft.top;
		KeyBounds padBottomRight = cells[1][1];
		int right = padBottomRight.right;
		int bottom = padBottomRight.bottom;
		KeyBounds padBounds = new KeyBounds(left, top, right, bottom);
		int padSize = Math.min(right - left, bottom - top);
		// The minimum center is 48dp, rounded up to whole pixels.
		int minCenterSize = ceilScale(48, density);
		// The scaleAtLeast candidate is cut to leave 24dp for the arms, then raised to the 48dp
		// minimum, then capped at the pad size, so the minimum wins over the arm margin but never
		// exceeds the pad. At density 2 with a 100 pixel pad, the cut leaves at most 52, the
		// minimum raises it to 96, and 96 fits. With an 80 pixel pad the result is 80.
		int centerSize = Math.max(0, Math.min(Math.max(Math.min(AppUtils2.scaleAtLeast(padSize, 0.4f, minCenterSize),
			padSize - Math.round(density * 24.0f)), minCenterSize), padSize));
		int centerLeft = (right - left - centerSize) / 2 + left;
		int centerTop = (bottom - top - centerSize) / 2 + top;
		int centerBottom = centerTop + centerSize;
		KeyBounds centerBounds = new KeyBounds(centerLeft, centerTop, centerLeft + centerSize, centerBottom);

		ArrayList<KeyZone> zones = new ArrayList<>(21);
		for (int i = 0; i < 21; i++) {
			String name = keyNames[i];
			KeyZone zone = null;
			switch (name) {
				case "center":
					zone = new KeyZone(name, 2, padBounds, centerBounds, centerBounds);
					break;
				// As in buildKeyLayout, up and down span the full pad width and left and right
				// only the center's height. Each d-pad zone, of kinds 2 to 6, keeps the pad as its
				// outer bounds and the center square as its last value.
				case "up":
					zone = new KeyZone(name, 3, padBounds,
						new KeyBounds(left, padBounds.top, right, centerTop), centerBounds);
					break;
				case "down":
					zone = new KeyZone(name, 4, padBounds,
						new KeyBounds(left, centerBottom, right, padBounds.bottom), centerBounds);
					break;
				case "left":
					zone = new KeyZone(name, 5, padBounds,
						new KeyBounds(left, centerTop, centerBounds.left, centerBottom), centerBounds);
					break;
				case "right":
					zone = new KeyZone(name, 6, padBounds,
						new KeyBounds(centerBounds.right, centerTop, right, centerBottom), centerBounds);
					break;
				default:
					// The label lets the first matching cell end both loops at once; the zone
					// takes that cell as both of its rectangles and has no center.
					search:
					for (int row = 0; row < 6; row++) {
						for (int col = 0; col < 3; col++) {
							if (keyGrid[row][col].equals(name)) {
								KeyBounds cell = cells[row][col];
								zone = new KeyZone(name, 1, cell, cell, null);
								break search;
							}
						}
					}
					if (zone == null) {
						Logger3.error("\u7f51\u683c\u91cc\u6ca1\u6709\u8fd9\u679a\u952e\uff1a".concat(name));
						return null;
					}
					break;
			}
			zones.add(zone);
		}
		return new KeypadLayout(bounds, Collections.unmodifiableList(zones), padBounds, centerBounds, 16);
	}

	/**
	 * Rounds up, so 24 at density 1.33 is 31.92 and becomes 32; a product that is already whole
	 * stays as it is.
	 */
	public static int ceilScale(int value, float scale) {
		return (int) Math.ceil(value * scale);
	}

	/**
	 * A byte with its high bit clear is non-negative as a Java byte and is the whole value.
	 * Otherwise the tail decoder continues from the next byte, starting from this byte's low seven
	 * bits.
	 */
	public static int decodeVarint32(byte[] data, int position, DecoderRegisters registers) {
		int next = position + 1;
		byte value = data[position];
		if (value >= 0) {
			registers.intValue = value;
			return next;
		}
		return decodeVarint32Tail(value, data, next, registers);
	}

	// Continues a varint whose first byte had the continuation bit set
	public static int decodeVarint32Tail(int firstByte, byte[] data, int position, DecoderRegisters registers) {
		byte b0 = data[position];
		int pos1 = position + 1;
		int result = firstByte & 0x7f;
		if (b0 >= 0) {
			registers.intValue = result | b0 << 7;
			return pos1;
		}
		result |= (b0 & 0x7f) << 7;
		int pos2 = position + 2;
		byte b1 = data[pos1];
		if (b1 >= 0) {
			registers.intValue = result | b1 << 14;
			return pos2;
		}
		result |= (b1 & 0x7f) << 14;
		int pos3 = position + 3;
		byte b2 = data[pos2];
		if (b2 >= 0) {
			registers.intValue = result | b2 << 21;
			return pos3;
		}
		result |= (b2 & 0x7f) << 21;
		int pos = position + 4;
		byte b3 = data[pos3];
		if (b3 >= 0) {
			registers.intValue = result | b3 << 28;
			return pos;
		}
		// The fifth byte's bits beyond 32 fall off the int. A negative int32 is written in ten
		// bytes, so the bytes after it are stepped over up to the first one with a clear high bit,
		// and the returned position is after that byte.
		result |= (b3 & 0x7f) << 28;
		// Remaining high-order bytes are skipped
		int next;
		while (true) {
			next = pos + 1;
			if (data[pos] >= 0) {
				break;
			}
			pos = next;
		}
		registers.intValue = result;
		return next;
	}

	/**
	 * Decodes a varint of up to 64 bits into registers.longValue the same way, reading the first
	 * two bytes before looping over any further ones. The first byte is masked after widening so
	 * its sign does not spread into the result.
	 */
	public static int decodeVarint64(byte[] data, int position, DecoderRegisters registers) {
		long value = data[position];
		int next = position + 1;
		if (value >= 0L) {
			registers.longValue = value;
			return next;
		}
		int pos = position + 2;
		byte b = data[next];
		long result = value & 0x7fL | (long) (b & 0x7f) << 7;
		int shift = 7;
		while (b < 0) {
			b = data[pos];
			shift += 7;
			result |= (long) (b & 0x7f) << shift;
			pos++;
		}
		registers.longValue = result;
		return pos;
	}

	/**
	 * Reads four bytes little-endian, least significant first, so bytes 01 00 00 00 give 1; the
	 * caller must ensure four bytes remain.
	 */
	public static int decodeFixed32(int position, byte[] data) {
		int b0 = data[position] & 0xff;
		int b1 = data[position + 1] & 0xff;
		int b2 = data[position + 2] & 0xff;
		return (data[position + 3] & 0xff) << 24 | (b1 << 8 | b0 | b2 << 16);
	}

	/**
	 * The same little-endian read over eight bytes into a long.
	 */
	public static long decodeFixed64(int position, byte[] data) {
		return data[position] & 0xffL | (data[position + 1] & 0xffL) << 8 | (data[position + 2] & 0xffL) << 16
				| (data[position + 3] & 0xffL) << 24 | (data[position + 4] & 0xffL) << 32
				| (data[position + 5] & 0xffL) << 40 | (data[position + 6] & 0xffL) << 48
				| (data[position + 7] & 0xffL) << 56;
	}

	/**
	 * Reads a varint length, then that many bytes as UTF-8 into objectValue, and returns the
	 * position after them. A zero length gives the empty string; a negative length goes to
	 * ProtoErrors.fail, and 0 is returned after it.
	 */
	public static int decodeString(byte[] data, int position, DecoderRegisters registers) throws ProtoParseException {
		int pos = decodeVarint32(data, position, registers);
		int length = registers.intValue;
		if (length >= 0) {
			if (length == 0) {
				registers.objectValue = "";
				return pos;
			}
			registers.objectValue = new String(data, pos, length, java.nio.charset.StandardCharsets.UTF_8);
			return pos + length;
		}
		ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
		return 0;
	}

	/**
	 * Like decodeString, but the length is also checked against the bytes left in the array before
	 * copying into a ByteSequence; a zero length reuses ByteSequence.EMPTY.
	 */
	public static int decodeBytes(byte[] data, int position, DecoderRegisters registers) throws ProtoParseException {
		int pos = decodeVarint32(data, position, registers);
		int length = registers.intValue;
		if (length >= 0) {
			if (length <= data.length - pos) {
				if (length == 0) {
					registers.objectValue = ByteSequence.EMPTY;
					return pos;
				}
				registers.objectValue = ByteSequence.copyOf(data, pos, length);
				return pos + length;
			}
			ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
			return 0;
		}
		ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
		return 0;
	}

	/**
	 * Reads the length inline when its first byte is a whole varint, then requires the message to
	 * fit before limit. The depth counter is raised around schema.mergeFrom and lowered after it,
	 * so a message nested 100 deep is refused. On success objectValue holds the merged message,
	 * and the position after it is returned.
	 */
	public static int mergeMessageField(Object message, ProtoSchema schema, byte[] data, int position, int limit,
			DecoderRegisters registers) throws ProtoParseException {
		int pos = position + 1;
		int length = data[position];
		if (length < 0) {
			pos = decodeVarint32Tail(length, data, pos, registers);
			length = registers.intValue;
		}
		if (length >= 0 && length <= limit - pos) {
			if (++registers.recursionDepth < 100) {
				int end = pos + length;
				schema.mergeFrom(message, data, pos, end, registers);
				registers.recursionDepth--;
				registers.objectValue = message;
				return end;
			}
			ProtoErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
			return 0;
		}
		ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
		return 0;
	}

	/**
	 * Groups have no length prefix, so the end is found by skipping from the group's start tag;
	 * for field 2 the start tag is 19 and the end tag 20. skipField returns the position after the
	 * end tag, and the body given to mergeFrom stops before it by subtracting the tag's encoded
	 * size, one byte in this example.
	 */
	public static int mergeGroupField(Object message, ProtoSchema schema, byte[] data, int position, int limit,
			int endGroupTag, DecoderRegisters registers) throws ProtoParseException {
		if (++registers.recursionDepth < 100) {
			// The group's body runs up to its end-group tag; skipField finds that tag past any nested group.
			int end = skipField(endGroupTag & ~7 | 3, data, position, limit, registers);
			schema.mergeFrom(message, data, position, end - CodedOutputStream.computeVarint32Size(endGroupTag), registers);
			registers.recursionDepth--;
			registers.objectValue = message;
			return end;
		}
		ProtoErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
		return 0;
	}

	/**
	 * Reads a repeated varint field written without packing. The first value sits at position, and
	 * each further value is taken only while the next tag equals tag. When a different tag
	 * appears, the returned position is before that tag, so the caller reads it again.
	 */
	public static int decodeVarint32List(int tag, byte[] data, int position, int limit, ProtoList list,
			DecoderRegisters registers) {
		ProtoIntList intList = (ProtoIntList) list;
		int pos = decodeVarint32(data, position, registers);
		intList.addInt(registers.intValue);
		while (pos < limit) {
			int nextPos = decodeVarint32(data, pos, registers);
			if (tag != registers.intValue) {
				break;
			}
			pos = decodeVarint32(data, nextPos, registers);
			intList.addInt(registers.intValue);
		}
		return pos;
	}

	/**
	 * A packed list has a varint byte length followed by the values. If the last value runs past
	 * that length, the position ends beyond end and the field is rejected.
	 */
	public static int decodePackedVarint32List(byte[] data, int position, ProtoList list, DecoderRegisters registers)
			throws ProtoParseException {
		ProtoIntList intList = (ProtoIntList) list;
		int pos = decodeVarint32(data, position, registers);
		int end = registers.intValue + pos;
		while (pos < end) {
			pos = decodeVarint32(data, pos, registers);
			intList.addInt(registers.intValue);
		}
		if (pos == end) {
			return pos;
		}
		ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
		return 0;
	}

	/**
	 * Each element is a fresh message, merged from its length-delimited bytes and made immutable
	 * before it is added. Like decodeVarint32List, it stops before the first differing tag and
	 * returns that tag's position.
	 */
	public static int decodeMessageList(ProtoSchema schema, int tag, byte[] data, int position, int limit,
			ProtoList list, DecoderRegisters registers) throws ProtoParseException {
		GeneratedMessage2 message = schema.newInstance();
		int pos = mergeMessageField(message, schema, data, position, limit, registers);
		schema.makeImmutable(message);
		registers.objectValue = message;
		list.add(message);
		while (pos < limit) {
			int nextPos = decodeVarint32(data, pos, registers);
			if (tag != registers.intValue) {
				break;
			}
			GeneratedMessage2 nextMessage = schema.newInstance();
			pos = mergeMessageField(nextMessage, schema, data, nextPos, limit, registers);
			schema.makeImmutable(nextMessage);
			registers.objectValue = nextMessage;
			list.add(nextMessage);
		}
		return pos;
	}

	/**
	 * Stores a field the schema does not know, by wire type: 0 a varint as long, 1 eight bytes, 2
	 * a length-delimited copy, 3 a nested group, 5 four bytes. A field number of zero fails, and
	 * so does every other wire type, including the end-group type 4 met outside a group.
	 */
	public static int decodeUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSet unknownFields,
			DecoderRegisters registers) throws ProtoParseException {
		if (tag >>> 3 == 0) {
			ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
			return 0;
		}
		switch (tag & 7) {
			case 0: {
				int pos = decodeVarint64(data, position, registers);
				unknownFields.storeField(tag, registers.longValue);
				return pos;
			}
			case 1:
				unknownFields.storeField(tag, decodeFixed64(position, data));
				return position + 8;
			case 2: {
				int pos = decodeVarint32(data, position, registers);
				int length = registers.intValue;
				if (length < 0) {
					ProtoErrors.fail("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
					return 0;
				}
				if (length > data.length - pos) {
					ProtoErrors.fail("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
					return 0;
				}
				if (length == 0) {
					unknownFields.storeField(tag, ByteSequence.EMPTY);
				} else {
					unknownFields.storeField(tag, ByteSequence.copyOf(data, pos, length));
				}
				return pos + length;
			}
			case 3: {
				// The end tag has the same field number with wire type 4. Fields up to it are
				// stored into a nested set, which is added as one value only if that tag was found
				// before limit.
				int endGroupTag = tag & ~7 | 4;
				UnknownFieldSet group = UnknownFieldSet.newInstance();
				if (++registers.recursionDepth >= 100) {
					ProtoErrors.fail("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
					return 0;
				}
				int lastTag = 0;
				int pos = position;
				while (pos < limit) {
					pos = decodeVarint32(data, pos, registers);
					lastTag = registers.intValue;
					if (lastTag == endGroupTag) {
						break;
					}
					pos = decodeUnknownField(lastTag, data, pos, limit, group, registers);
				}
				// The depth is lowered before the end check, so it is restored on the failure path
				// as well.
				registers.recursionDepth--;
				if (pos <= limit && lastTag == endGroupTag) {
					unknownFields.storeField(tag, group);
					return pos;
				}
				ProtoErrors.fail("Failed to parse the message.");
				return 0;
			}
			case 5:
				unknownFields.storeField(tag, decodeFixed32(position, data));
				return position + 4;
			default:
				ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
				return 0;
		}
	}

	/**
	 * Returns the position just past a field of the given tag without keeping its value; for wire
	 * type 2, the varint length is added to the position after the length.
	 */
	public static int skipField(int tag, byte[] data, int position, int limit, DecoderRegisters registers)
			throws ProtoParseException {
		if (tag >>> 3 == 0) {
			ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
			return 0;
		}
		switch (tag & 7) {
			case 0:
				return decodeVarint64(data, position, registers);
			case 1:
				return position + 8;
			case 2:
				return decodeVarint32(data, position, registers) + registers.intValue;
			// A group is skipped field by field up to its matching end tag, with nested groups
			// handled by recursion; reaching limit first fails.
			case 3: {
				int endGroupTag = tag & ~7 | 4;
				int lastTag = 0;
				int pos = position;
				while (pos < limit) {
					pos = decodeVarint32(data, pos, registers);
					lastTag = registers.intValue;
					if (lastTag == endGroupTag) {
						break;
					}
					pos = skipField(lastTag, data, pos, limit, registers);
				}
				if (pos <= limit && lastTag == endGroupTag) {
					return pos;
				}
				ProtoErrors.fail("Failed to parse the message.");
				return 0;
			}
			case 5:
				return position + 4;
			default:
				ProtoErrors.fail("Protocol message contained an invalid tag (zero).");
				return 0;
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked and erased at runtime, so a checked throwable leaves as it is. The
		// method never returns normally, and its RuntimeException return type lets callers write
		// throw sneakyThrow(t).
		throw (T) thrown;
	}

}
