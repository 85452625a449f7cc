package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of four kinds of helper, each built by its own constructor and using its own members:
 * <ul>
 * <li>(RoomDatabase): a shared SQL statement (LauncherStatementProvider). The SQL comes from
 * createStatement; one compiled statement is reused while free, and a busy one gets a fresh
 * copy.</li>
 * <li>(Class worker): a work request builder (DnaEntitlementWorkBuilder): id, spec and tags,
 * turned into a request by build().</li>
 * <li>(ThemeContext, SettingGroup): a row of choice chips (SelectedStateBinder); the picked chip
 * is marked through applySelected and its value written to the draft.</li>
 * <li>(): a package-change processor (AppUpdatedProcessor) for owner, packageName and user.</li>
 * </ul>
 */
public abstract class SqliteConnectionBase {

    // ---- shared statement ----
    public RoomDatabase database;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    public volatile SqlStatement cachedStatement;

    // ---- work request builder ----
    public Object cache;
    public Object spec;
    public Object workSpec;
    public Object tags;
    public Class workerClass;

    // ---- choice chips ----
    public ThemeContext theme;
    public SettingGroup group;
    public LinearLayout row;
    public final ArrayList options = new ArrayList();
    public final ArrayList values = new ArrayList();
    public int selectedIndex = -1;

    // ---- package-change processor ----
    public Object owner;
    public Object packageName;
    public Object user;

    public SqliteConnectionBase() {
    }

    public SqliteConnectionBase(RoomDatabase database) {
        this.database = database;
    }

    public SqliteConnectionBase(Class workerClass) {
        this.workerClass = workerClass;
        this.cache = UUID.randomUUID();
        this.spec = new Event(((UUID) this.cache).toString(), workerClass.getName());
        this.workSpec = this.spec;
        LinkedHashSet set = new LinkedHashSet();
        set.add(workerClass.getName());
        this.tags = set;
    }

    public SqliteConnectionBase(Object owner, Object packageName, Object user) {
        this.owner = owner;
        this.packageName = packageName;
        this.user = user;
    }

    public SqliteConnectionBase(ThemeContext theme, SettingGroup group) {
        this.theme = theme;
        this.group = group;
        this.row = new LinearLayout((Context) theme);
        this.row.setOrientation(LinearLayout.HORIZONTAL);
    }

    // ---- shared statement ----

    /** The SQL of this statement; statement helpers override it. */
    public String createStatement() {
        return sqlText;
    }

    /** The statement's SQL as the statement factory reads it. */
    public final String createQuery() {
        return createStatement();
    }

    /** SQL for a helper that doesn't override createStatement. */
    public String sqlText;

    public final SqlStatement compile() {
        String sql = createStatement();
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return new SqlStatement(database.getOpenHelper().getWritableDatabase().compileStatement(sql));
    }

    /** The shared statement when free, else a fresh one. */
    public final SqlStatement acquire() {
        database.assertNotMainThread();
        if (lock.compareAndSet(false, true)) {
            SqlStatement statement = cachedStatement;
            if (statement == null) {
                statement = compile();
                cachedStatement = statement;
            }
            return statement;
        }
        return compile();
    }

    public final SqlStatement prepareStatement() {
        return acquire();
    }

    /** Hands a statement back; the shared one becomes free again, bindings cleared. */
    // Short names the DAO code uses (acquire / release).
    public final SqlStatement c() {
        return acquire();
    }

    public final void release(SqlStatement statement) {
        if (statement == cachedStatement) {
            statement.statement.clearBindings();
            lock.set(false);
        } else if (statement != null) {
            statement.close();
        }
    }

    // ---- work request builder ----

    /** The request for the collected spec; the plain builder makes a one-time request. */
    public WorkContinuationBase buildRequest() {
        return new SingleWorkRequest((UUID) cache, (Event) spec, (LinkedHashSet) tags);
    }

    /** Builds the request; the next request from this builder gets a new id. */
    public final Object build() {
        WorkContinuationBase request = buildRequest();
        this.cache = UUID.randomUUID();
        return request;
    }

    // ---- choice chips ----

    /** Marks a chip picked or not; the plain row uses the view's selected state. */
    public void applySelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Adds a chip for item; picking it writes item's value to the draft under the group key. */
    public final void addOption(ThemeContext theme, SettingGroup group, SettingItem2 item, View view, FirstRunDraftUpdater updater) {
        final int index = options.size();
        options.add(view);
        values.add(item.value);
        view.setOnClickListener(v -> {
            select(index);
            updater.updateDraftField(group.key, item.value);
        });
        applySelected(view, false);
        row.addView(view);
    }

    public final void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < options.size(); i++) {
            applySelected((View) options.get(i), i == index);
        }
    }

    public final View getView() {
        return row;
    }

    // ---- package-change processor ----

    /** Reconciles owner's cached targets for packageName and user; processors override it. */
    public void onAppUpdate2(UpdateCallback callback) {
    }
}
