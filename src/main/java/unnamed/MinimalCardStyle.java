/*
 * Describes a single settings page with three side entries, each pairing a string resource with an
 * option handler. createPage builds an AppDrawerFragment from the given host, and createPageHolder
 * builds a MinimalSettingsFragment from the host, inflater and parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanravik.launcher.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MinimalCardStyle implements HomeScreenCallbacks {
  public static final MinimalCardStyle INSTANCE = new MinimalCardStyle();

  public MinimalCardStyle() {}

  @Override
  public final int getPageLayoutId() { return R.string.settings_mode_short_minimal; }

  @Override
  public final boolean isPageEnabled(int pos) {
    // Only the entry keyed by R.string.list_style counts as enabled.
    return pos == R.string.list_style;
  }

  @Override
  public final int getPriority() { return R.string.minimal_notification_title; }

  @Override
  public final int getPageCount() { return 1; }

  @Override
  public final List getSideItems() {
    // The list is unmodifiable and built fresh on each call.
    return Collections.unmodifiableList(
        Arrays.asList(
            new PageEntry(R.string.list_style,
                new StyleOptionHandler(0), true),
            new PageEntry(R.string.minimal_notification_title,
                new NotificationOptionHandler(1), true),
            new PageEntry(R.string.minimal_hidden_from_suggestions,
                new NotificationOptionHandler(2), true)));
  }

  @Override
  public final LauncherFragment createPage(SlotStore2 colors) {
    // The argument must be a BaseActivity, since it is cast before use.
    return new AppDrawerFragment((BaseActivity) colors);
  }

  @Override
  public final BaseConfigFragment createPageHolder(
      FragmentHost item, LayoutInflater inflater, FrameLayout parent) {
    return new MinimalSettingsFragment(item, inflater, parent);
  }
}
