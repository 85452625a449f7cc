package com.lanravik.adapter.databse.detail.auth;

import auth.AuthStore;

import unnamed.BaseDao;
import unnamed.DaoBase;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Keys live only in memory. Every access is synchronized on the repository instance, so subclasses
 * that lock the same object stay consistent with these methods.
 */
public abstract class BaseAuthRepository<T, D extends BaseDao> extends DaoBase implements AuthStore {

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
