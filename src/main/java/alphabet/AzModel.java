package alphabet;

import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanravik.launcher.dna.AppRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import azlist.AzEntry;
import adapter.AppAdapter;
import appkey.AppKeyUtil;
import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;

/**
 * The A-Z finder's rows: a header entry (type 0, its letter) before the apps (type 1, AzAppItem)
 * whose label starts with it, sorted by label, and the letters its rail shows: the pinned ones
 * first (the custom list's marker), then the letters that have apps ("#" for other labels).
 */
public class AzModel {
    public static final String OTHER_LETTER = "#";

    public final String[] pinnedLetters = {"\u2724"};
    public final String[] allLetters;
    public final List<AzAppItem> apps = new ArrayList<>();
    public final List<AzEntry> entries = new ArrayList<>();
    public final List<String> letters = new ArrayList<>();
    public boolean ready;
    public AppAdapter adapter;

    public AzModel(String alphabet) {
        allLetters = new String[pinnedLetters.length + alphabet.length()];
        System.arraycopy(pinnedLetters, 0, allLetters, 0, pinnedLetters.length);
        for (int i = 0; i < alphabet.length(); i++) {
            allLetters[pinnedLetters.length + i] = String.valueOf(alphabet.charAt(i));
        }
        Collections.addAll(letters, allLetters);
    }

    public List letters() {
        return letters;
    }

    public List entries() {
        return entries;
    }

    public int letterCount() {
        return letters.size();
    }

    /** Reads the apps from the app repository (again when reload) and rebuilds the rows. */
    public synchronized void load(boolean reload) {
        if (ready && !reload) {
            return;
        }
        apps.clear();
        for (LauncherActivityInfo info : AppRepository.get().getActivities()) {
            apps.add(new AzAppItem(info));
        }
        refresh();
        ready = true;
    }

    public synchronized void addApp(LauncherActivityInfo info) {
        if (info == null || indexOf(info) >= 0) {
            return;
        }
        apps.add(new AzAppItem(info));
        refresh();
    }

    public synchronized void removeApp(LauncherActivityInfo info) {
        int index = info == null ? -1 : indexOf(info);
        if (index >= 0) {
            apps.remove(index);
            refresh();
        }
    }

    private int indexOf(LauncherActivityInfo info) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).info.getComponentName().equals(info.getComponentName())
                    && apps.get(i).info.getUser().equals(info.getUser())) {
                return i;
            }
        }
        return -1;
    }

    /** The letter an app's row goes under. */
    public String letterOf(String label) {
        String first = label.isEmpty() ? "" : label.substring(0, 1).toUpperCase(Locale.ROOT);
        for (int i = pinnedLetters.length; i < allLetters.length; i++) {
            if (allLetters[i].equals(first)) {
                return first;
            }
        }
        return OTHER_LETTER;
    }

    /** Sorts the apps by label and rebuilds the rows and the rail's letters. */
    public synchronized void refresh() {
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        entries.clear();
        letters.clear();
        Collections.addAll(letters, pinnedLetters);
        List<AzAppItem> others = new ArrayList<>();
        for (int i = pinnedLetters.length; i < allLetters.length; i++) {
            boolean header = false;
            for (AzAppItem app : apps) {
                if (!allLetters[i].equals(letterOf(app.label))) {
                    continue;
                }
                if (!header) {
                    entries.add(new AzEntry(0, allLetters[i]));
                    letters.add(allLetters[i]);
                    header = true;
                }
                entries.add(new AzEntry(1, app));
            }
        }
        for (AzAppItem app : apps) {
            if (OTHER_LETTER.equals(letterOf(app.label))) {
                others.add(app);
            }
        }
        if (!others.isEmpty()) {
            entries.add(new AzEntry(0, OTHER_LETTER));
            letters.add(OTHER_LETTER);
            for (AzAppItem app : others) {
                entries.add(new AzEntry(1, app));
            }
        }
    }

    /** The first letter that has apps, or the alphabet's first. */
    public String defaultLetter() {
        return letters.size() > pinnedLetters.length ? letters.get(pinnedLetters.length) : allLetters[pinnedLetters.length];
    }

    /** The row of the letter's header, or 0 when the letter has none. */
    public synchronized int positionOf(String letter) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).type == 0 && entries.get(i).data.equals(letter)) {
                return i;
            }
        }
        return 0;
    }

    /** The letter of the section the row belongs to. */
    public synchronized String letterAt(int position) {
        for (int i = Math.min(position, entries.size() - 1); i >= 0; i--) {
            if (entries.get(i).type == 0) {
                return (String) entries.get(i).data;
            }
        }
        return defaultLetter();
    }

    public Rect textBounds(Paint paint, String letter) {
        Rect rect = new Rect();
        paint.getTextBounds(letter, 0, letter.length(), rect);
        return rect;
    }

    /** The adapter told when icons arrive. */
    public void bindAdapter(AppAdapter adapter) {
        this.adapter = adapter;
    }

    public synchronized boolean hasIcons() {
        for (AzAppItem app : apps) {
            if (app.icon != null) {
                return true;
            }
        }
        return false;
    }

    public synchronized void clearIcons() {
        for (AzAppItem app : apps) {
            app.icon = null;
        }
    }

    /** Draws the apps' icons, the rows nearest the center row first. */
    public void preload(int center) {
        List<AzAppItem> order = new ArrayList<>();
        synchronized (this) {
            int size = entries.size();
            for (int step = 0; step < size; step++) {
                int i = step % 2 == 0 ? center + step / 2 : center - (step + 1) / 2;
                if (i >= 0 && i < size && entries.get(i).type == 1) {
                    order.add((AzAppItem) entries.get(i).data);
                }
            }
        }
        for (final AzAppItem app : order) {
            IconCache.getInstance().load(AppKeyUtil.getAppKey(app.info), app.info, new ImageLoadCallback(CacheStrategy.TIMER_CLEAR) {
                @Override
                public void onLoaded(boolean fromCache, Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    app.icon = bitmap;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
