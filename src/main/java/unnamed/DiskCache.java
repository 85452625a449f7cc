package unnamed;

import java.io.BufferedWriter;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded file cache in one directory, kept in access order (least recently used first).
 * Each entry holds valueCount files named key.i; an edit writes key.i.tmp files (through a
 * WeatherCache editor: getFile, commit) that completeEdit renames into place. A journal records
 * DIRTY/CLEAN/REMOVE/READ lines so the cache can be rebuilt when it is opened again.
 */
public final class DiskCache {
    public static final String JOURNAL_FILE = "journal";
    public static final String MAGIC = "libcore.io.DiskLruCache";

    public final File directory;
    public final File journalFile;
    public final int appVersion;
    public final int valueCount;
    public long maxSize;
    public long size;
    public Writer journalWriter;
    public int redundantOpCount;
    public final LinkedHashMap<String, DiskCacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in directory, reading its journal when there is one. */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        DiskCache cache = new DiskCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(cache.journalFile, true), StandardCharsets.US_ASCII));
                return cache;
            } catch (IOException e) {
                // A corrupt journal drops the whole cache.
                cache.delete();
                cache = new DiskCache(directory, appVersion, valueCount, maxSize);
            }
        }
        directory.mkdirs();
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream(journalFile), StandardCharsets.US_ASCII))) {
            String magic = reader.readLine();
            String version = reader.readLine();
            String app = reader.readLine();
            String count = reader.readLine();
            String blank = reader.readLine();
            if (!MAGIC.equals(magic) || !"1".equals(version) || !String.valueOf(appVersion).equals(app)
                    || !String.valueOf(valueCount).equals(count) || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", " + count + ", " + blank + "]");
            }
            int lines = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lines++;
            }
            redundantOpCount = lines - lruEntries.size();
        }
        // Entries left dirty by an interrupted edit are dropped with their files.
        for (Iterator<DiskCacheEntry> it = lruEntries.values().iterator(); it.hasNext(); ) {
            DiskCacheEntry entry = it.next();
            if (entry.currentEditor == null) {
                for (int i = 0; i < valueCount; i++) {
                    size += entry.lengths[i];
                }
            } else {
                entry.currentEditor = null;
                for (int i = 0; i < valueCount; i++) {
                    deleteIfExists(entry.cleanFiles[i]);
                    deleteIfExists(entry.dirtyFiles[i]);
                }
                it.remove();
            }
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            throw new IOException("unexpected journal line: " + line);
        }
        String key = parts[1];
        if (parts[0].equals("REMOVE") && parts.length == 2) {
            lruEntries.remove(key);
            return;
        }
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        if (parts[0].equals("CLEAN") && parts.length == 2 + valueCount) {
            entry.readable = true;
            entry.currentEditor = null;
            try {
                for (int i = 0; i < valueCount; i++) {
                    entry.lengths[i] = Long.parseLong(parts[2 + i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("unexpected journal line: " + line);
            }
        } else if (parts[0].equals("DIRTY") && parts.length == 2) {
            entry.currentEditor = new WeatherCache(this, entry);
        } else if (!(parts[0].equals("READ") && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    private synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        File tmp = new File(directory, JOURNAL_FILE + ".tmp");
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.US_ASCII))) {
            writer.write(MAGIC + "\n1\n" + appVersion + "\n" + valueCount + "\n\n");
            for (DiskCacheEntry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write("DIRTY " + entry.key + '\n');
                } else {
                    writer.write("CLEAN " + entry.key + entry.lengthsToString() + '\n');
                }
            }
        }
        if (journalFile.exists() && !journalFile.delete()) {
            throw new IOException("cannot replace " + journalFile);
        }
        if (!tmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + tmp);
        }
        redundantOpCount = 0;
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), StandardCharsets.US_ASCII));
    }

    /** The committed files of key (one per value), or null when it has no readable entry. */
    public synchronized File[] get(String key) throws IOException {
        checkNotClosed();
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        for (File file : entry.cleanFiles) {
            if (!file.exists()) {
                return null;
            }
        }
        redundantOpCount++;
        journalWriter.append("READ ").append(key).append('\n');
        return entry.cleanFiles.clone();
    }

    /** Starts an edit of key, or returns null when another edit of it is in progress. */
    public synchronized WeatherCache edit(String key) throws IOException {
        checkNotClosed();
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        WeatherCache editor = new WeatherCache(this, entry);
        entry.currentEditor = editor;
        journalWriter.write("DIRTY " + key + '\n');
        journalWriter.flush();
        return editor;
    }

    /**
     * Ends editor's edit: on success the written .tmp files replace the clean ones, else they are
     * deleted. A new entry must have every value written to succeed.
     */
    public static void completeEdit(DiskCache cache, WeatherCache editor, boolean success) throws IOException {
        synchronized (cache) {
            DiskCacheEntry entry = (DiskCacheEntry) editor.cache;
            if (entry.currentEditor != editor) {
                throw new IllegalStateException();
            }
            if (success && !entry.readable) {
                boolean[] written = (boolean[]) editor.state;
                for (int i = 0; i < cache.valueCount; i++) {
                    if (!written[i]) {
                        completeEdit(cache, editor, false);
                        throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                    }
                    if (!entry.dirtyFiles[i].exists()) {
                        completeEdit(cache, editor, false);
                        return;
                    }
                }
            }
            for (int i = 0; i < cache.valueCount; i++) {
                File dirty = entry.dirtyFiles[i];
                if (success) {
                    if (dirty.exists()) {
                        File clean = entry.cleanFiles[i];
                        deleteIfExists(clean);
                        if (!dirty.renameTo(clean)) {
                            throw new IOException("cannot rename " + dirty);
                        }
                        long oldLength = entry.lengths[i];
                        long newLength = clean.length();
                        entry.lengths[i] = newLength;
                        cache.size = cache.size - oldLength + newLength;
                    }
                } else {
                    deleteIfExists(dirty);
                }
            }
            cache.redundantOpCount++;
            entry.currentEditor = null;
            if (entry.readable || success) {
                entry.readable = true;
                cache.journalWriter.append("CLEAN ").append(entry.key).append(entry.lengthsToString()).append('\n');
            } else {
                cache.lruEntries.remove(entry.key);
                cache.journalWriter.append("REMOVE ").append(entry.key).append('\n');
            }
            cache.journalWriter.flush();
            cache.trimToSize();
            if (cache.journalRebuildRequired()) {
                cache.rebuildJournal();
            }
        }
    }

    /** Removes key's entry and files; false when it is absent or being edited. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.cleanFiles[i];
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append("REMOVE ").append(key).append('\n');
        lruEntries.remove(key);
        return true;
    }

    private boolean journalRebuildRequired() {
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    private void trimToSize() throws IOException {
        while (size > maxSize) {
            Map.Entry<String, DiskCacheEntry> eldest = lruEntries.entrySet().iterator().next();
            if (!remove(eldest.getKey())) {
                break;
            }
        }
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public synchronized void close() throws IOException {
        if (journalWriter == null) {
            return;
        }
        for (DiskCacheEntry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                completeEdit(this, entry.currentEditor, false);
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
    }

    /** Closes the cache and deletes its directory with every file in it. */
    public void delete() throws IOException {
        close();
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("failed to delete " + file);
        }
    }
}
