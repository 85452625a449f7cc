/*
 * Builds launcher item records for apps, widgets, legacy shortcuts, meta pages, placeholders and
 * the root, sizing page items from the ClassicSettings and FolderCapacity services reached through
 * AppContainer. Widget cores are JSON written with the shared coreSerializer or the container
 * codec, and applyWidgetSpan and createWidgetItem compute the same signature so a later span
 * change stays consistent. Choosing a target page runs pickDefaultTarget, which calls
 * filterCandidates (copyNonNullSorted, then pickBestCandidate over root items), then
 * findFirstValidWidget on a DeskIndex snapshot. componentNameCache holds per-type component keys
 * built lazily by getComponentKey.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that build LauncherItemEntity records and choose among existing ones. Every created
 * item takes its launcherStyle from the StyleManager service returned by getCurrentUser.
 */
public abstract class ItemFactory {

	/**
	 * JSON codec shared by applyWidgetSpan and findFirstValidWidget for reading and writing
	 * AppWidgetItem cores; the other methods use AppContainer's codec instead.
	 */
	public static final JsonCodec coreSerializer = new JsonCodec();
	/**
	 * Per-item-type cache of component key strings, filled and read only by getComponentKey.
	 */
	public static final TaggedHolder3 componentNameCache = new TaggedHolder3(0x1b);

	/**
	 * Spans below 1 are raised to 1 and always written to spanH/spanV. Only type 20000 items with
	 * non-empty data also get their serialized AppWidgetItem rewritten. A parse or encode failure
	 * is logged and leaves item.core unchanged, even though the spans are already set.
	 */
	public static void applyWidgetSpan(LauncherItemEntity item, int w, int h) {
		// Example: w = 0 and h = -3 both become 1, so the item is at least one cell in each
		// direction.
		int safeW = Math.max(1, w);
		int safeH = Math.max(1, h);
		item.spanH = safeW;
		item.spanV = safeH;
		if (item.itemType != 20000 || item.core == null || item.core.length() == 0) {
			return;
		}
		try {
			// A wrong JSON shape surfaces as a RuntimeException (a failed cast included) and is
			// caught below.
			AppWidgetItem c = (AppWidgetItem) coreSerializer.fromJson(AppWidgetItem.class, item.core);
			if (c == null) {
				return;
			}
			c.width = safeW;
			c.height = safeH;
			c.spanWidth = safeW;
			c.spanHeight = safeH;
			// hash of id, span and resize mode
			c.signature = 31 * (31 * (31 * c.appWidgetId + safeW) + safeH) + c.resizeMode;
			// The signature above, for id 7, span 2x3 and resize mode 1, is 31*(31*(31*7+2)+3)+1 =
			// 210553; createWidgetItem uses the same formula.
			item.core = coreSerializer.toJson(c);
		} catch (RuntimeException e) {
			Logger5.logMessage("WidgetPlacement", "MetaUtils.applyWidgetSpan failed to update widget core", true);
		}
	}

	/**
	 * Reads the current stack core, or a fresh default when it is missing or unreadable, then
	 * rewrites item.core. Any align other than "horizontal" becomes "vertical", and a negative gap
	 * is stored as 0.
	 */
	public static void applyStackLayout(LauncherItemEntity item, String align, int gap) {
		StackCore c = readStackCore(item);
		c.orientation = "horizontal".equals(align) ? "horizontal" : "vertical";
		c.size = Math.max(0, gap);
		item.core = AppContainer.instance.getCodec().toJson(c);
	}

	/**
	 * Item types not listed here keep their current column/row (BaseSpace.applyGridSize reads them).
	 */
	public static void fillGridSize(LauncherItemEntity item) {
		AppContainer p = AppContainer.instance;
		ClassicSettings i = p.getService(ClassicSettings.class);
		switch (item.itemType) {
			case 1000:
			case 5000003:
				// The home page grid: columns to column, rows to row.
				item.column = i.getColumns();
				item.row = i.getRows();
				break;
			// Dock pages: column comes from the normalized dock settings' column count, row from
			// the magnify dock column count.
			case 1001:
			case 5000004:
				item.column = GridUtils.normalizeConfig(i.toDockSettings()).columns;
				item.row = i.getMagnifyDockColumns();
				break;
			// Folder pages: column takes the vertical capacity and row the horizontal one, the
			// same assignment createFolderPage makes.
			case 5000:
			case 5000005: {
				FolderCapacity fp = p.getService(FolderCapacity.class);
				item.column = fp.getFolderCapacityV();
				item.row = fp.getFolderCapacityH();
				break;
			}
			// Stack pages are always a single cell.
			case 5001:
				item.column = 1;
				item.row = 1;
				break;
		}
	}

	/**
	 * Builds a 1x1 app item of type 10000; the screeid argument is stored as the container type,
	 * and userId is the serial number of the activity's user profile.
	 */
	public static LauncherItemEntity createFromLauncherActivity(final long conatinerid, int screeid,
														  final LauncherActivityInfo li) {
		LauncherItemEntity item = new LauncherItemEntity();
		item.launcherStyle = ItemFactory.getCurrentUser().getLauncherStyle();
		item.itemType = 10000;
		item.containerId = conatinerid;
		item.containerType = screeid;
		ComponentName c2 = li.getComponentName();
		item.componentName = c2.flattenToString();
		item.packageLabel = li.getLabel().toString();
		item.userId = UserSerials.instance.getSerialNumber(li.getUser());
		item.spanH = 1;
		item.spanV = 1;
		// classListed and packageListed are true when the item's class or the component's package
		// appears in the ItemFilterConfig exclusion sets.
		ItemFilterConfig config = AppContainer.instance.get(ItemFilterConfig.class);
		final String clazz = item.getClassName();
		item.classListed = config.excludedClasses.contains(clazz);
		final String pkg = c2.getPackageName();
		item.packageListed = config.excludedPackages.contains(pkg);
		return item;
	}

	/** As createFromLauncherActivity, for an app-labels row (its component, label and user serial). */
	public static LauncherItemEntity createEntryItem(LauncherAppItem app, long containerId, int screenId) {
		LauncherItemEntity item = new LauncherItemEntity();
		item.launcherStyle = ItemFactory.getCurrentUser().getLauncherStyle();
		item.itemType = 10000;
		item.containerId = containerId;
		item.containerType = screenId;
		item.componentName = app.component;
		item.packageLabel = app.label;
		// Unlike createFromLauncherActivity, classListed and packageListed are not computed here
		// and keep their defaults.
		item.userId = app.user;
		item.spanH = 1;
		item.spanV = 1;
		return item;
	}

	/**
	 * Maps a known meta item type to its name, e.g. 5000 to "FOLDER_PAGE" and 1001 to "DOCK_PAGE";
	 * any other type yields "" and logs an issue.
	 */
	public static String metaTypeToString(int itemType) {
		String ret;
		switch (itemType) {
			case 1000:
				ret = "HOME_PAGE";
				break;
			case 207:
				ret = "CLI_HOME";
				break;
			case 1001:
				ret = "DOCK_PAGE";
				break;
			case 5001:
				ret = "STACK_PAGE";
				break;
			case 5000:
				ret = "FOLDER_PAGE";
				break;
			case 2001:
				ret = "STACK";
				break;
			case 210:
				ret = "DESK_HOME";
				break;
			case 211:
				ret = "DESK_FOLDER";
				break;
			case 212:
				ret = "DESK_TASKBAR";
				break;
			case 213:
				ret = "DESK_START_PINNED";
				break;
			case 209:
				ret = "METRO_FOLDER";
				break;
			case 208:
				ret = "METRO_HOME";
				break;
			case 214:
				ret = "DESK_STACK";
				break;
			default:
				ret = "";
				break;
		}
		if (TextUtils.isEmpty(ret)) {
			Logger5.logIssue("convertMetaTypeToString failed.");
		}
		return ret;
	}

	/**
	 * The item's container type is fixed at 201, and the screenId argument is stored as its meta index. Grid
	 * size follows the same rules as fillGridSize for type 1001.
	 */
	public static LauncherItemEntity createDockPage(int screenId, long containerId) {
		// A 1x1 item labelled "DOCK_PAGE".
		LauncherItemEntity item = createMetaItem(containerId, 201,
			1001, metaTypeToString(1001), screenId, 1, 1);
		ClassicSettings i = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);
		item.column = GridUtils.normalizeConfig(i.toDockSettings()).columns;
		item.row = i.getMagnifyDockColumns();
		return item;
	}

	/**
	 * The item's container type is fixed at 2000, and the screenId argument becomes its meta index.
	 */
	public static LauncherItemEntity createFolderPage(int screenId, long containerId) {
		LauncherItemEntity item = createMetaItem(containerId,
			2000,
			5000, metaTypeToString(5000), screenId, 1, 1);
		// Column takes the vertical folder capacity and row the horizontal one, as fillGridSize
		// does for type 5000.
		FolderCapacity i = ((ServiceRegistry2) AppContainer.instance).getService(FolderCapacity.class);
		item.column = i.getFolderCapacityV();
		item.row = i.getFolderCapacityH();
		return item;
	}

	/**
	 * Builds the type 202 "GLANCE" item with container type 0 and meta index 0; pickDefaultTarget
	 * searches items of this type.
	 */
	public static LauncherItemEntity createGlancePage(long containerId) {
		final ClassicSettings a = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);
		LauncherItemEntity item = createMetaItem(containerId, 0, 202, "GLANCE", 0, 1, 1);
		// Dock rows plus, only while the dock is enabled, the second value of
		// dockColumnsSourceAlt. Example: 5 rows and an enabled value of 1 give column 6.
		item.column = a.getDockRows() + (((Boolean) a.dockEnabled.getValue()).booleanValue()
			? ((Integer) ((CachedResourceValue) ((TaggedHolder3) a.dockColumnsSourceAlt.get()).secondary).getValue()).intValue() : 0);
		// Row uses dock columns, the same pair of settings createHomePage uses.
		item.row = a.getDockColumns();
		return item;
	}

	/**
	 * The item's container type is fixed at 200, and the screenId argument becomes its meta index.
	 */
	public static LauncherItemEntity createHomePage(int screenId, long containerId) {
		LauncherItemEntity item = createMetaItem(containerId,
			200,
			1000, metaTypeToString(1000), screenId, 1, 1);
		final ClassicSettings i = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);
		// Unlike fillGridSize for type 1000, which reads getColumns and getRows, this page is
		// sized from the dock row and dock column settings.
		item.column = i.getDockRows();
		item.row = i.getDockColumns();
		return item;
	}

	/**
	 * Returns null as soon as any step fails. An item is returned only when opId carries the v1
	 * prefix and the DAO write filled item.core.
	 */
	public static LauncherItemEntity createLegacyShortcut(final Context ctx, final Intent intent,
													final ResolveInfo ri,
													final String opId) {
		// An activity with both a package and a class name is required before anything else is
		// read.
		if (ri.activityInfo == null || TextUtils.isEmpty(ri.activityInfo.packageName) || TextUtils.isEmpty(ri.activityInfo.name)) {
			return null;
		}
		final String cs = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name).flattenToString();
		// A null key from parseComponent, or an activity that isAccessibleActivity rejects, ends
		// the method with null.
		final ComponentName key = unnamed.AppUtils.parseComponent(ri.activityInfo.packageName, cs);
		if (key == null) {
			return null;
		} else if (!unnamed.AppUtils.isAccessibleActivity(ctx, ri)) {
			return null;
		}
		Intent shortcutIntent;
		try {
			// Reading the parcel extra can throw on a malformed bundle, so the failure is logged
			// and the shortcut rejected.
			shortcutIntent = (Intent) intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
		} catch (RuntimeException e) {
			Logger5.logIssue("MetaUtils#createLegacyShortcut missing target: " + e.getMessage());
			return null;
		}
		// The resolved activity's package name is passed to createShortcutEntry as its label
		// argument.
		final String label = key.getPackageName();
		// No shortcut entry is built when the extra intent is missing, the package name is empty,
		// or isSuspiciousIntent flags the intent.
		final GridLayoutResult shortcutInfo = shortcutIntent == null || TextUtils.isEmpty(label)
			|| DeviceUtils.isSuspiciousIntent(shortcutIntent) ? null : DeviceUtils.createShortcutEntry(ctx, shortcutIntent, label, null, DeviceUtils.resolveDefaultActivity(ctx.getPackageManager(), shortcutIntent), true);
		if (shortcutInfo == null) {
			return null;
		}
		// The entry's second value is the target component; its ActivityInfo must resolve or the
		// shortcut is rejected.
		final ComponentName target = (ComponentName) shortcutInfo.second;
		final PackageManager pm = ctx.getPackageManager();
		final ActivityInfo activityInfo;
		try {
			activityInfo = pm.getActivityInfo(target, 0);
		} catch (PackageManager.NameNotFoundException | RuntimeException e) {
			Logger5.logIssue("MetaUtils#createLegacyShortcut target lookup failed: " + e.getMessage());
			return null;
		}
		final String targetClass = target.flattenToString();
		byte[] iconBytes;
		// icon sources in order: bitmap extra, icon resource extra, activity icon, default icon
		iconLookup: {
			try {
				// The bitmap extra is compressed first; a null bitmap or a null compression result
				// falls through to the next source.
				final Bitmap bitmap = (Bitmap) intent.getParcelableExtra("android.intent.extra.shortcut.ICON");
				if (bitmap != null) {
					iconBytes = DeviceUtils.compressIcon(bitmap);
					if (iconBytes != null) {
						break iconLookup;
					}
				}
			} catch (RuntimeException ignored) {
			}
			try {
				final Intent.ShortcutIconResource res = (Intent.ShortcutIconResource) intent.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
				// Resolves the named resource in the other package's resources; an id of 0 means
				// the name was not found there.
				if (res != null && !TextUtils.isEmpty(res.packageName) && !TextUtils.isEmpty(res.resourceName)) {
					final Resources pr = ctx.createPackageContext(res.packageName, 0).getResources();
					int id = pr.getIdentifier(res.resourceName, (String) null, (String) null);
					if (id != 0) {
						iconBytes = DeviceUtils.decodeResourceBytes(pr, id);
						if (iconBytes != null) {
							break iconLookup;
						}
					}
				}
			} catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
			}
			try {
				// Uses the resolved activity's own icon resource, read from resolvePackageName
				// when set and otherwise from the activity's package; a failed decode or a missing
				// icon falls back to the system default activity icon.
				int iconRes = ri.getIconResource();
				if (iconRes != 0) {
					final String resPackage = TextUtils.isEmpty(ri.resolvePackageName) ? ri.activityInfo.packageName : ri.resolvePackageName;
					iconBytes = DeviceUtils.decodeResourceBytes(ctx.getPackageManager().getResourcesForApplication(resPackage), iconRes);
					if (iconBytes == null) {
						iconBytes = DeviceUtils.drawableToIconBytes(ctx.getPackageManager().getDefaultActivityIcon());
					}
				} else {
					iconBytes = DeviceUtils.drawableToIconBytes(ctx.getPackageManager().getDefaultActivityIcon());
				}
			} catch (PackageManager.NameNotFoundException e) {
				iconBytes = DeviceUtils.drawableToIconBytes(ctx.getPackageManager().getDefaultActivityIcon());
			} catch (RuntimeException e) {
				Logger5.logIssue("MetaUtils#createLegacyShortcut icon fallback failed: " + e.getMessage());
				iconBytes = null;
			}
		}
		if (iconBytes != null) {
			final String targetPackage = target.getPackageName();
			CharSequence candidateLabel = null;
			// Label sources in order: the NAME extra, the activity label, the ResolveInfo label,
			// then the target's short class name. Each empty result is reset to null so the next
			// source is tried.
			try {
				candidateLabel = intent.getStringExtra("android.intent.extra.shortcut.NAME");
			} catch (RuntimeException ignored) {
			}
			if (TextUtils.isEmpty(candidateLabel)) {
				candidateLabel = null;
				try {
					candidateLabel = activityInfo.loadLabel(pm);
				} catch (RuntimeException ignored) {
				}
			}
			if (TextUtils.isEmpty(candidateLabel)) {
				candidateLabel = null;
				try {
					candidateLabel = ri.loadLabel(pm);
				} catch (RuntimeException ignored) {
				}
			}
			if (TextUtils.isEmpty(candidateLabel)) {
				candidateLabel = target.getShortClassName();
			}
			LauncherItemEntity item = new LauncherItemEntity();
			item.launcherStyle = (ItemFactory.getCurrentUser().getLauncherStyle());
			item.itemType = 30000;
			item.componentName = targetClass;
			// A null label is stored as an empty string, otherwise shortened by truncateToBytes.
			item.packageLabel = DeviceUtils.truncateToBytes(candidateLabel == null ? "" : candidateLabel.toString());
			// Legacy shortcuts always belong to the calling process's own user.
			item.userId = UserSerials.instance.getSerialNumber(Process.myUserHandle());
			item.spanH = 1;
			item.spanV = 1;
			// Only an opId with this prefix is stored; any other opId falls through to the final
			// null even when the item is complete.
			if (opId.startsWith("legacy-shortcut-op:v1:")) {
				final ResourceEntity resource = new ResourceEntity();
				resource.key = opId;
				resource.resType = 2;
				resource.resItem = iconBytes;
				// The database is reached only off the main thread, and getInstance is called
				// before the repository is fetched.
				ThreadUtils.assertBackgroundThread();
				LauncherDatabase.getInstance(true);
				final ShortcutDao dao = LauncherDatabase.getRepository(ShortcutDao.class);
				// storeResult receives the icon record and a binding that carries the item;
				// success is judged afterwards by whether item.core was filled.
				dao.storeResult(resource, new ItemViewBinding(shortcutInfo, targetPackage, targetClass, key, item, 20, false));
				if (!TextUtils.isEmpty(item.core)) {
					return item;
				}
				// nothing was bound, drop the stored icon record again
				if (resource.id > 0L) {
					// The icon record is deleted only when it carries a positive id.
					dao.dao.delete(resource);
				}
			}
		}
		return null;
	}

	/**
	 * Builds three default meta items in the given container and screen: agenda 4x1 at index 0,
	 * gesture search 4x1 at index 4 and battery 2x2 at index 8.
	 */
	public static ArrayList createDefaultWidgets(int screenId, long folder_id) {
		ArrayList<LauncherItemEntity> ret = new ArrayList<>();
		LauncherItemEntity agenda = createMetaItem(folder_id, screenId, 50001,
			CoreApplication.instance.getString(R.string.agenda), 0, 4, 1);
		// The agenda core is a JSON object holding only the gravity parsed from "start".
		agenda.core = "{\"gravity\":\"" + LauncherUtils2.parseAlignment("start") + "\"}";
		ret.add(agenda);
		ret.add(createMetaItem(folder_id, screenId, 50003,
			CoreApplication.instance.getString(R.string.gesture_search), 4, 4, 1));
		ret.add(createMetaItem(folder_id, screenId, 50002,
			CoreApplication.instance.getString(R.string.battery), 8, 2, 2));
		return ret;
	}

	/**
	 * Builds a 1x1 item with container type 0; the meta index is 0 for provider ids below 1000 and
	 * -2 otherwise, e.g. 500 gives 0 and 5000 gives -2.
	 */
	public static LauncherItemEntity createNamedItem(int metaItemProvider, long containerId, String name) {
		return createMetaItem(containerId, 0, metaItemProvider, name,
			metaItemProvider < 1000 ? 0 : -2, 1, 1);
	}

	/**
	 * Shared builder for meta items: the provider id becomes itemType, screenId is stored as
	 * containerType and order as metaIndex. Fields not set here keep their defaults.
	 */
	public static LauncherItemEntity createMetaItem(long containerId,
											  int screenId, int meta_provider_id,
											  String title, int order, int spanx, int spany) {
		LauncherItemEntity ret = new LauncherItemEntity();
		ret.launcherStyle = ItemFactory.getCurrentUser().getLauncherStyle();
		ret.itemType = meta_provider_id;
		ret.containerId = containerId;
		ret.containerType = screenId;
		ret.packageLabel = title;
		ret.metaIndex = order;
		ret.spanH = spanx;
		ret.spanV = spany;
		return ret;
	}

	/**
	 * The root has type 0, container 0 and container type -1; filterCandidates looks up roots by
	 * type 0.
	 */
	public static LauncherItemEntity createRootItem() {
		LauncherItemEntity ret = new LauncherItemEntity();
		ret.launcherStyle = ItemFactory.getCurrentUser().getLauncherStyle();
		ret.name = "Default";
		ret.itemType = 0;
		ret.packageLabel = "ROOT";
		ret.containerId = 0L;
		ret.containerType = -1;
		return ret;
	}

	public static LauncherItemEntity createPlaceholderItem(String title, int screenId, int order,
													 long containerStartId) {
		final LauncherItemEntity placeholder = createMetaItem(containerStartId,
			screenId, 40001, title, order, 1, 1);
		// The component is the app package name plus "/40001", taken from getComponentKey.
		placeholder.componentName = ItemFactory.getComponentKey(40001);
		return placeholder;
	}

	/**
	 * Returns null when the widget manager has no provider info for the id. Spans come from the
	 * provider's minimum size, converted from dp to pixels and then to cells by computeSpan.
	 */
	public static LauncherItemEntity createWidgetItem(LauncherWidgetManager host, int appWidgetId) {
		final AppWidgetProviderInfo info = host.appWidgetManager.getAppWidgetInfo(appWidgetId);
		if (info == null) {
			return null;
		}
		final LauncherItemEntity item = new LauncherItemEntity();
		item.launcherStyle = ItemFactory.getCurrentUser().getLauncherStyle();
		item.itemType = 20000;
		final ComponentName cn = info.provider;
		item.componentName = cn.flattenToString();
		item.packageLabel = info.loadLabel(CoreApplication.instance.getPackageManager());
		item.userId = UserSerials.instance.getSerialNumber(info.getProfile());
		item.spanH = WidgetUtils.computeSpan(AppUtils5.dpToPx(info.minWidth));
		item.spanV = WidgetUtils.computeSpan(AppUtils5.dpToPx(info.minHeight));
		final AppWidgetItem wtc = new AppWidgetItem(0);
		wtc.appWidgetId = appWidgetId;
		wtc.resizeMode = info.resizeMode;
		wtc.provider = cn.flattenToString();
		wtc.user = item.userId;
		// Widget width and height are at least 1 and mirror the item spans.
		wtc.width = Math.max(1, Math.round(item.spanH));
		wtc.height = Math.max(1, Math.round(item.spanV));
		wtc.spanWidth = wtc.width;
		wtc.spanHeight = wtc.height;
		wtc.minResizeWidth = info.minResizeWidth;
		wtc.minResizeHeight = info.minResizeHeight;
		// The maximum resize fields exist only on API level 31 (S) and later; on older versions
		// they keep their defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			wtc.maxResizeWidth = info.maxResizeWidth;
			wtc.maxResizeHeight = info.maxResizeHeight;
		}
		wtc.contentMode = "live";
		wtc.previewMode = "live";
		wtc.extra = "";
		wtc.appLabel = AppUtils.getAppLabel(cn.getPackageName());
		// Same signature formula as applyWidgetSpan, so a span change recomputes a matching value.
		wtc.signature = 31 * (31 * (31 * appWidgetId + wtc.spanWidth) + wtc.spanHeight)
			+ wtc.resizeMode;
		item.core = AppContainer.instance.getCodec().toJson(wtc);
		return item;
	}

	/**
	 * Returns a sorted, null-free copy of the candidates, narrowed in two optional steps, and
	 * never returns null. When the snapshot holds more than one root item, only candidates inside
	 * the best-scored root are kept, unless that leaves none. Then, if the first candidate is type
	 * 201, the list is filtered by the configured dock form, and an empty result keeps the
	 * unfiltered list.
	 */
	public static ArrayList filterCandidates(DeskIndex m,
											 ArrayList<LauncherItemEntity> origins) {
		ArrayList<LauncherItemEntity> candidates = copyNonNullSorted(origins);
		if (m != null) {
			ArrayList<LauncherItemEntity> rootCandidates = m.itemsOfType(0);
			if (rootCandidates.size() > 1) {
				LauncherItemEntity betterCandidate = pickBestCandidate(m, rootCandidates);
				if (betterCandidate != null) {
					ArrayList<LauncherItemEntity> narrowed = new ArrayList<>();
					for (LauncherItemEntity candidate : candidates) {
						if (candidate.containerId == betterCandidate.id) {
							narrowed.add(candidate);
						}
					}
					if (!narrowed.isEmpty()) {
						candidates = narrowed;
					}
				}
			}
		}
		// only the first non-null candidate decides whether dock pages get filtered by form
		for (LauncherItemEntity candidate : candidates) {
			if (candidate == null) {
				continue;
			}
			if (candidate.itemType == 201) {
				final int desiredMode = GridUtils.clampMode((Integer) ((ServiceRegistry2) AppContainer.instance)
					.getService(ClassicSettings.class).dockForm.getValue());
				Iterator<LauncherItemEntity> iterator = candidates.iterator();
				LauncherItemEntity value;
				do {
					if (!iterator.hasNext()) {
						return candidates;
					}
					value = iterator.next();
				} while (value == null);
				if (value.itemType == 201) {
					ArrayList<LauncherItemEntity> matched = CliSetupUtils.filterByDockForm(desiredMode,
						candidates);
					return matched.isEmpty() ? candidates : matched;
				}
			}
			// The loop always stops after the first non-null candidate.
			break;
		}
		return candidates;
	}

	/**
	 * Gathers type 202 items and returns the first filtered candidate that findFirstValidWidget
	 * accepts, then tries the full sorted list. Failing both, it returns the first filtered
	 * candidate. A null snapshot gives an empty candidate list and so null.
	 */
	public static LauncherItemEntity pickDefaultTarget(final DeskIndex snapshot) {
		final ArrayList<LauncherItemEntity> stacks = snapshot == null ? null : snapshot.itemsOfType(202);
		final ArrayList<LauncherItemEntity> candidates = filterCandidates(snapshot, stacks);
		if (snapshot != null) {
			LauncherItemEntity validStack = findFirstValidWidget(snapshot, candidates);
			if (validStack == null) {
				final ArrayList<LauncherItemEntity> copy = copyNonNullSorted(stacks);
				validStack = findFirstValidWidget(snapshot, copy);
			}
			if (validStack != null) {
				return validStack;
			}
		}
		return candidates.isEmpty() ? null : candidates.get(0);
	}

	/**
	 * Scores each candidate by walking children and grandchildren in the snapshot. Home-page
	 * grandchildren add 1000 + 10 per child when expanded, or just their child count; dock pages
	 * add 500 + 5 per child. Example: a root with one expanded home page of 3 items scores 1030
	 * and beats a root whose dock page holds 4 (520). Ties go to the larger id.
	 */
	public static LauncherItemEntity pickBestCandidate(DeskIndex snapshot,
												 ArrayList<LauncherItemEntity> candidates) {
		if (candidates.isEmpty()) {
			return null;
		}
		LauncherItemEntity best = null;
		int bestScore = Integer.MIN_VALUE;
		for (LauncherItemEntity candidate : candidates) {
			int score = 0;
			if (snapshot != null && candidate != null) {
				final List<LauncherItemEntity> root = snapshot.getChildren(candidate.id);
				if (root != null) {
					for (LauncherItemEntity child : root) {
						final List<LauncherItemEntity> grandChildren = snapshot.getChildren(child.id);
						if (grandChildren == null) {
							continue;
						}
						for (LauncherItemEntity grandChild : grandChildren) {
							final List<LauncherItemEntity> descendants = snapshot.getChildren(grandChild.id);
							final int descendantCount = descendants == null ? 0 : descendants.size();
							// home pages weigh most, expanded ones even more; dock pages less
							if (grandChild.itemType == 1000) {
								score += grandChild.isExpanded ? 1000 + descendantCount * 10 : descendantCount;
							} else if (grandChild.itemType == 1001) {
								score += 500 + descendantCount * 5;
							}
						}
					}
				}
			}
			if (best == null || score > bestScore || (score == bestScore && candidate.id > best.id)) {
				best = candidate;
				bestScore = score;
			}
		}
		return best;
	}

	/**
	 * Expects a non-null snapshot. Returns the first page that has a child which is either not a
	 * widget or a widget whose core parses with a positive appWidgetId; pages with no children or
	 * only unreadable widgets are skipped.
	 */
	public static LauncherItemEntity findFirstValidWidget(DeskIndex snapshot,
													ArrayList<LauncherItemEntity> pages) {
		for (LauncherItemEntity page : pages) {
			final List<LauncherItemEntity> widgets = snapshot.getChildren(page.id);
			if (widgets == null) {
				continue;
			}
			for (LauncherItemEntity widget : widgets) {
				if (widget == null) {
					continue;
				}
				if (widget.itemType != 20000) {
					return page;
				}
				try {
					final AppWidgetItem core = (AppWidgetItem) ItemFactory.coreSerializer.fromJson(AppWidgetItem.class, widget.core);
					if (core != null && core.appWidgetId > 0) {
						return page;
					}
				} catch (RuntimeException ignored) {
				}
			}
		}
		return null;
	}

	/**
	 * Puts a new item's metadata on the page at the cell: the page becomes its container and the
	 * cell its linear index, which the layout params are then built from.
	 */
	public static void attachAt(DraggableItem item, PageContainer2 page, Point cell) {
		LauncherItemEntity meta = item.getMetaData();
		LauncherItemEntity pageMeta = page.getPageMeta();
		// A page without metadata leaves the item's container fields unchanged.
		if (pageMeta != null) {
			meta.containerId = pageMeta.id;
			meta.containerType = pageMeta.itemType;
		}
		if (cell != null) {
			// Row-major index, e.g. 4 grid columns and cell (1, 2) give 4*2 + 1 = 9; a null cell
			// keeps the old index.
			meta.metaIndex = page.getPageState().getGridCol() * cell.y + cell.x;
		}
	}

	/**
	 * Converts a point into a linear slot index. A DockGridLayout with a page spec uses dock
	 * rules; every other model uses gridCol * y + x.
	 */
	public static int computeGridPosition(ItemModel ghs, Point p, LauncherItemEntity item) {
		if (ghs instanceof DockGridLayout) {
			DockGridLayout child = (DockGridLayout) ghs;
			ColorPalette cfdto = child.pageSpec;
			if (cfdto != null) {
				int groupX = cfdto.pageCount;
				int x = p.x;
				int y = p.y;
				boolean[] freeSlots = child.computeFreeColumns(item);
				int column = cfdto.targetIndex;
				int groupY = cfdto.columnsPerPage;
				// Single-page dock: the index is targetIndex * columnsPerPage plus the slot chosen
				// from the free-column flags.
				if (groupX <= 1) {
					int row = AppUtils5.clampIndex(y, groupY);
					int targetSlot = -1;
					if (freeSlots != null && freeSlots.length != 0) {
						int freeSlot = AppUtils5.clampIndex(row, freeSlots.length);
						if (freeSlots[freeSlot]) {
							targetSlot = freeSlot;
						} else {
							// nearest free slot, trying the lower neighbour first
							for (int offset = 1; offset < freeSlots.length; offset++) {
								int leftSlot = freeSlot - offset;
								if (leftSlot >= 0 && freeSlots[leftSlot]) {
									targetSlot = leftSlot;
									break;
								}
								int rightSlot = freeSlot + offset;
								if (rightSlot < freeSlots.length && freeSlots[rightSlot]) {
									targetSlot = rightSlot;
									break;
								}
							}
						}
					}
					// With no free slot or no flags at all, the row index is used as it is.
					return column * groupY + (targetSlot >= 0 ? targetSlot : row);
				}
				column = AppUtils5.clampIndex(x, groupX);
				// Columns are mirrored when not left to right, e.g. 3 pages with x = 0 give column
				// 2; with 4 columns per page and y = 1 the result is 1 + 2*4 = 9.
				if (!cfdto.leftToRight) {
					column = groupX - 1 - column;
				}
				return AppUtils5.clampIndex(y, groupY) + column * groupY;
			}
		}
		return ghs.getGridConfig().getGridCol() * p.y + p.x;
	}

	/**
	 * Returns a new list without nulls, sorted with IntComparator(0x1d); a null input gives an
	 * empty list.
	 */
	public static ArrayList copyNonNullSorted(final List items) {
		final ArrayList<LauncherItemEntity> out = new ArrayList<LauncherItemEntity>();
		if (items != null) {
			for (LauncherItemEntity item : (List<LauncherItemEntity>) items) {
				if (item != null) {
					out.add(item);
				}
			}
		}
		out.sort(new IntComparator(0x1d));
		return out;
	}

	/**
	 * Builds "<app package>/<type>" on first use and caches it; an empty cached value counts as a
	 * miss and is rebuilt.
	 */
	public static String getComponentKey(final int currentType) {
		String c = (String) componentNameCache.getCached((Integer) currentType);
		if (TextUtils.isEmpty(c)) {
			c = CoreApplication.instance.getPackageName() + "/" + currentType;
			componentNameCache.cacheReference(currentType, c);
		}
		return c;
	}

	/**
	 * Never returns null: a null item, an empty core, a null parse result or a parse failure each
	 * give a fresh StackCore. A parsed core gets the same orientation and non-negative size rules
	 * as applyStackLayout.
	 */
	public static StackCore readStackCore(LauncherItemEntity item) {
		if (item == null || TextUtils.isEmpty(item.core)) {
			return new StackCore();
		}
		try {
			StackCore out = AppContainer.instance.getCodec()
				.fromJson(StackCore.class, item.core);
			if (out == null) {
				return new StackCore();
			}
			out.orientation = "horizontal".equals(out.orientation) ? "horizontal" : "vertical";
			out.size = Math.max(0, out.size);
			return out;
		} catch (RuntimeException e) {
			Logger5.logMessage("WidgetStack", "Failed to read stack core", true);
			return new StackCore();
		}
	}

	/**
	 * Returns the StyleManager service from the registry; every builder here reads launcherStyle
	 * through it.
	 */
	public static StyleManager getCurrentUser() {
		return ((ServiceRegistry2) AppContainer.instance).getService(StyleManager.class);
	}
}
