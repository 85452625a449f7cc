package com.lanravik.adapter.databse.detail.auth;

import auth.AuthStore;

import repository.Callbacks.ItemCallback;

import unnamed.AppInfo;
import unnamed.BaseDao;
import unnamed.DaoBase;
import unnamed.DoneCallback;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keys live only in memory. Every access is synchronized on the repository instance, so subclasses
 * that lock the same object stay consistent with these methods.
 */
public abstract class BaseAuthRepository<T, D extends BaseDao> extends DaoBase implements AuthStore {

    /** Writes the changed row on the store's queue; callback, when given, then gets it. */
    public void updateLabel(final T label, final ItemCallback callback) {
        execute(() -> {
            dao.update(label);
            if (callback != null) {
                callback.onResult(label);
            }
        });
    }

    /** Writes the changed row on the store's queue. */
    public void update(final T entity) {
        updateLabel(entity, null);
    }

    /** Inserts the row on the store's queue; callback, when given, runs after. */
    public void storeLabel(final T label, final DoneCallback callback) {
        execute(() -> {
            dao.insert(label);
            onInserted(label);
            if (callback != null) {
                callback.onDone();
            }
        });
    }

    /** Inserts the row (the dao replaces one with the same key) on the store's queue. */
    public void saveEntity(final T entity) {
        execute(() -> {
            dao.insert(entity);
            onInserted(entity);
        });
    }

    /** Saves an item of this store's type. */
    public void save(AppInfo info) {
        saveEntity((T) info);
    }

    /** Inserts the rows through the dao, then hands them to onInsertedAll. */
    @Override
    public long[] insert(List entities) {
        long[] ids = super.insert(entities);
        onInsertedAll(entities);
        return ids;
    }

    /** Hands the callback the item stored under the key, when there is one. */
    public abstract void findLabel(String key, ItemCallback<T> callback);

    /** Hooks run after rows were inserted; the base checks nothing. */
    public void onInserted(T entity) {
    }

    public void onInsertedAll(List<T> list) {
    }

    // Claves autorizadas.
    public final Set<String> entries = new HashSet<>();

    // Marca la clave como autorizada.
    @Override
    public synchronized void authorize(String key) {
        // Null or empty keys are ignored everywhere: never stored, never reported as authorized,
        // and revoking one does nothing.
        if (TextUtils.isEmpty(key)) return;
        entries.add(key);
    }

    // Verifica si la clave especificada tiene autorización activa.
    @Override
    public synchronized boolean isAuthorized(String key) {
        if (TextUtils.isEmpty(key)) return false;
        return entries.contains(key);
    }

    // Quita la autorización de la clave.
    @Override
    public synchronized void revoke(String key) {
        if (TextUtils.isEmpty(key)) return;
        entries.remove(key);
    }
}
