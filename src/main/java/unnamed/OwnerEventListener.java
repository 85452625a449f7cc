/*
 * Listens for events and, for a CommonSchemaEvent owned by this listener's owner while the owner's
 * target is enabled, reads the event's extension metadata; other events are ignored.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class OwnerEventListener extends EventListenerBase {

  public final AppLibraryAdapter2 owner;

  public OwnerEventListener(AppLibraryAdapter2 owner) {
    super();
    new ConcurrentHashMap<>();
    this.owner = owner;
  }

  @Override
  public final void handleEvent(Event event) {
    if (event instanceof CommonSchemaEvent) {
      if (event.owner == owner) {
        if (owner.isTargetEnabled()) {
          CommonSchemaEvent commonSchemaEvent = (CommonSchemaEvent) event;
          Metadata extensionField = commonSchemaEvent.extension.metadata;
        }
      }
    }
  }
}
