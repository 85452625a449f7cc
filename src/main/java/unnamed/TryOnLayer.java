package unnamed;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Page holder that lets a set of keys be tried on and shows a paywall
 * listing the changed keys when needed.
 */
public abstract class TryOnLayer extends BaseConfigFragment {

  public GridLayoutResult state;
  public Dialog dialog;
  public boolean pendingRestore;

  public TryOnLayer(FragmentHost host, LayoutInflater inflater, ViewGroup group) {
    super(host, inflater, group);
  }

  /** The try-on keys with their values. */
  public abstract LinkedHashMap createInitialMap();

  /** Called from {@link #setUpTryOn} once the try-on state exists. */
  public abstract void initOptions();

  public abstract boolean isChangeAllowed(String key, String value);

  /** The paywall line for a key and its value. */
  public abstract String formatEntry(String key, String value);

  public abstract void saveState(GridLayoutResult result);

  /**
   * Pushes the try-on values; called after every change.
   *
   * @param all all configured keys with their values
   */
  public abstract void publishValues(Map<String, String> all);

  /** Called with the changed entries when no paywall is shown for them. */
  public abstract void onMissingKeys(Map<String, String> keys);

  public abstract boolean isProUser();

  public abstract void onPaywallClosed();

  /**
   * Creates the paywall dialog.
   *
   * @param title the dialog title
   * @param message the dialog message
   * @return the created dialog
   */
  public abstract Dialog createDialog(String title, String message,
      TryOnDialogAction onSetup, TryOnDialogAction dismissListener);

  public boolean isTryOnAvailable(String key, Map<String, String> keys) {
    return true;
  }

  /** The hint text, with the note if one is given. */
  public final String buildHint(String brief, boolean available) {
    if (!available) {
      return brief;
    }
    if (brief != null && !brief.isEmpty()) {
      return formatString(R.string.pro_try_on_hint_with_note, brief);
    }
    return getString(R.string.pro_try_on_hint);
  }

  public final CharSequence buildDisplayText(String main, boolean available) {
    if (!available) {
      return main;
    }
    return TextStyler.style(((FragmentHost) host).getHostContext(), main);
  }

  public final GridLayoutResult getState() {
    var s = state;
    if (s == null) {
      Logger3.throwIllegalState("try-on layer used before handleOptions");
    }
    return s;
  }

  /**
   * Sets the tried value of a try-on key and republishes all values.
   *
   * @param key    the try-on key to change
   * @param target new value for key
   */
  public final void setTryOnValue(String key, String target) {
    Map map = (LinkedHashMap) getState().third;
    if (map.containsKey(key)) {
      map.put(key, target);
      var info = getState();
      saveState(info);
      publishValues(Collections.unmodifiableMap((LinkedHashMap) info.third));
    } else {
      Logger3.throwIllegalArgument("not a try-on key: " + key);
    }
  }

  /** Creates the try-on state from the initial values and publishes them. */
  @Override
  public final void setUpTryOn() {
    var prematureMap = createInitialMap();
    state = new GridLayoutResult(new ArrayList(prematureMap.keySet()),
        prematureMap,
        new ImageLoader(21, this));
    initOptions();
    var info = getState();
    saveState(info);
    publishValues(Collections.unmodifiableMap((LinkedHashMap) info.third));
  }

  @Override
  public final boolean showPaywallIfNeeded() {
    if (dialog != null && dialog.isShowing()) {
      return true;
    }

    GridLayoutResult info = getState();

    boolean currentUserHasPro = isProUser();

    List keys = info.getChangedKeys(currentUserHasPro);
    if (keys.isEmpty()) {
      Map overriddenEntries = info.getChangedEntries(currentUserHasPro);
      if (!overriddenEntries.isEmpty()) {
        onMissingKeys(overriddenEntries);
      }
      return false;
    }

    ArrayList titleItems = new ArrayList<>();
    ArrayList messageItems = new ArrayList<>();
    for (String key : (List<String>) keys) {
      titleItems.add(formatEntry(key, info.lookupValue(key)));
      messageItems.add(formatEntry(key, (String) ((LinkedHashMap) info.second).get(key)));
    }
    String title = formatString(R.string.pro_try_on_paywall_title,
        titleItems.get(0));
    String titleListing = (String) titleItems.get(0);
    for (int i = 1; i < titleItems.size(); i++) {
      titleListing = formatString(R.string.pro_try_on_paywall_join,
          titleListing, titleItems.get(i));
    }
    String messageListing = (String) messageItems.get(0);
    for (int i = 1; i < messageItems.size(); i++) {
      messageListing = formatString(R.string.pro_try_on_paywall_join,
          messageListing, messageItems.get(i));
    }

    dialog = createDialog(title, formatString(R.string.pro_try_on_paywall_message,
        titleListing, messageListing), new TryOnDialogAction(this, 0), new TryOnDialogAction(this, 1));
    return true;
  }

  @Override
  public final void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
    pendingRestore = false;
  }

  @Override
  public final void refreshOnResume() {
    if (pendingRestore) {
      pendingRestore = false;
      if (isProUser()) {
        var info = getState();
        var keys = info.getChangedEntries(true);
        if (!keys.isEmpty()) {
          onMissingKeys(keys);
        }
        ((FragmentHost) host).clearTransitionLayer();
        return;
      }
    }
    var info = getState();
    saveState(info);
    publishValues(Collections.unmodifiableMap((LinkedHashMap) info.third));
  }
}
