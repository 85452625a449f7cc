/*
 * A group of mostly independent helpers in one class that also implements several callback
 * interfaces. The variant chosen at construction only decides which data class getDataClass
 * reports. The static helpers deal with emoji glyph spans around an editing cursor, pointer
 * filtering on touch events, HTTP header classification, byte blocks and touch-gesture effect
 * resolution. loadDraft and saveDraft use one cache key, with parseDraft and serializeDraft as the
 * matching JSON reader and writer, so a saved draft reads back as the same fields.
 */
package unnamed;

import com.bumptech.glide.load.model.FileLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class PageManager implements FileLoader.FileOpener, ByteArrayConverter, KeyPairEngine, LabelProvider, BitmapTarget, DialogFactory, ListObserver, DoneListener
{
	/**
	 * getDataClass reports InputStream for 5 and ParcelFileDescriptor for any other value.
	 * createDefault uses 26.
	 */
	public final int variant;

	public PageManager(int variant)
	{
		this.variant = variant;
	}

	/**
	 * extra is ignored, so this behaves exactly like the one-argument constructor.
	 */
	public PageManager(int variant, Object extra)
	{
		this.variant = variant;
	}

	/**
	 * Passes 0 to getWithFallback along with the key. A stored value that is not an Integer fails
	 * the cast with ClassCastException.
	 */
	public static int readIntPref(String key)
	{
		return (Integer) CacheStore.getInstance().getWithFallback(0, key);
	}

	// Deletes whole glyph spans that overlap the range around the cursor.
	public static boolean deleteSpanAroundCursor(EmojiInputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
		// A null editable or a negative length returns false at once, without touching the text.
		if (editable != null && beforeLength >= 0 && afterLength >= 0) {
			int start = Selection.getSelectionStart(editable);
			int end = Selection.getSelectionEnd(editable);
			// Acts only on a collapsed cursor. A selection, or an editable with no selection (-1),
			// returns false.
			if (start != -1 && end != -1 && start == end) {
				int rangeEnd;
				// In code-point mode the counts are measured in whole code points, so a surrogate
				// pair costs one. Otherwise the lengths are plain char offsets clamped to the
				// text.
				if (inCodePoints) {
					int remaining = Math.max(beforeLength, 0);
					int textLength = editable.length();
					findStart:
					{
						if (start >= 0 && textLength >= start && remaining >= 0) {
							invalidStart:
							while (true) {
								// Scans backwards from the cursor. A low surrogate sets
								// pendingHigh, so the next char must be its high half. Example:
								// "a" then a pair, cursor 3, beforeLength 1: index 2 is low, index
								// 1 is high, remaining reaches 0, start ends at 1.
								boolean pendingHigh = false;
								while (true) {
									if (remaining == 0) {
										break findStart;
									}
									// Running past the front is accepted, with start clamped to 0,
									// unless the scan is halfway through a pair.
									if (--start < 0) {
										if (pendingHigh) {
											break invalidStart;
										}
										start = 0;
										break findStart;
									}
									char c = editable.charAt(start);
									if (pendingHigh) {
										if (!Character.isHighSurrogate(c)) {
											break invalidStart;
										}
										remaining--;
										break;
									}
									if (!Character.isSurrogate(c)) {
										remaining--;
										continue;
									}
									if (Character.isHighSurrogate(c)) {
										// A high surrogate met first when scanning backwards has
										// lost its low half. That marks the range invalid and
										// start becomes -1.
										break invalidStart;
									}
									pendingHigh = true;
								}
							}
						}
						start = -1;
					}
					int remainingAfter = Math.max(afterLength, 0);
					rangeEnd = editable.length();
					findEnd:
					{
						// Mirror scan forwards. A high surrogate moves end past it and sets
						// pendingLow, so the next char must be its low half. Reaching the end of
						// the text with count left keeps rangeEnd at the text length.
						if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
							invalidEnd:
							while (true) {
								boolean pendingLow = false;
								while (true) {
									if (remainingAfter == 0) {
										rangeEnd = end;
										break findEnd;
									}
									if (end >= rangeEnd) {
										if (pendingLow) {
											break invalidEnd;
										}
										break findEnd;
									}
									char c = editable.charAt(end);
									if (pendingLow) {
										if (!Character.isLowSurrogate(c)) {
											break invalidEnd;
										}
										remainingAfter--;
										end++;
										break;
									}
									if (!Character.isSurrogate(c)) {
										remainingAfter--;
										end++;
										continue;
									}
									if (Character.isLowSurrogate(c)) {
										break invalidEnd;
									}
									end++;
									pendingLow = true;
								}
							}
						}
						rangeEnd = -1;
					}
					// An unpaired surrogate on either side stops the whole delete.
					if (start == -1 || rangeEnd == -1) {
						return false;
					}
				} else {
					// Example: cursor 5, beforeLength 2, afterLength 10 and length 8 give the
					// range 3..8.
					start = Math.max(start - beforeLength, 0);
					rangeEnd = Math.min(end + afterLength, editable.length());
				}
				GlyphReplacementSpan[] spans = editable.getSpans(start, rangeEnd, GlyphReplacementSpan.class);
				// With no GlyphReplacementSpan in range nothing is deleted and false is returned.
				if (spans != null && spans.length > 0) {
					// The range only finds spans. Each overlapping span then stretches it, so a
					// glyph is removed whole and never cut in half. Example: range 3..4
					// overlapping a span 2..6 deletes 2..6.
					for (GlyphReplacementSpan span : spans) {
						int spanStart = editable.getSpanStart(span);
						int spanEnd = editable.getSpanEnd(span);
						start = Math.min(spanStart, start);
						rangeEnd = Math.max(spanEnd, rangeEnd);
					}
					int deleteStart = Math.max(start, 0);
					int deleteEnd = Math.min(rangeEnd, editable.length());
					// The delete is wrapped in beginBatchEdit and endBatchEdit on the input
					// connection, so it is reported as one batch.
					inputConnection.beginBatchEdit();
					editable.delete(deleteStart, deleteEnd);
					inputConnection.endBatchEdit();
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns false for the eight HTTP/1.1 hop-by-hop header names, compared case-insensitively.
	 * Any other name, null included, counts as end-to-end.
	 */
	public static boolean isEndToEndHeader(String name)
	{
		return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name) && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name) && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name) && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(
				name);
	}

	/**
	 * MotionEvent.obtain makes a separate event, so the input is left unshifted. The caller owns
	 * the returned copy.
	 */
	public static MotionEvent copyOffsetEvent(MotionEvent event, float dx, float dy)
	{
		MotionEvent copy = MotionEvent.obtain(event);
		copy.offsetLocation(dx, dy);
		return copy;
	}
	/**
	 * Writes value under key through CacheStore.putAsync, the same store readIntPref reads from.
	 */
	public static void writeStringPref(int value, String key) { CacheStore.getInstance().putAsync(value, key); }

	/**
	 * Flag 64 is PackageManager.GET_SIGNATURES, so the signatures field is filled in. An unknown
	 * package throws NameNotFoundException.
	 */
	public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
		return pm.getPackageInfo(packageName, 64).signatures;
	}

	/**
	 * Only a stored Boolean.FALSE disables it. A null or unset value counts as enabled.
	 */
	public static boolean isEnabled() { return !Boolean.FALSE.equals(LauncherLayout.getPrefs().recentEnabled.getValue()); }
	@Override
	public int indexOf(Object item) {
		// The cast still throws for anything that is not a LabeledItem (null passes). The answer
		// is 0 in every case.
		LabeledItem labeled = (LabeledItem) item;
		return 0;
	}
	/**
	 * Builds a new event with only the pointers whose id bit is set in x (bit n for id n). Returns
	 * null when x is 0 or no pointer matches.
	 */
	public static MotionEvent filterPointers(MotionEvent me, int x) {
		MotionEvent ev = null;
		if (x == 0) {
			return null;
		}
		int nop2 = me.getPointerCount();
		int na = me.getActionIndex();
		int[] ni = new int[nop2];
		int reta = -1;
		int count = 0;
		int index = 0;
		while (index < nop2) {
			if ((x & 1 << me.getPointerId(index)) != 0) {
				// reta is where the acting pointer lands in the filtered event, or -1 if it was
				// filtered out.
				if (index == na) {
					reta = count;
				}
				ni[count] = index;
				++count;
			}
			++index;
		}
		if (count == 0) {
			return null;
		}
		MotionEvent.PointerProperties[] pa = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[count];
		int f = 0;
		while (f < count) {
			pa[f] = new MotionEvent.PointerProperties();
			me.getPointerProperties(ni[f], pa[f]);
			pc[f] = new MotionEvent.PointerCoords();
			++f;
		}
		int action = me.getAction();
		int flags = me.getFlags();
		f = action & 0xFF;
		// If the acting pointer was dropped, the action becomes a move. If it is the only pointer
		// kept, it becomes DOWN, or UP (CANCEL under FLAG_CANCELED). Otherwise it is renumbered:
		// POINTER_UP at old index 2, kept as index 1, gives POINTER_UP | 1 << 8.
		if (f == MotionEvent.ACTION_POINTER_DOWN || f == MotionEvent.ACTION_POINTER_UP) {
			if (reta < 0) {
				action = MotionEvent.ACTION_MOVE;
			} else if (count == 1) {
				if (f == MotionEvent.ACTION_POINTER_DOWN) {
					action = MotionEvent.ACTION_DOWN;
				} else {
					action = (flags & MotionEvent.FLAG_CANCELED) == 0 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL;
				}
			} else {
				action = f | reta << 8;
			}
		}
		int historySize = me.getHistorySize();
		// Visits each historical sample and then the current one (h == historySize). Pass 0
		// obtains the event and later passes append batches, so ev is set before addBatch runs.
		for (int h = 0; h <= historySize; h++) {
			boolean current = h == historySize;
			long time = current ? me.getEventTime() : me.getHistoricalEventTime(h);
			for (int p = 0; p < count; p++) {
				if (current) {
					me.getPointerCoords(ni[p], pc[p]);
				} else {
					me.getHistoricalPointerCoords(ni[p], h, pc[p]);
				}
			}
			if (h == 0) {
				ev = MotionEvent.obtain(me.getDownTime(), time, action, count, pa, pc, me.getMetaState(), me.getButtonState(), me.getXPrecision(), me.getYPrecision(), me.getDeviceId(), me.getEdgeFlags(), me.getSource(), me.getFlags());
			} else {
				ev.addBatch(time, pc, me.getMetaState());
			}
		}
		return ev;
	}

	/**
	 * Returns a rebuilt copy whose body is null. A null response, or one without a body, comes
	 * back as the same object. The original body is not closed here.
	 */
	public static final okhttp3.Response stripNestedPayload(okhttp3.Response response) {
		okhttp3.Response result = response;
		if ((response != null ? response.body() : null) != null) {
			okhttp3.Response.Builder builder = response.newBuilder();
			builder.body(null);
			result = builder.build();
		}
		return result;
	}

	public static void runInBackground(Runnable runnable)
	{
		// On the shared serial worker the usage repository resets the recorded launches (fc7 kind
		// 14), then runs the task; what the task throws (a null task too) is dropped.
		BackgroundWorker worker = (BackgroundWorker) ServiceLocator2.get(BackgroundWorker.class, true);
		// The task runs only from onCountChanged. The other two callbacks do nothing, so the task
		// runs only if that callback is invoked.
		ItemListListener then = new ItemListListener() {
			public void onCleared() {
			}

			public void onItemsChanged(ArrayList items) {
			}

			public void onCountChanged(int count) {
				runnable.run();
			}
		};
		ThreadUtils.executeSerial(() -> {
			try {
				new fc7(worker, then, false, 14).run();
			} catch (Exception e) {
			}
		});
	}

	public static AppConfig getAppConfig() {
		// Casts the global container to ServiceRegistry2. Any other container type fails with
		// ClassCastException.
		return ((ServiceRegistry2) AppContainer.instance).get(AppConfig.class);
	}

	/**
	 * Chains two steps on the region's executor. They start once the providerReady task completes:
	 * TaskStep runs first, then CallStep calls functionName. The map is copied first, so later
	 * changes to the caller's map don't reach the call.
	 */
	public void callFunction(String functionName, HashMap data, ValueCallback callableCallbacks)
	{
		CloudFunctions functions = CloudFunctions.forRegion("us-central1");
		VersionSupplier versionSuppliers = new VersionSupplier(1);
		HashMap dataCopy = new HashMap<>(data);
		com.google.android.gms.tasks.Task ready = CloudFunctions.providerReady.task;
		Executor executor = functions.executor;
		com.google.android.gms.tasks.Task tasks = ready.continueWith(
				executor,
				new TaskStep(functions, versionSuppliers)
		).continueWith(
				executor,
				new CallStep(functions, functionName, dataCopy, versionSuppliers)
		);
		// Success goes to this TaskStep and failure to MultiTaskAction. Both receive
		// callableCallbacks and both run on CallbackExecutors.DEFAULT.
		TaskStep successStep = new TaskStep(20, this, callableCallbacks);

		CallbackExecutor callbackExecutor = CallbackExecutors.DEFAULT;
		tasks.addOnSuccessListener(callbackExecutor, successStep);
		tasks.addOnFailureListener(callbackExecutor, new MultiTaskAction(this, callableCallbacks, functionName));

	}

	public ArrayList queryRecent(long sinceTimestamp)
	{
		// Looks up HistoryStore again on each call and returns its list as it is.
		return ((HistoryStore) ServiceLocator2.get(HistoryStore.class, false)).loadSince(sinceTimestamp);
	}

	@Override
	public Object parseFrom(byte[] bytes)
	{
        // Wraps the bytes without parsing or copying them, so later edits to the array show
        // through the stream.
        return new ByteArrayInputStream(bytes);
	}

	/**
	 * Returns a KeyPairGenerator. A null provider uses the default provider lookup. An unknown
	 * algorithm throws NoSuchAlgorithmException.
	 */
	@Override
	public Object getCipher(String algorithm, Provider provider) throws NoSuchAlgorithmException
	{
		if(provider == null)
		{
			return KeyPairGenerator.getInstance(algorithm);
		}
		return KeyPairGenerator.getInstance(algorithm, provider);
	}

	@Override
	public Class getDataClass()
	{
		switch (variant) {
			case 5:
				return InputStream.class;
			default:
				return ParcelFileDescriptor.class;
		}
	}

	@Override
	public void close(Object data) throws IOException
	{
		((ParcelFileDescriptor) data).close();
	}

	@Override
	public Object open(File file) throws FileNotFoundException
	{
		// 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. A missing file throws
		// FileNotFoundException, and the descriptor is meant to be passed back to close.
		return ParcelFileDescriptor.open(file, 268435456);
	}

	@Override
	public void onItemsChanged(List items) {}

	@Override
	public String labelOf(Object item) {
		return ((LabeledItem) item).getLabel();
	}

	@Override
	public void onBitmapLoaded(BitmapCache pool, Bitmap bitmap) {
	}

	@Override
	public ExpandableDialogController createDialog(Activity activity, int i, Runnable runnable, Runnable runnable2) {
		// The watch-ad action gets its label and subtitle only when runnable2 is given. Without it
		// the label is "" and the subtitle is null. i is used only for the upgrade title.
		boolean canWatchAd = runnable2 != null;
		PaywallDialogBuilder builder = new PaywallDialogBuilder(activity);
		builder.proLabel = activity.getString(com.lanravik.launcher.R.string.dna_paywall_pro_label);
		builder.featuresText = activity.getString(com.lanravik.launcher.R.string.hide_pages_pro_feature_title);
		builder.ctaLabel = activity.getString(com.lanravik.launcher.R.string.hide_pages_paywall_feature_desc);
		builder.dialogView = new AnimatedIconView((Context) activity, 5);
		builder.setPrimaryAction(AppUtils3.getUpgradeTitle(activity, i), activity.getString(com.lanravik.launcher.R.string.dna_paywall_upgrade_trial_subtitle), runnable);
		builder.setSecondaryAction(canWatchAd ? activity.getString(com.lanravik.launcher.R.string.dna_paywall_watch_ad_30m) : "", canWatchAd ? activity.getString(com.lanravik.launcher.R.string.hide_pages_watch_ad_subtitle) : null, runnable2);
		// The dialog is built as not cancelable and with no neutral action.
		builder.cancelable = false;
		builder.cancelLabel = activity.getString(com.lanravik.launcher.R.string.common_cancel);
		builder.neutralAction = null;
		return AppUtils3.showPaywallDialog(activity, builder.build());
	}

	/**
	 * The shared immutable empty list, so any attempt to add to it throws.
	 */
	public List emptyList() { return Collections.EMPTY_LIST; }

	public List singleTaskList(Executor executor) {
		// The served retrofit keeps its executor call-adapter factory package-private; a Retrofit
		// built with that executor ends its factory list with it.
		List factories = new retrofit2.Retrofit.Builder().baseUrl("http://localhost/").callbackExecutor(executor).build().callAdapterFactories();
		// The base URL is set only because build() requires one. Building makes no request.
		return Collections.singletonList(factories.get(factories.size() - 1));
	}
	/**
	 * Only states 3, 4, 5 and 6 add effects; any other state returns an empty list. The touch
	 * controller's gesture rules: state is the gesture, risk the controller's mode, hasAd a
	 * scrollable view under it, frequency the widget panel on top; the page's hook adds its steps.
	 */
	public static TargetRegistry resolveRequestResult(MeasureState stateHolder, LifecycleHook freeShowStrategy) {
		TargetRegistry effects = new TargetRegistry(0);
		int state = stateHolder.gesture;
		boolean hasAd = stateHolder.isScrollable;
		int risk = stateHolder.touchState;

		// Effects are appended in order. In cases 3 and 4 the hook's own effects come before the
		// closing ActionResult(1, state, ...).
		switch (state) {
			case 4: {
				if (hasAd) {
					effects.add(new ActionResult(1, state, null, false));
				} else if (risk == 1 || risk == 2 || risk == 3 || risk == 4 || risk == 7 || risk == 9) {
					effects.add(new ActionResult(1, state, null, false));
				} else {
					freeShowStrategy.onStart(stateHolder, effects);
					effects.add(new ActionResult(1, state, null, false));
				}
			}
			break;

			case 3: {
				if (hasAd) {
					effects.add(new ActionResult(1, state, null, false));
				} else {
					// Risk 0 lets onEnd add effects. Over a widget panel, risk 10 adds kind 6 for
					// panel state 0 (its flag is the inverse of panelCompact) or kind 7 for state
					// 1. Any other state adds nothing extra.
					if (risk == 0) {
						freeShowStrategy.onEnd(stateHolder, effects);
					} else if (risk == 10) {
						TargetInfo frequency = stateHolder.contactInfo;
						if (frequency.isWidgetPanel) {
							int readiness = frequency.panelState;
							if (readiness == 0) {
								effects.add(new ActionResult(6, -1, null, !frequency.panelCompact));
							} else if (readiness == 1) {
								effects.add(new ActionResult(7, -1, null, false));
							}
						}
					}
					// Proceeding to finalization
					effects.add(new ActionResult(1, state, null, false));
				}
			}
			break;

			case 5: {
				// The list is left entirely to onStop. Nothing else is added.
				freeShowStrategy.onStop(stateHolder, effects);
			}
			break;

			case 6: {
				// Risk 9 adds nothing. Otherwise one result is added when risk is 1 with neither
				// card nor view, or risk is 5, or else when isLauncherView is set.
				if (risk != 9) {
					if (risk == 1 && !stateHolder.hasCard && !stateHolder.hasView) {
						effects.add(ActionResult.of(state));
					} else if (risk == 5) {
						effects.add(ActionResult.of(state));
					} else if (stateHolder.isLauncherView) {
						effects.add(ActionResult.of(state));
					}
				}
			}
			break;
        }
        return effects;
    }

	@Override
	public void onDone() {}

	public FirstRunDraft loadDraft() {
		// Reads the text saveDraft writes under the same key. Empty text, or JSON that is not an
		// object, yields null.
		String raw = (String) CacheStore.getInstance().peek("", "first_run_draft_v1");
		if (raw.isEmpty()) {
			return null;
		}
		try {
			JsonElement el = JsonParser.parseString(raw);
			if (el instanceof JsonObject) {
				return parseDraft((JsonObject) el);
			}
		} catch (RuntimeException ignored) {
			// A corrupt stored draft behaves as no draft.
		}

		return null;
	}

	public void saveDraft(unnamed.FirstRunDraft draft) {
		// Stored with putNow under the key that loadDraft reads.
		String json = serializeDraft(draft);
		CacheStore.getInstance().putNow(json, "first_run_draft_v1");
	}

	public static DelegatingHandler getExcludedRefs() {
		String json = (String) LauncherLayout.getPrefs().recommendExcluded.getValue();
		try {
			// Only an IllegalArgumentException is logged and turned into an empty handler. Other
			// exceptions still reach the caller.
			return AppListUtils.collectReferences(json);
		} catch (IllegalArgumentException e) {
			Logger5.logMessage("DeskAppRefsJson", "excluded list unreadable, treated as empty: " + e.getMessage(), true);
			return new DelegatingHandler(Collections.emptyList());
		}
	}

	/** Lenient: true only when the key holds a boolean true — anything else is false. */
	public static boolean getBooleanFlag(JsonObject obj, String key) {
		JsonElement el = obj.get(key);
		if (el instanceof JsonPrimitive && ((JsonPrimitive) el).isBoolean()) return el.getAsBoolean();
		return false;
	}

	public static unnamed.FirstRunDraft parseDraft(JsonObject obj) {
		// 明确处理step字段（字符串或缺失）
		JsonElement stepEl = obj.get("step");
		String stepName = null;
		if (stepEl instanceof JsonPrimitive) {
			stepName = stepEl.getAsString();
		}
		// A missing or unknown step name falls back to step 1. Otherwise the first value from
		// handleOrder(8) whose name matches is kept.
		int step = 1;
		for (int i : MathUtils.handleOrder(8)) {
			if (ServiceLocator2.stepName(i).equals(stepName)) {
				step = i;
				break;
			}
		}
		int mode = 0;
		if (obj.has("mode")) {
			JsonElement modeEl = obj.get("mode");
			if (modeEl instanceof JsonPrimitive) {
				// A non-numeric string primitive throws NumberFormatException here, which
				// loadDraft catches and treats as no draft.
				mode = modeEl.getAsInt();
			}
		}
		// 校验mode有效性
		if (mode < 0 || mode > 6) {
			mode = 0;
		}

		Map<String, String> opts = new LinkedHashMap<>();
		if (obj.has("options")) {
			JsonElement optionsEl = obj.get("options");
			if (optionsEl instanceof JsonObject) {
				for (Map.Entry<String, JsonElement> e : ((JsonObject) optionsEl).entrySet()) {
					JsonElement el = e.getValue();
					// Only primitive values are kept, as strings. Nested objects, arrays and JSON
					// null are dropped.
					if (el instanceof JsonPrimitive) {
						opts.put(e.getKey(), el.getAsString());
					}
				}
			}
		}
		JsonElement roleArrayEl = obj.get("role");
		// 角色处理: 兼容string/缺失
		String role = "";
		if (roleArrayEl instanceof JsonPrimitive) {
			role = roleArrayEl.getAsString();
		}
		if (role == null) {
			role = "";
		}

		// 确保数量非负
		int rolePos = 0;
		JsonElement reqVal = obj.get("role_requests");
		if (reqVal instanceof JsonPrimitive) {
			// A numeric string is ignored because isNumber is false. A fractional number is
			// truncated by getAsInt.
			if (((JsonPrimitive) reqVal).isNumber()) {
				rolePos = Math.max(0, reqVal.getAsInt());
			}
		}

		boolean hasOffer = getBooleanFlag(obj, "offer_shown");
		boolean hasOfferYours = getBooleanFlag(obj, "offer_from_yours");
		boolean hasAd = getBooleanFlag(obj, "ad_done");
		boolean hasRestore = getBooleanFlag(obj, "restored");
		// 返回不可变的副本
		Map<String, String> resultMap = Collections.unmodifiableMap(new LinkedHashMap<>(opts));
		String stepNameStr = ServiceLocator2.stepName(step);
		int enteredVal = 0;
		JsonElement enteredEl = obj.get("entered");
		String enteredStr = null;
		if (enteredEl instanceof JsonPrimitive) {
			enteredStr = enteredEl.getAsString();
		}
		// entered keeps the step number only when its name matches the resolved step. Otherwise it
		// is 0, which serializeDraft leaves out. Example: an unknown step gives step 1, so entered
		// must equal stepName(1).
		if (stepNameStr.equals(enteredStr)) {
			enteredVal = step;
		}

		return new unnamed.FirstRunDraft(step, mode, resultMap, role, rolePos, hasOffer, hasOfferYours, hasAd, hasRestore, enteredVal);
	}
	/**
	 * Step and entered are written as names, so parseDraft can map them back. A non-String option
	 * key or value fails the cast.
	 */
	public static String serializeDraft(FirstRunDraft draft) {
		JsonObject drafts = new JsonObject();
		String stepName = ServiceLocator2.stepName(draft.step);
		drafts.addProperty("step", stepName);
		drafts.addProperty("mode", Integer.valueOf(draft.mode));
		JsonObject options = new JsonObject();
		for (Object item : draft.options.entrySet()) {
			Map.Entry entry = (Map.Entry) item;
			options.addProperty((String) entry.getKey(), (String) entry.getValue());
		}
		drafts.add("options", options);
		drafts.addProperty("role", draft.roleOutcome);
		drafts.addProperty("role_requests", Integer.valueOf(draft.roleRequests));
		drafts.addProperty("offer_shown", Boolean.valueOf(draft.offerShown));
		drafts.addProperty("offer_from_yours", Boolean.valueOf(draft.offerFromYours));
		drafts.addProperty("ad_done", Boolean.valueOf(draft.adDone));
		drafts.addProperty("restored", Boolean.valueOf(draft.restored));
		if (draft.entered != 0) {
			drafts.addProperty("entered", ServiceLocator2.stepName(draft.entered));
		}
		return drafts.toString();
	}

	public static ByteBlock encodeUtf8(String str) {
		ByteBlock result = new ByteBlock(Objects.requireNonNull(str.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		// The source string is kept in utf8 next to the encoded bytes.
		result.utf8 = str;
		return result;
	}

	/**
	 * Each pair of chars becomes one byte, high digit first: "1f" gives 31. An odd length calls
	 * Checks.fail, and null is returned if that call comes back.
	 */
	public static ByteBlock fromHex(String str) {
		if (str.length() % 2 == 0) {
			int length = str.length() / 2;
			byte[] bytes = new byte[length];
			for (int i = 0; i < length; i++) {
				int pos = i * 2;
				bytes[i] = (byte) (((WallpaperUtils.hexDigitValue(str.charAt(pos)) << 4) + WallpaperUtils.hexDigitValue(str.charAt(pos + 1))) & 255);
			}
			return new ByteBlock(bytes);
		}
		Checks.fail("Unexpected hex string: ".concat(str));
		return null;
	}

	/**
	 * Variant 26 takes the default branch of getDataClass, which reports ParcelFileDescriptor.
	 */
	public static PageManager createDefault() { return new PageManager(26); }
}
