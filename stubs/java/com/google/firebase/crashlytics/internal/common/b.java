package com.google.firebase.crashlytics.internal.common;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. Under this short name it is the
// controller: b the data-collection switch, e the workers, g the report files, m the report
// coordinator, r the signal that unsent reports were dealt with.
public class b {
    /** The files Crashlytics keeps its reports in. */
    public static final FilenameFilter t = (dir, name) -> name.startsWith(".ae");

    public final DataCollection b = new DataCollection();
    public final CrashlyticsWorkers e;
    public final FileStore g;
    public final SessionReportingCoordinator m = new SessionReportingCoordinator();
    public final Signal r = new Signal();
    private final Map<String, Boolean> internalKeys = new LinkedHashMap<>();

    public b(CrashlyticsWorkers workers, File filesDir) {
        this.e = workers;
        this.g = new FileStore(filesDir);
    }

    /** Whether reports may be collected. */
    public static final class DataCollection {
        private volatile boolean granted;

        public void grantDataCollectionPermission(boolean granted) {
            this.granted = granted;
        }

        public boolean isGranted() {
            return granted;
        }
    }

    /** The folder that holds the report files. */
    public static final class FileStore {
        private final File dir;

        FileStore(File dir) {
            this.dir = dir;
        }

        public List<File> getCommonFiles(FilenameFilter filter) {
            List<File> files = new ArrayList<>();
            File[] found = dir == null ? null : dir.listFiles(filter);
            if (found != null) {
                for (File file : found) {
                    files.add(file);
                }
            }
            return files;
        }
    }

    /** A one-time signal with a value. */
    public static final class Signal {
        private volatile boolean done;
        private volatile Object value;

        public void d(Object value) {
            this.value = value;
            this.done = true;
        }

        public boolean isDone() {
            return done;
        }

        public Object getValue() {
            return value;
        }
    }

    /** Sends the unsent reports: they are only dropped, as nothing leaves the device. */
    public static int a(b controller) {
        return controller.m.sendReports(controller.e.common, null);
    }

    /** Sets an internal key. */
    public void c(String key, Boolean value) {
        synchronized (internalKeys) {
            internalKeys.put(key, value);
        }
    }
}
