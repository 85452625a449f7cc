/*
 * Static helpers that answer package, activity and network questions through system services, and
 * rewrite lists of stored app references. Flat "id|component" references and structured ones pass
 * through normalizeFavorites or resolveFavorites, which call normalizeComponentRef or
 * resolveRefScope on each entry; those look up user handles through Shared.INSTANCE.
 * parseWidgetSettings turns stored option strings into a PreviewLook. The rest converts between
 * pixels and dp, loads themed drawables with fallbacks, formats messages, binds SQL arguments, and
 * orders view children for visitors. The only shared mutable state is the lazily created
 * main-thread Handler and the resourceLoaderEnabled switch.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.chromium.net.ApiVersion;
import org.json.JSONArray;
import org.json.JSONException;

public abstract class ContentUtils {
   /**
    * Created on first use by getMainHandler; volatile so the double-checked lock there sees a
    * fully built Handler.
    */
   public static volatile Handler mainHandler;
   /**
    * Cleared for good by loadDrawableCompat after a NoClassDefFoundError, so every later call
    * skips the themed path and goes straight to DrawableLoader.
    */
   public static volatile boolean resourceLoaderEnabled = true;
   public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
   public static final char[] charBuffer = new char[64];
   public static final ContextHolder[] EMPTY_CONTEXT_HOLDERS = new ContextHolder[0];
   /**
    * isShapeName checks names against this list by exact match.
    */
   public static final String[] SHAPE_NAMES = new String[]{
      "default",
      "circle",
      "squircle",
      "rounded_square",
      "tear_drop",
      "pebble",
      "flower4_r",
      "diamond",
      "square",
      "pentagon",
      "hexagon",
      "hexagon_sharp",
      "heptagon",
      "octagon",
      "octagon_sharp",
      "flower4",
      "flower5",
      "star",
      "sunshine",
      "vessel",
      "diagonal_capsule",
      "concave_shield",
      "tapered",
      "rounded_pentagon",
      "wide_diamond",
      "dome",
      "rounded_triangle",
      "spade",
      "ghost",
      "arch",
      "hourglass",
      "triple_hourglass",
      "clover4",
      "concave_pillow",
      "shield",
      "scalloped_seal_8",
      "scalloped_seal_10",
      "scalloped_seal_12",
      "heart",
      "brush_circle",
      "stamp_circle",
      "brush_square",
      "torn_square",
      "pixel_octagon",
      "halftone_circle",
      "halftone_gradient",
      "mosaic_squircle",
      "mosaic_diamond",
      "mosaic_rounded"
   };
   public static final BoundedCache smallCache = new BoundedCache(7);
   public static final SwitchSupplier largeCache = new SwitchSupplier(14);

   /**
    * A snapshot of the collection without its null entries, safe to walk while the collection
    * itself changes.
    */
   public static ArrayList filterNonNull(Collection collection) {
      ArrayList result = new ArrayList(collection.size());
      for (Object item : collection) {
         if (item != null) {
            result.add(item);
         }
      }
      return result;
   }

   /**
    * For example, hashCombine(7, 3) gives 3 * 31 + 7 = 100.
    */
   public static int hashCombine(int seed, int value) {
      return value * 31 + seed;
   }

   /**
    * The seed is multiplied and the object's hash is added: seed 2 with a hash of 5 gives 2 * 31 +
    * 5 = 67, and a null object adds 0.
    */
   public static int hashCombineObject(int seed, Object obj) {
      return hashCombine(obj == null ? 0 : obj.hashCode(), seed);
   }

   /**
    * Picks the intent by the constant's ordinal, so reordering CreateType changes which intent
    * each mode gets. Ordinals above 7 are reported through Logger3 and give null, so callers must
    * handle a null intent.
    */
   public static Intent buildCaptureIntent(CreateType mode) {
      switch (mode.ordinal()) {
         case 0:
            return new Intent("android.media.action.STILL_IMAGE_CAMERA");
         case 1:
            return new Intent("android.media.action.VIDEO_CAMERA");
         case 2:
            return new Intent("android.intent.action.INSERT", CalendarContract.Events.CONTENT_URI);
         case 3:
            return new Intent("android.intent.action.SET_ALARM");
         case 4:
            return new Intent("android.intent.action.SET_TIMER");
         case 5:
            // The contact insert sets data and MIME type together, because setData alone would
            // clear the type.
            return new Intent("android.intent.action.INSERT")
               .setDataAndType(ContactsContract.Contacts.CONTENT_URI, "vnd.android.cursor.dir/contact");
         case 6:
            return new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
         case 7:
            return new Intent("android.provider.MediaStore.RECORD_SOUND");
         default:
            Logger3.reportError(String.valueOf(mode));
            return null;
      }
   }

   /**
    * An unparsable component gives true, and so does a package that isPackageAvailable reports as
    * missing. For an installed package, the result is false when the package is disabled, its
    * state is unknown, or the user handle or LauncherApps is missing. Otherwise the result is the
    * negation of LauncherApps.isActivityEnabled.
    */
   public static boolean isActivityBlocked(long userId, Context context, String component) {
      if (context == null) {
         return false;
      }
      ComponentName cn = ComponentName.unflattenFromString(component);
      if (cn != null) {
         String pkg = cn.getPackageName();
         // isPackageAvailable is true when the package is missing, so this branch runs only for a
         // package that was found.
         if (!isPackageAvailable(userId, context, pkg)) {
            if (!Boolean.TRUE.equals(isPackageEnabledForUser(userId, context, pkg))) {
               return false;
            }
            UserHandle handle = Shared.INSTANCE.getUserHandle(userId);
            if (handle == null) {
               return false;
            }
            LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
            if (launcherApps == null) {
               return false;
            }
            boolean activityEnabled;
            try {
               activityEnabled = launcherApps.isActivityEnabled(cn, handle);
            } catch (IllegalArgumentException e) {
               // LauncherApps rejected the component for this user, which is counted as blocked;
               // other runtime failures give false instead.
               return true;
            } catch (RuntimeException e) {
               return false;
            }
            return !activityEnabled;
         }
      }
      return true;
   }

   /**
    * Only the active network's transports count here, and this variant lets system service
    * exceptions propagate.
    */
   public static boolean hasActiveTransport(Context context) {
      if (context == null) {
         return false;
      }
      ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
      if (connectivity != null) {
         Network activeNetwork = connectivity.getActiveNetwork();
         if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(activeNetwork);
            // Wi-Fi, cellular or Ethernet
            if (capabilities != null && (capabilities.hasTransport(1)
                  || capabilities.hasTransport(0) || capabilities.hasTransport(3))) {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * Unlike hasActiveTransport, capability 12 on its own is also enough. Any RuntimeException from
    * the connectivity calls gives false instead of being thrown.
    */
   public static boolean isConnected(ServiceContext context) {
      if (context != null) {
         ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
         if (connectivity != null) {
            try {
               Network activeNetwork = connectivity.getActiveNetwork();
               if (activeNetwork != null) {
                  NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(activeNetwork);
                  if (capabilities != null) {
                     boolean hasInternet = capabilities.hasCapability(12);
                     boolean hasWifi = capabilities.hasTransport(1);
                     boolean hasCellular = capabilities.hasTransport(0);
                     boolean hasEthernet = capabilities.hasTransport(3);
                     if (hasInternet || hasWifi || hasCellular || hasEthernet) {
                        return true;
                     }
                  }
               }
            } catch (RuntimeException ignored) {
            }
         }
      }
      return false;
   }

   // Returns true when the package cannot be found for the given user.
   public static boolean isPackageAvailable(long userId, Context context, String pkg) {
      boolean missing = false;
      if (context != null && !TextUtils.isEmpty(pkg)) {
         UserHandle handle = Shared.INSTANCE.getUserHandle(userId);
         if (handle != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               LauncherApps launcher = (LauncherApps) context.getSystemService("launcherapps");
               if (launcher == null) {
                  return missing;
               }
               try {
                  LauncherCompat.requireAppInfo(launcher, pkg, handle);
                  return false;
               } catch (PackageManager.NameNotFoundException e) {
               } catch (IllegalArgumentException e) {
               } catch (SecurityException e) {
                  return missing;
               } catch (RuntimeException e) {
                  return missing;
               }
            } else {
               // Before O, only the calling process's own user can be checked through
               // PackageManager, so any other user gives false.
               if (!android.os.Process.myUserHandle().equals(handle)) {
                  return missing;
               }
               try {
                  context.getPackageManager().getApplicationInfo(pkg, 512);
                  return false;
               } catch (PackageManager.NameNotFoundException e) {
               } catch (RuntimeException e) {
                  return missing;
               }
            }
            missing = true;
         }
      }
      return missing;
   }

   /**
    * Each side must be positive or exactly Integer.MIN_VALUE: (100, MIN_VALUE) passes, while (0,
    * 10) fails.
    */
   public static boolean isValidDimensions(int width, int height) {
      return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
   }

   /**
    * Wraps the context in a ThemeContext that carries the theme and the configuration of the
    * theme's resources, so attributes in the drawable resolve against that theme. A null theme
    * uses the context unchanged.
    */
   public static Drawable getThemedDrawable(Context context, int resId, Resources.Theme theme) {
      if (theme != null) {
         ThemeContext themeContext = new ThemeContext(context);
         themeContext.theme = theme;
         themeContext.applyConfiguration(theme.getResources().getConfiguration());
         context = themeContext;
      }
      return NumberUtils.getDrawable(context, resId);
   }

   // stats[0] counts host refs rewritten to the flat form, stats[1] refs kept as they are, stats[2] malformed components.
   public static FavoriteSlot normalizeComponentRef(FavoriteSlot ref, long defaultUserId, int[] stats) {
      // A flat reference keeps only the text after the first pipe and becomes UNKNOWN scope. For
      // "10|com.a/.Main" the value is "com.a/.Main"; with no pipe or an empty tail the value is
      // null.
      boolean structured = ref.isStructured();
      String raw = ref.flat;
      String value = null;
      if (!structured) {
         int pipe = raw.indexOf('|');
         if (pipe >= 0) {
            String tail = raw.substring(pipe + 1);
            if (!tail.isEmpty()) {
               value = tail;
            }
         }
         stats[1]++;
         return FavoriteSlot.of(value, "UNKNOWN");
      }
      String component = ref.component;
      if (component != null) {
         int slash = component.indexOf('/');
         // A component counts as well formed only with a slash that is neither first nor last:
         // "com.a/.Main" passes, while "/x" and "com.a/" fall through to the malformed count and
         // are returned unchanged.
         if (slash > 0 && slash + 1 < component.length()) {
            // A HOST reference is rewritten to flat form only when a default user id is known (not
            // -1). For example, user 0 and "com.a/.Main" give "0|com.a/.Main".
            if ("HOST".equals(ref.scope) && defaultUserId != -1L) {
               stats[0]++;
               if (component != null) {
                  int flatSlash = component.indexOf('/');
                  if (flatSlash > 0 && flatSlash + 1 < component.length()) {
                     return FavoriteSlot.ofFlat(String.valueOf(defaultUserId) + "|" + component);
                  }
               }
               Logger3.logWarning("not a flattened component: " + component);
               return null;
            }
            stats[1]++;
            return ref;
         }
      }
      stats[2]++;
      return ref;
   }

   /**
    * Each setting group for the store's mode takes its value from the store's options, falling
    * back to the mode's default map. Values that are null or that the group rejects leave the
    * PreviewLook field untouched. Numeric keys use Integer.parseInt, so an accepted but
    * non-numeric value throws NumberFormatException.
    */
   public static PreviewLook parseWidgetSettings(Context context, FirstRunDraft store, boolean enabled) {
      PreviewLook settings = new PreviewLook();
      settings.enabled = enabled;
      LinkedHashMap defaults = LauncherUtils2.buildSettingsMap(store.mode);

      for (SettingGroup group : (List<SettingGroup>) ThemeOptions.getSettings(store.mode)) {
         String key = group.key;
         String rawValue = store.options.get(key);
         if (rawValue == null) {
            rawValue = (String) defaults.get(key);
         }

         if (rawValue != null && group.accepts(rawValue)) {
            SettingItem2 item = group.find(rawValue);
            // mode starts at 1, so a list style or display value missing from the lookup tables
            // gives 1.
            int mode = 1;
            int index = 0;
            Integer accent = null;
            switch (group.key) {
               case "holo_top_widget":
                  settings.holoTopWidget = "true".equals(rawValue);
                  break;
               case "cli_wallpaper":
                  settings.cliWallpaper = "true".equals(rawValue);
                  break;
               case "desk_taskbar":
                  settings.deskTaskbar = rawValue;
                  break;
               case "retro_shell":
                  settings.retroShell = rawValue;
                  break;
               case "retro_lcd":
                  settings.retroLcd = rawValue;
                  break;
               case "retro_nav":
                  settings.retroNav = rawValue;
                  break;
               case "minimal_list_style":
                  // Scans the first four label modes. The matching id has its sign bit cleared
                  // with Integer.MAX_VALUE before it is stored.
                  while (index < 4) {
                     if (AppHelpers.labelModes[index].equals(rawValue)) {
                        mode = AppHelpers.labelModeIds[index] & Integer.MAX_VALUE;
                        break;
                     }
                     index++;
                  }
                  settings.minimalListStyle = mode;
                  break;
               case "metro_start":
                  settings.metroStart = rawValue;
                  break;
               case "metro_tiles":
                  settings.metroTiles = rawValue;
                  break;
               case "cli_font_size":
                  settings.cliFontSize = Integer.parseInt(rawValue);
                  break;
               case "desk_accent":
                  // A value with no matching item stores a null accent.
                  if (item != null) {
                     accent = item.accentValue;
                  }
                  settings.deskAccent = accent;
                  break;
               case "classic_labels":
                  settings.classicLabels = "true".equals(rawValue);
                  break;
               case "classic_layout":
                  settings.classicLayout = rawValue;
                  break;
               case "metro_columns":
                  settings.metroColumns = Integer.parseInt(rawValue);
                  break;
               case "cli_username":
                  settings.cliUsername = rawValue;
                  break;
               case "holo_display":
                  while (index < 3) {
                     if (AppHelpers.iconLabelModes[index].equals(rawValue)) {
                        mode = AppHelpers.iconLabelModeIds[index];
                        break;
                     }
                     index++;
                  }
                  settings.holoDisplay = mode;
                  break;
               case "classic_grid":
                  // A value such as "4x5" gives 4 columns and 5 rows. With no "x", parts[1] is out
                  // of bounds.
                  String[] parts = rawValue.split("x");
                  settings.classicGridColumns = Integer.parseInt(parts[0]);
                  settings.classicGridRows = Integer.parseInt(parts[1]);
                  break;
               case "color":
                  if (item != null) {
                     int colorResId = item.colorIndex;
                     // A negative colorIndex leaves settings.color at its prior value.
                     if (colorResId >= 0) {
                        settings.color = ImageUtils.resolveColor(ColorUtils3.getColorRes(context, colorResId));
                     }
                  }
                  break;
               case "shape":
                  settings.shape = rawValue;
                  break;
               case "cli_prompt":
                  settings.cliPrompt = rawValue;
                  break;
               case "metro_accent":
                  if (item != null) {
                     accent = item.accentValue;
                  }
                  settings.metroAccent = accent;
                  break;
               case "minimal_suggested":
                  settings.minimalSuggested = "true".equals(rawValue);
                  break;
               case "desk_columns":
                  settings.deskColumns = Integer.parseInt(rawValue);
                  break;
               case "holo_dock":
                  settings.holoDock = "true".equals(rawValue);
                  break;
               default:
                  break;
            }
         }
      }

      return settings;
   }

   /**
    * Structured references are returned as they are. A flat "id|component" becomes HOST when the
    * id maps to the calling process's own user and NON_HOST when it maps to another user. It
    * becomes UNKNOWN when there is no pipe, the id is not a number, or the handle lookup gives
    * null or throws.
    */
   public static FavoriteSlot resolveRefScope(FavoriteSlot ref, Logs logs) {
      String scope = "NON_HOST";
      if (ref.isStructured()) {
         return ref;
      }
      String raw = ref.flat;
      int pipe = raw.indexOf('|');
      String value = null;
      if (pipe < 0) {
         return FavoriteSlot.of(null, "UNKNOWN");
      }
      String tail = raw.substring(pipe + 1);
      String id = raw.substring(0, pipe);
      Long numId = null;
      try {
         numId = Long.valueOf(id);
      } catch (NumberFormatException ignored) {
      }
      if (numId == null) {
         // A non-numeric id still keeps a non-empty tail as the value, so the component text is
         // not lost.
         return FavoriteSlot.of(!tail.isEmpty() ? tail : value, "UNKNOWN");
      }
      if (!tail.isEmpty()) {
         value = tail;
      }
      long userId = numId;
      String userScope;
      // The labelled block lets both handle failures (a null handle or an exception) set UNKNOWN
      // and skip the user comparison.
      resolve: {
         UserHandle handle;
         try {
            handle = Shared.INSTANCE.getUserHandle(userId);
            if (handle == null) {
               userScope = "UNKNOWN";
               break resolve;
            }
         } catch (RuntimeException e) {
            userScope = "UNKNOWN";
            break resolve;
         }
         if (android.os.Process.myUserHandle().equals(handle)) {
            userScope = "HOST";
         } else {
            userScope = "NON_HOST";
         }
      }
      if ("HOST".equals(userScope)) {
         scope = "HOST";
      } else if (!"NON_HOST".equals(userScope)) {
         scope = "UNKNOWN";
      }
      return FavoriteSlot.of(value, scope);
   }

   /**
    * Returns a Boolean so callers can tell disabled (false) from unknown (null). A missing
    * context, package, user handle or LauncherApps, or any runtime failure, gives null.
    */
   public static Boolean isPackageEnabledForUser(long userId, Context context, String pkg) {
      if (context != null && !TextUtils.isEmpty(pkg)) {
         UserHandle handle = Shared.INSTANCE.getUserHandle(userId);
         if (handle == null) {
            return null;
         }
         LauncherApps launcherApps = (LauncherApps) context.getSystemService("launcherapps");
         if (launcherApps == null) {
            return null;
         }
         try {
            return launcherApps.isPackageEnabled(pkg, handle);
         } catch (RuntimeException e) {
            return null;
         }
      }
      return null;
   }

   /**
    * Structured references are measured by their component and flat ones by their raw string. An
    * overlong key is only reported, and the reference is kept.
    */
   public static void checkRefLength(FavoriteSlot ref) {
      String componentKey;
      if (ref.isStructured()) {
         componentKey = ref.component;
      } else {
         componentKey = ref.flat;
      }

      if (componentKey != null && componentKey.length() > 1024) {
         ErrorReporter3.logError(componentKey.length(), "retro app reference exceeds 1024 characters: ");
      }
   }

   /**
    * True when hidden apps are shown, when the package is reported missing, or when
    * isActivityBlocked holds. The target, package and user id all come from the same component key
    * through CliSetupUtils, and any RuntimeException while parsing gives false.
    */
   public static boolean isPackageAllowed(Context context, String component, boolean showHidden) {
      if (context != null && !TextUtils.isEmpty(component)) {
         try {
            String target = CliSetupUtils.getAppKeySecret(component);
            String pkg = CliSetupUtils.extractPackageFromKey(component);
            long userId = CliSetupUtils.parseLongPrefix(component);
            return showHidden || isPackageAvailable(userId, context, pkg) || isActivityBlocked(userId, context, target);
         } catch (RuntimeException e) {
            return false;
         }
      }
      return false;
   }

   /**
    * Null input or more than 1024 primary entries gives null. Otherwise every primary entry and
    * every named entry passes through normalizeComponentRef in order. The named map is rebuilt as
    * a LinkedHashMap, so key order survives. One stats array is shared by both passes, so the
    * counts cover lists and named entries together.
    */
   public static NormalizeResult normalizeFavorites(RetroRefs favorites, long defaultUserId) {
      if (favorites == null) {
         Logger3.logWarning("retro refs are null");
         return null;
      }
      int[] stats = new int[3];
      RewardRequest raw = favorites.toRaw();
      List primary = (ArrayList) raw.primary;
      if (primary != null && primary.size() > 1024) {
         ErrorReporter3.logError(((ArrayList) raw.primary).size(), "retro favorites exceed 1024: ");
         return null;
      }

      List refs = (ArrayList) raw.primary;
      if (refs != null) {
         for (FavoriteSlot ref : (List<FavoriteSlot>) refs) {
            // The length checks run over every entry before any rewriting, and they only log.
            checkRefLength(ref);
         }
      }

      LinkedHashMap named = (LinkedHashMap) raw.tertiary;
      if (named != null) {
         for (FavoriteSlot ref : (Collection<FavoriteSlot>) named.values()) {
            checkRefLength(ref);
         }
      }

      if ((ArrayList) raw.primary != null) {
         ArrayList normalizedRefs = new ArrayList<>(((ArrayList) raw.primary).size());
         Iterator iterator = ((ArrayList) raw.primary).iterator();
         while (iterator.hasNext()) {
            normalizedRefs.add(normalizeComponentRef((FavoriteSlot) iterator.next(), defaultUserId, stats));
         }
         raw.primary = normalizedRefs;
      }

      if ((LinkedHashMap) raw.tertiary != null) {
         LinkedHashMap normalizedNamed = new LinkedHashMap<>();
         for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) raw.tertiary).entrySet()) {
            normalizedNamed.put((String) entry.getKey(), normalizeComponentRef((FavoriteSlot) entry.getValue(), defaultUserId, stats));
         }
         raw.tertiary = normalizedNamed;
      }

      RetroRefs normalized = RetroRefs.fromRaw(raw);
      List resultRefs = (ArrayList) raw.primary;
      // Entries that RetroRefs.fromRaw does not keep in apps are taken off the rewritten count.
      // For example, 10 normalized refs with 8 kept apps subtract 2.
      int removed = resultRefs == null ? 0 : resultRefs.size() - normalized.apps.size();
      return new NormalizeResult(normalized, stats[0] - removed, stats[1], stats[2]);
   }

   /**
    * Follows the same pass as normalizeFavorites, but uses resolveRefScope, applies no size limits
    * and keeps no counts.
    */
   public static RetroRefs resolveFavorites(RetroRefs favorites, Logs logs) {
      if (favorites == null) {
         Logger3.logWarning("retro refs are null");
         return null;
      }
      RewardRequest raw = favorites.toRaw();
      if ((ArrayList) raw.primary != null) {
         ArrayList resolvedRefs = new ArrayList<>(((ArrayList) raw.primary).size());
         Iterator iterator = ((ArrayList) raw.primary).iterator();
         while (iterator.hasNext()) {
            resolvedRefs.add(resolveRefScope((FavoriteSlot) iterator.next(), logs));
         }
         raw.primary = resolvedRefs;
      }

      if ((LinkedHashMap) raw.tertiary != null) {
         LinkedHashMap resolvedNamed = new LinkedHashMap<>();
         for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) raw.tertiary).entrySet()) {
            resolvedNamed.put((String) entry.getKey(), resolveRefScope((FavoriteSlot) entry.getValue(), logs));
         }
         raw.tertiary = resolvedNamed;
      }

      return RetroRefs.fromRaw(raw);
   }

   /**
    * Fills each "%s" in order with safeToString of the next argument. Unused placeholders stay as
    * literal text, and extra arguments are appended in brackets. For example, format("x%s", 1, 2,
    * 3) gives "x1 [2, 3]", and format("a%sb%s", 1) gives "a1b%s".
    */
   public static String format(String template, Object... args) {
      // Sized for the template plus about 16 characters per argument, which only avoids regrowth.
      StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
      int argIndex = 0;
      int templateStart = 0;

      while (argIndex < args.length) {
         int placeholder = template.indexOf("%s", templateStart);
         if (placeholder == -1) {
            break;
         }

         builder.append(template, templateStart, placeholder);
         builder.append(safeToString(args[argIndex]));
         templateStart = placeholder + 2;
         argIndex++;
      }

      builder.append(template, templateStart, template.length());
      if (argIndex < args.length) {
         String sep = " [";

         while (argIndex < args.length) {
            builder.append(sep);
            builder.append(safeToString(args[argIndex]));
            argIndex++;
            sep = ", ";
         }

         builder.append(']');
      }

      return builder.toString();
   }

   /**
    * A toString that throws gives "<ClassName@hexIdentity threw ExceptionClass>", so formatting
    * never fails on a bad argument. The failure is logged at WARNING with the exception attached.
    */
   public static String safeToString(Object obj) {
      if (obj == null) {
         return "null";
      }
      try {
         return obj.toString();
      } catch (Exception e) {
         String objectToString = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
         Logger.getLogger("com.google.common.base.Strings")
            .logp(
               Level.WARNING,
               "com.google.common.base.Strings",
               "lenientToString",
               "Exception during lenientFormat for ".concat(objectToString),
               e
            );
         return "<" + objectToString + " threw " + e.getClass().getName() + ">";
      }
   }

   public static final CompletableValue completedValue(Object value) {
      CompletableValue result = new CompletableValue();
      result.complete(value);
      return result;
   }

   /**
    * The cast truncates: 10 dp at density 2.625 gives 26.25 px and returns 26.
    */
   public static int dpToPx(Context context, int dp) {
      return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getDisplayMetrics(context));
   }

   /**
    * Converts the top and bottom of the window's content view from pixels to dp with rounding. For
    * example, a top of 66 px at density 2.75 gives 24. With no window or content view, the result
    * is (0, 0).
    */
   public static IntPair getContentVerticalDp(Activity activity) {
      Window window = activity.getWindow();
      View view = window != null ? window.findViewById(android.R.id.content) : null;
      IntPair bounds;
      if (view != null) {
         Integer top = view.getTop();
         Integer bottom = view.getBottom();
         bounds = new IntPair(top, bottom);
      } else {
         bounds = new IntPair(0, 0);
      }

      int ft = bounds.x;
      int fb = bounds.y;
      Integer topDp = CliSetupUtils.roundFloatToInt((float) ft / activity.getResources().getDisplayMetrics().density);
      Integer bottomDp = CliSetupUtils.roundFloatToInt((float) fb / activity.getResources().getDisplayMetrics().density);
      return new IntPair(topDp, bottomDp);
   }

   /**
    * Divides each side by the display density and rounds it separately, so the width in dp may
    * differ by one from the rounded width.
    */
   public static Rect rectToDp(Context context, Rect rect) {
      return new Rect(
         CliSetupUtils.roundFloatToInt((float) rect.left / getDisplayMetrics(context).density),
         CliSetupUtils.roundFloatToInt((float) rect.top / context.getResources().getDisplayMetrics().density),
         CliSetupUtils.roundFloatToInt((float) rect.right / context.getResources().getDisplayMetrics().density),
         CliSetupUtils.roundFloatToInt((float) rect.bottom / context.getResources().getDisplayMetrics().density)
      );
   }

   public static DisplayMetrics getDisplayMetrics(Context context) {
      return context.getResources().getDisplayMetrics();
   }

   /**
    * Throws IllegalStateException naming the class by its canonical name when the value is null.
    */
   public static void requireSet(Class cls, Object obj) {
      if (obj == null) {
         throw new IllegalStateException(cls.getCanonicalName() + " must be set");
      }
   }

   /**
    * Writes a flag of 1 followed by the value, or just 0 for null. Readers must read the int flag
    * first, then read the value only when it is 1.
    */
   public static void writeNullableParcelable(Parcel parcel, Parcelable value) {
      if (value != null) {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
         return;
      }
      parcel.writeInt(0);
   }

   /**
    * Calls from other threads only log a warning and then continue.
    */
   public static void checkMainThread() {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         return;
      }
      Logger3.logWarning("You must call this method on the main thread");
   }

   public static int pxToDp(Context context, int px) {
      return CliSetupUtils.roundFloatToInt((float) px / getDisplayMetrics(context).density);
   }

   /**
    * Uses the same px-to-dp rounding as getContentVerticalDp, applied to the content view's width
    * and height. A missing window or view gives (0, 0).
    */
   public static IntPair getContentSizeDp(Activity activity) {
      Window window = activity.getWindow();
      View view = window != null ? window.findViewById(android.R.id.content) : null;
      IntPair size;
      if (view != null) {
         Integer width = view.getWidth();
         Integer height = view.getHeight();
         size = new IntPair(width, height);
      } else {
         size = new IntPair(0, 0);
      }

      int cw = size.x;
      int ch = size.y;
      Integer widthDp = CliSetupUtils.roundFloatToInt((float) cw / activity.getResources().getDisplayMetrics().density);
      Integer heightDp = CliSetupUtils.roundFloatToInt((float) ch / activity.getResources().getDisplayMetrics().density);
      return new IntPair(widthDp, heightDp);
   }

   public static void checkProvidesNonNull(Object obj) {
      if (obj != null) {
         return;
      }
      Failures.raise("Cannot return null from a non- @Provides method");
   }

   /**
    * SQL parameter indexes are 1-based, so index is advanced before each bind and the first
    * argument goes to position 1. Floats are widened to double, all integer types go through
    * bindLong, and Booleans become 1 or 0. Any other type throws IllegalArgumentException, which
    * reports the 1-based position.
    */
   public static void bindStatementArgs(SqlBinder binder, Object[] args) {
      if (args != null) {
         int length = args.length;
         int index = 0;
         while (index < length) {
            Object value = args[index];
            index++;
            if (value == null) {
               binder.bindNull(index);
            } else if (value instanceof byte[]) {
               binder.bindBlob(index, (byte[]) value);
            } else if (value instanceof Float) {
               binder.bindDouble(index, ((Number) value).floatValue());
            } else if (value instanceof Double) {
               binder.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Long) {
               binder.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof Integer) {
               binder.bindLong(index, ((Number) value).intValue());
            } else if (value instanceof Short) {
               binder.bindLong(index, ((Number) value).shortValue());
            } else if (value instanceof Byte) {
               binder.bindLong(index, ((Number) value).byteValue());
            } else if (value instanceof String) {
               binder.bindString(index, (String) value);
            } else {
               // Arguments before the unsupported one are already bound when the exception is
               // thrown.
               if (!(value instanceof Boolean)) {
                  throw new IllegalArgumentException(
                     "Cannot bind " + value + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                  );
               }

               binder.bindLong(index, ((Boolean) value).booleanValue() ? 1L : 0L);
            }
         }
      }
   }

   /**
    * Null equals only null; otherwise the first object's equals decides.
    */
   public static boolean areEqualNullable(Object first, Object other) {
      if (first == null) {
         return other == null;
      } else {
         return first.equals(other);
      }
   }

   public static void checkCondition(String message, boolean condition) {
      if (condition) {
         return;
      }
      Logger3.logWarning(message);
   }

   public static void requireNonNullMessage(Object obj, String message) {
      if (obj != null) {
         return;
      }
      Failures.raise(message);
   }

   /**
    * A null name matches nothing, because the list holds no nulls.
    */
   public static boolean isShapeName(String name) {
      for (int i = 0; i < SHAPE_NAMES.length; i++) {
         if (TextUtils.equals(SHAPE_NAMES[i], name)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Keeps at most five distinct colors in first-seen order. A string that does not parse as JSON
    * gives an empty list.
    */
   public static ArrayList parseIntList(String json) {
      ArrayList<Integer> out = new ArrayList<>();
      if (json != null && !json.isEmpty()) {
         try {
            JSONArray arr = new JSONArray(json);

            for (int i = 0; i < arr.length(); i++) {
               // "#RRGGBB" as toJsonIntArray writes it; anything Color.parseColor rejects is skipped.
               Integer color = null;
               String hex = arr.optString(i, null);
               if (hex != null) {
                  try {
                     color = android.graphics.Color.parseColor(hex);
                  } catch (IllegalArgumentException ignored) {
                  }
               }
               if (color != null && !out.contains(color)) {
                  out.add(color);
                  if (out.size() >= 5) {
                     break;
                  }
               }
            }
         } catch (JSONException ignored) {
         }
      }

      return out;
   }

   /**
    * Null entries are dropped, so the array can be shorter than the list.
    */
   public static String toJsonIntArray(ArrayList values) {
      JSONArray arr = new JSONArray();
      for (Integer item : (ArrayList<Integer>) values) {
         if (item != null) {
            arr.put(AccentColorPicker.formatHexColor(item.intValue()));
         }
      }
      return arr.toString();
   }

   /** Walks the pages of a space in index order (the index is the page index); true stops. */
   public static void traverse(ViewGroup space, ChildVisitor visitor) {
      for (int i = 0; i < space.getChildCount(); i++) {
         if (visitor.applyToChild(space.getChildAt(i), i, 0)) {
            break;
         }
      }
   }

   /**
    * Only VISIBLE children are collected, each with its position and its child index. They are
    * sorted by IntComparator(21), and right-to-left layouts are then re-sorted. The visitor gets
    * each view, its place in the sorted order and its stored rank. A true return from the visitor
    * stops the walk.
    */
   public static void forEachVisibleChildSorted(ViewGroup group, ChildVisitor visitor) {
      int childCount = group.getChildCount();
      ArrayList<ViewPosition> positions = new ArrayList<>(childCount);

      for (int i = 0; i < childCount; i++) {
         View child = group.getChildAt(i);
         if (child.getVisibility() == View.VISIBLE) {
            positions.add(new ViewPosition(child.getX(), child.getY(), i, child));
         }
      }

      Collections.sort(positions, new IntComparator(21));
      WeakHashMap views = AnimationCompat.viewMap;
      // Right-to-left layouts visit rows top to bottom, each row right to left
      if (group.getLayoutDirection() == 1) {
         Collections.sort(positions, (a, b) -> a.y != b.y ? Float.compare(a.y, b.y) : Float.compare(b.x, a.x));
      }

      for (int index = 0; index < positions.size(); index++) {
         ViewPosition position = positions.get(index);
         if (visitor.applyToChild(position.view, index, position.rank)) {
            break;
         }
      }
   }

   /**
    * A recycled bitmap throws with its dimensions and config in the message. If
    * getAllocationByteCount throws NullPointerException, the size falls back to row bytes times
    * height: 100 rows of 400 bytes give 40000.
    */
   public static int getBitmapSize(Bitmap bitmap) {
      if (bitmap.isRecycled()) {
         throw new IllegalStateException(
            "Cannot obtain size for recycled Bitmap: "
               + bitmap
               + "["
               + bitmap.getWidth()
               + "x"
               + bitmap.getHeight()
               + "] "
               + bitmap.getConfig()
         );
      }
      try {
         return bitmap.getAllocationByteCount();
      } catch (NullPointerException e) {
         return bitmap.getRowBytes() * bitmap.getHeight();
      }
   }

   /**
    * A null config is treated as ARGB_8888 and gives 4. ALPHA_8 gives 1, RGB_565 and ARGB_4444
    * give 2, RGBA_F16 gives 8, and every other config gives 4.
    */
   public static int getBytesPerPixel(Bitmap.Config config) {
      Bitmap.Config resolved = config == null ? Bitmap.Config.ARGB_8888 : config;
      int bytes = 1;
      switch (resolved) {
         case ALPHA_8:
            break;
         case RGB_565:
         case ARGB_4444:
            bytes = 2;
            break;
         case RGBA_F16:
            return 8;
         default:
            return 4;
      }
      return bytes;
   }

   /**
    * While resourceLoaderEnabled is set, tries getThemedDrawable first. A NoClassDefFoundError
    * turns that path off for all later calls. An IllegalStateException is rethrown when both
    * contexts share a package name, and otherwise ContextCompat loads the drawable. A missing
    * resource, or the disabled path, falls through to DrawableLoader with the given theme or the
    * context's own theme.
    */
   public static Drawable loadDrawableCompat(Context hostContext, Context context, int resId, Resources.Theme theme) {
      try {
         if (resourceLoaderEnabled) {
            return getThemedDrawable(context, resId, theme);
         }
      } catch (NoClassDefFoundError e) {
         resourceLoaderEnabled = false;
      } catch (IllegalStateException e) {
         if (hostContext.getPackageName().equals(context.getPackageName())) {
            throw e;
         }
         return androidx.core.content.ContextCompat.getDrawable(context, resId);
      } catch (Resources.NotFoundException ignored) {
      }

      Resources.Theme resolutionTheme = theme == null ? context.getTheme() : theme;
      Resources resources = context.getResources();
      return DrawableLoader.loadDrawable(resources, resId, resolutionTheme);
   }

   /**
    * Reads the major number from the Cronet version string: "58.0.1" gives 58, below 59, so the
    * plain API level is used. Higher majors report the maximum available level.
    */
   public static int getCronetApiLevel() {
      if (Integer.parseInt(ApiVersion.getCronetVersion().split("\\.")[0]) < 59) {
         return ApiVersion.getApiLevel();
      }
      return ApiVersion.getMaximumAvailableApiLevel();
   }

   /**
    * Sources that are not DispatchedContinuation are wrapped with kind 1. A DispatchedContinuation reuses its
    * holder only while that holder is active, otherwise it is wrapped with kind 2.
    */
   public static final CallbackHolder resolveImageSource(ContextHolder source) {
      if (!(source instanceof DispatchedContinuation)) {
         return new CallbackHolder(1, source);
      }
      // The holder is nulled first when inactive, so an inactive holder falls through to a new
      // kind-2 wrapper.
      CallbackHolder holder = ((DispatchedContinuation) source).getHolder();
      if (holder != null) {
         if (!holder.isActive()) {
            holder = null;
         }
         if (holder != null) {
            return holder;
         }
      }
      return new CallbackHolder(2, source);
   }

   /**
    * Works the same way as filterNonNull: it returns a new list in iteration order with null
    * entries dropped.
    */
   public static ArrayList copyNonNull(Collection collection) {
      ArrayList list = new ArrayList<>(collection.size());
      for (Object item : collection) {
         if (item != null) {
            list.add(item);
         }
      }
      return list;
   }

   /**
    * The double-checked lock creates the Handler at most once, even when threads race on first
    * use. Later calls read the volatile field without locking.
    */
   public static Handler getMainHandler() {
      if (mainHandler == null) {
         synchronized (ContentUtils.class) {
            if (mainHandler == null) {
               mainHandler = new Handler(Looper.getMainLooper());
            }
         }
      }
      return mainHandler;
   }
}
