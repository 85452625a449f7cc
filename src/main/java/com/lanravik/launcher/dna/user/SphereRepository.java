package com.lanravik.launcher.dna.user;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.HoloItemData;

import java.util.ArrayList;
import java.util.List;

import executor.AsyncExecutor;

/**
 * The apps on the holo sphere (DnaDatabase's HOLO_TABLE): read once and kept until release; save
 * writes the kept list back in place of the table's rows.
 */
public final class SphereRepository {
    private static final SphereRepository INSTANCE = new SphereRepository();

    private List<HoloItemData> spheres;

    public static SphereRepository getInstance() {
        return INSTANCE;
    }

    public synchronized List<HoloItemData> getSpheres() {
        if (spheres == null) {
            spheres = new ArrayList<>(DnaDatabase.getDatabase().holoDao().getAll());
        }
        return spheres;
    }

    public synchronized void save() {
        if (spheres == null) {
            return;
        }
        List<HoloItemData> items = new ArrayList<>(spheres);
        AsyncExecutor.disk.execute(() -> DnaDatabase.getDatabase().runInTransaction(() -> {
            DnaDatabase.getDatabase().holoDao().deleteAll();
            DnaDatabase.getDatabase().holoDao().insertAll(items);
        }));
    }

    public synchronized void release() {
        spheres = null;
    }
}
