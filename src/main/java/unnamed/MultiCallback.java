/*
 * A multi-purpose callback that implements many listener interfaces; the final type code set by a
 * constructor chooses, inside methods that switch on it, which behaviour runs, and target holds
 * the object that behaviour casts and acts on. Methods that do not switch assume target is the one
 * class they cast to, so each instance is only valid for the interface it was built for. The
 * four-value constructors set type to -1 and add kind, callback and value for onLayoutChanged,
 * onProgress and onResult(boolean). Several branches finish by posting work to the main thread
 * rather than touching UI directly.
 */
package unnamed;

import com.lanravik.adapter.databse.detail.label.alphabet.AlphabetRepository;
import androidx.core.view.WindowInsetsCompat;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.ui.window.details.impl.appcollections.appdrawer.AppDrawerPreviewView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.AddPinShortCutActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MultiCallback implements ContentQueryProvider, PaletteCallback, SizeChangeCallback, ListCallback, ValueObserver, Consumer3,
	DragListener, ParamListener, ResultCallback, StateCallback, ScrollListener2, PageChangeListener, DataLoader,
	AssetFetcherFactory, MatchPredicate, InsetsHandler, ListenerHost, SlotCallback, PercentChangeListener, ActionSheet {
	/**
	 * Lazily filled by getInstance with a type-0 instance that has no target.
	 */
	public static MultiCallback dataInstance;
	public static final StateSnapshot defaultOptions = new StateSnapshot(0, 0, 0, false, false);
	public static final MessageInfoFactory defaultFactory = new MessageInfoFactory(1);
	public static final String[] thumbnailColumns = new String[]{"_data"};
	/**
	 * Read by onResult(List) and onDragStart to pick a branch; -1 for the four-value and
	 * no-argument forms.
	 */
	public final int type;
	/**
	 * Not final: the int-only constructor fills it with a factory composite or provider built from
	 * the type.
	 */
	public Object target;
	public static final MessageInfoFactory sortOrder = new MessageInfoFactory(4);
	public static final FlagSource defaultBuilder = new FlagSource(11);

    /*
     * The four-value constructors leave type at -1: such an instance serves onLayoutChanged,
     * onProgress or onResult(boolean), which read kind, callback and value.
     */
    public int kind;

    public Object callback;

    public int value;

	/**
	 * Stores only the type; target stays null, which is how getInstance builds its shared
	 * instance.
	 */
	public MultiCallback(int any, boolean withDefaults) {
		this.type = any;
	}

	/**
	 * Types 3 and 4 build fixed two-member composites, 5 picks a provider by platform version, and
	 * any other type builds the protobuf factory composite below.
	 */
	public MultiCallback(int i) {
		this.type = i;
		switch (i) {
			case 3:
				this.target = new FactoryHolder(new MessageInfoSource[]{ConfigFactory.ID_13, sortOrder});
				return;
			case 4:
				LookupGroup lookupGroup = new LookupGroup(new ServiceLocator3[]{TaskDispatcher.TYPE_26, defaultBuilder});
				this.target = lookupGroup;
				return;
			case 5:
				// Devices at API 26 or above get Api26Provider; older ones get LegacyProvider;
				// both receive this instance.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					this.target = new Api26Provider(this);
					return;
				} else {
					this.target = new LegacyProvider(this);
					return;
				}
			default:
				MessageInfoSource registry;
				try {
					// Loads the protobuf factory by reflection. If the class or method is absent
					// or the call fails, defaultFactory is used instead. MessageInfoFactory.INSTANCE is
					// listed first in the composite.
					registry = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
				} catch (Exception e) {
					registry = defaultFactory;
				}
				MessageInfoSource[] registries = {MessageInfoFactory.INSTANCE, registry};
				FactoryHolder compositeRegistry = new FactoryHolder();
				compositeRegistry.factories = registries;
				this.target = compositeRegistry;
				return;
		}
	}

	/** The window list's cache (SharedState kind 22): the empty list handed out while no window is open. */
	public Object emptyList;

	/**
	 * Type -1 with an ItemCounter as emptyList and no target.
	 */
	public MultiCallback() {
		this.type = -1;
		this.emptyList = new ItemCounter();
	}

	/**
	 * Creates the shared instance on the first call only; later calls return the same object under
	 * the class lock.
	 */
	public static synchronized MultiCallback getInstance() {
		MultiCallback instance;
		synchronized (MultiCallback.class) {
			if (dataInstance == null) {
				dataInstance = new MultiCallback(0, false);
			}
			instance = dataInstance;
		}
		return instance;
	}

	private void onItemPressed(View view, int itemId) {
	}

	private void onItemReleased(View view, int itemId) {
	}

	/**
	 * Looks up thumbnails of one video using the URI's last path segment as its id, e.g. a URI
	 * ending in 42 selects rows with video_id 42 and kind 1, returning only the _data column;
	 * target must be a ContentResolver.
	 */
	@Override
	public Cursor query2(Uri uri) {
		return ((ContentResolver) this.target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbnailColumns, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
	}

	/**
	 * Records the bottom system-bar and keyboard insets on the target view, refreshes it with
	 * false, and returns the insets unchanged so they still reach other handlers.
	 */
	@Override
	public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets) {
		InsetsAwareView mOnInsetsCallback = (InsetsAwareView) this.target;
		mOnInsetsCallback.systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
		mOnInsetsCallback.imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
		mOnInsetsCallback.refreshInsets(false);
		return insets;
	}

	/**
	 * Builds a Glide asset URI loader whose stream factory reads from the same AssetManager held
	 * as target.
	 */
	public com.bumptech.glide.load.model.ModelLoader createAssetLoader(TaggedHolder keyword) {
		AssetManager assets = (AssetManager) this.target;
		return new com.bumptech.glide.load.model.AssetUriLoader(assets, new com.bumptech.glide.load.model.AssetUriLoader.StreamFactory(assets));
	}

	/**
	 * Target must be the pin-shortcut activity; the colour chosen from the palette's maxItem is
	 * applied to its name label.
	 */
	@Override
	public void onGenerated(LookupTable palette) {
		int textColor;
		ColorSample swatch = palette.maxItem;
		int bodyTextColor = swatch == null ? CoreApplication.instance.getResources().getColor(R.color.grey900) : swatch.rgb;
		// Falls back to grey900 when the palette has no swatch. Also uses grey900 when ColorTools.luminance of
		// the chosen color exceeds 0.5.
		if (ColorTools.luminance(bodyTextColor) > 0.5d) {
			textColor = CoreApplication.instance.getResources().getColor(R.color.grey900);
		} else {
			textColor = bodyTextColor;
		}
		((AddPinShortCutActivity) this.target).nameView.setTextColor(textColor);
	}

	public void refreshPreview() {
		AppDrawerPreviewView overlay = (AppDrawerPreviewView) this.target;
		int i = AppDrawerPreviewView.UNSET_STATE;
		overlay.rebuildLayout();
	}

	/**
	 * Type 11 maps package names to app lists, type 10 replaces an observed list, and every other
	 * type rebuilds the app cache from the given items.
	 */
	@Override
	public void onResult(List list) {
		switch (this.type) {
			case 11:
				HashMap packageEntries = ((AppManager) ((LauncherHost) (ComponentContext) ((SearchResultsFragment) ((ObfuscatedTaskRunner) this.target).target).context).getLauncherModel().appModel).appCache.entries;
				Map appsByPackage = new LinkedHashMap<>();
				// Keeps the caller's package order through the LinkedHashMap and skips packages
				// with no entry or an empty list; each kept list is a new ArrayList, so the posted
				// map does not share lists with the cache.
				for (String packageName : (List<String>) list) {
					ResultHolder2 e = (ResultHolder2) packageEntries.get(packageName);
					if (e != null && !e.items.isEmpty()) {
						appsByPackage.put(packageName, new ArrayList(e.items));
					}
				}
				ThreadUtils.runOnMain(new fc7(this, appsByPackage, false, 7));
				return;
			case 10:
				// HandlerSet.startObserving: its list takes the stored rows it observes.
				ArrayList observed = (ArrayList) ((HandlerSet) this.target).database;
				observed.clear();
				observed.addAll(list);
				return;
			default:
				AppBridge appBridge = new AppBridge(0);
				HashMap map = ((AppCache) ((AppSyncTask) this.target).cache).entries;
				// The cache map is emptied first so entries from a previous load do not survive;
				// DispatchConsumer type 0 then regroups each item by search key.
				map.clear();
				list.forEach(new DispatchConsumer(appBridge, map));
				map.values().forEach(new EntryConsumer(0));
				// Sets ready and wakes all threads waiting on the cache; notifyAll needs the
				// cache's monitor, hence the synchronized block.
				synchronized (((AppCache) ((AppSyncTask) this.target).cache)) {
					((AppCache) ((AppSyncTask) this.target).cache).ready.set(true);
					((AppCache) ((AppSyncTask) this.target).cache).notifyAll();
				}
				AlphabetRepository db = LauncherDatabase.getRepository(AlphabetRepository.class);
				ActionHandlerHost actionHandlerHost = new ActionHandlerHost(7, db);
				AsyncDataStore.runOnMainThread(new MultiTaskRunnable(db, actionHandlerHost, false, 7));
				// Per the log message, an empty installed-app list alongside non-empty results
				// skips the uninstall diff.
				if (((List) ((AppSyncTask) this.target).installedApps).isEmpty() && !list.isEmpty()) {
					Logger5.logMessage("APP_MODELS", "empty app enumeration with a non-empty label database, skipping uninstall" +
						" diff", true);
				} else {
					AppSyncTask syncTask = (AppSyncTask) this.target;
					AppCache appCache = (AppCache) syncTask.cache;
					List labelHashes = (List) syncTask.installedApps;
					// The diff task gets the cache as both holder slots and empty added and
					// removed lists, and runs through the label repository on the main thread.
					MultiTypeHolder bundle = new MultiTypeHolder(8);
					bundle.primary = appCache;
					bundle.secondary = appCache;
					ArrayList removedEntries = new ArrayList();
					ArrayList addedEntries = new ArrayList();
					AppLabelRepository labelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
					AppSyncTask diffTask = new AppSyncTask(bundle, labelHashes, addedEntries, removedEntries, labelRepository, 4);
					AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(16, labelRepository, diffTask));
				}
				((AppCache) ((AppSyncTask) this.target).cache).commit();
				((AppBridge) ((AppSyncTask) this.target).bridge).onEvent();
				return;
		}
	}

	@Override
	public void onResult(RuleIndex data) {
		// Hands the index to the main thread through an fc7 runner of kind 8.
		ThreadUtils.runOnMain(new fc7(this, data, false, 8));
	}

	@Override
	public void onPageSelected(int iconId) {
	}

	/**
	 * Each accepted item counts the release counter down once; the cast throws for anything but a
	 * LauncherItemEntity.
	 */
	@Override
	public void accept(Object obj) {
		LauncherItemEntity item = (LauncherItemEntity) obj;
		((ReleaseCounter) this.target).decrementAndNotify();
	}

	/**
	 * Wraps the bitmap in a drawable using the visited view's resources, then lets the target
	 * predicate decide.
	 */
	@Override
	public boolean matches(Object surfaceId, VisitorState next) {
		Bitmap bitmap = (Bitmap) surfaceId;
		BitmapDrawable d = new BitmapDrawable(next.view.getResources(), bitmap);
		return ((MatchPredicate) this.target).matches(d, next);
	}

	public void onRefreshRequested() {
		// Posts a task runner of kind 7 wrapping this instance to the main thread.
		ThreadUtils.runOnMain(new ObfuscatedTaskRunner(7, this));
	}

	@Override
	public void onIndexSelected(int iconId) {
	}

	@Override
	public void onIndexRemoved(int iconId) {
	}

	/**
	 * Type 14 opens the move-to-category panel for an app row; every other type launches the
	 * tapped app.
	 */
	@Override
	public void onDragStart(View view, int position) {
		switch (this.type) {
			case 14:
				SearchFragment moveController = (SearchFragment) this.target;
				ListItem recycleInfo = moveController.adapter.getItem(position);
				if (recycleInfo != null) {
					Object obj = recycleInfo.data;
					if (obj instanceof LauncherAppItem) {
						LauncherAppItem launcherAppItem = (LauncherAppItem) obj;
						List selectedItems = moveController.adapter.categories;
						// Nothing opens when the row is not an app or the adapter has no
						// categories; the panel's title uses the plural string for a count of 1
						// and its StateHolder callback keeps this, the app and its position.
						if (selectedItems != null && !selectedItems.isEmpty()) {
							IconLabelUtils.showCategoryPanel((Context) moveController.stateHolder, (ViewGroup) moveController.rv.getRootView(), selectedItems, launcherAppItem.category,
								((Context) moveController.stateHolder).getResources().getQuantityString(R.plurals.category_move_selected_count, 1, Integer.valueOf(1)),
								new StateHolder(this, launcherAppItem, position, 1));
						}
					}
				}
				return;
			default:
				// The tap's app list: a CategoryPanel, whose own tap step (DispatchingListener's
				// default) launches the app the same way.
				CategoryPanel dragController = (CategoryPanel) this.target;
				ListItem recycleInfo2 = dragController.adapter.getItem(position);
				// A missing row is logged with its position and the adapter's row count; rows that
				// are not apps are ignored.
				if (recycleInfo2 == null) {
					Logger5.logIssue(new StringBuilder("recycleInfo is null : ").append(position).append(" in ").append(dragController.adapter.recycleInfos.size()).toString());
					return;
				} else if (ItemTypes.isApp(recycleInfo2.viewType)) {
					MetadataBase.launchAppWithAuth((WindowHost) dragController.host, view, (LauncherAppItem) recycleInfo2.data);
					return;
				} else {
					return;
				}
		}
	}

	@Override
	public void onDragEnd(View view, int position) {
		switch (this.type) {
		}
	}

	@Override
	public void onSizeChanged(float x, float y) {
		((AlphabetSlider) this.target).renderer.onSizeChanged(x, y);
	}

	@Override
	public void onIndexScaled(int iconId, float articleId) {
	}

	public ProviderItem getFallbackLabel(int itemPosition) {
		return null;
	}

	public ProviderItem getFallbackIcon(int itemPosition) {
		return null;
	}

	/**
	 * top is used as an item index: index 0 keeps its layout, and the rest fill a grid from row 1.
	 * With 4 columns, top 6 gives position 5, column 5 % 4 = 1 and row 5 / 4 + 1 = 2. Returns
	 * false in both cases.
	 */
	public boolean onItemLayout(View itemView, int left, int top) {
		PrivateSpaceBurstController burstController = (PrivateSpaceBurstController) this.target;
		if (top == 0) {
			return false;
		}
		GridLayoutParams layoutParams = (GridLayoutParams) itemView.getLayoutParams();
		int position = top - 1;
		layoutParams.columnSpec = MetricsValues.create(position % burstController.contentView.getGridCol(), 0.8f, 1);
		layoutParams.rowSpec = MetricsValues.create((position / burstController.contentView.getGridCol()) + 1, 0.8f, 1);
		itemView.setLayoutParams(layoutParams);
		return false;
	}

	public boolean handleCommand(int iconId, int articleId, Bundle info) {
		return false;
	}

	@Override
	public DataFetcher buildFetcher(AssetManager am, String path) {
		return new AssetPathFetcher(am, path, 1);
	}

	/**
	 * Type 6 holding the system CameraManager.
	 */
	public MultiCallback(Context context) {
		this.type = 6;
		this.target = context.getSystemService(CameraManager.class);
	}

	/**
	 * Type 27 keeps only the predicate as target.
	 */
	public MultiCallback(ActionHandlerHost actionHandlerHost, MatchPredicate predicate) {
		this.type = 27;
		this.target = predicate;
	}

	public MultiCallback(int i, Object obj) {
		this.type = i;
		this.target = obj;
	}

	/** As TopWidgetSpacingDragView's listener: the bar hands each drag to target (its spacing controller) itself. */
	@Override
	public void onPercentChanged() {
	}

    /**
     * Same as the general four-value form, with the callback typed as a Runnable for
     * onLayoutChanged.
     */
    public MultiCallback(LauncherLayout launcherLayout, int i, int i2, Runnable runnable) {
        this.type = -1;
        this.target = launcherLayout;
        this.kind = i;
        this.value = i2;
        this.callback = runnable;
    }

    public MultiCallback(Object obj, int i, Object callback, int value) {
        this.type = -1;
        this.target = obj;
        this.kind = i;
        this.callback = callback;
        this.value = value;
    }

    /**
     * Applies the result only when the layout is not destroyed, kind still equals its current
     * requestId (so replies to older requests are dropped) and status is 1.
     */
    @Override
    public void onLayoutChanged(DeskSyncResult layout) {
        LauncherLayout launcherLayout = (LauncherLayout) this.target;
        Runnable runnable = (Runnable) this.callback;
        if (!launcherLayout.destroyed4) {
            int i = launcherLayout.requestId;
            int i2 = this.kind;
            if (i2 == i && layout.status == 1) {
                // Drops pending content requests whose ids are absent from the new layout before
                // showing it, then records value as the start version and loads icons.
                launcherLayout.getContentLoader().pendingRequests.keySet().retainAll(layout.metadataById.keySet());
                launcherLayout.homeView.setLayout(layout);
                launcherLayout.startVersion = this.value;
                launcherLayout.loadIcons();
            }
        }
        // The callback runs in every case, applied or not.
        LauncherLayout.runSafely(runnable);
    }

    /**
     * Acts only for the current preview while no scale is being applied and the header is not
     * reduced. Once the page reaches value, progress is i / value clamped to 0..1, e.g. i 50 with
     * value 200 gives 0.25; a value of 0 or less gives progress 0.
     */
    public void onProgress(int i) {
        CollapsingHeaderController collapsingHeaderController = (CollapsingHeaderController) this.target;
        PreviewView previewView = (PreviewView) this.callback;
        if (collapsingHeaderController.isCurrent(this.kind, previewView)
                && !collapsingHeaderController.applyingScale) {
            int page = previewView.getPage();
            if (!collapsingHeaderController.reduced) {
                int i3 = this.value;
                if (page >= i3) {
                    if (page >= i3 && i3 > 0) {
                        float offset = (float) i / (float) i3;
                        collapsingHeaderController.applyProgress(
                            CollapsingHeaderController.clamp01(offset));
                    } else {
                        collapsingHeaderController.applyProgress(0.0f);
                    }
                    collapsingHeaderController.setGlobalProgress(collapsingHeaderController.progress);
                    // Starts the delayed check only when a timer exists and its flag is still
                    // false.
                    StoreResult debouncer = collapsingHeaderController.pendingTimer;
                    if (debouncer != null && !debouncer.flag) {
                        debouncer.postDelayedCheck();
                    }
                }
            }
        }
    }

    /**
     * Ignored unless kind is still the pending request. A non-terminal result ends the request
     * with a pending reason; a terminal one must pass verifyAndStore with the current token, or
     * ends as generation changed.
     */
    @Override
    public void onResult(boolean terminal) {
        SkinManager manager = (SkinManager) this.target;
        String loadId = (String) this.callback;
        int identity = this.kind;

        if (!manager.isPendingFor(identity)) return;

        if (!terminal) {
            manager.finishRequest(identity,
                ConcatHelpers.concatTwo("terminal_pending_corroboration:", loadId),
                false,
                true);
            return;
        }

        String state = manager.tokenFor(identity);
        if (!manager.store.verifyAndStore(this.value, state, loadId)) {
            manager.finishRequest(identity, "terminal_generation_changed", false, true);
            return;
        }
        // Only after a verified store are the user config synced, listeners told and the request
        // finished with loadId.
        SkinManager.syncUserConfig(this.value, "");
        manager.notifyProStateChanged();
        manager.finishRequest(identity, loadId, false, false);
    }
}
