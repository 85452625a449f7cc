package unnamed;

import java.util.Collections;
import java.util.function.Consumer;

/** Consumer that copies a source item into {@link #target} and emits it. */
public final class ItemCopyConsumer implements Consumer {
  public final HomeMetadataRepository source;
  public final long itemId;
  public final LauncherItemEntity target;
  public final boolean[] changed;

  public ItemCopyConsumer(
      HomeMetadataRepository source,
      long itemId,
      LauncherItemEntity target,
      boolean[] changed) {
    this.source = source;
    this.itemId = itemId;
    this.target = target;
    this.changed = changed;
  }

  @Override
  public final void accept(Object edited) {
    // The argument must be a MessageCallback.
    MessageCallback data = (MessageCallback) edited;

    LauncherItemEntity found = source.getById(itemId);
    boolean validWidgetKind =
        found != null
            && found.itemType == 20001
            && (found.subType == 210 || found.subType == 214);
    // Only item type 20001 with subtype 210 or 214 is copied; for anything else nothing is
    // delivered and changed stays false.
    if (!validWidgetKind) return;
    target.id = found.id;
    target.container = found.container;
    target.screen = found.screen;
    target.subType = found.subType;
    target.cellX = found.cellX;
    target.cellY = found.cellY;
    target.rank = found.rank;
    target.title = found.title;
    target.intent = found.intent;
    target.packageName = found.packageName;
    target.className = found.className;
    target.userId = found.userId;
    target.appWidgetId = found.appWidgetId;
    target.options = found.options;
    target.iconPath = found.iconPath;
    target.flags = found.flags;
    target.restored = found.restored;
    target.extras = found.extras;
    // Spans are rounded and kept at least 1, e.g. 0.4 gives 1 and 2.6 gives 3.
    int spanX = Math.max(1, Math.round(found.spanWidth));
    int spanY = Math.max(1, Math.round(found.spanHeight));
    ItemFactory.applyWidgetSpan(target, spanX, spanY);
    data.deliver(Collections.singletonList(target));
    // A one-element array, so the caller can read the flag after accept returns.
    changed[0] = true;
  }
}
