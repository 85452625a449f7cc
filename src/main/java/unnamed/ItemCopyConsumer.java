/*
 * Consumer run with a MessageCallback. It looks up itemId in the repository and, for a matching
 * item, copies the found entity's fields into target and delivers target as a one-element list.
 * The shared changed array tells the caller a copy happened: its first slot is set to true only
 * after delivery.
 */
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
    MessageCallback data = (MessageCallback) edited;

    LauncherItemEntity found = source.getById(itemId);
    boolean validWidgetKind =
        found != null
            && found.itemType == 20001
            && (found.containerType == 210 || found.containerType == 214);
    // Only item type 20001 in container type 210 or 214 is copied; for anything else nothing is
    // delivered and changed stays false.
    if (!validWidgetKind) return;
    // Most fields are copied as they are; the spans are rounded and applied through ItemFactory.
    target.id = found.id;
    target.containerId = found.containerId;
    target.screen = found.screen;
    target.containerType = found.containerType;
    target.cellH = found.cellH;
    target.cellV = found.cellV;
    target.metaIndex = found.metaIndex;
    target.packageLabel = found.packageLabel;
    target.intent = found.intent;
    target.packageName = found.packageName;
    target.componentName = found.componentName;
    target.userId = found.userId;
    target.appWidgetId = found.appWidgetId;
    target.options = found.options;
    target.customIconPath = found.customIconPath;
    target.flags = found.flags;
    target.restored = found.restored;
    target.core = found.core;
    // Spans are rounded and kept at least 1: a spanH of 0.4 rounds to 0 and becomes 1, and 2.6
    // becomes 3.
    int spanX = Math.max(1, Math.round(found.spanH));
    int spanY = Math.max(1, Math.round(found.spanV));
    ItemFactory.applyWidgetSpan(target, spanX, spanY);
    data.deliver(Collections.singletonList(target));
    // Set after deliver, so it stays false if delivery throws.
    changed[0] = true;
  }
}
