/*
 * Static helpers for a launcher, grouped around a few jobs. It opens apps, going through an unlock
 * prompt for hidden packages, and plays a snapshot "return" animation when the launch succeeds. It
 * steps a first-run request flow through its states, resolves Java generic types by reflection,
 * and reads and writes favorites and shortcuts as JSON. It also scores how varied an image's
 * colors are, canonicalizes host names and IPv6 literals, and defers work until the device user is
 * unlocked, plus small byte, text-metric and preference helpers. Shared mutable state is limited
 * to the static fields, notably the userUnlocked and userManager cache used by isUserUnlocked. The
 * abstract members declare a string/byte codec contract that none of the static helpers here call.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import android.animation.ValueAnimator;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;
import com.lanravik.launcher.R;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.IDN;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils5 {
	public static float scale;
	public static int lastWidth;
	// Numbers the CollapsingHeaderControllers built (their instanceId).
	public static int instanceCounter;
	public static int lastHeight;
	public static final Type[] EMPTY_TYPES = new Type[0];
	public static final IndexedTask indexedTask = new IndexedTask(3);
	public static final IndexedAction indexedAction = new IndexedAction(10);

	/**
	 * Codec contract for subclasses: encode a string into a byte array at an offset within a size
	 * limit and return an int.
	 */
	public abstract int encodeString(String s, byte[] dataOut, int offset, int maxLength);

	public abstract void collectTokens(RefHolder decoder, Set tokens);

	public abstract String decodeBytes(byte[] data, int start, int length) throws DecodeException;

	public abstract int writeBytes(byte[] data, int offset, int value);

	public abstract int sizeOf(RefHolder encoder);

	/**
	 * Builds an AuthRequest and hands it to the launcher's AuthHelper executor, so the prompt runs
	 * asynchronously and this method returns at once. The context must be both a BaseActivity and
	 * a BaseLauncherActivity; otherwise one of the casts throws ClassCastException. onSuccess and
	 * onError are wrapped together in a GridWrapper, which serves as the request callback.
	 */
	public static void showAuthPrompt(ComponentContext context, CharSequence target, Runnable onSuccess, Runnable onError) {
		GridWrapper callback = new GridWrapper(onSuccess, onError, false, 18);
		AuthRequest info = new AuthRequest(callback);
		BaseActivity activity = (BaseActivity) context;
		info.mode = 1;
		info.negativeButtonText = " ";
		// The subtitle resource is formatted with target, so the prompt names the app being
		// opened.
		info.title = activity.getString(R.string.app_lock_auth_subtitle);
		info.subtitle = activity.getString(R.string.app_lock_auth_desc_open, target);
		BaseLauncherActivity launcherActivity = (BaseLauncherActivity) context;
		AuthHolder authHolder = (AuthHolder) launcherActivity.getLauncherModel().authHolder;
		AuthHelper helper = authHolder.helper;
		helper.executor.execute(new TaskRunnable18(19, helper, info));
	}

	/**
	 * Runs action directly on the calling thread unless the store marks packageName hidden for
	 * this userId. In that case the action is deferred behind showAuthPrompt, with a LaunchTask(1)
	 * as the error callback.
	 */
	public static void runIfNotHiddenForUser(ComponentContext context, AbstractHiddenAppStore hiddenStore, long userId, String packageName, CharSequence label, Runnable action) {
		if (hiddenStore.isHiddenForUser(userId, packageName)) {
			showAuthPrompt(context, label, action, new LaunchTask(1));
		}
		else {
			action.run();
		}
	}

	/**
	 * Same gate as runIfNotHiddenForUser, but it asks the store about the package without a user
	 * id and takes the name and label from the AppInfo.
	 */
	public static void runIfUnlocked(ComponentContext context, AbstractHiddenAppStore store, AppInfo app, Runnable action) {
		String packageName = app.getPackageName();
		String label = app.getPackageLabel();
		if (store.isHidden(packageName)) {
			showAuthPrompt(context, label, action, new LaunchTask(1));
		}
		else {
			action.run();
		}
	}

	/**
	 * Pure transition function for the first-run request flow: it maps the current draft, an event
	 * code and the policy flags to a RequestTransition and never mutates the input draft. Cases
	 * are chosen by ColorMath.stepIndex(state.step), not by the raw step. Any event a case does
	 * not handle falls out of the switch to the final no-op transition that carries the unchanged
	 * state.
	 */
	public static RequestTransition resolveRequestState(FirstRunDraft state, int event, RequestPolicy policy) {
		switch (ColorMath.stepIndex(state.step)) {
			case 0:
				if (event == 1) return RequestTransition.a(state.withStep(2));
				if (event == 2) return RequestTransition.a(state.withStep(7));
				if (event != 11) break;
				// Event 11 in the first case: when policy.a is set, the state is returned with
				// every flag false, otherwise with the first and third flags true.
				if (policy.a) return new RequestTransition(false, state, false, false);
				return new RequestTransition(true, state, true, false);
			case 1:
				if (event == 3) return RequestTransition.a(state.withStep(3));
				if (event == 11) return RequestTransition.a(state.withStep(1));
				break;
			case 2:
				// For events 3 and 4, the offer detour below is taken only when policy.d is set,
				// policy.b is clear and policy.e is set. Every other combination just normalizes
				// the state.
				if (event == 3 || event == 4) {
					if (policy.d && !policy.b) {
						if (policy.e) {
							// The offer is shown once: step 5 is used with offerFromYours set only
							// if policy.c allows it and offerShown is still false. Otherwise
							// offerFromYours is cleared, the state is normalized, and the
							// transition is flagged (first and fourth flags true).
							if (policy.c && !state.offerShown) {
								return RequestTransition.a(state.withStep(5).withOfferFromYours(true));
							}
							FirstRunDraft intermediate = state.withOfferFromYours(false);
							FirstRunDraft target = normalizeState(intermediate, policy);
							return new RequestTransition(true, target, false, true);
						}
						FirstRunDraft normal = normalizeState(state, policy);
						return RequestTransition.a(normal);
					}
					FirstRunDraft normal = normalizeState(state, policy);
					return RequestTransition.a(normal);
				}
				if (event == 11) return RequestTransition.a(state.withStep(2));
				break;
			case 3:
				if (event == 3 || event == 5) {
					return RequestTransition.a(resolveFallbackState(state, policy));
				}
				if (event == 11) {
					if (state.restored) break;
					return RequestTransition.a(state.withStep(3));
				}
				break;
			case 4:
				// offerFromYours is read before it is cleared, so that the choice between
				// normalizing and going to step 6 uses the old value, while the returned draft
				// never carries the flag forward.
				boolean dismissComplete = state.offerFromYours;
				FirstRunDraft clearedState = state.withOfferFromYours(false);
				if (event == 6) {
					return RequestTransition.a(dismissComplete ? normalizeState(clearedState, policy) : clearedState.withStep(6));
				}
				if (event == 5) {
					if (dismissComplete) {
						FirstRunDraft normal = normalizeState(clearedState, policy);
						return new RequestTransition(true, normal, false, true);
					}
					return RequestTransition.a(clearedState.withStep(6));
				}
				if (event != 11) break;
				// Event 11 sends the flow back to step 3 if the offer came from here, else on to
				// step 6.
				int target = dismissComplete ? 3 : 6;
				return RequestTransition.a(clearedState.withStep(target));
			case 6:
				if (event == 7) {
					return RequestTransition.a(state.withStep(8));
				}
				if (event == 10 || event == 11) {
					return RequestTransition.a(state.withStep(1));
				}
				break;
			case 7:
				if (event == 8) {
					return RequestTransition.a(state.withStep(7));
				}
				if (event == 9) {
					// Event 9 restarts from FirstRunDraft.initial(), keeping only the current
					// mode. The fields are copied out so a new draft can be built with step 4 and
					// the ninth constructor argument forced to true.
					FirstRunDraft steps = FirstRunDraft.initial().withMode(state.mode);
					int step = steps.step;
					int count = steps.mode;
					Map tag = steps.options;
					String restricted = steps.roleOutcome;
					int attempts = steps.roleRequests;
					boolean requested = steps.offerShown;
					boolean granted = steps.offerFromYours;
					boolean denied = steps.adDone;
					int state_flag = steps.entered;
					// The options map is copied into a LinkedHashMap, which keeps its iteration
					// order, and wrapped unmodifiable so the new draft cannot be changed through
					// the initial draft's map.
					Map flow = Collections.unmodifiableMap(new LinkedHashMap<>(tag));
					// entered survives only if the initial draft was itself at step 4; otherwise
					// it is reset to 0.
					int penalty = (4 == step) ? state_flag : 0;
					FirstRunDraft freeform = new FirstRunDraft(4, count, flow, restricted, attempts, requested, granted, denied, true, penalty);
					// resolveFallback may move the step-4 draft on again, or stamp it "granted",
					// before it is returned.
					FirstRunDraft next = resolveFallback(freeform, policy);
					return RequestTransition.a(next);
				}
				break;
		}
		return new RequestTransition(false, state, false, false);
	}

	/**
	 * For a Class this uses getName(), giving binary names such as java.lang.String, rather than
	 * Class.toString(), which adds a "class " prefix.
	 */
	public static String typeToString(Type type) {
		if (type instanceof Class) {
			return ((Class) type).getName();
		}
		return type.toString();
	}

	/**
	 * Structural equality across the reflective Type kinds, so that types from the JDK and the
	 * Impl classes of canonicalizeType compare equal. Two nulls are equal through the identity
	 * check. A null on one side only, or a Class compared with a non-Class, gives false.
	 */
	public static boolean typesEqual(Type a, Type b) {
		if (a == b) {
			return true;
		}
		if (a instanceof Class) {
			return a.equals(b);
		} else if (a instanceof ParameterizedType) {
			if (!(b instanceof ParameterizedType)) {
				return false;
			}
			ParameterizedType left = (ParameterizedType) a;
			ParameterizedType right = (ParameterizedType) b;
			// The owner type is null for top-level classes, hence Objects.equals; type arguments
			// are compared element by element with Arrays.equals.
			return Objects.equals(left.getOwnerType(), right.getOwnerType()) && left.getRawType().equals(right.getRawType()) && Arrays.equals(left.getActualTypeArguments(), right.getActualTypeArguments());
		} else if (a instanceof GenericArrayType) {
			if (!(b instanceof GenericArrayType)) {
				return false;
			}
			GenericArrayType left = (GenericArrayType) a;
			GenericArrayType right = (GenericArrayType) b;
			return typesEqual(left.getGenericComponentType(), right.getGenericComponentType());
		} else if (a instanceof WildcardType) {
			if (!(b instanceof WildcardType)) {
				return false;
			}
			WildcardType left = (WildcardType) a;
			WildcardType right = (WildcardType) b;
			return Arrays.equals(left.getUpperBounds(), right.getUpperBounds()) && Arrays.equals(left.getLowerBounds(), right.getLowerBounds());
		} else if (a instanceof TypeVariable) {
			if (!(b instanceof TypeVariable)) {
				return false;
			}
			TypeVariable left = (TypeVariable) a;
			TypeVariable right = (TypeVariable) b;
			// Type variables match only when both the declaring class or method and the name
			// agree, so a T of List and a T of Map differ.
			return Objects.equals(left.getGenericDeclaration(), right.getGenericDeclaration()) && left.getName().equals(right.getName());
		} else {
			return false;
		}
	}

	/**
	 * sRGB transfer function from a 0..1 channel value to linear light, with a linear segment near
	 * black and a 2.4 power curve above it. Example: 0.5 gives ((0.5+0.055)/1.055)^2.4 ≈ 0.214.
	 */
	public static double srgbToLinear(double c) {
		if (c <= 0.04045) {
			return c / 12.92;
		}
		return Math.pow((c + 0.055) / 1.055, 2.4);
	}

	/**
	 * CIELAB f(t): cube root above the 0.008856 threshold and a linear segment below it. The two
	 * meet at the threshold: cbrt(0.008856) ≈ 0.2069, and 0.008856*7.787+16/116 ≈ 0.2069, so
	 * lightness stays continuous.
	 */
	public static double labPivot(double t) {
		if (t > 0.008856) {
			return Math.cbrt(t);
		}
		return (t * 7.787037) + (16.0 / 116.0);
	}

	public static int getDensityDpi() {
		return CoreApplication.instance.getResources().getDisplayMetrics().densityDpi;
	}

	/**
	 * Unrounded pixel value; dipToPx and dpToPx round it instead.
	 */
	public static float dipToFloatPx(float dp) {
		return dp * CoreApplication.instance.getResources().getDisplayMetrics().density;
	}

	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example: 10dp
	 * at density 2.625 is 26.25, plus 0.5 gives 26.75, truncated to 26.
	 */
	public static int dipToPx(float dp) {
		return (int) ((dp * CoreApplication.instance.getResources().getDisplayMetrics().density) + 0.5f);
	}

	/**
	 * Serializes the raw form of the refs into one JSON object. schemaVersion comes from
	 * raw.secondary, favorites from raw.primary as an array, and shortcuts from raw.tertiary as an
	 * object keyed by shortcut id. Each slot goes through entryToJson, so the output can be read
	 * back by parseRetroRefs. On a JSONException the error is logged and null is returned.
	 */
	public static String toJsonString(RetroRefs retroRefs) {
		RewardRequest raw = retroRefs.toRaw();
		org.json.JSONObject root = new org.json.JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a missing version yields no
			// schemaVersion field.
			root.put("schemaVersion", (Integer) raw.secondary);
			ArrayList<FavoriteSlot> primary = (ArrayList<FavoriteSlot>) raw.primary;
			// A non-null but empty favorites list is still written as []. Shortcuts, below, are
			// omitted entirely when empty.
			if (primary != null) {
				org.json.JSONArray favorites = new org.json.JSONArray();
				for (FavoriteSlot next : (ArrayList<FavoriteSlot>) raw.primary) {
					favorites.put(entryToJson(next));
				}
				root.put("favorites", favorites);
			}
			LinkedHashMap<String, FavoriteSlot> shortcuts = (LinkedHashMap<String, FavoriteSlot>) raw.tertiary;
			if (shortcuts != null && !shortcuts.isEmpty()) {
				org.json.JSONObject mapped = new org.json.JSONObject();
				for (Map.Entry<String, FavoriteSlot> entry : ((LinkedHashMap<String, FavoriteSlot>) raw.tertiary).entrySet()) {
					mapped.put(entry.getKey(), entryToJson(entry.getValue()));
				}
				root.put("shortcuts", mapped);
			}
			return root.toString();
		} catch (org.json.JSONException e) {
			Logger2.logException(e);
			return null;
		}
	}

	/**
	 * Plain slots are written as their flat value unchanged. Pending slots become
	 * {"pending":{...}}, and component or origin is left out when null, which parseRetroEntry
	 * reads back as null.
	 */
	public static Object entryToJson(FavoriteSlot entry) {
		if (!entry.isPendingEntry()) {
			return entry.flat;
		}
		org.json.JSONObject ref = new org.json.JSONObject();
		org.json.JSONObject root = new org.json.JSONObject();
		try {
			String component = entry.component;
			if (component != null) {
				ref.put("component", component);
			}
			String origin = entry.origin;
			if (origin != null) {
				ref.put("origin", origin);
			}
			root.put("pending", ref);
			return root;
		} catch (org.json.JSONException e) {
			Logger2.logException(e);
			return null;
		}
	}

	/**
	 * Returns RetroRefs.EMPTY for null or blank input and throws IllegalArgumentException if the
	 * text is not a JSON object. It returns null, after a warning, when schemaVersion, favorites
	 * or shortcuts has the wrong JSON type. Keys that are absent leave the matching raw field
	 * unset rather than empty.
	 */
	public static RetroRefs parseRetroRefs(String json) {
		if (json == null || json.trim().isEmpty()) {
			return RetroRefs.EMPTY;
		}
		org.json.JSONObject root;
		try {
			root = new org.json.JSONObject(json);
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException("retro refs are not a JSON object", e);
		}
		RewardRequest raw = new RewardRequest(6, false);
		Integer version = null;
		if (root.has("schemaVersion")) {
			Object versionValue = root.opt("schemaVersion");
			int intValue;
			// JSON integers arrive as Integer or Long. A Long is accepted only inside int range,
			// so 3000000000 is rejected, and any other type, such as a double like 1.0 or a
			// string, is rejected with a warning.
			if (versionValue instanceof Integer) {
				intValue = (Integer) versionValue;
			} else if (versionValue instanceof Long) {
				long longValue = (Long) versionValue;
				if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE) {
					Logger3.warn(ConcatHelpers.concatObject(versionValue, "retro refs schemaVersion is not an integer literal: "));
					return null;
				}
				intValue = (int) longValue;
			} else {
				Logger3.warn(ConcatHelpers.concatObject(versionValue, "retro refs schemaVersion is not an integer literal: "));
				return null;
			}
			version = Integer.valueOf(intValue);
		}
		raw.secondary = version;
		if (root.has("favorites")) {
			org.json.JSONArray array = root.optJSONArray("favorites");
			if (array == null) {
				Logger3.warn("retro favorites is not an array");
				return null;
			}
			ArrayList<FavoriteSlot> favorites = new ArrayList<>(array.length());
			for (int i = 0; i < array.length(); i++) {
				// A JSON null element is turned into Java null so that parseRetroEntry maps it to
				// FavoriteSlot.EMPTY. An unreadable element adds null to the list instead of
				// aborting the parse.
				Object value = array.isNull(i) ? null : array.opt(i);
				favorites.add(parseRetroEntry(value, "favorites"));
			}
			raw.primary = favorites;
		}
		if (root.has("shortcuts")) {
			org.json.JSONObject object = root.optJSONObject("shortcuts");
			if (object == null) {
				Logger3.warn("retro shortcuts is not an object");
				return null;
			}
			LinkedHashMap<String, FavoriteSlot> shortcuts = new LinkedHashMap<>();
			// Entries are inserted in the order object.keys() yields them; the LinkedHashMap keeps
			// that order when written back out.
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				Object value = object.isNull(key) ? null : object.opt(key);
				shortcuts.put(key, parseRetroEntry(value, "shortcuts"));
			}
			raw.tertiary = shortcuts;
		}
		return RetroRefs.fromRaw(raw);
	}

	/**
	 * Decodes one slot. JSON null maps to FavoriteSlot.EMPTY, a string to a flat slot, and an
	 * object holding a "pending" object to a pending slot. Anything else, such as a number or an
	 * object without "pending", logs a warning naming the container key and returns null.
	 */
	public static FavoriteSlot parseRetroEntry(Object rawEntry, String key) {
		org.json.JSONObject pending;
		if (rawEntry == null) {
			return FavoriteSlot.EMPTY;
		}
		if (rawEntry instanceof String) {
			return FavoriteSlot.ofFlat((String) rawEntry);
		}
		if ((rawEntry instanceof org.json.JSONObject) && (pending = ((org.json.JSONObject) rawEntry).optJSONObject("pending")) != null) {
			// Both an explicit JSON null and an absent field end up as null, because of the isNull
			// check and the null default of optString.
			String component = pending.isNull("component") ? null : pending.optString("component", null);
			String origin = pending.isNull("origin") ? null : pending.optString("origin", null);
			return FavoriteSlot.ofPending(component, origin);
		}
		Logger3.warn(ConcatHelpers.concatThreeStrings("retro ", key, " holds an unreadable entry"));
		return null;
	}

	public static int getDimenPixels(int resId) {
		return CoreApplication.instance.getResources().getDimensionPixelSize(resId);
	}

	/**
	 * Returns a 0..1 score of how varied the image's colors are, computed in CIELAB, not its
	 * average brightness. A recycled bitmap scores 1.0. Large bitmaps are first scaled down so the
	 * longer side is at most maxSize, which bounds the pixel loop. Example: an opaque image that
	 * is half black and half white has lightness 0 and 100, so its weighted standard deviation is
	 * 50, stdV is 1.0, the near-zero chroma makes stdf 0, and the result is 0.9.
	 */
	public static float getBitmapBrightness(Bitmap bitmap, int maxSize) {
		Bitmap source = bitmap;
		if (bitmap.isRecycled()) {
			return 1.0f;
		}
		int maxDim = Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (maxDim > maxSize) {
			float scale = (float) maxSize / maxDim;
			// The scaled copy is a new bitmap owned by this method; it is recycled after the loop,
			// while the caller's bitmap never is.
			source = Bitmap.createScaledBitmap(bitmap, AppUtils2.scaleAtLeast(bitmap.getWidth(), scale, 1), AppUtils2.scaleAtLeast(bitmap.getHeight(), scale, 1), true);
		}
		int w = source.getWidth();
		int h = source.getHeight();
		int count = w * h;
		int[] pixels = new int[count];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		double wSumV = 0.0d;
		double sumV = 0.0d;
		double sumV2 = 0.0d;
		double wSumC = 0.0d;
		double sumA = 0.0d;
		double sumB = 0.0d;
		double wSumA = 0.0d;
		double wSumB = 0.0d;
		for (int i = 0; i < count; i++) {
			int packedColor = pixels[i];
			int a255 = (packedColor >>> 24) & 255;
			// nearly transparent pixels are ignored
			if (a255 < 8) {
				continue;
			}
			double rl = srgbToLinear(((packedColor >> 16) & 255) / 255.0d);
			double gl = srgbToLinear(((packedColor >> 8) & 255) / 255.0d);
			double bl = srgbToLinear((packedColor & 255) / 255.0d);
			// Linear RGB to CIE XYZ with the sRGB/D65 matrix, divided by the D65 white point
			// (0.95047, 1.0, 1.08883), then passed through labPivot to build L, a and b.
			double x = labPivot(((0.4124564d * rl) + (0.3575761d * gl) + (0.1804375d * bl)) / 0.95047d);
			double y = labPivot(((0.2126729d * rl) + (0.7151522d * gl) + (0.072175d * bl)) / 1.0d);
			float[] lab = {(float) ((116.0d * y) - 16.0d), (float) ((x - y) * 500.0d), (float) (200.0d * (y - labPivot(((0.0193339d * rl) + (0.119192d * gl) + (0.9503041d * bl)) / 1.08883d)))};
			double L = lab[0];
			double a = lab[1];
			double bLab = lab[2];
			// Chroma divided by 40 and clamped to [0,1] becomes a saturation weight. Grey pixels
			// (chroma 0) therefore add nothing to the a/b statistics but still count fully toward
			// the lightness spread.
			double cab = Math.hypot(a, bLab);
			double alpha = a255 / 255.0d;
			double chroma = cab / 40.0d;
			double s;
			if (chroma < 0.0d) {
				s = 0.0d;
			} else if (chroma > 1.0d) {
				s = 1.0d;
			} else {
				s = chroma;
			}
			// Lightness moments are weighted by alpha alone, and a/b moments by alpha times
			// saturation, so translucent and greyish pixels count less.
			double w3 = alpha * s;
			if (alpha > 0.0d) {
				wSumV += alpha;
				sumV += L * alpha;
				sumV2 += L * L * alpha;
			}
			if (w3 > 0.0d) {
				wSumC += w3;
				sumA += a * w3;
				sumB += bLab * w3;
				wSumA += a * a * w3;
				wSumB += bLab * bLab * w3;
			}
		}
		if (source != bitmap) {
			source.recycle();
		}
		double stdV;
		if (wSumV > 0.0d) {
			double meanV = sumV / wSumV;
			// Weighted variance computed as E[L²]−E[L]², clamped at 0 against rounding,
			// square-rooted and divided by 50, so a standard deviation of 50 lightness units maps
			// to 1.0.
			stdV = Math.sqrt(Math.max(0.0d, (sumV2 / wSumV) - (meanV * meanV))) / 50.0d;
		} else {
			stdV = 0.0d;
		}
		double stdf;
		if (wSumC > 0.0d) {
			double meanA = sumA / wSumC;
			double meanB = sumB / wSumC;
			double varA = Math.max(0.0d, (wSumA / wSumC) - (meanA * meanA));
			// The a and b variances are summed before the square root, giving a combined colour
			// spread that is divided by 40.
			stdf = Math.sqrt(Math.max(0.0d, (wSumB / wSumC) - (meanB * meanB)) + varA) / 40.0d;
		} else {
			stdf = 0.0d;
		}
		// The larger of colour spread and 90% of lightness spread, clamped to [0,1]. An image
		// whose pixels are all below alpha 8, or one flat colour, scores 0.
		double result = Math.max(stdf, 0.9d * stdV);
		return (float) (result < 0.0d ? 0.0d : result > 1.0d ? 1.0d : result);
	}

	/**
	 * Looks up the hidden-app store through ServiceLocator2 and starts the launch through
	 * runIfUnlocked, so a hidden app first shows the auth prompt.
	 */
	public static void launchAppWithLock(ComponentContext context, View view, AppInfo app) {
		Class<AppLabelRepository> h = AppLabelRepository.class;
		AbstractHiddenAppStore hiddenStore = (AppLabelRepository) ServiceLocator2.get(h, true);
		Runnable launcher = new TaskRunnable5(context, view, app, false, 2);
		runIfUnlocked(context, hiddenStore, app, launcher);
		// Submitted right after the gate without waiting for it, so this task runs even if the
		// prompt is still open or the launch is cancelled.
		ThreadUtils.executeCached(new TaskRunnable8(24, app));
	}

	/**
	 * Like launchAppWithLock, but the launch runnable also gets cond, position and two extra
	 * callbacks, and runnable3 replaces LaunchTask(1) as the prompt's error callback.
	 */
	public static void launchAppWithFallback(ComponentContext context, View view, AppInfo app, Runnable runnable1, Runnable runnable2, Runnable runnable3, BooleanSupplier cond, int position) {
		Class<AppLabelRepository> h = AppLabelRepository.class;
		AbstractHiddenAppStore hiddenStore = (AppLabelRepository) ServiceLocator2.get(h, true);
		String packageName = app.getPackageName();
		String label = app.getPackageLabel();
		Runnable launcher = new ConditionalRunnable(cond, context, view, app, position, runnable1, runnable2);
		if (hiddenStore.isHidden(packageName)) {
			showAuthPrompt(context, label, launcher, runnable3);
		} else {
			launcher.run();
		}
		ThreadUtils.executeCached(new TaskRunnable8(24, app));
	}

	/** Same as dpToPx. */
	public static int dp(float dp) {
		return dpToPx(dp);
	}

	public static int dpToPx(float dp) {
		return (int) ((dp * CoreApplication.instance.getResources().getDisplayMetrics().density) + 0.5f);
	}

	/**
	 * Uses scaledDensity, which also includes the user's font-size setting, so text sizes follow
	 * accessibility scaling. Rounded the same way as dpToPx.
	 */
	public static int spToPx(float sp) {
		return (int) ((CoreApplication.instance.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
	}

	/**
	 * Sets the distance from the view's top to the first baseline. From API 28 the platform setter
	 * is used. Below that, the top padding is set to padding plus the (negative) ascent, or plus
	 * top when font padding is included. Example: padding 40 with ascent -28 gives a top padding
	 * of 12. If padding is not larger than the ascent's magnitude, the padding is left unchanged.
	 */
	public static void setFontTopPadding(TextView textView, int padding) {
		if (padding < 0) {
			ErrorReporter.reportNegativeSize();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			ThemeUtils2.setFirstBaselineToTopHeight(textView, padding);
		} else {
			Paint paint = textView.getPaint();
			Paint.FontMetricsInt fm = paint.getFontMetricsInt();
			int extra = textView.getIncludeFontPadding() ? fm.top : fm.ascent;
			if (padding > Math.abs(extra)) {
				textView.setPadding(textView.getPaddingLeft(), padding + extra, textView.getPaddingRight(), textView.getPaddingBottom());
			}
		}
	}

	/**
	 * Bottom counterpart of setFontTopPadding, without an API-level branch: descent (or bottom) is
	 * positive, so it is subtracted. Example: padding 20 with descent 7 gives a bottom padding of
	 * 13.
	 */
	public static void setFontBottomPadding(TextView textView, int padding) {
		if (padding < 0) {
			ErrorReporter.reportNegativeSize();
			return;
		}
		Paint paint = textView.getPaint();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		int extra = textView.getIncludeFontPadding() ? fm.bottom : fm.descent;
		if (padding > Math.abs(extra)) {
			textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), padding - extra);
		}
	}

	/**
	 * Makes each line lineHeight pixels tall by adding the difference from the font's recommended
	 * line spacing as extra spacing, with the multiplier kept at 1. Example: font spacing 19 and
	 * lineHeight 24 add 5. A smaller target gives negative extra spacing.
	 */
	public static void setFontLineSpacing(TextView textView, int lineHeight) {
		if (lineHeight < 0) {
			ErrorReporter.reportNegativeSize();
			return;
		}
		Paint paint = textView.getPaint();
		int currentHeight = paint.getFontMetricsInt(null);
		if (lineHeight != currentHeight) {
			int extra = lineHeight - currentHeight;
			textView.setLineSpacing(extra, 1.0f);
		}
	}

	/**
	 * From API 28 the platform's own params are wrapped. Earlier versions rebuild them from a copy
	 * of the view's paint, its break strategy and hyphenation frequency, and a direction heuristic
	 * derived the way the view would derive it. Copying the paint keeps later measurement from
	 * changing the view's own paint.
	 */
	public static TextMetricsParams getTextMetricsParams(AppCompatTextView textView) {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 28) {
			return new TextMetricsParams(textView.getTextMetricsParams());
		}
		TextPaint paint = new TextPaint(textView.getPaint());
		TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
		int breakStrategy = TextViewApi23Helper.getBreakStrategy(textView);
		int hyphenationFrequency = TextViewApi23Helper.getHyphenationFrequency(textView);
		// Password fields are always measured left-to-right.
		if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
			heuristic = TextDirectionHeuristics.LTR;
		} else if (sdk >= 28 && (textView.getInputType() & 0xf) == 3) {
			// phone input follows the direction of the locale's digits
			byte directionality = Character.getDirectionality(android.icu.text.DecimalFormatSymbols.getInstance(textView.getTextLocale()).getDigitStrings()[0].codePointAt(0));
			heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR : TextDirectionHeuristics.RTL;
		} else {
			boolean rtl = textView.getLayoutDirection() == 1;
			// Maps the view's text direction to a heuristic. Unlisted values keep the first-strong
			// default and switch to its RTL form only when the layout direction is RTL.
			switch (textView.getTextDirection()) {
				case 2:
					heuristic = TextDirectionHeuristics.ANYRTL_LTR;
					break;
				case 3:
					heuristic = TextDirectionHeuristics.LTR;
					break;
				case 4:
					heuristic = TextDirectionHeuristics.RTL;
					break;
				case 5:
					heuristic = TextDirectionHeuristics.LOCALE;
					break;
				case 6:
					break;
				case 7:
					heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
					break;
				default:
					if (rtl) {
						heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
					}
					break;
			}
		}
		return new TextMetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency);
	}

	/**
	 * Starts the app's main activity and returns whether the launch succeeded. Before launching it
	 * may start a snapshot animation on an overlay. If the launch then fails, that animation is
	 * cancelled again, so a failed launch leaves no overlay running. A null context disables the
	 * animation controller entirely.
	 */
	public static boolean startAppWithAnimation(ComponentContext context, View view, AppInfo app, int position) {
		ReturnAnimationController controller = context == null ? null : AppContainer.instance.get(ReturnAnimationController.class);
		boolean didStart = false;
		if (controller != null && context != null && view != null) {
			// The feature flag is read from CacheStore with TRUE as the fallback, so the animation
			// is on unless the key is stored as false.
			if ((Boolean) CacheStore.getInstance().getWithFallback(Boolean.TRUE, "compat_return_animation_enabled")) {
				controller.cancelPending(true);
				// Any earlier pending animation is cancelled before the container for this one is
				// looked up.
				ViewGroup container = controller.findContainer(context, view);
				if (ReturnAnimationController.isLaidOut(container)) {
					ViewTarget target = ViewTarget.create(view);
					TaskRunnable6 taskRun = new TaskRunnable6(28, controller);
					ReturnAnimationCallback taskRun2 = new ReturnAnimationCallback(controller, context, 1);
					ReturnAnimationState state = null;
					// The overlay is built only when the container is attached and has a size and
					// the target view overlaps it. A failed bitmap capture is swallowed, and the
					// launch still goes ahead without animation.
					if (target != null && container.isAttachedToWindow() && container.getWidth() > 0 && container.getHeight() > 0 && target.isIntersecting(container)) {
						Bitmap bitmap = null;
						try {
							CardContentView boundsView = target.boundsView;
							if (boundsView != null) {
								bitmap = boundsView.getIcon2();
							} else {
								bitmap = AnimUtils.captureBitmap(target.view, 1.0f);
							}
						} catch (RuntimeException ignored) {
						}
						if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
							RectF sourceRect = target.getScreenRect(container);
							if (sourceRect != null && !(sourceRect.width() <= 0.0f) && !(sourceRect.height() <= 0.0f)) {
								// Target rectangle: the source is scaled up, never down, until its
								// width reaches 90% of the container's shorter side, keeping its
								// aspect ratio, and centred. Example: a 150×150 icon in a
								// 1080×2000 container gives constraint 972 and scale 6.48, so a
								// 972×972 square centred at (540,1000).
								float constraint = Math.min(container.getWidth(), container.getHeight()) * 0.9f;
								float scale = Math.max(1.0f, constraint / sourceRect.width());
								float width = sourceRect.width() * scale;
								float height = sourceRect.height() * scale;
								float centerX = container.getWidth() * 0.5f;
								float centerY = container.getHeight() * 0.5f;
								RectF targetRect = new RectF(centerX - (width / 2.0f), centerY - (height / 2.0f), centerX + (width / 2.0f), centerY + (height / 2.0f));
								FrameLayout layer = new FrameLayout(container.getContext());
								layer.setClipChildren(false);
								layer.setClipToPadding(false);
								layer.setClickable(false);
								ImageView flight = new ImageView(container.getContext());
								flight.setScaleType(ImageView.ScaleType.FIT_XY);
								flight.setPivotX(0.0f);
								flight.setPivotY(0.0f);
								flight.setImageBitmap(bitmap);
								layer.addView(flight, new FrameLayout.LayoutParams(Math.round(sourceRect.width()), Math.round(sourceRect.height())));
								ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
								animator.setDuration(500L);
								animator.setInterpolator(InterpolatorFactory.getCachedInterpolator(new IntFloatKey(2, 0.0f)));
								state = new ReturnAnimationState(container, target, layer, flight, animator, taskRun, taskRun2, sourceRect, targetRect);
								animator.addUpdateListener(new FrameUpdateListener(17, state));
								animator.addListener(new IndexedAnimatorListener(19, state));
							}
						}
					}
					if (state != null) {
						ReturnAnimationState pending = state;
						ViewGroup group = pending.container;
						if (!pending.added && group.isAttachedToWindow() && group.getWidth() > 0 && group.getHeight() > 0) {
							boolean attached = true;
							try {
								// A FrameLayout overlay fills its parent. Other containers get
								// AbsoluteLayout params sized to the container and placed at its
								// current scroll offset so the overlay covers the visible area.
								ViewGroup.LayoutParams params = group instanceof FrameLayout
									? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
									: new AbsoluteLayout.LayoutParams(group.getWidth(), group.getHeight(), group.getScrollX(), group.getScrollY());
								group.addView(pending.layout, params);
							} catch (RuntimeException ignored) {
								attached = false;
							}
							if (attached) {
								// Only after the overlay is attached is the real view hidden and
								// the animator started. The pending animation is then recorded
								// under controller.lock so cancelPending can find and undo it.
								pending.target.setVisible(false);
								pending.setProgress(0.0f);
								pending.imageView.setAlpha(1.0f);
								pending.animator.start();
								synchronized (controller.lock) {
									controller.pendingAnimation = pending;
									controller.snapshot = target;
									controller.viewHolder.attach(context);
									didStart = true;
								}
							}
						}
					}
				}
			}
		}
		AppLaunchConsumer afterChangeListener = new AppLaunchConsumer(context, view, app, position);
		// A component string that cannot be unflattened skips every launch attempt, so the method
		// returns false.
		ComponentName component = ComponentName.unflattenFromString(app.getComponentString());
		boolean launched = false;
		if (component != null) {
			UserSerialCache shared = Shared.INSTANCE;
			UserHandle userHandle = shared.getUserHandle(app.getUserId());
			// timestamp holds the app's user id. It is compared with the serial number of the
			// current process user to decide sameUser, and is passed to the post-launch listener.
			long timestamp = app.getUserId();
			String packageName = component.getPackageName();
			String className = component.getClassName();
			Context appContext = view == null ? CoreApplication.instance.getApplicationContext() : view.getContext();
			LaunchOptions launchOptions;
			if (view != null) {
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				// Scale-up options start the activity animation from the tapped view's on-screen
				// bounds. With no view, no options or bounds are passed.
				launchOptions = new LaunchOptions(7, ActivityOptions.makeScaleUpAnimation(view.getRootView(), location[0], location[1], view.getWidth(), view.getHeight()));
			} else {
				launchOptions = null;
			}
			ComponentName launchedComponent = component;
			LauncherApps launcherApps = (LauncherApps) CoreApplication.instance.getSystemService("launcherapps");
			long currentSerial = shared.getSerialNumber(android.os.Process.myUserHandle());
			boolean sameUser = userHandle != null && timestamp == currentSerial;
			// Without a user handle the LauncherApps attempt and the component re-resolution are
			// both skipped, and the method goes straight to the PackageManager fallback, which for
			// a missing handle always ends in an error toast.
			boolean launchFailed = userHandle == null;
			if (!launchFailed) {
				try {
					Rect bounds = launchOptions == null ? null : LaunchBoundsHelper.getLaunchBounds((ActivityOptions) launchOptions.target);
					android.os.Bundle options = launchOptions == null ? null : ((ActivityOptions) launchOptions.target).toBundle();
					launcherApps.startMainActivity(component, userHandle, bounds, options);
				} catch (Exception e) {
					launchFailed = true;
				}
			}
			if (launchFailed && userHandle != null) {
				ComponentName resolved = null;
				if (launcherApps != null) {
					try {
						List<LauncherActivityInfo> activities = launcherApps.getActivityList(packageName, userHandle);
						if (activities != null && !activities.isEmpty()) {
							boolean match = false;
							for (LauncherActivityInfo activity : activities) {
								ComponentName candidate = activity.getComponentName();
								if (component.equals(candidate)) {
									match = true;
									break;
								}
							}
							// Re-resolution: if the original component is still listed, resolved
							// equals component and no second LauncherApps attempt is made. Only a
							// package with exactly one, different launcher activity is retried
							// with that activity.
							if (match) {
								resolved = component;
							} else if (activities.size() == 1) {
								resolved = activities.get(0).getComponentName();
							}
						}
					} catch (Exception ignored) {
						resolved = null;
					}
				}
				if (resolved != null && !resolved.equals(component)) {
					launchFailed = true;
					try {
						Rect bounds = launchOptions == null ? null : LaunchBoundsHelper.getLaunchBounds((ActivityOptions) launchOptions.target);
						android.os.Bundle options = launchOptions == null ? null : ((ActivityOptions) launchOptions.target).toBundle();
						launcherApps.startMainActivity(resolved, userHandle, bounds, options);
						launchFailed = false;
						component = resolved;
					} catch (Exception e) {
						component = launchedComponent;
					}
				} else {
					component = launchedComponent;
				}
			}
			// Last resort, only for the current user: the package's launch intent is used, but
			// only if it targets the same component or no component. Other users, a missing intent
			// or a different target show the start_app_error toast. Any exception here shows
			// start_app_err instead.
			if (launchFailed) {
				try {
					if (!sameUser) {
						Toast.makeText(appContext, CoreApplication.instance.getString(R.string.start_app_error), Toast.LENGTH_LONG).show();
					} else {
						Intent intent = CoreApplication.instance.getPackageManager().getLaunchIntentForPackage(packageName);
						if (intent == null) {
							Toast.makeText(appContext, CoreApplication.instance.getString(R.string.start_app_error), Toast.LENGTH_LONG).show();
						} else {
							ComponentName launchComponent = intent.getComponent();
							if (launchComponent != null && !launchedComponent.equals(launchComponent)) {
								Toast.makeText(appContext, CoreApplication.instance.getString(R.string.start_app_error), Toast.LENGTH_LONG).show();
							} else {
								// An intent without a component is pinned to the original class;
								// otherwise the intent's component becomes the one reported as
								// launched.
								if (launchComponent == null) {
									intent.setClassName(packageName, className);
								} else {
									component = launchComponent;
								}
								intent.setFlags(270532608);
								appContext.startActivity(intent, launchOptions == null ? null : ((ActivityOptions) launchOptions.target).toBundle());
								launchFailed = false;
							}
						}
					}
				} catch (Exception e) {
					Toast.makeText(appContext, CoreApplication.instance.getString(R.string.start_app_err), Toast.LENGTH_LONG).show();
				}
			}
			// The listener receives the component that actually started, which may differ from the
			// requested one after re-resolution.
			if (!launchFailed) {
				afterChangeListener.accept(component, timestamp);
				launched = true;
			}
		}
		if (controller != null && didStart && !launched) {
			controller.cancelPending(true);
		}
		// After a successful launch of an app with a data key, work keyed by the user id and data
		// key joined with a pipe is posted through ThreadUtils.
		if (launched && app.getDataKey() != null) {
			String key = CliSetupUtils.joinWithPipe(app.getUserId(), app.getDataKey());
			ThreadUtils.post(new DispatchRunnable10(20, context, key));
		}
		return launched;
	}

	/**
	 * Replaces type variables in toResolve with the actual type arguments seen from context, the
	 * type whose raw class is contextRawType. Example: with context ArrayList<String>, the E of
	 * List resolves to String. visitedTypeVariables caches results across calls and also guards
	 * against cycles such as T extends Comparable<T>. Array, parameterized and wildcard types are
	 * rebuilt only when a part actually changed, so unchanged inputs come back as the same
	 * objects.
	 */
	public static Type resolveTypeVariable(Type context, Class contextRawType, Type toResolve, HashMap visitedTypeVariables) {
		TypeVariable resolvedTypeVariable = null;
		TypeVariable typeVariable;
		outer:
		do {
			if (!(toResolve instanceof TypeVariable)) {
				if (toResolve instanceof Class) {
					Class original = (Class) toResolve;
					// A Class that is an array has its component resolved; the result becomes a
					// GenericArrayTypeImpl only if the component changed.
					if (original.isArray()) {
						Class originalComponentType = original.getComponentType();
						Type newComponentType = resolveTypeVariable(context, contextRawType, originalComponentType, visitedTypeVariables);
						if (Objects.equals(originalComponentType, newComponentType)) {
							toResolve = original;
						} else {
							toResolve = new GenericArrayTypeImpl(newComponentType);
						}
						break;
					}
				}
				if (toResolve instanceof GenericArrayType) {
					GenericArrayType original = (GenericArrayType) toResolve;
					Type originalComponentType = original.getGenericComponentType();
					Type newComponentType = resolveTypeVariable(context, contextRawType, originalComponentType, visitedTypeVariables);
					if (!Objects.equals(originalComponentType, newComponentType)) {
						toResolve = new GenericArrayTypeImpl(newComponentType);
					}
				} else if (toResolve instanceof ParameterizedType) {
					ParameterizedType original = (ParameterizedType) toResolve;
					Type ownerType = original.getOwnerType();
					Type newOwnerType = resolveTypeVariable(context, contextRawType, ownerType, visitedTypeVariables);
					boolean ownerUnchanged = Objects.equals(newOwnerType, ownerType);
					Type[] args = original.getActualTypeArguments();
					int length = args.length;
					boolean argsChanged = false;
					// Arguments are resolved one by one, and the array is cloned on the first
					// change only, so the original type's array is never written to.
					for (int t = 0; t < length; t++) {
						Type resolvedArgument = resolveTypeVariable(context, contextRawType, args[t], visitedTypeVariables);
						if (!Objects.equals(resolvedArgument, args[t])) {
							if (!argsChanged) {
								args = args.clone();
								argsChanged = true;
							}
							args[t] = resolvedArgument;
						}
					}
					if (!ownerUnchanged || argsChanged) {
						toResolve = new ParameterizedTypeImpl(newOwnerType, (Class) original.getRawType(), args);
					}
				} else if (toResolve instanceof WildcardType) {
					WildcardType original = (WildcardType) toResolve;
					Type[] originalLowerBound = original.getLowerBounds();
					Type[] originalUpperBound = original.getUpperBounds();
					// Only single-bound wildcards are rebuilt. A changed lower bound yields "?
					// super X" with an Object upper bound, and a changed upper bound yields "?
					// extends X". A resolved bound that is itself a wildcard contributes its own
					// bounds.
					if (originalLowerBound.length == 1) {
						Type lowerBound = resolveTypeVariable(context, contextRawType, originalLowerBound[0], visitedTypeVariables);
						if (lowerBound != originalLowerBound[0]) {
							toResolve = new WildcardTypeImpl(new Type[]{Object.class}, lowerBound instanceof WildcardType ? ((WildcardType) lowerBound).getLowerBounds() : new Type[]{lowerBound});
						}
					} else if (originalUpperBound.length == 1) {
						Type upperBound = resolveTypeVariable(context, contextRawType, originalUpperBound[0], visitedTypeVariables);
						if (upperBound != originalUpperBound[0]) {
							toResolve = new WildcardTypeImpl(upperBound instanceof WildcardType ? ((WildcardType) upperBound).getUpperBounds() : new Type[]{upperBound}, EMPTY_TYPES);
						}
					}
				}
				break;
			}
			typeVariable = (TypeVariable) toResolve;
			// A variable already mapped returns its cached resolution. The Void.TYPE marker means
			// the variable is being resolved further up the stack, so it is returned unresolved to
			// break the cycle.
			Type previouslyResolved = (Type) visitedTypeVariables.get(typeVariable);
			if (previouslyResolved != null) {
				// Void.TYPE marks a variable whose resolution is still in progress
				if (previouslyResolved == Void.TYPE) {
					return toResolve;
				}
				return previouslyResolved;
			}
			visitedTypeVariables.put(typeVariable, Void.TYPE);
			// Only the first variable in a chain (T resolving to U resolving to String) has its
			// final result stored after the loop. Variables further along keep the Void.TYPE
			// marker in the map.
			if (resolvedTypeVariable == null) {
				resolvedTypeVariable = typeVariable;
			}
			// Only variables declared by a class can be resolved. Method and constructor
			// variables, and a raw generic supertype, leave the variable as is, which ends the
			// loop.
			GenericDeclaration genDecl = typeVariable.getGenericDeclaration();
			Class classOrNull = genDecl instanceof Class ? (Class) genDecl : null;
			if (classOrNull != null) {
				Type genericSupertype = getGenericSupertype(context, contextRawType, classOrNull);
				if (genericSupertype instanceof ParameterizedType) {
					TypeVariable[] typeVariables = classOrNull.getTypeParameters();
					for (int i = 0; i < typeVariables.length; i++) {
						if (typeVariable.equals(typeVariables[i])) {
							// The variable's index among the declaring class's type parameters
							// picks the matching actual argument. The loop then continues in case
							// that argument is itself a variable.
							toResolve = ((ParameterizedType) genericSupertype).getActualTypeArguments()[i];
							continue outer;
						}
					}
					ErrorReporter.throwNoSuchElement();
					return null;
				}
			}
			toResolve = typeVariable;
		} while (toResolve != typeVariable);
		if (resolvedTypeVariable != null) {
			visitedTypeVariables.put(resolvedTypeVariable, toResolve);
		}
		return toResolve;
	}

	/**
	 * Entry point: a wildcard context is replaced by its first upper bound. The method throws if
	 * supertype is not contextRawType or one of its ancestors, then resolves the generic form of
	 * supertype with a fresh cycle map.
	 */
	public static Type resolveType(Type context, Class contextRawType, Class supertype) {
		if (context instanceof WildcardType) {
			context = ((WildcardType) context).getUpperBounds()[0];
		}
		if (!supertype.isAssignableFrom(contextRawType)) {
			throw new IllegalArgumentException(contextRawType + " is not the same as or a subtype of " + supertype);
		}
		return resolveTypeVariable(context, contextRawType, getGenericSupertype(context, contextRawType, supertype), new HashMap());
	}

	/**
	 * Finds how rawType declares toResolve generically: the type itself if they are the same
	 * class, else the generic interface or superclass on the path up, found recursively. For an
	 * interface target the direct interfaces are searched first, then the superclass chain. If no
	 * path is found, the raw toResolve class is returned.
	 */
	public static Type getGenericSupertype(Type type, Class rawType, Class toResolve) {
		if (toResolve == rawType) {
			return type;
		}
		if (toResolve.isInterface()) {
			Class[] rawTypes = rawType.getInterfaces();
			int length = rawTypes.length;
			for (int t = 0; t < length; t++) {
				Class candidate = rawTypes[t];
				if (candidate == toResolve) {
					return rawType.getGenericInterfaces()[t];
				}
				if (toResolve.isAssignableFrom(candidate)) {
					return getGenericSupertype(rawType.getGenericInterfaces()[t], rawTypes[t], toResolve);
				}
			}
		}
		if (!rawType.isInterface()) {
			while (rawType != Object.class) {
				Class rawSuperType = rawType.getSuperclass();
				if (rawSuperType == toResolve) {
					return rawType.getGenericSuperclass();
				}
				if (toResolve.isAssignableFrom(rawSuperType)) {
					return getGenericSupertype(rawType.getGenericSuperclass(), rawSuperType, toResolve);
				}
				rawType = rawSuperType;
			}
		}
		return toResolve;
	}

	/**
	 * Erases any reflective Type to a Class. A generic array becomes the array class of its erased
	 * component, built from a zero-length instance; a type variable becomes Object; a wildcard
	 * becomes its first upper bound. For other types, including null, an error is reported through
	 * ErrorReporter and null is returned.
	 */
	public static Class getRawType2(Type type) {
		if (type instanceof Class) {
			return (Class) type;
		}
		if (type instanceof ParameterizedType) {
			return (Class) ((ParameterizedType) type).getRawType();
		} else if (type instanceof GenericArrayType) {
			Type componentType = ((GenericArrayType) type).getGenericComponentType();
			return Array.newInstance((Class<?>) getRawType2(componentType), 0).getClass();
		} else if (type instanceof TypeVariable) {
			return Object.class;
		} else {
			if (type instanceof WildcardType) {
				return getRawType2(((WildcardType) type).getUpperBounds()[0]);
			}
			String className = type == null ? "null" : type.getClass().getName();
			ErrorReporter.reportFormat("Expected a Class, ParameterizedType, or GenericArrayType, but <", type, "> is of type ", className);
			return null;
		}
	}

	/**
	 * Returns a canonical lower-case host or null. Strings containing ':' are treated as IPv6
	 * literals, with or without brackets, and printed in compressed form. Other names are
	 * converted to ASCII through IDN, lower-cased, and rejected if they are empty or contain
	 * control characters, non-ASCII characters, or any of the listed characters.
	 */
	public static final String toCanonicalHost(String host) {
		if (host.contains(":")) {
			InetAddress inetAddress;
			if (host.startsWith("[") && host.endsWith("]")) {
				inetAddress = parseIpv6(1, host, host.length() - 1);
			} else {
				inetAddress = parseIpv6(0, host, host.length());
			}
			if (inetAddress != null) {
				byte[] address = inetAddress.getAddress();
				// Only a 16-byte result is rewritten here. An IPv4-mapped literal comes back from
				// InetAddress.getByAddress as a 4-byte address and is printed in dotted form.
				if (address.length == 16) {
					// find the longest run of zero groups to compress with "::"
					int longestRunOffset = -1;
					int longestRunLength = 0;
					int runEnd;
					// Runs are scanned group by group, two bytes at a time. Only runs of at least
					// two zero groups (4 bytes) qualify, and the first longest run wins. Example:
					// 1:0:0:0:0:0:0:1 has one run at byte offset 2 with length 12.
					for (int i = 0; i < address.length; i = runEnd + 2) {
						for (runEnd = i; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
						}
						int runLength = runEnd - i;
						if (runLength > longestRunLength && runLength >= 4) {
							longestRunOffset = i;
							longestRunLength = runLength;
						}
					}
					TextBuffer result = new TextBuffer();
					int i = 0;
					while (i < address.length) {
						// The run is replaced by a single colon. The following group's leading
						// separator supplies the second one, and a run reaching the end writes it
						// here, so 1:0:…:1 prints as 1::1 and 1:0:…:0 as 1::.
						if (i == longestRunOffset) {
							result.writeByte(58);
							i += longestRunLength;
							if (i == 16) {
								result.writeByte(58);
							}
							continue;
						}
						if (i > 0) {
							result.writeByte(58);
						}
						byte high = address[i];
						result.writeHexadecimal((high & 0xff) << 8 | address[i + 1] & 0xff);
						i += 2;
					}
					return result.readUtf8();
				}
				if (address.length != 4) {
					throw new AssertionError("Invalid IPv6 address: '" + host + "'");
				}
				return inetAddress.getHostAddress();
			}
		} else {
			try {
				// IDN.toASCII throws IllegalArgumentException for invalid labels; that is caught
				// below and turned into a null result.
				String ascii = IDN.toASCII(host);
				String result = ascii.toLowerCase(Locale.US);
				if (result.length() != 0) {
					int length = result.length();
					for (int i = 0; i < length; i++) {
						char c = result.charAt(i);
						if (Logger5.compareInts(c, 31) <= 0 || Logger5.compareInts(c, 127) >= 0
								|| " #%/:?@[\\]".indexOf(c) != -1) {
							return null;
						}
					}
					return result;
				}
			} catch (IllegalArgumentException ignored) {
			}
		}
		return null;
	}

	/**
	 * Parses an IPv6 literal between startProvided and limit into 16 bytes, or returns null if it
	 * is malformed. b is the next byte to write, pointerAt is the byte position just after "::",
	 * and groupOffset is where the current group's text starts. Each group is one to four hex
	 * digits written big-endian. Trailing dotted IPv4 is accepted as the last 4 bytes.
	 */
	public static final InetAddress parseIpv6(int startProvided, String input, int limit) {
		try {
			byte[] address = new byte[16];
			int b = 0;
			int pointerAt = -1;
			int groupOffset = -1;
			int cursor = startProvided;
			while (cursor < limit) {
				// More text after 16 bytes have been written means too many groups.
				if (b == address.length) {
					return null;
				}
				int next = cursor + 2;
				if (next <= limit && input.startsWith("::", cursor)) {
					if (pointerAt != -1) {
						return null;
					}
					// "::" skips two bytes and remembers the position after them; a second "::" is
					// rejected. Bytes written after it are shifted right at the end to fill the
					// gap.
					b += 2;
					pointerAt = b;
					if (next == limit) {
						break;
					}
					groupOffset = next;
				} else {
					// After the first group, every group must be preceded by ':'. A '.' means the
					// group just parsed was really the start of a dotted IPv4 part.
					if (b != 0) {
						if (!input.startsWith(":", cursor)) {
							if (input.startsWith(".", cursor)) {
								// the last group is an embedded IPv4 address; reparse it from its start
								int d = b - 2;
								// The IPv4 bytes start where the last hex group was written,
								// overwriting it, and each dotted component must be 0–255.
								int ipv4Start = d;
								int digitsEnd;
								for (; groupOffset < limit; groupOffset = digitsEnd) {
									if (d == address.length) {
										return null;
									}
									if (d != ipv4Start) {
										if (input.charAt(groupOffset) != '.') {
											return null;
										}
										groupOffset++;
									}
									int ipv4Component = 0;
									for (digitsEnd = groupOffset; digitsEnd < limit; digitsEnd++) {
										char c = input.charAt(digitsEnd);
										if (Logger5.compareInts(c, 48) < 0 || Logger5.compareInts(c, 57) > 0) {
											break;
										}
										// A component may not start with 0 unless it is exactly
										// "0", so "01" is rejected.
										if (ipv4Component == 0 && groupOffset != digitsEnd) {
											return null;
										}
										ipv4Component = ipv4Component * 10 + c - 48;
										if (ipv4Component > 255) {
											return null;
										}
									}
									if (digitsEnd - groupOffset == 0) {
										return null;
									}
									address[d] = (byte) ipv4Component;
									d++;
								}
								// Exactly four IPv4 bytes must have been written, two more than
								// the overwritten group, for the literal to be valid.
								if (d == b + 2) {
									b += 2;
									break;
								}
							}
							return null;
						}
						cursor++;
					}
					groupOffset = cursor;
				}
				int value = 0;
				for (cursor = groupOffset; cursor < limit; cursor++) {
					int hexDigit = okhttp3.internal.Util.parseHexDigit(input.charAt(cursor));
					if (hexDigit == -1) {
						break;
					}
					value = (value << 4) + hexDigit;
				}
				int groupLength = cursor - groupOffset;
				// An empty group or one of more than four hex digits fails the parse.
				if (groupLength == 0 || groupLength > 4) {
					return null;
				}
				int lowByte = b + 1;
				address[b] = (byte) ((value >>> 8) & 255);
				b += 2;
				address[lowByte] = (byte) (value & 255);
			}
			// Fewer than 16 bytes are valid only with "::". The bytes written after it move to the
			// end and the gap is zeroed. Example: "1::2" writes 0001 at 0, skips to 4 and writes
			// 0002, then moves bytes 4–5 to 14–15 and zeroes 4–13.
			if (b != address.length) {
				if (pointerAt == -1) {
					return null;
				}
				int groupLength2 = b - pointerAt;
				System.arraycopy(address, pointerAt, address, address.length - groupLength2, groupLength2);
				Arrays.fill(address, pointerAt, (address.length - b) + pointerAt, (byte) 0);
			}
			return InetAddress.getByAddress(address);
		} catch (Throwable th) {
			// Any failure, including one from InetAddress.getByAddress, is rethrown unchanged
			// through sneakyThrow, not wrapped.
			throw sneakyThrow(th);
		}
	}

	/**
	 * Runs callable on executor once the device user is unlocked and returns a future for the
	 * result. If the user is already unlocked, the task is scheduled at once. Otherwise a
	 * USER_UNLOCKED receiver is registered, and the completed flag lets only one path schedule the
	 * task.
	 */
	public static com.google.common.util.concurrent.AbstractFuture deferUntilUnlocked(Context context, Callable callable, Executor executor) {
		MultiRoleAdapter task = new MultiRoleAdapter(14, callable);
		if (isUserUnlocked(context)) {
			DelegatingFuture future = new DelegatingFuture();
			future.delegate = new CallableRunnable(future, task);
			executor.execute(future);
			return future;
		}
		FallbackDelegate p = new FallbackDelegate();
		AtomicBoolean completed = new AtomicBoolean();
		UserUnlockReceiver receiver = new UserUnlockReceiver(completed, context, p, task, executor);
		context.registerReceiver(receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
		// The unlock check is repeated after registering, so an unlock that happened between the
		// first check and the registration still runs the task. If it wins the flag, the receiver
		// is unregistered here and p is chained to the new future.
		if (isUserUnlocked(context) && completed.compareAndSet(false, true)) {
			try {
				context.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				Log.w("DirectBootUtils", "Failed to unregister receiver", e);
			}
			DelegatingFuture future2 = new DelegatingFuture();
			future2.delegate = new CallableRunnable(future2, task);
			executor.execute(future2);
			p.setFuture(future2);
			return p;
		}
		// The listener attached to p runs on the completing thread through directExecutor, with
		// the same flag, context and receiver as the unlock path.
		p.addListener(new TaskRunner2(p, completed, context, receiver, 18, false), com.google.common.util.concurrent.MoreExecutors.directExecutor());
		return p;
	}

	public static volatile boolean userUnlocked;
	public static UserManager userManager;

	/**
	 * Double-checked cache: once any call finds the user unlocked, later calls return true without
	 * locking. A missing UserManager, or a user that is not running, also counts as unlocked. A
	 * NullPointerException from UserManager drops the cached manager and retries once; if both
	 * attempts fail, false is returned and nothing is cached.
	 */
	public static boolean isUserUnlocked(Context context) {
		if (userUnlocked) {
			return true;
		}
		synchronized (AppUtils5.class) {
			if (userUnlocked) {
				return true;
			}
			boolean result = false;
			for (int i = 1; i <= 2; i++) {
				if (userManager == null) {
					userManager = context.getSystemService(UserManager.class);
				}
				UserManager manager = userManager;
				if (manager == null) {
					result = true;
					break;
				}
				try {
					if (manager.isUserUnlocked() || !manager.isUserRunning(android.os.Process.myUserHandle())) {
						result = true;
					}
				} catch (NullPointerException e) {
					Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
					userManager = null;
					continue;
				}
				// The manager reference is released once the answer is true, since the cached flag
				// makes later lookups unnecessary.
				if (result) {
					userManager = null;
				}
				break;
			}
			if (result) {
				userUnlocked = true;
			}
			return result;
		}
	}

	/**
	 * Negative x is treated as 0 and y below 1 as 1, so the result is always in [0, max(1,y)).
	 * Examples: (7,5)→2, (-3,5)→0, (7,0)→0.
	 */
	public static int floorMod(int x, int y) {
		return Math.max(0, x) % Math.max(1, y);
	}

	/**
	 * Clamps x into [0, size−1], with size 0 or negative treated as 1. Examples: (7,5)→4,
	 * (-2,5)→0, (3,0)→0.
	 */
	public static int clampIndex(int x, int size) {
		return Math.max(0, Math.min(x, Math.max(1, size) - 1));
	}

	/**
	 * Tests bit 9 (mask 0x200) of flags.
	 */
	public static boolean hasBit9(long flags) {
		return (flags & 0x200L) != 0L;
	}

	/**
	 * Only a step-4 draft with policy.a set and an empty roleOutcome is changed. If policy.f is
	 * set and resolveFallbackState would pick a different step under policy.a(true) than under
	 * policy.a(false), the outcome is recorded as "granted", keeping roleRequests. Otherwise the
	 * draft moves on through resolveFallbackState.
	 */
	public static FirstRunDraft resolveFallback(FirstRunDraft flow, RequestPolicy policy) {
		if (flow.step == 4) {
			boolean allowed = policy.a;
			String status = flow.roleOutcome;
			if (allowed && "".equals(status)) {
				if (policy.f && resolveFallbackState(flow, policy.a(true)).step != resolveFallbackState(flow, policy.a(false)).step) {
					return flow.withRole(flow.roleRequests, "granted");
				}
				flow = resolveFallbackState(flow, policy);
			}
		}
		return flow;
	}

	/**
	 * Step 5 with the offer flag cleared only when policy.c is set, policy.b is clear, policy.e is
	 * set and the draft is neither restored nor has already shown the offer. Every other case goes
	 * to step 6.
	 */
	public static FirstRunDraft resolveFallbackState(FirstRunDraft fn, RequestPolicy policy) {
		return policy.c && !policy.b && policy.e && !fn.restored && !fn.offerShown ? fn.withStep(5).withOfferFromYours(false) : fn.withStep(6);
	}

	/**
	 * With policy.a the draft goes straight to the fallback step. Without it the draft is placed
	 * at step 4, and a "denied" outcome is cleared to empty, keeping roleRequests.
	 */
	public static FirstRunDraft normalizeState(FirstRunDraft flow, RequestPolicy policy) {
		if (policy.a) {
			return resolveFallbackState(flow, policy);
		}
		FirstRunDraft prepared = flow.withStep(4);
		if ("denied".equals(prepared.roleOutcome)) {
			return prepared.withRole(prepared.roleRequests, "");
		}
		return prepared;
	}

	/**
	 * Rebuilds JDK type objects as the Impl classes so that equals and hashCode behave the same
	 * for every source. A Class that is an array becomes a GenericArrayTypeImpl of its canonical
	 * component. Type variables and other types are returned unchanged.
	 */
	public static Type canonicalizeType(Type type) {
		Type type2 = type;
		if (type2 instanceof Class) {
			Class c = (Class) type2;
			return c.isArray() ? new GenericArrayTypeImpl(canonicalizeType(c.getComponentType())) : c;
		} else if (type2 instanceof ParameterizedType) {
			ParameterizedType p = (ParameterizedType) type2;
			return new ParameterizedTypeImpl(p.getOwnerType(), (Class) p.getRawType(), p.getActualTypeArguments());
		} else if (type2 instanceof GenericArrayType) {
			GenericArrayType g = (GenericArrayType) type2;
			return new GenericArrayTypeImpl(g.getGenericComponentType());
		} else if (!(type2 instanceof WildcardType)) {
			return type2;
		} else {
			WildcardType w = (WildcardType) type2;
			return new WildcardTypeImpl(w.getUpperBounds(), w.getLowerBounds());
		}
	}

	/**
	 * Reports, through Logger3.warn, a primitive Class such as int.class passed where a reference
	 * type is required.
	 */
	public static void checkNotPrimitive(Type type) {
		if ((type instanceof Class) && ((Class) type).isPrimitive()) {
			Logger3.warn("Primitive type is not allowed");
		}
	}

	public static void checkArgument(String error, boolean condition) {
		if (!condition) {
			Logger3.warn(error);
		}
	}

	/**
	 * Delegates to checkNotNullMessage with a generic message; a null obj is passed to
	 * ErrorReporter5.throwNullPointer.
	 */
	public static void checkNotNull(Object obj) {
		checkNotNullMessage(obj, "Argument must not be null");
	}

	public static void checkNotNullMessage(Object obj, String message) {
		if (obj == null) {
			ErrorReporter5.throwNullPointer(message);
		}
	}

	/**
	 * Two passes: first the total length is summed, then each array is copied in order. The check
	 * tests the sum against Integer.MAX_VALUE before adding, so it cannot wrap around. With no
	 * arguments the result is an empty array.
	 */
	public static byte[] concatBytes(byte[]... buffers) {
		byte[][] arrays = buffers;
		int length = 0;
		int length2 = arrays.length;
		for (int i = 0; i < length2; i++) {
			byte[] b1 = arrays[i];
			if (length > Integer.MAX_VALUE - b1.length) {
				ErrorReporter5.fail("exceeded size limit");
				return null;
			}
			length += b1.length;
		}
		byte[] output = new byte[length];
		int pos = 0;
		length2 = arrays.length;
		for (int i2 = 0; i2 < length2; i2++) {
			byte[] buffer = arrays[i2];
			System.arraycopy(buffer, 0, output, pos, buffer.length);
			pos += buffer.length;
		}
		return output;
	}

	/**
	 * XORs length bytes of first, starting at offset, with the first length bytes of second into a
	 * new array. Example: first [1,2,3,4], offset 1, second [0xFF,0], length 2 gives [0xFD,3].
	 * When the bounds check fails, a warning is logged and null is returned.
	 */
	public static final byte[] xorBytes(byte[] first, int offset, byte[] second, int length) {
		boolean isInBounds;
		if (length < 0 || second.length - length < 0) {
			isInBounds = false;
		} else {
			isInBounds = first.length - length >= offset;
		}
		if (isInBounds) {
			byte[] outArray = new byte[length];
			for (int i = 0; i < length; i++) {
				outArray[i] = (byte) (first[offset + i] ^ second[i]);
			}
			return outArray;
		}
		Logger3.warn("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
		return null;
	}

	/**
	 * XORs byte by byte into outputBuffer. All three buffers must have at least length bytes
	 * remaining, and each position advances by length. When the check fails nothing is read or
	 * written.
	 */
	public static final void xorBuffers(ByteBuffer outputBuffer, ByteBuffer firstBuffer, ByteBuffer secondBuffer, int length) {
		boolean isValid;
		if (length < 0 || firstBuffer.remaining() < length) {
			isValid = false;
		} else {
			isValid = secondBuffer.remaining() >= length;
		}
		if (!isValid || outputBuffer.remaining() < length) {
			Logger3.warn("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
			return;
		}
		for (int i = 0; i < length; i++) {
			outputBuffer.put((byte) (firstBuffer.get() ^ secondBuffer.get()));
		}
	}

	/**
	 * Logs only when the InstallReferrerClient tag is loggable at WARN (level 5).
	 */
	public static void logWarning(String message) {
		if (Log.isLoggable("InstallReferrerClient", 5)) {
			Log.w("InstallReferrerClient", message);
		}
	}

	public static void logReferrerDebug() {
		Log.isLoggable("InstallReferrerClient", 2);
	}

	/**
	 * Removes the wrapper added by wrapSelectionCallback; below API 26 the callback is returned as
	 * given.
	 */
	public static ActionMode.Callback unwrapSelectionCallback(ActionMode.Callback callback) {
		return callback instanceof SelectionCallbackWrapper && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ((SelectionCallbackWrapper) callback).wrapped : callback;
	}

	/**
	 * Wraps only on API 26 and 27, never wraps null, and never wraps twice, so
	 * unwrapSelectionCallback can always recover the original.
	 */
	public static ActionMode.Callback wrapSelectionCallback(ActionMode.Callback callback, TextView textView) {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 26 && sdk <= 27 && !(callback instanceof SelectionCallbackWrapper) && callback != null) {
			return new SelectionCallbackWrapper(callback, textView);
		}
		return callback;
	}

	/**
	 * Reads "file/key" or a bare "key" into a PreferenceRef. Splitting with limit -1 keeps empty
	 * parts, so "file/" or "/key" fails the emptiness check and returns null. Three or more parts
	 * also give null. Example: "settings/theme" gives file settings and key theme.
	 */
	public static PreferenceRef parsePreferenceRef(Context context, String value) {
		if (!TextUtils.isEmpty(value)) {
			String[] parts = value.split("/", -1);
			int length = parts.length;
			String key;
			String fileName;
			if (length == 1) {
				// a bare key refers to the default preferences file
				String packageName = String.valueOf(context.getPackageName());
				key = parts[0];
				fileName = packageName.concat("_preferences");
			} else {
				if (length != 2) {
					return null;
				}
				fileName = parts[0];
				key = parts[1];
			}
			if (!TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(key)) {
				return new PreferenceRef(fileName, key);
			}
		}
		return null;
	}

	/**
	 * Lists the cross-promo apps that are enabled, appear in launcherPackages, and are neither
	 * this app nor the configured applicationId, in catalog order. Each entry records whether the
	 * package is installed. The returned list is unmodifiable.
	 */
	public static List<PromoAppEntry> buildInstalledCatalog(Context context) {
		Objects.requireNonNull(context, "context");
		List<PromoApp> promoList = CrossPromoApps.promoApps;
		Objects.requireNonNull(promoList, "catalog");
		String clientBroadcast = context.getPackageName();
		String ownPackage = clientBroadcast == null ? "" : clientBroadcast.trim();
		String clientReceiver = AppConfig.getInstance().applicationId;
		String clientPackage = clientReceiver == null ? "" : clientReceiver.trim();
		PackageManager pm = context.getPackageManager();
		ArrayList<PromoAppEntry> result = new ArrayList<>();
		for (PromoApp promoApp : promoList) {
			if (promoApp == null) continue;
			if (!promoApp.enabled) continue;
			String promoPackage = promoApp.packageName;
			if (promoPackage == null || !CrossPromoApps.launcherPackages.contains(promoPackage) || promoPackage.equals(ownPackage) || promoPackage.equals(clientPackage)) {
				continue;
			}
			boolean installed = false;
			if (pm != null && CrossPromoApps.launcherPackages.contains(promoPackage)) {
				try {
					// getPackageInfo succeeding means installed. NameNotFoundException or any
					// runtime failure, for example from the package manager service, leaves
					// installed false.
					pm.getPackageInfo(promoPackage, 0);
					installed = true;
				} catch (PackageManager.NameNotFoundException e) {
				} catch (RuntimeException ignored) {
				}
			}
			result.add(new PromoAppEntry(promoApp, installed));
		}
		return Collections.unmodifiableList(result);
	}

	/**
	 * Casting to the type parameter is erased at runtime, so any Throwable, including a checked
	 * one, is thrown undeclared. The RuntimeException return type lets callers write "throw
	 * sneakyThrow(th)".
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Chooses how kotlinx.serialization JSON encodes a descriptor: polymorphic kinds as a
	 * polymorphic object, LIST as an array, MAP as a map after its key check, and every other kind
	 * as a plain object.
	 */
	public static final JsonMode getSerialKind(kotlinx.serialization.modules.SerializersModule module, kotlinx.serialization.descriptors.SerialDescriptor type) {
		kotlinx.serialization.descriptors.SerialKind kind = type.getKind();
		if (kind instanceof kotlinx.serialization.descriptors.PolymorphicKind) {
			return JsonMode.POLY_OBJ;
		}
		if (Logger5.equalsNullable(kind, kotlinx.serialization.descriptors.StructureKind.LIST.INSTANCE)) {
			return JsonMode.LIST;
		}
		if (Logger5.equalsNullable(kind, kotlinx.serialization.descriptors.StructureKind.MAP.INSTANCE)) {
			// For maps, child 0 after unwrapInline must have a primitive or the enum
			// kind; anything else throws.
			kotlinx.serialization.descriptors.SerialDescriptor field = unwrapInline(type.getElementDescriptor(0), module);
			kotlinx.serialization.descriptors.SerialKind fieldKind = field.getKind();
			if (!(fieldKind instanceof kotlinx.serialization.descriptors.PrimitiveKind) && !Logger5.equalsNullable(fieldKind, kotlinx.serialization.descriptors.SerialKind.ENUM.INSTANCE)) {
				throw ArgbUtils.unsupportedType(field);
			}
			return JsonMode.MAP;
		}
		return JsonMode.OBJ;
	}

	/**
	 * Finds the descriptor that is actually serialized. A contextual descriptor is looked up in
	 * the module and kept as is when nothing is registered. An inline class is replaced by its
	 * single element. Both steps repeat until neither applies.
	 */
	public static final kotlinx.serialization.descriptors.SerialDescriptor unwrapInline(kotlinx.serialization.descriptors.SerialDescriptor type, kotlinx.serialization.modules.SerializersModule adapter) {
		if (Logger5.equalsNullable(type.getKind(), kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL.INSTANCE)) {
			kotlinx.serialization.descriptors.SerialDescriptor contextual = kotlinx.serialization.descriptors.ContextAwareKt.getContextualDescriptor(adapter, type);
			return contextual == null ? type : unwrapInline(contextual, adapter);
		} else if (type.isInline()) {
			return unwrapInline(type.getElementDescriptor(0), adapter);
		} else {
			return type;
		}
	}
}
