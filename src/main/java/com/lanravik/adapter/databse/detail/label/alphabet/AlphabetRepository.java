/*
 * Keeps the list of alphabets in the app_alphabets table, along with an in-memory map of which
 * ones are enabled. replaceAlphabets rewrites the table and resets the map. reloadEnabledStates
 * refills the map from the table. setEnabledState changes the map at once and then writes the
 * change to the row through an asynchronous query. Each query method runs its DAO call inside
 * runAsync and passes the result to the caller's callback.
 */
package com.lanravik.adapter.databse.detail.label.alphabet;

import unnamed.AlphabetDao;
import unnamed.AlphabetEntity;
import com.lanravik.core.utils.Logger;
import repository.Callbacks;
import unnamed.DaoBase;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AlphabetRepository extends DaoBase {

    /**
     * Enabled flags keyed by alphabet name. setEnabledState consults only this map, so a name
     * missing here is rejected even when its row exists.
     */
    public final Map<String, Boolean> enabledStates = new ConcurrentHashMap<>();

    @Override
    public String getTableName() {
        return "app_alphabets";
    }

    @Override
    public AlphabetDao getDao() {
        return LauncherDatabase.getInstance(true).alphabetDao();
    }

    public void replaceAlphabets(final List<String> alphabets) {
        final List<AlphabetEntity> items = new ArrayList<>();
        // The clear and refill run under the repository's lock, the same lock reloadEnabledStates
        // takes, so the two rebuilds can't interleave. For example, ["A", "B"] yields rows (A, 0)
        // and (B, 1) and the map {A=false, B=false}, while a repeated name gets two rows but only
        // one map entry.
        synchronized (this) {
            enabledStates.clear();
            for (int i = 0; i < alphabets.size(); i++) {
                String alphabet = alphabets.get(i);
                items.add(new AlphabetEntity(alphabet, i));
                enabledStates.put(alphabet, false);
            }
        }
        deleteAll();
        insert(items);
    }

    public void reloadEnabledStates() {
        queryAlphabets(new Callbacks.PageTouchHelper<AlphabetEntity>() {
            @Override
            public void onResult(List<AlphabetEntity> items) {
                synchronized (AlphabetRepository.this) {
                    enabledStates.clear();
                    for (AlphabetEntity info : items) {
                        enabledStates.put(info.alphabet, info.enabled);
                    }
                }
            }
        });
    }

    public void queryAlphabets(final Callbacks.PageTouchHelper<AlphabetEntity> callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                List<AlphabetEntity> list = ((AlphabetDao) dao).getAll();
                callback.onResult(list);
            }
        });
    }

    public void queryEnabledAlphabets(final Callbacks.PageTouchHelper<AlphabetEntity> callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                List<AlphabetEntity> list = ((AlphabetDao) dao).getAllByEnabled(true);
                callback.onResult(list);
            }
        });
    }

    public void queryAlphabet(final String name, final Callbacks.ItemCallback<AlphabetEntity> callback) {
        runAsync(new Runnable() {
            @Override
            public void run() {
                AlphabetEntity info = ((AlphabetDao) dao).getByName(name);
                callback.onResult(info);
            }
        });
    }

    public void setEnabledState(final String name, final boolean enabled) {
        Boolean current = enabledStates.get(name);
        if (current == null) {
            Logger.log("updateEnableStateIfNot failed.");
            return;
        }
        if (current.booleanValue() == enabled) {
            return;
        }
        // The map changes before the row is read, so a second call with the same value returns
        // early even while the database write is still pending.
        enabledStates.put(name, enabled);
        queryAlphabet(name, new Callbacks.ItemCallback<AlphabetEntity>() {
            @Override
            public void onResult(AlphabetEntity info) {
                update(info);
            }

            public void update(AlphabetEntity info) {
                // Skips the write when the stored row already holds the requested value.
                if (info.enabled == enabled) {
                    return;
                }
                info.enabled = enabled;
                updateItem(info);
            }
        });
    }
}
