/*
 * Gathers unrelated static helpers: theme analytics events built from AnalyticsParam lists, issue
 * logging routed by the app's debug mode, an unlock confirmation overlay, banner ad loading,
 * sorted-array binary search, hit testing of touch points over view trees, process lookup,
 * drawable loading with fallbacks, and phone and contact text matching. The helpers share no
 * mutable state except useCompatDrawableLoader, which loadDrawable can switch off for all later
 * calls. The hit-testing methods take global screen coordinates and walk children from last to
 * first. Instances are abstract drag callbacks whose capture, clamping and release handling
 * subclasses provide.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public abstract class ViewHelper {
   public static int counter;
   /**
    * Starts true; loadDrawable clears it once loadThemedDrawable throws NoClassDefFoundError, so
    * later calls go straight to the plain resources lookup. It is volatile so a cleared value is
    * seen by every thread.
    */
   public static volatile boolean useCompatDrawableLoader = true;
   public static final int[] EMPTY_INTS = new int[0];
   public static final Object[] EMPTY_OBJECTS = new Object[0];
   public static final Object SENTINEL = new Object();
   public static final ObjectPool POOL = new ObjectPool(8);

   /**
    * Styles 0 to 3 map to fixed names; any other value, e.g. 7, yields "unknown_7".
    */
   public static String layoutStyleName(int style) {
      if (style == 0) {
         return "android_classic";
      }
      if (style == 1) {
         return "phone_classic";
      }
      if (style == 2) {
         return "efficiency_minimal";
      }
      if (style == 3) {
         return "holo";
      }
      return "unknown_" + style;
   }

   public static void reportIssue(String message) {
      // Never silent, so in debug mode this raises through ErrorReporter5, and otherwise it
      // forwards to the app's issue reporting under the tag "Issue".
      logEvent("Issue", message, false);
   }

   public static void logError(String message) {
      ErrorReporter5.logError(message);
   }

   public static void logEvent(String tag, String message, boolean silent) {
      // In debug mode a silent event is dropped and any other is raised as "tag: message"; outside
      // debug mode the silent flag is not consulted and the event goes to
      // DnaLauncherApp.instance.reportIssue.
      if (DnaLauncherApp.instance.isDebugMode()) {
         if (silent) {
            return;
         }
         ErrorReporter5.raise(tag + ": " + message);
         return;
      }
      DnaLauncherApp.instance.reportIssue(tag, message);
   }

   public static void showUnlockConfirm(Context context, ConstraintLayout layout, AppEntry app, Runnable onConfirm) {
      // The overlay is hosted in the activity's content view when the context is an Activity whose
      // content is a ViewGroup, else in the layout's root view; with neither, nothing is shown and
      // onConfirm never runs.
      String label = app.label;
      View content;
      ViewGroup root;
      if (context instanceof Activity
            && (content = ((Activity) context).findViewById(android.R.id.content)) instanceof ViewGroup) {
         root = (ViewGroup) content;
      } else {
         View rootView = layout.getRootView();
         if (rootView instanceof ViewGroup) {
            root = (ViewGroup) rootView;
         } else {
            root = null;
         }
      }
      if (root == null) {
         return;
      }
      ConfirmOverlay overlay = new ConfirmOverlay(context);
      // Inflated against root only for its layout params, not attached; the overlay takes it as
      // its custom view and then shows itself in root.
      View dialogView = LayoutInflater.from(context).inflate(R.layout.locked_app_unlock_confirm, root, false);
      TextView titleView = (TextView) dialogView.findViewById(R.id.unlock_confirm_title);
      TextView messageView = (TextView) dialogView.findViewById(R.id.unlock_confirm_message);
      View cancelButton = dialogView.findViewById(R.id.unlock_confirm_cancel);
      View actionButton = dialogView.findViewById(R.id.unlock_confirm_action);
      titleView.setText(context.getString(R.string.locked_apps_unlock_confirm_title, label));
      messageView.setText(context.getString(R.string.locked_apps_unlock_confirm_message, label));
      // Both buttons get listeners over the same overlay; only the action listener carries
      // onConfirm.
      cancelButton.setOnClickListener(new OverlayClickListener(overlay, 1));
      actionButton.setOnClickListener(new OverlayActionListener(overlay, onConfirm, false, 8));
      overlay.setCustomView(dialogView);
      overlay.showIn(root, false);
   }

   public static AnalyticsParam themeStyleParam(int style) {
      // Wraps the style name from LauncherUtils5 under the "theme_style" key, the same result
      // themeStyleFor gives.
      return LauncherUtils5.param(LauncherUtils5.getLauncherStyleName(style), "theme_style");
   }

   public static AnalyticsParam themeStyleParamOf(SettingsData config) {
      // A null config yields "unknown" instead of throwing.
      return LauncherUtils5.param(config == null ? "unknown" : LauncherUtils5.getLauncherStyleName(config.launcherStyle), "theme_style");
   }

   /** The "theme_style" parameter for a launcher style id. */
   public static AnalyticsParam themeStyleFor(int launcherStyle) {
      return LauncherUtils5.param(LauncherUtils5.getLauncherStyleName(launcherStyle), "theme_style");
   }

   public static void logThemeEvent(String action, String source, AnalyticsParam... extras) {
      // Parameters go in a fixed order, action, then source, then the extras; null extras are
      // dropped, so callers can pass optional parameters directly. The list is logged as
      // "dna_theme_event".
      ArrayList list = new ArrayList<>();
      list.add(LauncherUtils5.param(action, "action"));
      list.add(LauncherUtils5.param(source, "source"));
      for (AnalyticsParam extra : extras) {
         if (extra != null) {
            list.add(extra);
         }
      }
      Analytics.INSTANCE.logEvent("dna_theme_event", list);
   }

   public static void logThemeApply(String source, SettingsData config, boolean success, String reason, Set changed) {
      // The action is "apply_success" or "apply_failed" and the result parameter mirrors it; a
      // null reason becomes "" and a null changed set counts as 0, e.g. three changed keys give
      // changed_count 3.
      logThemeEvent("apply_".concat(success ? "success" : "failed"), source,
            LauncherUtils5.param(!success ? "failure" : "success", "result"),
            LauncherUtils5.param(reason == null ? "" : reason, "reason"), themeStyleParamOf(config),
            LauncherUtils5.param(changed == null ? 0 : changed.size(), "changed_count"));
   }

   /** A My setups action on a saved setup, with its launcher style. */
   public static void logThemeAction(String action, SettingsData setup) {
      // Unlike logMyThemesEvent, setup must be non-null because its launcherStyle is read
      // directly.
      logThemeEvent(action, "my_themes", themeStyleFor(setup.launcherStyle));
   }

   public static void logMyThemesEvent(String action, SettingsData config) {
      // Null-tolerant counterpart of logThemeAction: a null config is logged with theme_style
      // "unknown".
      logThemeEvent(action, "my_themes", themeStyleParamOf(config));
   }

   public static void putValue(Bundle bundle, Object value) {
      // Everything goes under the fixed key "value": Double and Long keep their types, any other
      // value is stored as its toString, so an Integer 5 becomes the string "5"; a null value
      // throws on toString.
      if (value instanceof Double) {
         bundle.putDouble("value", (Double) value);
         return;
      }
      if (value instanceof Long) {
         bundle.putLong("value", (Long) value);
         return;
      }
      bundle.putString("value", value.toString());
   }

   public static Object getTypedValue(Bundle bundle, String key, Class type, Object defaultValue) {
      // The default is returned only when the key is absent or maps to null. A value of the wrong
      // class is reported through ErrorReporter and gives null, not the default; subclasses of
      // type are accepted because isAssignableFrom is used.
      Object value = bundle.get(key);
      if (value == null) {
         return defaultValue;
      }
      if (type.isAssignableFrom(value.getClass())) {
         return value;
      }
      String expectedName = type.getCanonicalName();
      String actualName = value.getClass().getCanonicalName();
      ErrorReporter.reportError("Invalid conditional user property field type. '" + key + "' expected [" + expectedName
            + "] but was [" + actualName + "]");
      return null;
   }

   public static AdLoadHandle loadBanner(BannerAdRequest request, AdLoadCallback callback, boolean flag) {
      // getClass() here only null-checks AdsComponent.INSTANCE.
      AdsComponent.INSTANCE.getClass();
      // The component comes from a lazy holder; a loader and a graph are both read from it and
      // then used to build the banner request.
      LazyValue component = dramerex.aq0.c;
      dramerex.v81 loader = (dramerex.v81) ((dramerex.x80) (AdsComponent) component.getValue()).t2.get();
      dramerex.x80 graph = ((dramerex.x80) (AdsComponent) component.getValue()).c;
      dramerex.ij2 format = dramerex.ij2.BANNER;
      Boolean disabled = Boolean.FALSE;
      // The request is built from the graph, the BannerAdRequest, the BANNER format and two
      // Boolean.FALSE arguments, with the BannerAdRequest passed a second time.
      dramerex.wa0 bannerRequest = new dramerex.wa0(graph, request, format, disabled, disabled, request);
      // The loader receives a suspend block carrying the request, callback and flag.
      loader.a((SuspendBlock) new dramerex.aj(bannerRequest, callback, flag, null));
      // The returned handle is read from the request's own field j, not from the loader.
      return (AdLoadHandle) bannerRequest.j.get();
   }

   public static AdLoadHandle loadBannerByKey(String key, AdLoadCallback callback) {
      // Follows loadBanner, but the request is built from a key instead of a BannerAdRequest, and
      // the block handed to the loader carries the handler from the request's field i rather than
      // the request itself.
      AdsComponent.INSTANCE.getClass();
      LazyValue component = dramerex.aq0.c;
      dramerex.v81 loader = (dramerex.v81) ((dramerex.x80) (AdsComponent) component.getValue()).t2.get();
      dramerex.x80 graph = ((dramerex.x80) (AdsComponent) component.getValue()).c;
      dramerex.ij2 format = dramerex.ij2.BANNER;
      Boolean disabled = Boolean.FALSE;
      dramerex.ua0 bannerRequest = new dramerex.ua0(graph, format, key, disabled);
      dramerex.be2 handler = (dramerex.be2) bannerRequest.i.get();
      loader.a((SuspendBlock) new dramerex.dj(handler, callback, null));
      return (AdLoadHandle) bannerRequest.h.get();
   }

   public static dramerex.m01 createAdNode(AdsNode first, AdsNode second, boolean flag) {
      // first is only null-checked; the result is built from second and flag alone.
      first.getClass();
      return new dramerex.m01(second, flag);
   }

   public static void applyBounceEffect(RecyclerView view) {
      // Edge effects are always requested and the bounce factory draws them.
      view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
      view.setEdgeEffectFactory(new BounceEdgeEffectFactory(view));
   }

   // Returns the index of the value, or the bitwise complement of its insertion point.
   public static final int binarySearchInts(int size, int value, int[] array) {
      // getClass() null-checks the array before the search.
      array.getClass();
      // The first size entries must be sorted ascending; with duplicates any matching index may
      // come back. E.g. 5 in [1, 3, 7] with size 3: mid 1 (3 < 5) sets low 2; mid 2 (7 > 5) sets
      // high 1; the loop ends and ~2 = -3 is returned.
      int high = size - 1;
      int low = 0;
      while (low <= high) {
         // This parses as (low + high) >>> 1; the unsigned shift keeps the midpoint correct even
         // if the sum overflows int.
         int mid = low + high >>> 1;
         int midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
            continue;
         }
         // Reached only when midValue is not below value, so this test means equality.
         if (midValue <= value) {
            return mid;
         }
         high = mid - 1;
      }
      return ~low;
   }

   // Returns the index of the value, or the bitwise complement of its insertion point.
   public static final int binarySearchLongs(long[] array, int size, long value) {
      array.getClass();
      // Same search as binarySearchInts over longs, with the array as the first argument instead
      // of the last.
      int high = size - 1;
      int low = 0;
      while (low <= high) {
         int mid = low + high >>> 1;
         long midValue = array[mid];
         if (midValue < value) {
            low = mid + 1;
            continue;
         }
         if (midValue <= value) {
            return mid;
         }
         high = mid - 1;
      }
      return ~low;
   }

   public static void checkElementsNotNull(int count, Object[] array) {
      // Only the first null among the first count entries is reported, e.g. nulls at 2 and 4
      // report "at index 2"; a count beyond the array length throws
      // ArrayIndexOutOfBoundsException.
      for (int index = 0; index < count; index++) {
         if (array[index] == null) {
            ErrorReporter.reportNullElement("at index " + index);
            break;
         }
      }
   }

   /**
    * Children are searched last to first, so the child drawn on top wins. Nested groups are
    * searched before the group itself, so a group that is an ItemModel is returned only when none
    * of its children match.
    */
   public static ItemModel findTouchTarget(ViewGroup group, int x, int y) {
      // The shared ViewUtils.tempRect is reused; the recursive call overwrites it, which is
      // harmless because each iteration refills it before reading.
      Rect bounds = ViewUtils.tempRect;
      for (int index = group.getChildCount() - 1; index >= 0; index--) {
         View child = group.getChildAt(index);
         // A child qualifies only if it is not GONE, has a visible on-screen rectangle containing
         // the global point (x, y), and is shown, meaning it and each ancestor are visible.
         if (child.getVisibility() != View.GONE && child.getGlobalVisibleRect(bounds) && bounds.contains(x, y)
               && child.isShown()) {
            if (child instanceof ViewGroup) {
               ItemModel target = findTouchTarget((ViewGroup) child, x, y);
               if (target != null) {
                  return target;
               }
            }
            if (child instanceof ItemModel) {
               ItemModel target = (ItemModel) child;
               // A Deletable is never returned itself, though its descendants may be.
               if (!(child instanceof Deletable)) {
                  return target;
               }
            }
         }
      }
      return null;
   }

   public static View findClickableViewAt(ViewGroup group, int x, int y) {
      // A child counts only if its visible rectangle lies wholly inside the group's, contains the
      // point, and it is not fully transparent, GONE or INVISIBLE; children are scanned topmost
      // first. When no child is returned, the group itself is returned only if it has click
      // listeners, and a group with no visible rectangle gives null at once.
      Rect childHit = new Rect();
      int index = group.getChildCount();
      Rect groupBounds = new Rect();
      if (group.getGlobalVisibleRect(groupBounds)) {
         Rect childBounds = new Rect();
         index--;
         children: for (; index >= 0; index--) {
            View child = group.getChildAt(index);
            if (child.getVisibility() != View.GONE && child.getGlobalVisibleRect(childBounds) && groupBounds.contains(childBounds)
                  && child.getGlobalVisibleRect(childHit) && childHit.contains(x, y) && child.getAlpha() != 0.0F
                  && child.getVisibility() != View.GONE && child.getVisibility() != View.INVISIBLE) {
               if (child instanceof ViewGroup) {
                  ViewGroup childGroup = (ViewGroup) child;
                  // A TouchableContainer is returned whole, without searching inside it.
                  if (!(childGroup instanceof TouchableContainer)) {
                     if (childGroup instanceof ScrollingGrid) {
                        ScrollingGrid grid = (ScrollingGrid) childGroup;
                        float touchX = x;
                        float touchY = y;
                        // Skip the grid when an interactive item lies under the touch point.
                        if (!grid.dragging && !grid.settling && grid.getVisibility() == View.VISIBLE) {
                           Rect gridBounds = new Rect();
                           if (grid.getGlobalVisibleRect(gridBounds) && gridBounds.contains((int) touchX, (int) touchY)) {
                              // Converts to grid-local coordinates and adds the scroll offsets so
                              // they compare with item layout bounds, e.g. touch x 300, grid left
                              // 100 and scrollX 50 give 250.
                              float localX = touchX - gridBounds.left;
                              float localY = touchY - gridBounds.top;
                              float scrolledX = localX + grid.getScrollX();
                              float scrolledY = localY + grid.getScrollY();
                              // Items are scanned last to first for one that is visible, attached,
                              // at an interactive position and bounding the point; finding one
                              // skips this grid through continue children, otherwise the loop ends
                              // with item null.
                              int itemIndex = grid.getChildCount() - 1;
                              while (true) {
                                 View item;
                                 if (itemIndex >= 0) {
                                    item = grid.getChildAt(itemIndex);
                                    if (item.getVisibility() != View.VISIBLE || !grid.isChildAttached(item)
                                          || !grid.isPositionInteractive(ScrollingGrid.getChildPosition(item))
                                          || !(item.getLeft() <= scrolledX)
                                          || !(scrolledX <= item.getRight()) || !(item.getTop() <= scrolledY)
                                          || !(scrolledY <= item.getBottom())) {
                                       itemIndex--;
                                       continue;
                                    }
                                 } else {
                                    item = null;
                                 }
                                 if (item != null) {
                                    continue children;
                                 }
                                 break;
                              }
                           }
                        }
                        // A second test skips the grid when findChildUnder finds an item at the
                        // local coordinates, given without the scroll offset.
                        if (!grid.dragging && !grid.settling && grid.getVisibility() == View.VISIBLE) {
                           Rect gridBounds = new Rect();
                           if (grid.getGlobalVisibleRect(gridBounds) && gridBounds.contains((int) touchX, (int) touchY)
                                 && grid.findChildUnder(touchX - gridBounds.left, touchY - gridBounds.top) != null) {
                              continue;
                           }
                        }
                     }
                     // When nothing clickable lies inside, the scan moves on to the next sibling
                     // instead of returning this group.
                     View found = findClickableViewAt(childGroup, x, y);
                     if (found == null) {
                        continue;
                     }
                     // The inner view wins when it is an enabled EditText, has click listeners, is
                     // a TouchableContainer, or when the group has no click listeners; otherwise
                     // the clickable group is returned in its place.
                     if (found instanceof EditText && found.isEnabled() || found.hasOnClickListeners()
                           || found instanceof TouchableContainer || !childGroup.hasOnClickListeners()) {
                        return found;
                     }
                  }
                  return childGroup;
               }
               // A leaf is returned unless it is a PartialTouchView that lets the touch through at
               // x, in which case the scan continues to the views beneath it.
               if (!(child instanceof PartialTouchView) || !((PartialTouchView) child).passesTouchAt(x)) {
                  return child;
               }
            }
         }
         if (group.hasOnClickListeners()) {
            return group;
         }
      }
      return null;
   }

   public static ArrayList getAppProcesses(Context context) {
      // Running processes with this app's uid become ProcessEntry values holding name, pid,
      // importance and whether the name equals the app's main process name. A missing
      // ActivityManager or a null process list gives an empty result, and null entries are dropped
      // before the uid filter.
      context.getClass();
      int uid = context.getApplicationInfo().uid;
      String processName = context.getApplicationInfo().processName;
      Object systemService = context.getSystemService("activity");
      ActivityManager manager;
      if (systemService instanceof ActivityManager) {
         manager = (ActivityManager) systemService;
      } else {
         manager = null;
      }
      List runningAppProcesses;
      if (manager == null || (runningAppProcesses = manager.getRunningAppProcesses()) == null) {
         runningAppProcesses = java.util.Collections.EMPTY_LIST;
      }
      Iterable iterable = (Iterable) runningAppProcesses;
      ArrayList nonNull = new ArrayList<>();
      for (Object process : iterable) {
         if (process != null) {
            nonNull.add(process);
         }
      }
      ArrayList ownProcesses = new ArrayList<>();
      for (Object process : nonNull) {
         if (((ActivityManager.RunningAppProcessInfo) process).uid == uid) {
            ownProcesses.add(process);
         }
      }
      ArrayList entries = new ArrayList<>(CollectionUtils.sizeOrDefault(ownProcesses, 10));
      for (ActivityManager.RunningAppProcessInfo info : (ArrayList<ActivityManager.RunningAppProcessInfo>) ownProcesses) {
         // requireNonNull throws if a process reports a null name.
         entries.add(new ProcessEntry(Objects.requireNonNull(info.processName), info.pid, info.importance,
               ClampUtils.areEqual(info.processName, processName)));
      }
      return entries;
   }

   public static Drawable loadDrawable(Context context, Context resContext, int resId, Resources.Theme theme) {
      // While the flag is set, loadThemedDrawable is tried first. NoClassDefFoundError turns that
      // path off for later calls and falls back; Resources.NotFoundException falls back for this
      // call only; IllegalStateException is rethrown when resContext has the caller's own package,
      // else the drawable loads from resContext without a theme. The fallback uses theme, or
      // resContext's own theme when theme is null.
      try {
         if (useCompatDrawableLoader) {
            return loadThemedDrawable(resContext, resId, theme);
         }
      } catch (NoClassDefFoundError e) {
         useCompatDrawableLoader = false;
      } catch (IllegalStateException e) {
         if (context.getPackageName().equals(context1PackageName(resContext))) {
            throw e;
         }
         return DrawableLoader.getDrawable(resContext, resId);
      } catch (Resources.NotFoundException e) {
         // Falls through to the plain resources lookup below.
      }
      Resources.Theme resolvedTheme = theme == null ? resContext.getTheme() : theme;
      Resources resources = resContext.getResources();
      return DrawableLoader.getDrawable(resources, resId, resolvedTheme);
   }

   private static String context1PackageName(Context resContext) {
      return resContext.getPackageName();
   }

   public static ProcessEntry getCurrentProcess(Context context) {
      // The running process whose pid matches is returned; with no match an entry is built with
      // importance 0 and not marked as the main process, named by API level.
      context.getClass();
      int myPid = android.os.Process.myPid();
      Iterator iterator = getAppProcesses(context).iterator();
      Object candidate;
      // The do-while leaves candidate as the first entry whose pid equals myPid, or null once the
      // iterator runs out.
      do {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }
         candidate = iterator.next();
      } while (((ProcessEntry) candidate).pid != myPid);
      ProcessEntry entry = (ProcessEntry) candidate;
      if (entry == null) {
         int sdk = Build.VERSION.SDK_INT;
         String name;
         // Above API 33 the name comes from Process.myProcessName(); from 28 to 33 from
         // Application.getProcessName(); otherwise, or on null, from ToastUtil.getProcessName(), and
         // finally "".
         if (sdk > 33) {
            name = android.os.Process.myProcessName();
            // getClass() null-checks the name, so on this branch a null name throws instead of
            // falling back.
            name.getClass();
         } else if (sdk < 28 || (name = Application.getProcessName()) == null) {
            name = ToastUtil.getProcessName();
            if (name == null) {
               name = "";
            }
         }
         return new ProcessEntry(name, myPid, 0, false);
      }
      return entry;
   }

   public static boolean looksLikePhoneNumber(String text) {
      // Null or blank text is never a number. Three or more digits anywhere qualify, e.g. "ab123";
      // one or two digits qualify only alongside a +, -, parenthesis, space or dot in the trimmed
      // text, e.g. "+1" is true but "x1" false.
      if (text != null && !text.trim().isEmpty()) {
         String trimmed = text.trim();
         String digits = digitsOnly(trimmed);
         if (digits.length() >= 3) {
            return true;
         }
         if (digits.isEmpty()) {
            return false;
         }
         for (int index = 0; index < trimmed.length(); index++) {
            char ch = trimmed.charAt(index);
            if (ch == '+' || ch == '-' || ch == '(' || ch == ')' || ch == ' ' || ch == '.') {
               return true;
            }
         }
      }
      return false;
   }

   public static Drawable loadThemedDrawable(Context context, int resId, Resources.Theme theme) {
      // With a theme, the context is wrapped in a ThemeContext carrying that theme and its
      // resources' configuration so the drawable resolves against it; with null, the context is
      // used as given.
      if (theme != null) {
         ThemeContext themed = new ThemeContext(context);
         themed.theme = theme;
         themed.applyConfiguration(theme.getResources().getConfiguration());
         context = themed;
      }
      return DrawableLoader.getDrawable(context, resId);
   }

   public static boolean matchesQuery(ContactRow contact, String query) {
      // A null contact never matches, and a null or blank query matches every contact. Otherwise
      // the query matches a case-insensitive substring of displayName under Locale.ROOT, or its
      // digits match inside the digits of normalizedNumber, then phoneNumber; e.g. "(555) 12"
      // becomes "55512" and matches "+1 555-1234", whose digits are "15551234".
      if (contact == null) {
         return false;
      }
      String trimmed;
      if (query == null) {
         trimmed = "";
      } else {
         trimmed = query.trim();
      }
      if (trimmed.isEmpty()) {
         return true;
      }
      String name = contact.displayName;
      if (name != null) {
         Locale locale = Locale.ROOT;
         if (name.toLowerCase(locale).contains(trimmed.toLowerCase(locale))) {
            return true;
         }
      }
      String queryDigits = digitsOnly(trimmed);
      // A query without digits, like "ann", stops here once the name check fails, because an empty
      // digit string would be contained in every number.
      if (queryDigits.isEmpty()) {
         return false;
      }
      String altDigits = digitsOnly(contact.normalizedNumber);
      if (!altDigits.isEmpty() && altDigits.contains(queryDigits)) {
         return true;
      }
      String numberDigits = digitsOnly(contact.phoneNumber);
      return !numberDigits.isEmpty() && numberDigits.contains(queryDigits);
   }

   public static String digitsOnly(String text) {
      // Only ASCII 0 to 9 are kept, so other Unicode digits are dropped; null or empty input gives
      // "".
      if (text != null && !text.isEmpty()) {
         StringBuilder builder = new StringBuilder(text.length());
         for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (ch >= '0' && ch <= '9') {
               builder.append(ch);
            }
         }
         return builder.toString();
      }
      return "";
   }

   // Adds a no-op animator spanning the longest child so the set lasts that long.
   public static void playTogetherWithSpan(AnimatorSet set, ArrayList list) {
      // The spacer lasts the largest start delay plus duration, e.g. children of 100 ms delay with
      // 200 ms duration and of 250 ms duration give 300 ms. It is inserted at index 0, so the
      // caller's list is changed.
      int size = list.size();
      long longest = 0L;
      for (int index = 0; index < size; index++) {
         Animator animator = (Animator) list.get(index);
         long startDelay = animator.getStartDelay();
         longest = Math.max(longest, animator.getDuration() + startDelay);
      }
      Animator spacer = ValueAnimator.ofInt(0, 0);
      spacer.setDuration(longest);
      list.add(0, spacer);
      set.playTogether(list);
   }

   /**
    * The drag ranges default to 0 and the capture hook does nothing; the abstract methods leave
    * capture decisions, clamping, state changes, movement and release handling to subclasses.
    */
   public int getViewHorizontalDragRange(View view) {
      return 0;
   }

   public int getViewVerticalDragRange() {
      return 0;
   }

   public void onViewCaptured(View view, int pointerId) {}

   public abstract boolean tryCaptureView(View view, int pointerId);

   public abstract int clampViewPositionHorizontal(View view, int left);

   public abstract int clampViewPositionVertical(View view, int top);

   public abstract void onViewDragStateChanged(int state);

   public abstract void onViewPositionChanged(View view, int left, int top);

   public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

   /** Refreshes the helper after its view's layout changed. */
   public abstract void update();
}
