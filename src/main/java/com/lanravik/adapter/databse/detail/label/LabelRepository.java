package com.lanravik.adapter.databse.detail.label;

import repository.Callbacks.ItemCallback;

import unnamed.BaseDao;
import unnamed.DoneCallback;
import unnamed.ListCallback;

import auth.AuthStore;

import unnamed.LauncherAppItem;
import label.LabelDao;
import unnamed.BufferedDispatcher;

import locator.ServiceLocator;

import android.text.TextUtils;

import unnamed.AppInfo;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.auth.BaseAuthRepository;
import com.lanravik.adapter.runtime.feature.impl.suggestion.SuggestionFeature;
import unnamed.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import sync.ItemStateSync;

import unnamed.ResultCallback2;

/**
 * The entries set inherited from BaseAuthRepository receives the keys of selected labels.
 * Observers are told about adds, updates and removals.
 */
public class LabelRepository extends BaseAuthRepository<LauncherAppItem, LabelDao> implements AuthStore {

    // Repositorio para gestionar etiquetas (labels) de apps.

    // Usa BufferedDispatcher para notificar cambios.

    public AtomicInteger pendingCount = new AtomicInteger();
    public AtomicInteger pendingUpdates = new AtomicInteger();
    public AtomicInteger pendingDeletes = new AtomicInteger();

    @Override
    public LabelDao getDao() {
        return LauncherDatabase
                .getInstance(true)
                .getAppLabelDao();
    }

    // Fuente para nombres por id.
    public static BaseDao sourceForNameLookup(LabelRepository self) {
        // Every sourceFor... helper returns the same dao. The cast to LabelDao happens at each
        // call site.
        return self.dao;
    }

    // Fuente para todas las etiquetas ordenadas.
    public static BaseDao sourceForAll(LabelRepository self) {
        return self.dao;
    }

    // Fuente para etiquetas por bandera y valor booleano.
    public static BaseDao sourceForFlags(LabelRepository self) {
        return self.dao;
    }

    // Fuente para loadStaleLabels.
    public static BaseDao sourceForEnabled(LabelRepository self) {
        return self.dao;
    }

    // Fuente para etiquetas por componente y usuario.
    public static BaseDao sourceForSearch(LabelRepository self) {
        return self.dao;
    }

    // Fuente para seleccionados.
    public static BaseDao sourceForGroup(LabelRepository self) {
        return self.dao;
    }

    // Fuente para etiquetas por clave y usuario.
    public static BaseDao sourceForCount(LabelRepository self) {
        return self.dao;
    }

    // Fuente para rango paginado de etiquetas.
    public static BaseDao sourceForRange(LabelRepository self) {
        return self.dao;
    }

    // Fuente para etiquetas por nombre de paquete.
    public static BaseDao sourceForPackage(LabelRepository self) {
        return self.dao;
    }

    // Colección interna de claves cargadas.
    public static Set loadedKeys(LabelRepository self) {
        // This returns the live set, not a copy, so callers must hold the repository lock, as
        // loadSelectedKeys does.
        return self.entries;
    }

    // Fuente para borrado.
    public static BaseDao sourceForDelete(LabelRepository self) {
        return self.dao;
    }

    // Fuente para loadLabelsForKey.
    public static BaseDao sourceForLookup(LabelRepository self) {
        return self.dao;
    }

    // Fuente para primera coincidencia por nombre.
    public static BaseDao sourceForFirst(LabelRepository self) {
        return self.dao;
    }

    // Colección interna de observadores.
    public static BufferedDispatcher observerSet(LabelRepository self) {
        return self.observers;
    }

    // Ejecuta decaimiento desde un método estático.
    public static void runDecayFromStatic(LabelRepository self) {
        // This static bridge lets the anonymous runnable in recordSuggestion start the decay.
        self.decayFrequencies();
    }

    // Fuente para obtener la lista principal de etiquetas.
    public static BaseDao sourceForList(LabelRepository self) {
        return self.dao;
    }

    // Fuente para etiquetas por lista de claves.
    public static BaseDao sourceForJoin(LabelRepository self) {
        return self.dao;
    }

    // Fuente para buscar nombres por clave.
    public static BaseDao sourceForSearchByName(LabelRepository self) {
        return self.dao;
    }

    public final BufferedDispatcher observers = new BufferedDispatcher();

    public void addObserver(ResultCallback2 observer) {
        observers.register(observer);
    }

    /**
     * Cuenta las invocaciones en un contador global; cuando supera 1024 lo
     * resetea y multiplica por 0.8 la frecuencia de todas las etiquetas.
     */
    public final void decayFrequencies() {
        Integer defaultValue = 0;
        int total = (Integer) PrefsStore.getInstance()
                .get(defaultValue, "app_freq_sum");

        // The counter counts up from 0 through 1024. The call that finds 1025 resets it to 0 and
        // decays, so decay runs once every 1026 calls.
        if (total > 1024) {
            // Resetea contador y aplica decaimiento a todas las entidades
            PrefsStore.getInstance().put(defaultValue, "app_freq_sum");
            loadOrderedLabels(new ListCallback() {
                @Override
                public void onResult(List list) {
                    for (LauncherAppItem labelItem : (List<LauncherAppItem>) list) {
                        // The int cast truncates: 10 becomes 8, 3 becomes 2 (2.4), and 1 becomes
                        // 0.
                        labelItem.freq = (int) (labelItem.freq * 0.8f);
                    }
                    // The decayed list is written back in one updateAll call.
                    updateAll(list);
                }
            });
        } else {
            // Incrementa el contador global de frecuencia
            PrefsStore.getInstance().put(total + 1, "app_freq_sum");
        }
    }

    public void removeLabelByName(String name) {
        execute(new Runnable() {
            @Override
            public void run() {
                // findLabel calls back only when a label with this name exists. With no match or
                // an empty name, nothing is deleted or notified.
                findLabel(name, new ItemCallback() {
                    @Override
                    public void onResult(Object data) {
                        AppInfo info = (AppInfo) data;
                        ((LabelDao) sourceForDelete(LabelRepository.this)).deleteByKey(((LauncherAppItem) info).appKey);
                        // Observers are notified only when the found item is a LauncherAppItem. The
                        // delete has already run either way.
                        if (info instanceof LauncherAppItem) {
                            observerSet(LabelRepository.this).onHide(
                                    (LauncherAppItem) info
                            );
                        }
                    }
                });
            }
        });
    }

    /**
     * Registra un uso del componente si SuggestionFeature lo acepta:
     * incrementa la frecuencia de las etiquetas coincidentes y notifica a SuggestionFeature.
     */
    public void recordSuggestion(String packageName, String className, long variant) {
        // If SuggestionFeature rejects the component, neither the decay counter nor any frequency
        // changes.
        if (!ServiceLocator.getInstance()
                .getFeature(SuggestionFeature.class)
                .shouldShowSuggestion2(packageName, className, variant)) {
            return;
        }

        // Decay global de frecuencias si se alcanza el límite
        ItemStateSync.post(new Runnable() {
            @Override
            public void run() {
                // The decay count is posted through ItemStateSync, separately from the frequency
                // increments queued below.
                runDecayFromStatic(LabelRepository.this);
            }
        });


        execute(new Runnable() {
            @Override
            public void run() {
                // variant is passed in the userId position of loadSuggestions.
                loadSuggestions(packageName, className, variant,
                        new ListCallback() {
                            @Override
                            public void onResult(List data) {
                                List<LauncherAppItem> results = new ArrayList<>();
                                for (LauncherAppItem i : (List<LauncherAppItem>) data) {
                                    // Each matching label gains 1 and is announced to
                                    // SuggestionFeature one by one. All of them are then saved in
                                    // a single updateAll.
                                    i.freq++;
                                    results.add(i);
                                    // Notifica a SuggestionFeature
                                    (ServiceLocator.getInstance()
                                            .getFeature(SuggestionFeature.class))
                                            .notifyListeners(i);
                                }
                                updateAll(results);
                            }
                        });
            }
        });
    }

    /**
     * Actualiza una etiqueta existente y notifica el cambio.
     */
    @Override
    public void updateLabel(
            final LauncherAppItem label,
            final ItemCallback callback
    ) {
        // Primero actualiza
        super.updateLabel(label, new ItemCallback() {
            @Override
            public void onResult(Object data) {
                LauncherAppItem result = (LauncherAppItem) data;
                // The caller's callback is optional and runs first. Observers then receive the
                // label passed in, not the result.
                if (callback != null) {
                    callback.onResult(result);
                }
                observerSet(LabelRepository.this)
                        .onChange(label);
            }
        });
    }

    /**
     * Carga de forma asíncrona la lista principal de etiquetas.
     *
     * @param callback Callback que recibe la lista.
     */
    public void loadTopLabels(ListCallback callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                // callback must not be null here; there is no check before it is called.
                List<LauncherAppItem> list = ((LabelDao) sourceForList(LabelRepository.this)).queryTopLabels();
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga el nombre asociado a un id concreto.
     * Si no hay ningún nombre, entrega null al callback.
     * No hace nada si el id está vacío o el callback es nulo.
     *
     * @param id       Identificador a buscar.
     * @param callback Callback que recibe el nombre.
     */
    public void loadNameById(final String id,
                           final ItemCallback callback) {
        // With an empty id or a null callback, nothing is scheduled and the callback is never
        // called.
        if (TextUtils.isEmpty(id)) return;
        if (callback == null) return;

        execute(new Runnable() {
            @Override
            public void run() {
                List<String> list = ((LabelDao) sourceForNameLookup(LabelRepository.this)).queryNamesById(id);
                // Only the first name is delivered. An empty result delivers null, so the callback
                // is always called once.
                if (!list.isEmpty()) {
                    callback.onResult(list.get(0));
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    /**
     * Carga las etiquetas que coinciden con la clave y el usuario indicados.
     *
     * @param key      Clave a buscar.
     * @param userId   Identificador del perfil de usuario.
     * @param callback Callback a notificar.
     */
    public void loadLabelByKey(final String key, final long userId,
                             final ListCallback callback) {
        // A null callback returns before anything is queued; a null key is still passed on to the
        // query.
        if (callback == null) return;
        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> list = ((LabelDao) sourceForCount(LabelRepository.this)).queryByKeyAndUser(key, userId);
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga las etiquetas de la actividad indicada.
     *
     * @param packageName Nombre del paquete.
     * @param className  Nombre de la clase de la actividad.
     * @param userId  Identificador del perfil de usuario.
     * @param callback Callback a notificar.
     */
    public void loadSuggestions(final String packageName, final String className, final long userId,
                                final ListCallback callback) {
        if (callback == null) return;
        execute(new Runnable() {
            @Override
            public void run() {
                // The query matches package and class name together with userId.
                List<LauncherAppItem> list = ((LabelDao) sourceForSearch(LabelRepository.this)).queryByComponent(packageName, className,
                        userId);
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga las etiquetas según la bandera y el valor indicados.
     *
     * @param flags    Bandera a consultar.
     * @param enabled  Valor booleano de la consulta.
     * @param callback Callback a notificar.
     */
    public void loadLabelsFlagged(int flags,
                            boolean enabled,
                            ListCallback callback) {
        // A null callback returns before anything is queued.
        if (callback == null) return;

        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> list = ((LabelDao) sourceForFlags(LabelRepository.this))
                        .queryFlagged(flags, enabled);
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga etiquetas de forma asíncrona.
     *
     * @param callback Callback que recibe el resultado.
     */
    public void loadStaleLabels(final ListCallback callback) {
        if (callback == null)
            return;
        execute(new Runnable() {
            @Override
            public void run() {
                // Despite the accessor's name, this runs queryStaleLabels.
                List<LauncherAppItem> list = ((LabelDao) sourceForEnabled(LabelRepository.this))
                        .queryStaleLabels();
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga todos los registros asociados al paquete indicado.
     *
     * @param pkg      Identificador del paquete.
     * @param callback Callback a notificar.
     */
    public void loadLabelsByPackage(final String pkg, final ListCallback callback) {
        if (callback == null) return;
        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> list = ((LabelDao) sourceForPackage(LabelRepository.this))
                        .queryByPackage(pkg);
                callback.onResult(list);
            }
        });
    }

    @Override
    public void storeLabel(LauncherAppItem label, final DoneCallback callback) {
        // The caller's callback is optional and runs first. Observers are then notified with the
        // label passed in.
        super.storeLabel(label, new DoneCallback() {
            @Override
            public void onDone() {
                if (callback != null) {
                    callback.onDone();
                }
                // Luego notificas a los observers
                observerSet(LabelRepository.this)
                        .onShow(label);
            }
        });
    }

    /**
     * Carga un rango de etiquetas.
     *
     * @param offset   Primer parámetro del rango.
     * @param limit    Segundo parámetro del rango.
     * @param callback Callback a notificar.
     */
    public void loadLabelRange(final int offset, final int limit, final ListCallback callback) {
        if (callback == null)
            return;
        execute(new Runnable() {
            @Override
            public void run() {
                // offset and limit are passed through unchecked.
                List<LauncherAppItem> list = ((LabelDao) sourceForRange(LabelRepository.this))
                        .queryRange(offset, limit);
                callback.onResult(list);
            }
        });
    }

    /**
     * Carga la primera etiqueta con el nombre indicado y la entrega al callback.
     *
     * @param name nombre a buscar
     * @param callback callback que recibe la etiqueta
     */
    @Override
    public void findLabel(final String name,
                          final ItemCallback callback) {
        // The callback is called only when a label with this name exists. It is never called for
        // an empty name or when nothing matches.
        if (TextUtils.isEmpty(name)) return;
        if (callback == null) return;
        loadLabelByName(name, new ItemCallback() {
            @Override
            public void onResult(Object data) {
                callback.onResult((LauncherAppItem) data);
            }
        });
    }

    /**
     * Todas las etiquetas ordenadas.
     *
     */
    public void loadOrderedLabels(final ListCallback callback) {
        if (callback == null)
            return;
        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> list = ((LabelDao) sourceForAll(LabelRepository.this))
                        .queryOrdered();
                callback.onResult(list);
            }
        });
    }

    @Override
    public void sortLabels(List data, final ListCallback callback) {
        // callback must not be null; the wrapper calls it without a check when the sorted result
        // arrives.
        super.sortLabels(data, new ListCallback() {
            @Override
            public void onResult(List result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Carga el primer nombre asociado a la clave; si no hay ninguno,
     * recurre a loadNameById.
     *
     * @param key clave a buscar
     */
    public void loadNameOrFallback(final String key,
                                 final ItemCallback callback) {
        // The callback is called exactly once: with the first name found, or through loadNameById,
        // which gives a name or null.
        if (TextUtils.isEmpty(key)) return;
        if (callback == null) return;
        execute(new Runnable() {
            @Override
            public void run() {
                List<String> names = ((LabelDao) sourceForSearchByName(LabelRepository.this))
                        .queryNames(key);
                if (!names.isEmpty()) {
                    // Envia la primera si existe
                    callback.onResult(names.get(0));
                } else {
                    // Si no hay resultados, intenta con loadNameById
                    loadNameById(key, callback);
                }
            }
        });
    }

    public void loadLabelByName(final String name, final ItemCallback callback) {
        if (TextUtils.isEmpty(name)) return;
        if (callback == null) return;

        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> infos = ((LabelDao) sourceForFirst(LabelRepository.this)).queryByName(name);
                // When nothing matches, the callback is never called.
                if (!infos.isEmpty()) {
                    // Envia la primera si existe
                    callback.onResult(infos.get(0));
                }
            }
        });
    }

    /**
     * callback must not be null. It is called without a check after queryByKeys.
     */
    public void loadLabelsFor(final List keys, final ListCallback callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> list = ((LabelDao) sourceForJoin(LabelRepository.this)).queryByKeys(keys);
                callback.onResult(list);
            }
        });
    }

    public void loadLabelsForKey(final String key, final ListCallback callback) {
        execute(new Runnable() {
            @Override
            public void run() {
                // callback must not be null. The query result is passed on unchanged.
                callback.onResult(((LabelDao) sourceForLookup(LabelRepository.this)).getByAppKey(key));
            }
        });
    }

    @Override
    public void save(AppInfo info) {
        // Only a LauncherAppItem is accepted; any other LauncherAppItem type throws ClassCastException.
        saveEntity((LauncherAppItem) info);
    }

    public void loadSelectedKeys() {
        execute(new Runnable() {
            @Override
            public void run() {
                List<LauncherAppItem> list = ((LabelDao) sourceForGroup(LabelRepository.this))
                        .querySelected(true);
                // This locks the same monitor as authorize, isAuthorized and revoke. Keys are only
                // added here, so earlier keys stay in the set.
                synchronized (LabelRepository.this) {
                    for (LauncherAppItem value : list) {
                        loadedKeys(LabelRepository.this).add(value.getKey());
                    }
                }
            }
        });
    }

    @Override
    public String getTableName() {
        return "app_labels";
    }

}
