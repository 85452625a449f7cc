/*
 * Answers CLI queries about installed apps through the AppLabelRepository looked up from
 * ServiceLocator2, turning LauncherAppItems into ComponentKey4 or SearchResult entries. Each query
 * method first calls checkNotMainThread and creates a fresh list. It hands that list to a
 * repository call together with a callback object that holds the list, then returns the list.
 * launchOrRun puts an auth prompt in front of an action when the app's package is hidden.
 * resolveShortcut passes its work to the controller's executor.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Core helper for CLI operations. */
public final class AppQueryHelper {

  public final CliController component;

  public AppQueryHelper(CliController session) {
    this.component = session;
  }

  public static AppLabelRepository getQueryCache() {
    return (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
  }

  public static void checkNotMainThread() {
    // Off the main looper this returns at once; on the main looper, Logger3.illegalState reports
    // the call.
    if (Looper.myLooper() != Looper.getMainLooper()) return;
    Logger3.illegalState("CLI query on UI thread");
  }

  public void launchOrRun(LauncherAppItem item, Runnable action) {
    BaseActivity host = this.component.root.activity;
    AbstractHiddenAppStore cache = getQueryCache();
    TerminalPanel widget = this.component.root.terminal;

    String url = item.getPackageName();
    String label = item.getLabel();
    CliController cliController = this.component;

    ActionCallback3 counterCallback = new ActionCallback3(cliController, 4);

    // Hidden status is checked by package name; a hidden app gets the auth prompt with its label,
    // the action and the callback, and the action is not run here.
    if (cache.isHidden(url)) {
      AppUtils5.showAuthPrompt(host, label, action, counterCallback);
      return;
    }

    action.run();
  }

  public void collectShortcuts(
      List<LauncherAppItem> source,
      List<ComponentKey4> out,
      boolean includePinned) {

    for (LauncherAppItem item : source) {
      if (!item.enabled) continue;
      // Disabled items are skipped, and items carrying flag 2 are kept only when includePinned is
      // true; the same flag is passed into each ComponentKey4.
      if (includePinned || !item.hasFlags(2)) {
        out.add(
            new ComponentKey4(
                item.appKey,
                item.getLabel(),
                item.hasFlags(2),
                new ConditionalSupplier(0, this, item)));
      }
    }
  }

  public ArrayList queryByType(int appFilter) {
    checkNotMainThread();
    ArrayList results = new ArrayList<>();

    // ClampUtils.toIndex turns the filter into a case; any index outside 0 to 4 returns the list
    // empty.
    switch (ClampUtils.toIndex(appFilter)) {
      case 0:
        // Cases 0 and 2 issue the same load and differ only in the mode passed to ListDispatcher.
        getQueryCache().loadByKey("", new ListDispatcher(this, results, 2));
        break;
      case 1: {
        AppLabelRepository mgr = getQueryCache();
        ListDispatcher cb = new ListDispatcher(this, results, 3);
        AsyncDataStore.runOnMainThread(new AppLabelLoader(mgr, cb, Integer.MAX_VALUE, 1));
        break;
      }
      case 2:
        getQueryCache().loadByKey("", new ListDispatcher(this, results, 4));
        break;
      case 3: {
        ArrayList pinned = new ArrayList<>();
        BackgroundWorker executor = (BackgroundWorker) ServiceLocator2.get(BackgroundWorker.class, true);
        ListAppender appender = new ListAppender(0, pinned);
        AsyncDataStore.runOnMainThread(new MultiTaskRunnable(executor, appender, false, 14));
        // loadBatch receives the same pinned list the appender fills.
        getQueryCache().loadBatch(pinned, new SwitchingCallback(this, pinned, results, 1));
        break;
      }
      case 4: {
        AppLabelRepository mgr = getQueryCache();
        ListDispatcher cb = new ListDispatcher(this, results, 5);
        AsyncDataStore.runOnMainThread(new QueryTask(0, cb, mgr));
        break;
      }
      default:
        break;
    }
    return results;
  }

  /** The enabled apps whose label contains the query, ignoring case (the CLI's app-name completion). */
  public ArrayList search(String query) {
    checkNotMainThread();
    ArrayList results = new ArrayList<>();
    // The needle and each label are lowercased with the same default locale, so matching ignores
    // case; for example "cam" matches "Camera".
    String needle = query.toLowerCase(java.util.Locale.getDefault());
    getQueryCache().requestAll(list -> {
      ArrayList<LauncherAppItem> matches = new ArrayList<>();
      for (Object o : list) {
        LauncherAppItem item = (LauncherAppItem) o;
        // Null items and items without a label never match.
        String label = item == null ? null : item.getLabel();
        if (label != null && label.toLowerCase(java.util.Locale.getDefault()).contains(needle)) {
          matches.add(item);
        }
      }
      // With includePinned false, matches carrying flag 2 are left out even when their label fits.
      collectShortcuts(matches, results, false);
    });
    return results;
  }

  public ArrayList queryByPackage(String pkg) {
    checkNotMainThread();
    ArrayList out = new ArrayList<>();
    getQueryCache().loadByKey(pkg, new ListDispatcher(this, out, 0));
    return out;
  }

  public ArrayList getShortcuts(ComponentKey4 app) {
    checkNotMainThread();
    ArrayList out = new ArrayList<>();
    checkNotMainThread();

    AtomicReference<LauncherAppItem> ref = new AtomicReference<>();

    getQueryCache().loadLabelTask(app.shortcutId, new CacheLoader(ref));
    // ref is read as soon as loadLabelTask returns; if nothing was stored by then, or the item has
    // flag 2, an empty list comes back.
    LauncherAppItem found = ref.get();
    if (found != null && !found.hasFlags(2)) {
      List<ShortcutInfo> shortcuts =
          ClampUtils.queryShortcuts(
              ComponentName.unflattenFromString(found.component),
              9,
              found.user);

      if (shortcuts != null) {
        for (ShortcutInfo sc : shortcuts) {
          // String.valueOf turns a null short label into the text "null" instead of failing.
          String id = String.valueOf(sc.getShortLabel());
          out.add(new SearchResult(id, new SwitchingCallback(this, app, sc, 0)));
        }
      }
    }
    return out;
  }

  public void resolveShortcut(ComponentKey4 app, boolean includePinned, Consumer resultConsumer) {
        // The work and resultConsumer go to the controller's executor, so this method returns
        // before any result exists.
        component.executor.execute(new DispatchTask7(this, app, includePinned, resultConsumer, 0));
    }
}
