package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Write handle of a home-layout transaction (kind 0): the consumers that
 * HomeMetadataRepository runs on the database thread insert, update and delete home_metadata rows
 * through it. The static deletes go to the repository that ServiceLocator2 holds, which is the
 * same one. Kind 2 is the handler callback of the countdown manager (GridLayoutResult kind 22):
 * message 0 carries a CountdownEntry whose time ran out.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;
    public final HomeMetadataRepository repository;

    public MessageCallback(HomeMetadataRepository repository) {
        this.kind = 0;
        this.target = repository;
        this.repository = repository;
    }

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.repository = target instanceof HomeMetadataRepository ? (HomeMetadataRepository) target : null;
    }

    /** The repository's table, as HomeMetadataRepository.createStore gives it. */
    public static HomeMetadataDao dao() {
        return LauncherDatabase.getInstance(false).getHomeMetadataDao();
    }

    /** Inserts one row; the new id is written back to the item and returned. */
    public final long insert(LauncherItemEntity item) {
        long id = dao().insert(item);
        item.id = id;
        HomeMetadataRepository.validateMeta(item);
        repository.scheduleDelayedUpdate(item);
        return id;
    }

    /** Writes items that already have rows. */
    public final void update(List items) {
        if (items.isEmpty()) {
            return;
        }
        dao().updateAll(new ArrayList(items));
    }

    /** Inserts the items without an id and updates the others. */
    public final void deliver(List items) {
        ArrayList updates = new ArrayList();
        for (Object o : items) {
            LauncherItemEntity item = (LauncherItemEntity) o;
            if (item.id > 0) {
                updates.add(item);
            } else {
                insert(item);
            }
        }
        update(updates);
    }

    /** Deletes the rows of items, taking each item's span from its stored row first. */
    public static void delete(HomeMetadataRepository repository, List items) {
        if (items.isEmpty()) {
            return;
        }
        for (Object o : items) {
            repository.copySpanFrom((LauncherItemEntity) o);
        }
        dao().deleteAll(items);
    }

    public static void discard(List items) {
        delete((HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true), items);
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (kind != 2 || message.what != 0) {
            return false;
        }
        // The timed-out entry is dismissed only while it is still the current or queued one.
        GridLayoutResult manager = (GridLayoutResult) target;
        CountdownEntry entry = (CountdownEntry) message.obj;
        synchronized (manager.first) {
            if (manager.third == entry || manager.fourth == entry) {
                manager.postResult(entry, 2);
            }
        }
        return true;
    }
}
