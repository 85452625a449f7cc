package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.ArrayList;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * One class serving several roles; the constructor picks the role and the fields it fills.
 * <ul>
 * <li>() - the app font registry (AppContainer.info): loads the font the settings name, keeps the
 * last typeface and its key, runs the waiting tasks once it is loaded and holds the listeners
 * (weakly) that follow font changes.</li>
 * <li>(LauncherDatabase_Impl) - the DAO of the alphabets and studio themes tables.</li>
 * <li>(8 views) - the views of a paywall dialog card that ExpandableDialogController drives.</li>
 * <li>(children, stack, ...) - finishes removing one member of a widget stack once the member's
 * row is deleted.</li>
 * <li>(8 key sets) - the setting keys of each launcher style, for backups.</li>
 * <li>(AppModule, 7 providers) - the consent module's provider set.</li>
 * </ul>
 */
public final class InfoDao implements Callback2 {
    public final int role;

    // Font registry role. lock guards the rest; pending are the tasks waiting for the load in
    // flight, loadingKey its key, and requestedName/requestedKey the newest request.
    public final Object lock;
    public final ArrayList pending;
    public final WeakHashMap listeners;
    public String loadingKey;
    public String requestedName;
    public String requestedKey;
    public String typefaceKey;
    public Typeface typeface;

    // DAO role.
    public final LauncherDatabase_Impl database;
    public final LauncherStatementProvider updateThemeInfoStatement;
    public final LauncherStatementProvider markAppliedStatement;
    public final EntityUpsertAdapter themeInsert;

    // Dialog views role.
    public final Object root;
    public final Object titleView;
    public final Object contentView;
    public final Object messageView;
    public final Object iconContainer;
    public final Object primaryButton;
    public final Object secondaryButton;
    public final Object doneButton;
    public final Object closeView;
    public final Object dialogFactory;

    // Stack member removal role.
    public final ArrayList children;
    public final LauncherItemEntity oldStack;
    public final WorkspaceManager manager;
    public final LauncherItemEntity removedItem;
    public final LauncherItemEntity stackItem;
    public final WidgetStackView stack;
    public final SizeSpec size;
    public final Runnable afterApply;

    // Setting key groups role.
    public final Object holoKeys;
    public final Object cliKeys;
    public final Object metroKeys;
    public final Object retroKeys;
    public final Object deskKeys;
    public final Object minimalKeys;
    public final Object classicKeys;
    public final Object drawerKeys;

    // Provider set role.
    public final Object[] providers;

    /** The font registry. */
    public InfoDao() {
        this(0, null, null, null, null, null, null, null, null, null);
    }

    public InfoDao(LauncherDatabase_Impl db) {
        this(1, db, null, null, null, null, null, null, null, null);
    }

    public InfoDao(LinearLayout root, TextView title, TextView message, FrameLayout iconContainer,
            LinearLayout primaryButton, LinearLayout secondaryButton, TextView doneButton,
            PaywallDialogFactory dialogFactory) {
        this(2, root, title, message, iconContainer, primaryButton, secondaryButton, doneButton, dialogFactory, null);
    }

    public InfoDao(ArrayList<LauncherItemEntity> children, LauncherItemEntity oldStack, WorkspaceManager manager,
            LauncherItemEntity removedItem, LauncherItemEntity stackItem, WidgetStackView stack, SizeSpec size,
            Runnable afterApply) {
        this(3, children, oldStack, manager, removedItem, stackItem, stack, size, afterApply, null);
    }

    public InfoDao(Set holoKeys, Set cliKeys, Set metroKeys, Set retroKeys, Set deskKeys,
            Set minimalKeys, Set classicKeys, Set drawerKeys) {
        this(4, holoKeys, cliKeys, metroKeys, retroKeys, deskKeys, minimalKeys, classicKeys, drawerKeys, null);
    }

    public InfoDao(AppModule module, Object dispatcher, Object context, Object remoteApi, Object auth,
            Object mediaControl, Object channels, Object requestFactory) {
        this(5, null, null, null, null, null, null, null, null,
                new Object[]{module, dispatcher, context, remoteApi, auth, mediaControl, channels, requestFactory});
    }

    private InfoDao(int role, Object a, Object b, Object c, Object d, Object e, Object f, Object g,
            Object h, Object[] providers) {
        this.role = role;
        this.providers = providers;
        boolean fonts = role == 0;
        this.lock = fonts ? new Object() : null;
        this.pending = fonts ? new ArrayList() : null;
        this.listeners = fonts ? new WeakHashMap() : null;

        this.database = role == 1 ? (LauncherDatabase_Impl) a : null;
        this.updateThemeInfoStatement = role == 1 ? new LauncherStatementProvider(this.database, 22) : null;
        this.markAppliedStatement = role == 1 ? new LauncherStatementProvider(this.database, 23) : null;
        this.themeInsert = role == 1 ? new EntityUpsertAdapter(this.database, 8) : null;

        boolean views = role == 2;
        this.root = views ? a : null;
        this.titleView = views ? b : null;
        this.contentView = views ? c : null;
        this.messageView = this.contentView;
        this.iconContainer = views ? d : null;
        this.primaryButton = views ? e : null;
        this.secondaryButton = views ? f : null;
        this.doneButton = views ? g : null;
        this.closeView = this.doneButton;
        this.dialogFactory = views ? h : null;

        boolean removal = role == 3;
        this.children = removal ? (ArrayList) a : null;
        this.oldStack = removal ? (LauncherItemEntity) b : null;
        this.manager = removal ? (WorkspaceManager) c : null;
        this.removedItem = removal ? (LauncherItemEntity) d : null;
        this.stackItem = removal ? (LauncherItemEntity) e : null;
        this.stack = removal ? (WidgetStackView) f : null;
        this.size = removal ? (SizeSpec) g : null;
        this.afterApply = removal ? (Runnable) h : null;

        boolean keys = role == 4;
        this.holoKeys = keys ? a : null;
        this.cliKeys = keys ? b : null;
        this.metroKeys = keys ? c : null;
        this.retroKeys = keys ? d : null;
        this.deskKeys = keys ? e : null;
        this.minimalKeys = keys ? f : null;
        this.classicKeys = keys ? g : null;
        this.drawerKeys = keys ? h : null;
    }

    // ---- Font registry ----

    /** Adds a listener that is told of every loaded typeface; it is held weakly. */
    public void registerListener(TypefaceListener listener) {
        synchronized (lock) {
            listeners.put(listener, Boolean.TRUE);
        }
    }

    /**
     * Runs the task on the main thread once the font that the settings name is loaded. A cached
     * typeface with the same key serves at once; otherwise the task waits for the load, which
     * starts unless one for the same key is in flight.
     */
    public void enqueue(Runnable task) {
        FontSettings fontSettings = AppContainer.instance.get(FontSettings.class);
        String fontName = fontSettings.getFontName(true);
        String fontKey = fontKeyOf(fontSettings, fontName);
        boolean startLoad;
        synchronized (lock) {
            if (TextUtils.equals(typefaceKey, fontKey) && typeface != null) {
                startLoad = false;
                pending.add(task);
                flushLocked();
            } else {
                pending.add(task);
                requestedName = fontName;
                requestedKey = fontKey;
                // A load already running for this key will run the task too.
                startLoad = !TextUtils.equals(loadingKey, fontKey);
                if (startLoad) {
                    loadingKey = fontKey;
                }
            }
        }
        if (startLoad) {
            loadFont(fontSettings, fontName, fontKey);
        }
    }

    /** Posts the waiting tasks; the lock must be held. */
    private void flushLocked() {
        ArrayList tasks = new ArrayList(pending);
        pending.clear();
        for (Object task : tasks) {
            ThreadUtils.runOnMain((Runnable) task);
        }
    }

    /**
     * The key of everything that selects the font, e.g. "cloud|A|100|400|0.0" for cloud font A,
     * "local|A|/f.ttf" for a file and "system|A" otherwise.
     */
    public static String fontKeyOf(FontSettings fontSettings, String fontName) {
        int fontType = fontSettings.getFontType(true);
        if (fontType == 1) {
            return "cloud|" + fontName + "|" + fontSettings.fontWidthSetting.getValue() + "|"
                    + fontSettings.fontWeightSetting.getValue() + "|" + fontSettings.fontItalicSetting.getValue();
        }
        if (fontType == 2) {
            return "local|" + fontName + "|" + fontSettings.customFontPathSetting.getValue();
        }
        return "system|" + fontName;
    }

    /** Cloud fonts report through onTypefaceResult later; the other types report at once. */
    private void loadFont(FontSettings fontSettings, String fontName, String fontKey) {
        int fontType = fontSettings.getFontType(true);
        if (fontType == 1) {
            loadFont(fontName, new TypefaceCallback(this, fontName, fontKey));
            return;
        }
        Typeface loaded = null;
        try {
            if (fontType == 2) {
                loaded = Typeface.createFromFile((String) fontSettings.customFontPathSetting.getValue());
            } else if (fontType == 0) {
                String[] names = DnaLauncherApp.instance.getResources().getStringArray(R.array.sys_font_arr);
                if (TextUtils.equals(fontName, names[0])) {
                    loaded = Typeface.DEFAULT;
                } else if (TextUtils.equals(fontName, names[1])) {
                    loaded = Typeface.SERIF;
                } else if (TextUtils.equals(fontName, names[2])) {
                    loaded = Typeface.SANS_SERIF;
                } else if (TextUtils.equals(fontName, names[3])) {
                    loaded = Typeface.MONOSPACE;
                }
            }
        } catch (RuntimeException e) {
            // An unreadable file leaves the typeface unset.
        }
        onTypefaceResult(fontKey, loaded, loaded != null);
    }

    /**
     * The result of the load for key. When a newer font was asked for meanwhile, the result is
     * dropped and that font loads instead; otherwise the typeface is kept (when asked to and not
     * null) and the waiting tasks run either way.
     */
    public void onTypefaceResult(String key, Typeface result, boolean keep) {
        String reloadName = null;
        String reloadKey = null;
        synchronized (lock) {
            if (!TextUtils.equals(key, requestedKey)) {
                reloadName = requestedName;
                reloadKey = requestedKey;
                loadingKey = reloadKey;
            } else {
                loadingKey = null;
                if (keep && result != null) {
                    typeface = result;
                    typefaceKey = key;
                }
                flushLocked();
            }
        }
        if (reloadName != null && reloadKey != null) {
            FontSettings fontSettings = AppContainer.instance.get(FontSettings.class);
            loadFont(fontSettings, reloadName, reloadKey);
        }
    }

    /**
     * Asks the Play services font provider for the cloud font with the width, weight and italic
     * that the settings hold; the callback hears of the typeface or the failure code.
     */
    public static void loadFont(String fontName, FutureUtil callback) {
        FontSettings fontSettings = AppContainer.instance.get(FontSettings.class);
        ColorQuantizer request = new ColorQuantizer(fontName);
        request.setWidth(((Number) fontSettings.fontWidthSetting.getValue()).floatValue());
        request.setWeight(((Number) fontSettings.fontWeightSetting.getValue()).intValue());
        request.setItalic(((Number) fontSettings.fontItalicSetting.getValue()).floatValue());
        // Best effort: the provider may hand a near match.
        request.fifth = Boolean.TRUE;
        requestFont(request, callback);
    }

    /** Asks the Play services font provider for the font the request describes (HandlerSet.loadAd builds the same request). */
    public static void requestFont(ColorQuantizer request, FutureUtil callback) {
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                request.buildCacheKey(), R.array.c_preload_fonts);
        FontsContractCompat.requestFont(DnaLauncherApp.instance, fontRequest, new FontsContractCompat.FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                callback.onFontLoaded(typeface);
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                callback.onFontFailed(reason);
            }
        }, fontHandler());
    }

    private static Handler fontHandler;

    /** The background thread that font requests are fetched on, started on first use. */
    private static synchronized Handler fontHandler() {
        if (fontHandler == null) {
            HandlerThread thread = new HandlerThread("fonts");
            thread.start();
            fontHandler = new Handler(thread.getLooper());
        }
        return fontHandler;
    }

    // ---- DAO ----

    /** Every alphabet row, in index order (the alphabet table's DAO reads them). */
    public java.util.List<AlphabetEntity> getAllAlphabets() {
        return database.alphabetDao().getAll();
    }

    // ---- Stack member removal ----

    /**
     * The removed member's row is gone: the stack takes its new size, its members are shown
     * again, and the follow-up runs on the main thread.
     */
    @Override
    public void onEvent() {
        onComplete();
    }

    public void onComplete() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                manager.notifyChanged(oldStack.id);
                stack.setSpan(size.width, size.height);
                stack.onDataChanged();
                if (afterApply != null) {
                    afterApply.run();
                }
            }
        });
    }
}
