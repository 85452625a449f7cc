/*
 * Builds a sectioned app list. addSection appends a header row and its app rows through
 * SectionListModel and records their positions, which the section queries read back. Label
 * operations are passed straight to the model. createItemHolder inflates header or icon rows by
 * view type, bindItem fills them, and configureHolder indents every non-null holder by
 * paddingStart.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class AppLibraryAdapter extends RecycleInfoAdapter implements AppSectionList, SectionProvider {
  public final Context context;
  public final SectionListModel listModel;
  /**
   * Null when the adapter is built with the Context constructor; createItemHolder hands it to
   * every IconViewHolder as it is.
   */
  public WindowHost launcher;
  public final int paddingStart;
  // Set by the lists that show this adapter: the click listener, items by key, the category
  // list with its titles by code, the keys of excluded apps, and glyph icons by row type.
  public Object listener;
  public HashMap itemMap;
  public List categories;
  public final HashMap titles = new HashMap();
  public final HashSet excludedKeys = new HashSet();
  public final HashMap icons = new HashMap();

  public AppLibraryAdapter(Context context, int paddingStart) {
    this.context = context;
    this.paddingStart = paddingStart;
    this.listModel = new SectionListModel(context, this);
    // By default, rows use the icon view type, which bindItem and createItemHolder handle.
    listModel.viewType = -2147483647;
  }

  public AppLibraryAdapter(WindowHost launcher, int paddingStart) {
    this.launcher = launcher;
    // The host must also be a BaseActivity, or this cast throws ClassCastException.
    this.context = ((BaseActivity) launcher);
    this.paddingStart = paddingStart;
    this.listModel = new SectionListModel(launcher, this);
    listModel.viewType = -2147483647;
  }

  /** The list-style setting: rows built from now on take it, biased as the constructor's default. */
  public final void setPageSize(int size) {
    // Adding Integer.MIN_VALUE maps size 1 to -2147483647, the same icon row type the constructors
    // set.
    listModel.viewType = size + Integer.MIN_VALUE;
  }

  public final void addSection(String name, List items) {
    SectionListModel model = this.listModel;
    // The getClass() calls here and below only force a NullPointerException if model, or its
    // source, is null.
    model.getClass();
    ThreadUtils.assertMainThread();
    RecycleInfoAdapter wrapper = model.adapter;
    // n is the row count before the header is added, so the new header lands at the end of the
    // list.
    int n = wrapper.recycleInfos.size();
    ThreadUtils.assertMainThread();
    model.clearSection(name);
    model.source.getClass();
    wrapper.add(LegacyRebuildHelper.createNamedEntry(name));
    ThreadUtils.assertMainThread();
    items.forEach(new DismissConsumer(1, model));

    // header row, then the section's items
    SectionRange range = new SectionRange();
    range.headerPosition = n;
    range.firstPosition = n = n + 1;
    // For n = 5 and 3 items this gives header 5, first 6, last 8; with no items it gives last 5,
    // one below first.
    range.lastPosition = items.size() + n - 1;
    model.sectionRanges.put(name, range);
  }

  @Override
  public int getSpanCount() {
    listModel.getClass();
    // Always returns -1 whatever the model holds; the getClass() call is only a null check.
    return -1;
  }

  @Override
  public final void insertLabel(LauncherAppItem info) {
    listModel.insertLabel(info);
  }

  @Override
  public final List getLabels() {
    return listModel.labels.snapshot();
  }

  @Override
  public final void refreshLabel(LauncherAppItem info) {
    listModel.refreshLabel(info);
  }

  @Override
  public final void removeLabel(LauncherAppItem info) {
    listModel.removeLabel(info);
  }

  @Override
  public final int indexOf(String item) {
    return listModel.indexOf(item);
  }

  /** Shows the glyph as the icon of rows of the given type. */
  public final void setIcon(int type, String glyph) {
    icons.put(type, glyph);
  }

  /** The section names in list order (by header position). */
  @Override
  public final List getSections() {
    ArrayList<String> names = new ArrayList<>(listModel.sectionRanges.keySet());
    // The names are sorted by header position so the result follows list order; with no sections
    // the result is an empty list.
    names.sort((a, b) -> Integer.compare(listModel.sectionRanges.get(a).headerPosition,
        listModel.sectionRanges.get(b).headerPosition));
    return names;
  }

  /** The section names, as the list's alphabet slider reads them. */
  @Override
  public final List getSectionHeaders() {
    return getSections();
  }

  /** The slider's letter colour: the rows' default label colour. */
  @Override
  public final int getSectionColor() {
    return context.getColor(R.color.label_color_default);
  }

  /** Position of the named section's header, or -1 without such a section. */
  @Override
  public final int getSectionPosition(String name) {
    SectionRange range = listModel.sectionRanges.get(name);
    return range == null ? -1 : range.headerPosition;
  }

  @Override
  public void bindItem(ViewHolderBase holder, int position, ListItem data) {
    int type = data.viewType;
    // Only the icon type (-2147483647) and the header type (1073741825) are bound; rows of any
    // other type are left as created.
    if (type != -2147483647) {
      if (type == 1073741825) {
        String text = (String) data.data;

        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        viewHolder.setTitle(text);
      }
      return;
    }

    LauncherAppItem appInfo = (LauncherAppItem) data.data;

    IconViewHolder viewHolder = (IconViewHolder) holder;
    // The item is stored on the icon view first, and then the holder binds it.
    viewHolder.holder.icon.appLabel = appInfo;
    viewHolder.bindItem(appInfo);
  }

  @Override
  public ViewHolderBase createItemHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
    Object viewHolder;

    switch (viewType) {
      // Unknown view types yield a null holder.
      default:
        viewHolder = null;
        break;

      case 1073741825:
        MultiTypeHolder binding = MultiTypeHolder.inflateHolder(inflater, parent);
        viewHolder = new HeaderViewHolder(binding);
        break;

      case -2147483647:
        View rootView = inflater.inflate(R.layout.app_library_item, parent, false);
        // Before each lookup missingId is set to the view about to be checked, so a failed check
        // reports the first absent view by its resource name.
        int missingId = R.id.icon;
        BadgeImageView icon = (BadgeImageView) ThemeUtils2.findViewInChildren(rootView, R.id.icon);
        if (icon != null) {
          missingId = R.id.item_container;
          LinearLayout container = (LinearLayout) ThemeUtils2.findViewInChildren(rootView, R.id.item_container);
          if (container != null) {
            missingId = R.id.item_divider;
            View divider = ThemeUtils2.findViewInChildren(rootView, R.id.item_divider);
            if (divider != null) {
              missingId = R.id.label;
              FontAwareTextView label = (FontAwareTextView) ThemeUtils2.findViewInChildren(rootView,
                  R.id.label);
              if (label != null) {
                DraggableLinearContainer binding1 = (DraggableLinearContainer) rootView;
                IconItemBinding itemBinding = new IconItemBinding(binding1, icon, label, 1);
                WindowHost launcher = this.launcher;
                IconViewHolder holder = new IconViewHolder(itemBinding, launcher);
                ClickActionListener clickListener = new ClickActionListener(9, this, holder);
                holder.itemView.setOnClickListener(clickListener);
                viewHolder = holder;
                return (ViewHolderBase) viewHolder;
              }
            }
          }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(
            missingId)));
        viewHolder = null;
    }
    return (ViewHolderBase) viewHolder;
  }

  @Override
  public void configureHolder(ViewHolderBase holder, int position) {
    // A null holder is reported and skipped, so nothing is thrown.
    if (holder == null) {
      ViewHelper.reportIssue("view holder is null");
      return;
    }
    // Only the start padding is set; top, end and bottom become 0.
    holder.itemView.setPaddingRelative(paddingStart, 0, 0, 0);
  }
}
