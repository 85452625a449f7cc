/*
 * Queries and updates workspace label metadata on top of BaseMetaRepository. Lookups by position,
 * id or string key, and writes of single meta values, run their DAO call inside runAsync and
 * report through the caller's callback. After single or bulk inserts it runs the base class's
 * debug-only checks for negative coordinates and occupied slots. loadWorkspaceIds adds the key of
 * every row returned by getAll(true) to loadedIds.
 */
package com.lanravik.adapter.databse.detail.workspace;

import android.text.TextUtils;

import com.lanravik.adapter.databse.detail.workspace.base.BaseMetaRepository;

import metadb.MetaDao;
import meta.PageMeta;
import model.AppItemInfo;
import repository.Callbacks;

import java.util.List;

public final class MetaRepository extends BaseMetaRepository {
    public void setMetaValue(final String key, final long value) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                ((MetaDao) dao).setValue(key, value);
            }
        });
    }

    @Override
    public void onInserted(PageMeta meta) {
        super.onInserted(meta);
        // Runs after the base insert handling. In debug builds, an invalid page or index throws
        // before the slot query starts.
        checkValidMeta(meta);
        checkRepeated(meta);
    }

    public void loadWorkspaceIds() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                List<PageMeta> items = ((MetaDao) dao).getAll(true);
                synchronized (this) {
                    for (AppItemInfo item : items) {
                        loadedIds.add(item.getKey());
                    }
                }
            }
        });
    }

    public void queryMetaByPosition(final int positionX, final int positionY, final Callbacks.PageTouchHelper<PageMeta> callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(((MetaDao) dao).getByPosition(positionX, positionY));
                }
            }
        });
    }

    public void queryMetaById(final long id, final Callbacks.PageTouchHelper<PageMeta> callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                fetchMetaById(id, callback);
            }
        });
    }

    /**
     * Runs the DAO call on the caller's thread, while queryMetaById wraps it in runAsync. A null
     * callback skips the query entirely.
     */
    public void fetchMetaById(long id, Callbacks.PageTouchHelper<PageMeta> callback) {
        if (callback != null) {
            callback.onResult(((MetaDao) dao).getAllById(id));
        }
    }

    @Override
    public void findLabel(final String key, final Callbacks.ItemCallback<PageMeta> callback) {
        // The key must be the row's decimal id, since it is parsed with Long.parseLong. An empty
        // key or a null callback does nothing, and the callback is never called.
        if (!TextUtils.isEmpty(key) && callback != null) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    long id = Long.parseLong(key);
                    PageMeta meta = ((MetaDao) dao).getById(id);
                    callback.onResult(meta);
                }
            });
        }
    }

    @Override
    public void updateItemInfo(AppItemInfo item) {
        // Expects a PageMeta; any other AppItemInfo fails the cast.
        updateItem((PageMeta) item);
    }

    @Override
    public void onInsertedAll(List<PageMeta> list) {
        super.onInsertedAll(list);
        checkAllValid(list);
        checkAllRepeated(list);
    }
}
