/*
 * Implements three consumer tasks in one class, picked by which constructor ran. Each constructor
 * records its kind in id and packs its arguments into shared Object fields, and accept casts them
 * back by kind, so a field's name does not always match what it holds. Kind 0 posts a
 * GridUpdateTask on the main thread with the accepted string. Kind 1 sets the title and subtitle
 * of one repository entry and passes it to the accepted callback. Kind 2 stores the result of
 * applying a change list into a one-element array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class TaskConsumer implements Consumer {
    public final int id;
    public final Object messageId;
    public final Object list;
    public final Object flags;
    public final Object targetId;
    public final long entry;

    /**
     * Kind 1: the two strings are stored in targetId and list, which accept reads back as title
     * and subtitle.
     */
    public TaskConsumer(HomeMetadataRepository messageId, long entry, String targetId, String list, boolean[] flags) {
        id = 1;
        this.messageId = messageId;
        this.entry = entry;
        this.targetId = targetId;
        this.list = list;
        this.flags = flags;
    }

    // id selects which of the captured tasks runs
    @Override
    public final void accept(Object o) {
        int id = this.id;
        Object flags = this.flags;
        Object list = this.list;
        Object targetId = this.targetId;
        Object messageId = this.messageId;
        switch (id) {
            case 0:
                {
                    ArrayList cards = (ArrayList) messageId;
                    GridCardState state = (GridCardState) list;
                    ArrayList otherCards = (ArrayList) targetId;
                    GuidePosition position = (GuidePosition) flags;
                    String s = (String) o;
                    ThreadUtils.runOnMain(new GridUpdateTask(s, cards, state, otherCards, entry, position));
                    return;
                }
            case 1:
                {
                    HomeMetadataRepository repository = (HomeMetadataRepository) messageId;
                    String title = (String) targetId;
                    String subtitle = (String) list;
                    boolean[] updated = (boolean[]) flags;
                    MessageCallback callback = (MessageCallback) o;
                    LauncherItemEntity metadata = repository.getById(entry);
                    // Only an entry of type 10000 and subtype 210 is changed. A missing or
                    // different entry leaves updated[0] as it was.
                    if (metadata != null && metadata.type == 10000 && metadata.subtype == 210) {
                        // Null texts become empty strings before the entry is passed on.
                        metadata.title = title == null ? "" : title;
                        metadata.subtitle = subtitle == null ? "" : subtitle;
                        callback.update(Collections.singletonList(metadata));
                        // The one-element array acts as an out-parameter that the consumer can
                        // write through.
                        updated[0] = true;
                    }
                    return;
                }
            default:
                {
                    ResponseConverter[] results = (ResponseConverter[]) messageId;
                    HomeMetadataRepository repository = (HomeMetadataRepository) targetId;
                    List items = (List) list;
                    TaggedHolder2 holder = (TaggedHolder2) flags;
                    // Slot 0 of the caller's array receives the result, which is how a value
                    // leaves this void method.
                    results[0] = DeskLayoutUtil.applyChanges(repository, (MessageCallback) o, entry, items, holder);
                    return;
                }
        }
    }

    /**
     * Kind 0: the fields are filled so that accept reads them back as the two card lists, the grid
     * state and the guide position.
     */
    public TaskConsumer(ArrayList messageId, GridCardState list, ArrayList targetId, long entry, GuidePosition flags) {
        id = 0;
        this.messageId = messageId;
        this.list = list;
        this.targetId = targetId;
        this.entry = entry;
        this.flags = flags;
    }

    /**
     * Kind 2: the result array is stored in messageId and the repository in targetId.
     */
    public TaskConsumer(ResponseConverter[] messageId, HomeMetadataRepository targetId, long entry, List list, TaggedHolder2 flags) {
        id = 2;
        this.messageId = messageId;
        this.targetId = targetId;
        this.entry = entry;
        this.list = list;
        this.flags = flags;
    }
}
