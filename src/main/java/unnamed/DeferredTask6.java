/*
 * Deferred job that carries a type code, a timestamp and a payload, and branches on the type when
 * run. Type 0 sends a result holding the timestamp to an alarm entry's listener. Type 1 reads
 * launcher app rows into a catalog grouped by the current locale's alphabetic buckets, then posts
 * the catalog to the main thread. Type 2 uses the timestamp as an item id to flash the accent
 * color on one page. Any other type parses a stored config string and posts the outcome, with the
 * timestamp, to the main thread.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.icu.text.AlphabeticIndex;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredTask6 implements Runnable {
	public final int taskType;
	public final Object payload;
	public final long timestamp;

	/**
	 * Argument order (type, timestamp, payload) differs from the field order.
	 */
	public DeferredTask6(int taskType, long timestamp, Object payload) {
		this.taskType = taskType;
		this.payload = payload;
		this.timestamp = timestamp;
	}

	@Override
	public final void run() {
		switch (this.taskType) {
			case 0: {
				AlarmEntry entry = (AlarmEntry) this.payload;
				long time = this.timestamp;
				entry.listener.accept(new CommandResult(4, time, null, "", "", null));
				return;
			}
			case 1: {
				Session session = (Session) this.payload;
				long time = this.timestamp;
				// This call serves as a null check: a missing source throws a
				// NullPointerException.
				session.source.getClass();
				Locale locale = GlanceUtils.getCurrentLocale();
				MultiHolder2 holder = session.indexHolder;
				ResourceHolder resources;
				// The holder is locked so that concurrent runs share one ResourceHolder. It is
				// rebuilt only when none exists or the locale has changed.
				synchronized (holder) {
					ResourceHolder cached = (ResourceHolder) holder.value;
					if (cached == null || !((Locale) cached.first).equals(locale)) {
						holder.value = new ResourceHolder(locale);
					}

					resources = (ResourceHolder) holder.value;
				}

				AppCatalog catalog;
				read: {
					List<LauncherAppItem> data;
					int count;
					try {
						session.source.getClass();
						data = new ArrayList();
						AtomicBoolean answered = new AtomicBoolean();
						LauncherDatabase.getInstance(true).getClass();
						AppLabelRepository repo = LauncherDatabase.getRepository(AppLabelRepository.class);
						TaskCallback callback = new TaskCallback(13, answered, data);
						AsyncDataStore.runOnMainThread(new QueryTask(1, callback, repo));
						// The check assumes the callback has set `answered` by the time
						// `runOnMainThread` returns; if it has not, the read fails here.
						if (!answered.get()) {
							throw new IllegalStateException("main collection query did not answer");
						}

						session.source.getClass();
						count = ModeDispatcher.countAppLabels();
					} catch (RuntimeException e) {
						Logger5.logMessage("DeskApps", "catalog read failed: " + e, true);
						Object shared = AppCatalog.EMPTY;
						List<DeskApp> catalogItems = new ArrayList();
						List<String> groupOrder = new ArrayList((List) resources.second);
						catalog = new AppCatalog(catalogItems, groupOrder, locale, 0, 0, true);
						break read;
					}

					List<DeskApp> appInfos = new ArrayList(data.size());
					HashSet<String> seen = new HashSet();

					for (LauncherAppItem item : data) {
						if (item != null) {
							String componentKey = item.appKey;
							// Rows with a null item or null key are skipped, and `seen` keeps only
							// the first row for each key.
							if (componentKey != null && seen.add(componentKey)) {
								String label = TextUtils.isEmpty(item.customLabel) ? item.label : item.customLabel;
								if (label == null) {
									label = "";
								}

								String categoryTitle = item.appKey;
								String groupLabel;
								// The shared alphabetic index is used only under its holder's
								// lock. Empty labels and out-of-range bucket indexes both fall
								// into "#".
								synchronized (resources) {
									if (label.isEmpty()) {
										groupLabel = "#";
									} else {
										int bucketIndex = ((AlphabeticIndex) resources.third).getBucketIndex(label);
										List<String> buckets = ((AlphabeticIndex) resources.third).getBucketLabels();
										groupLabel = bucketIndex >= 0 && bucketIndex < buckets.size()
												? buckets.get(bucketIndex) : "#";
									}
								}

								// The freq column: the app's launch count (the drawer's sort order).
								int sortKey = item.freq;
								appInfos.add(new DeskApp(categoryTitle, label, groupLabel, sortKey, item));
							}
						}
					}

					Object shared = AppCatalog.EMPTY;
					List<String> order = (List) resources.second;
					// Maps each bucket label to its position, so order ["A","B"] gives A→0 and
					// B→1; the comparator receives this map.
					HashMap orderMap = new HashMap();

					for (int i = 0; i < order.size(); ++i) {
						String label = order.get(i);
						orderMap.put(label, i);
					}

					List<DeskApp> catalogItems = new ArrayList(appInfos);
					catalogItems.sort(new SortComparator(2, orderMap));
					List<String> groupOrder = new ArrayList((List) resources.second);
					catalog = new AppCatalog(catalogItems, groupOrder, locale, 0, count, false);
				}

				IconCacheLimit dispatcher = session.dispatcher;
				TaskRunnable12 publish = new TaskRunnable12(session, time, catalog, 0);
				dispatcher.getClass();
				ThreadUtils.runOnMain(publish);
				return;
			}
			case 2: {
				DeskView desk = (DeskView) this.payload;
				long time = this.timestamp;
				// Here the timestamp is used as the id of the page item to find; no match means
				// nothing happens.
				LabeledFrameLayout page = desk.pagesView.findItemView(time);
				if (page != null) {
					CommonConfig palette = desk.currentPalette;
					int accentColor = palette.accentColor;
					RoundedBackground effect = page.pressEffect;
					GradientDrawable background = effect.background;
					background.setColor(accentColor);
					View view = effect.container;
					// The pending invalidator is removed before it is re-posted, so repeated calls
					// restart the 1000 ms delay instead of stacking.
					view.removeCallbacks(effect.invalidator);
					view.setForeground(background);
					long delay = Math.max(0L, 1000L);
					view.postDelayed(effect.invalidator, delay);
				}

				return;
			}
			default: {
				RetroRefs refs;
				boolean parsed;
				ConfigHolder4 holder = (ConfigHolder4) this.payload;
				long time = this.timestamp;
				String raw = (String) ConfigHolder4.getConfig().store.getValue();

				// Only IllegalArgumentException falls back to the empty refs with parsed false;
				// any other exception escapes `run`.
				try {
					refs = AppUtils5.parseRetroRefs(raw);
					parsed = true;
				} catch (IllegalArgumentException e) {
					refs = RetroRefs.EMPTY;
					parsed = false;
				}

				ThreadUtils.runOnMain(new TaskRunnable12(holder, time, refs, parsed));
				return;
			}
		}
	}
}
