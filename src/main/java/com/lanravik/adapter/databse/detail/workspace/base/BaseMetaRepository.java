/*
 * Serves as the common base for label metadata stored in app_labels, taking its MetaDao from the
 * LauncherDatabase singleton. queryMetaAt reads the entries at a page and index inside runAsync.
 * The check methods use it to enforce placement rules that apply only in debug builds: a negative
 * page id or index throws immediately, and a non-empty slot query throws from the callback.
 */
package com.lanravik.adapter.databse.detail.workspace.base;

import metadb.MetaDao;
import meta.PageMeta;
import repository.Callbacks;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.auth.BaseAuthRepository;
import unnamed.CoreApplication;

import java.util.List;

public abstract class BaseMetaRepository extends BaseAuthRepository<PageMeta, MetaDao> {

    @Override
    public String getTableName() {
        return "app_labels";
    }

    @Override
    public MetaDao getDao() {
        return LauncherDatabase.getInstance(true).metaDao();
    }

    public void queryMetaAt(final long pageId, final int index, final Callbacks.PageTouchHelper<PageMeta> callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(((MetaDao) dao).getAt(pageId, index));
                }
            }
        });
    }

    // Debug builds only: fails when another meta already occupies the same slot.
    public void checkRepeated(final PageMeta meta) {
        if (CoreApplication.getInstance().isDebug()) {
            // Types below 1000, and type 2000, are never checked: 999 and 2000 return here, while
            // 1500 goes on to the query.
            if (meta.type < 1000 || meta.type == 2000) {
                return;
            }
            queryMetaAt(meta.pageId, meta.index, new Callbacks.PageTouchHelper<PageMeta>() {
                @Override
                public void onResult(List<PageMeta> items) {
                    if (!items.isEmpty()) {
                        // The exception is raised inside the asynchronous callback, not in the
                        // caller of checkRepeated.
                        throw new RuntimeException(
                                meta.title + " " + meta.label + " is repeated (" + meta.pageId + ", " + meta.index + ")");
                    }
                }
            });
        }
    }

    public void checkAllRepeated(List<PageMeta> list) {
        if (CoreApplication.getInstance().isDebug()) {
            for (PageMeta meta : list) {
                checkRepeated(meta);
            }
        }
    }

    public void checkValidMeta(PageMeta meta) {
        // Both coordinates must be zero or more, so a pageId of -1 or an index of -1 throws.
        if (CoreApplication.getInstance().isDebug() && (meta.pageId < 0L || meta.index < 0)) {
            throw new RuntimeException("invalid meta : " + meta.label);
        }
    }

    public void checkAllValid(List<PageMeta> list) {
        if (CoreApplication.getInstance().isDebug()) {
            for (PageMeta meta : list) {
                checkValidMeta(meta);
            }
        }
    }
}
