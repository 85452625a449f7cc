/*
 * Runs one of many small deferred jobs, chosen by a kind number. The run() method switches on that
 * number and reads its inputs from three untyped slots (owner, first and second), which each case
 * casts to the types it expects. The jobs include app_labels queries that map rows to
 * LauncherAppItem lists for a callback, search-panel and drawer setup, wallpaper restore, a
 * Crashlytics report send with a delay afterwards, and measurement tasks such as event evaluation,
 * user properties, upload-queue results and app instance id lookups. Which slot holds which object
 * depends on the constructor a caller picked, so every kind must be built with matching slot
 * contents or the casts in run() throw ClassCastException. Several cases post follow-up work
 * through ThreadUtils or a Handler, so part of their effect lands after run() returns.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.MinimalHomeScreenPreviewView;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable5 implements Runnable {
    /**
     * Selects the branch of run(). Values 0 through 28 each have their own case, and any other
     * value, negative ones included, falls to the default consent-form branch.
     */
    public final int kind;
    /**
     * Inputs whose meaning depends on kind. They are public and not final, so other code can
     * replace them after construction, and run() reads them only when it executes, not when the
     * task is built.
     */
    public Object first, second, owner;

    /**
     * Builds a kind-25 task for fetchAppInstanceId. The holder receives the id and is notified
     * when the work ends, and the metadata is what the service is asked about. holder and metadata
     * are stored unchecked, while a null connector makes requireNonNull throw NullPointerException
     * after the other fields are already set.
     */
    public TaskRunnable5(MeasurementServiceConnector connector, AtomicReference holder, AppMetadata metadata) {
        kind = 25;
        this.first = holder;
        this.second = metadata;
        Objects.requireNonNull(connector);
        this.owner = connector;
    }

    /**
     * General form: o goes to owner, o1 to first and o2 to second. For example, new
     * TaskRunnable5(repository, keys, callback, 0) queries enabled app_labels rows for keys and
     * delivers them to callback.
     */
    public TaskRunnable5(Object o, Object o1, Object o2, int i) {
        kind = i;
        owner = o;
        first = o1;
        second = o2;
    }

    /**
     * A different slot order from the four-argument form: o goes to first, o1 to second and o2 to
     * owner. The boolean z is never stored or read, so it only tells this overload apart from the
     * other one. Kinds 18, 19, 24, 27 and 28 read their slots in this layout.
     */
    public TaskRunnable5(Object o, Object o1, Object o2, boolean z, int i) {
        this.kind = i;
        this.first = o;
        this.second = o1;
        this.owner = o2;
    }

    /**
     * Kind 13 with every slot left null. first must be set to a Callable, second to a Consumer2
     * and owner to a Handler before run(), because case 13 posts its reply through owner.
     */
    public TaskRunnable5() {
        this.kind = 13;
    }

    @Override
    public final void run() {
        int a = this.kind;
        // Starts at zero and is reused later: case 11 sets it to 1 when a wallpaper was applied
        // and committed, and case 17 starts its processor loop from it.
        int i = 0;
        switch (a) {
            case 0: {
                // Kind 0 selects the enabled app_labels rows whose app_key is in the list held in
                // first, maps each row to a LauncherAppItem and delivers a filtered copy to the
                // ListCallback in second. It runs the query on the calling thread.
                AppLabelRepository repository = (AppLabelRepository) this.owner;
                repository.clearOnce();
                AppLabelDao_Impl dao = (AppLabelDao_Impl) repository.store;
                ArrayList keys = (ArrayList) this.first;
                LauncherDatabase_Impl database = dao.__db;
                ArrayList list = keys;
                // The SQL text is built per call because the IN list has one slot per key. The
                // bind loop below fills positions 1 to size, so the builder must end with exactly
                // that many placeholders. With SQLite, an empty key list gives IN (), which
                // matches no row, so the callback then receives an empty list.
                StringBuilder builder = new StringBuilder("SELECT * FROM app_labels WHERE app_key IN (");
                int size = list.size();
                LauncherUtils3.appendPlaceholders(size, builder);
                SqliteStatement2 statement = SqliteStatement2.acquire(size, builder.append(") and is_enabled = 1").toString());
                Iterator iterator = list.iterator();
                // SQLite bind positions start at 1. A null key binds SQL NULL, and NULL never
                // compares equal under IN, so it matches no row while the other keys still work.
                int i1 = 1;
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    Iterator iterator1 = iterator;
                    String s = (String) o;
                    if (s == null) {
                        statement.bindNull(i1);
                    } else {
                        statement.bindString(i1, s);
                    }
                    i1++;
                    iterator = iterator1;
                }
                // Room's check throws if this runs on the main thread, so kind 0 must be run from
                // a background executor.
                database.assertNotMainThread();

                Cursor cursor = LauncherCompatUtils.queryCursor(database, statement);
                try {
                    // Column positions are looked up by name once, before any row is read. A
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException,
                    // which the catch below turns into closing the cursor and statement before
                    // rethrowing.
                    int i2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int i3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_label");
                    int i4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_icon_path");
                    int i5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    int i6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sort_key");
                    int i7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int i8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_check_time");
                    int i9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_category");
                    int i10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int i11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_color");
                    int i12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
                    int i13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
                    int i14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freq");
                    int i15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "install_time");
                    int i16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_main");
                    int i17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_single");
                    int i18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int i19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "app_key");
                    int i20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "component");
                    int i21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pkg");
                    int i22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "activity");
                    int i23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user");
                    int i24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    // The install_time position is kept under this second name and read into
                    // firstInstallTime for each row.
                    int i25 = i15;
                    // Sized to the row count up front. An empty cursor still produces an empty
                    // list, and that list is delivered.
                    ArrayList list1 = new ArrayList<LauncherAppItem>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LauncherAppItem item = new LauncherAppItem();
                        // Text columns are checked with isNull so that a SQL NULL stays a Java
                        // null. The numeric columns further down are read without such a check.
                        if (cursor.isNull(i2)) {
                            item.label = null;
                        } else {
                            item.label = cursor.getString(i2);
                        }
                        if (cursor.isNull(i3)) {
                            item.customLabel = null;
                        } else {
                            item.customLabel = cursor.getString(i3);
                        }
                        if (cursor.isNull(i4)) {
                            item.customIconPath = null;
                        } else {
                            item.customIconPath = cursor.getString(i4);
                        }
                        if (cursor.isNull(i5)) {
                            item.language = null;
                        } else {
                            item.language = cursor.getString(i5);
                        }
                        if (cursor.isNull(i6)) {
                            item.searchKey = null;
                        } else {
                            item.searchKey = cursor.getString(i6);
                        }
                        // category and category_check_time are read as plain numbers, and
                        // custom_category, which sits between them and color, goes through the
                        // null check again.
                        item.category = cursor.getInt(i7);
                        item.categoryCheckTime = cursor.getLong(i8);
                        if (cursor.isNull(i9)) {
                            item.customCategory = null;
                        } else {
                            item.customCategory = cursor.getString(i9);
                        }
                        // Field names differ from column names here: color is stored in rank,
                        // visibility in flags, is_locked in hidden, is_main in excluded and
                        // is_single in blocked. Match fields to columns by the index variables,
                        // not by name.
                        item.rank = cursor.getInt(i10);
                        item.customColor = cursor.getInt(i11);
                        // Integer flags become booleans through != 0, so any non-zero value, not
                        // only 1, reads as true.
                        item.enabled = cursor.getInt(i12) != 0;
                        item.hidden = cursor.getInt(i13) != 0;
                        item.freq = cursor.getInt(i14);
                        item.firstInstallTime = cursor.getLong(i25);
                        item.excluded = cursor.getInt(i16) != 0;
                        item.blocked = cursor.getInt(i17) != 0;
                        item.flags = cursor.getInt(i18);
                        if (cursor.isNull(i19)) {
                            item.appKey = null;
                        } else {
                            item.appKey = cursor.getString(i19);
                        }
                        if (cursor.isNull(i20)) {
                            item.component = null;
                        } else {
                            item.component = cursor.getString(i20);
                        }
                        if (cursor.isNull(i21)) {
                            item.pkg = null;
                        } else {
                            item.pkg = cursor.getString(i21);
                        }
                        if (cursor.isNull(i22)) {
                            item.activity = null;
                        } else {
                            item.activity = cursor.getString(i22);
                        }
                        item.user = cursor.getLong(i23);
                        item.version = cursor.getLong(i24);
                        list1.add(item);
                    }
                    // Both resources are released before the callback runs, so the receiver gets a
                    // finished list with no open cursor behind it.
                    cursor.close();
                    statement.release();
                    ((ListCallback) this.second).deliver(ClampMath.filterList(list1, AppLabelRepository.defaultFilter, true, true));
                    return;
                } catch (Throwable th) {
                    cursor.close();
                    statement.release();
                    throw th;
                }
            }
            // Kind 1 uses the same row mapping as kind 0, but it selects rows whose app_key is NOT
            // IN the keys, without the is_enabled filter, and hands the unfiltered list to a
            // ResultsCallback. In SQLite an empty key list gives NOT IN (), which matches every
            // row, while any null key makes NOT IN evaluate to NULL for every row, so nothing is
            // returned.
            case 1: {
                AppLabelDao_Impl dao = (AppLabelDao_Impl) ((AppLabelRepository) this.owner).store;
                ArrayList keys = (ArrayList) this.first;
                LauncherDatabase_Impl database = dao.__db;
                ArrayList list = keys;
                StringBuilder builder = new StringBuilder("SELECT * FROM app_labels WHERE app_key NOT IN (");
                int size = list.size();
                LauncherUtils3.appendPlaceholders(size, builder);
                SqliteStatement2 statement = SqliteStatement2.acquire(size, builder.append(")").toString());
                Iterator iterator = list.iterator();
                int i1 = 1;
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    Iterator iterator1 = iterator;
                    String s = (String) o;
                    if (s == null) {
                        statement.bindNull(i1);
                    } else {
                        statement.bindString(i1, s);
                    }
                    i1++;
                    iterator = iterator1;
                }
                // The main-thread check comes after binding but before the query, so a
                // wrong-thread call fails before any cursor is opened.
                database.assertNotMainThread();

                Cursor cursor = LauncherCompatUtils.queryCursor(database, statement);
                try {
                    int i2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int i3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_label");
                    int i4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_icon_path");
                    int i5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lang");
                    int i6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sort_key");
                    int i7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int i8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_check_time");
                    int i9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_category");
                    int i10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    int i11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_color");
                    int i12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_enabled");
                    int i13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_locked");
                    int i14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "freq");
                    int i15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "install_time");
                    int i16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_main");
                    int i17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_single");
                    int i18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int i19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "app_key");
                    int i20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "component");
                    int i21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pkg");
                    int i22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "activity");
                    int i23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user");
                    int i24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int i25 = i15;
                    // One LauncherAppItem per row, in the order the cursor returns them, because
                    // the SQL has no ORDER BY.
                    ArrayList list1 = new ArrayList<LauncherAppItem>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LauncherAppItem item = new LauncherAppItem();
                        if (cursor.isNull(i2)) {
                            item.label = null;
                        } else {
                            item.label = cursor.getString(i2);
                        }
                        if (cursor.isNull(i3)) {
                            item.customLabel = null;
                        } else {
                            item.customLabel = cursor.getString(i3);
                        }
                        if (cursor.isNull(i4)) {
                            item.customIconPath = null;
                        } else {
                            item.customIconPath = cursor.getString(i4);
                        }
                        if (cursor.isNull(i5)) {
                            item.language = null;
                        } else {
                            item.language = cursor.getString(i5);
                        }
                        if (cursor.isNull(i6)) {
                            item.searchKey = null;
                        } else {
                            item.searchKey = cursor.getString(i6);
                        }
                        item.category = cursor.getInt(i7);
                        item.categoryCheckTime = cursor.getLong(i8);
                        if (cursor.isNull(i9)) {
                            item.customCategory = null;
                        } else {
                            item.customCategory = cursor.getString(i9);
                        }
                        item.rank = cursor.getInt(i10);
                        item.customColor = cursor.getInt(i11);
                        item.enabled = cursor.getInt(i12) != 0;
                        item.hidden = cursor.getInt(i13) != 0;
                        item.freq = cursor.getInt(i14);
                        item.firstInstallTime = cursor.getLong(i25);
                        item.excluded = cursor.getInt(i16) != 0;
                        item.blocked = cursor.getInt(i17) != 0;
                        item.flags = cursor.getInt(i18);
                        if (cursor.isNull(i19)) {
                            item.appKey = null;
                        } else {
                            item.appKey = cursor.getString(i19);
                        }
                        if (cursor.isNull(i20)) {
                            item.component = null;
                        } else {
                            item.component = cursor.getString(i20);
                        }
                        if (cursor.isNull(i21)) {
                            item.pkg = null;
                        } else {
                            item.pkg = cursor.getString(i21);
                        }
                        if (cursor.isNull(i22)) {
                            item.activity = null;
                        } else {
                            item.activity = cursor.getString(i22);
                        }
                        item.user = cursor.getLong(i23);
                        item.version = cursor.getLong(i24);
                        list1.add(item);
                    }
                    // Released before delivery, as in kind 0. A failure inside the row loop goes
                    // to the catch below instead.
                    cursor.close();
                    statement.release();
                    ResultsCallback callback = (ResultsCallback) this.second;
                    callback.onResults(list1);
                    return;
                } catch (Throwable th) {
                    cursor.close();
                    statement.release();
                    throw th;
                }
            }
            // Kind 2 starts the AppInfo held in owner, with first as the context and second as the
            // view it was launched from. The trailing 0 is passed through unchanged.
            case 2:
                AppUtils5.startAppWithAnimation((ComponentContext) this.first, (View) this.second, (AppInfo) this.owner, 0);
                return;
            // The UiActionRunnable is queued on the view in first rather than run here, so it
            // executes after this job returns.
            case 3:
                ((View) this.first).post((UiActionRunnable) this.second);
                // 250 ms after the post the overlay (first) is taken out of its parent (owner).
                ThreadUtils.postDelayed(() -> ((ViewGroup) this.owner).removeView((View) this.first), 250L);
                return;
            // Kind 4 wires up search on the drawer screen in first. It adds the results list, the
            // list of the SliderOverlayController in second, the alphabet slider and a touch
            // blocker, then brings the controller's state, keyboard flag and expansion up to date.
            case 4: {
                // The bottom margin keeps the results
                // above the bottom bar, so the bar must be laid out already for getHeight to be
                // non-zero.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.BOTTOM;
                SearchController controller = (SearchController) this.owner;
                params.bottomMargin = controller.searchField.getHeight();
                SearchResultsFragment2 fragment = controller.resultsFragment;
                // The guide position starts at -1 before bindSlider reads it.
                GuidePosition span = new GuidePosition();
                span.position = -1;
                RecyclerView resultsView = fragment.list;
                AppLibraryAdapter adapter = fragment.adapter;
                SliderOverlayController slider1 = new SliderOverlayController();
                slider1.recyclerView2 = resultsView;
                // Always-on over-scroll lets the bounce edge effect below draw even when the
                // results fit on screen. The edge factory gets no listener.
                resultsView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                BounceEdgeEffectFactory edgeFactory = new BounceEdgeEffectFactory(resultsView);
                edgeFactory.listener = null;
                resultsView.setEdgeEffectFactory(edgeFactory);
                // Window insets for the results list reach the slider controller through
                // InsetsApplier, and the decoration added next also refers to that controller.
                resultsView.setOnApplyWindowInsetsListener(new InsetsApplier(slider1));
                resultsView.addItemDecoration(new SliderDecoration(1, slider1), -1);
                slider1.slider = adapter;
                slider1.sliderWidthMode = 0;
                slider1.sliderHeightOffset = 0;
                slider1.bindSlider(span);
                SystemInsets insets = ((BaseActivity) fragment.componentContext).insets;
                // The fade length is 0.618 of the smaller of the top and bottom insets, clamped
                // between 3 and 10 dp. On a screen where dpToPx(3) is 9 and dpToPx(10) is 30,
                // insets of 24 and 48 give 24 × 0.618 = 14.8, truncated to 14. Zero insets give 0,
                // which the clamp raises to 9.
                int fadeLength = MathUtils.clamp((int) (Math.min(insets.top, insets.bottom) * 0.618f), UiUtils.dpToPx(3.0f), UiUtils.dpToPx(10.0f));
                View sliderView = slider1.recyclerView2;
                // This branch is reached only if the clamped length is not positive, which needs
                // dpToPx(3) to be zero or less.
                if (fadeLength <= 0) {
                    sliderView.setVerticalFadingEdgeEnabled(false);
                } else {
                    sliderView.setVerticalFadingEdgeEnabled(true);
                    slider1.recyclerView2.setFadingEdgeLength(fadeLength);
                }
                // Makes sure a guide position is always set before the view is added, even if
                // bindSlider above left it null.
                if (slider1.recyclerView == null) {
                    slider1.bindSlider(new GuidePosition());
                }
                View sliderView1 = slider1.recyclerView2;
                AppDrawerFragment screen = (AppDrawerFragment) this.first;
                // The results list goes into the screen with the bottom-margined params built
                // above, then is hidden. The controller keeps it as resultsView so later searches
                // can show it.
                screen.addOverlayView(sliderView1, 0, params);
                // The results list stays hidden until a search shows it.
                sliderView1.setVisibility(View.GONE);
                controller.resultsView = sliderView1;
                // The second overlay gets full-size params with the same bottom margin but no
                // gravity, unlike the results list.
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params1.bottomMargin = controller.searchField.getHeight();
                screen.addOverlayView(((SliderOverlayController) this.second).recyclerView2, 0, params1);
                screen.addContentView(controller.alphabetSlider);
                (controller.touchBlocker = new View(controller.context)).setVisibility(View.GONE);
                controller.touchBlocker.setOnTouchListener(new ViewTouchListener(4, this));
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params2.gravity = Gravity.BOTTOM;
                params2.bottomMargin = controller.searchField.getHeight();
                // The blocker is placed by the search field's current child index. indexOfChild
                // returns -1 if the field is not a child of the screen.
                int indexOfChild = screen.indexOfChild(controller.searchField);
                screen.addOverlayView(controller.touchBlocker, indexOfChild, params2);
                screen.finishSetup();
                // The state is reset and refreshed once, then the keyboard flag is read and the
                // state refreshed again so the flag takes effect. Unboxing the LiveData value
                // throws NullPointerException if the view model has no value yet.
                controller.state = 0;
                controller.refreshState();
                controller.autoShowKeyboard = (Boolean) AppContainer.instance.get(SearchEngineViewModel.class).autoShowKeyboard.getValue();
                controller.refreshState();
                // An expand requested before this setup ran is applied now, before the search
                // field refreshes.
                if (controller.pendingExpand) {
                    controller.setExpanded(true);
                }
                controller.searchField.refresh();
                return;
            }
            // Kind 5 checks which ids in the history task's id set are no longer stored and posts
            // them, together with the request data and the lists in first and second, to a
            // HistoryResultRunnable that runs later.
            case 5: {
                SearchHistoryTask task = (SearchHistoryTask) this.owner;
                HistoryRequest state = (HistoryRequest) task.request;
                HistoryListener sink = (HistoryListener) state.listener;
                HistoryRepository dao1 = (HistoryRepository) state.repository;
                String query = (String) state.query;
                long timestamp = state.timestamp;
                List list2 = (List) this.first;
                LinkedHashSet set = (LinkedHashSet) this.second;
                LinkedHashSet linkedHashSet = task.ids;
                boolean flag = state.refresh;
                ArrayList arrayList = new ArrayList();
                // An empty id set skips the database entirely, and an empty missing-id list is
                // still posted.
                if (!linkedHashSet.isEmpty()) {
                    for (Long l : (Iterable<Long>) linkedHashSet) {
                        long longValue = l;
                        // One count query per id. For ids {4, 9} where only 9 is still stored,
                        // arrayList ends as [4]. The set's insertion order is kept.
                        if (dao1.store.countById(longValue) == 0) {
                            arrayList.add(l);
                        }
                    }
                }
                ThreadUtils.post(new HistoryResultRunnable(sink, query, timestamp, flag, list2, set, linkedHashSet, arrayList, dao1));
                return;
            }
            case 6: {
                HomeMetadataRepository repository1 = (HomeMetadataRepository) this.owner;
                Consumer consumer = (Consumer) this.first;
                // The query runs in one transaction, as HomeMetadataRepository.queryAsync's does.
                // A null listener is allowed; it is told once the query returns.
                repository1.runInTransaction(new TransactionRunnable(repository1, consumer, 0), null);
                // second may be null. When it is present, it receives onFailure(null) right after
                // runInTransaction returns on this thread.
                FailureCallback callback = (FailureCallback) this.second;
                if (callback != null) {
                    callback.onFailure(null);
                }
                return;
            }
            case 7: {
                // A null listener is allowed; it is told once the save returns.
                HomeMetadataRepository repository = (HomeMetadataRepository) this.owner;
                LauncherItemEntity entry = (LauncherItemEntity) this.first;
                // DispatchRunnable10 kind 27 carries this task and the entry, and
                // runExclusiveForItem runs it in that item's exclusive section. The listener in
                // second is called after runExclusiveForItem returns.
                repository.runExclusiveForItem(entry, new DispatchRunnable10(27, this, entry));
                Callback2 callback = (Callback2) this.second;
                if (callback != null) {
                    callback.onEvent();
                }
                return;
            }
            case 8: {
                // A null listener is allowed; it is told once the saves return.
                HomeMetadataRepository repository2 = (HomeMetadataRepository) this.owner;
                List items = (List) this.first;
                // Same pattern as kind 7, but for a list of items through DispatchRunnable10 kind
                // 28 and runExclusiveForItems.
                repository2.runExclusiveForItems(items, new DispatchRunnable10(28, this, items));
                Callback2 callback1 = (Callback2) this.second;
                if (callback1 != null) {
                    callback1.onEvent();
                }
                return;
            }
            case 9: {
                BitmapResult result = (BitmapResult) this.first;
                Bitmap bitmap = result.bitmap;
                // The load request (TaskRunnable7 kind 10): its target is the preview, its count the
                // generation it was started with.
                TaskRunnable7 task1 = (TaskRunnable7) this.owner;
                MinimalHomeScreenPreviewView preview = (MinimalHomeScreenPreviewView) task1.target;
                // A preview that was released, or that has started a newer load since, drops this
                // result and recycles its bitmap. For example, a load begun at generation 3 is
                // discarded once the preview has moved to 4.
                if (preview.released || task1.count != preview.generation) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } else {
                    TileLayout tile = (TileLayout) this.second;
                    // The previous bitmap is recycled before the field is replaced, so nothing
                    // else may go on drawing it after this point.
                    Bitmap oldBitmap = preview.bitmap;
                    if (oldBitmap != null && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                    preview.source = tile;
                    preview.bitmap = bitmap;
                    // The result's failed flag is stored as thirdPartyWallpaper. The scene, if
                    // present, gets the new tile and bitmap before the placeholder is cleared and
                    // updateScene runs.
                    preview.thirdPartyWallpaper = result.failed;
                    CalendarWidget scene = preview.scene;
                    if (scene != null) {
                        scene.setCalendarData(tile, bitmap);
                    }
                    preview.placeholder = null;
                    preview.updateScene();
                }
                return;
            }
            case 10: {
                // Kind 10 appends a loaded group to the results adapter and hides the loading view
                // afterwards, whether or not anything was inserted.
                GroupLoadTask task1 = (GroupLoadTask) this.owner;
                GroupLoader task2 = (GroupLoader) task1.loader;
                LinkedHashMap groups = (LinkedHashMap) this.first;
                String key = (String) this.second;
                List list2 = (List) groups.get(key);
                // A missing or empty group skips the insert, but the progress view below is still
                // hidden.
                if (list2 != null && !list2.isEmpty()) {
                    // The item count is taken before insertGroup, so only the new range is
                    // announced. With 10 items before and 14 after, notifyItemRangeInserted(10, 4)
                    // is called.
                    int size = ((ResultsSection) ((PageState) ((ResultsPage) task2.page).state).section).adapter.items.size();
                    ((ResultsSection) ((PageState) ((ResultsPage) task2.page).state).section).adapter.insertGroup(key, list2);
                    ResultsAdapter adapter = ((ResultsSection) ((PageState) ((ResultsPage) task2.page).state).section).adapter;
                    adapter.notifyItemRangeInserted(size, adapter.items.size() - size);
                }
                ((LoadingView) task1.progress).hide();
                return;
            }
            case 11: {
                Context context = (Context) this.first;
                SettingsData theme = (SettingsData) this.second;
                // Kind 11 restores a saved theme's wallpaper. The pending counter is raised before
                // any work, and this case itself never lowers it.
                WallpaperApplier.pendingRestores.incrementAndGet();
                try {
                    String wallpaperName = theme.wallpaperPath;
                    // The crop rectangle and the flags both come from the theme's settings JSON
                    // and are passed to apply with the opened source.
                    Rect cropArea = WallpaperApplier.parseRect(theme.settingsJson);
                    int flags = WallpaperApplier.parseFlags(theme.settingsJson);
                    // An empty wallpaper name applies nothing and the restore counts as failed.
                    // Only an applied wallpaper followed by a successful commit (which records
                    // the new wallpaper id with the theme) counts as success.
                    if (!TextUtils.isEmpty(wallpaperName)
                            && WallpaperApplier.apply(context, WallpaperApplier.openSource(context, wallpaperName), cropArea, flags)) {
                        i = WallpaperUtils.commitAppliedWallpaper(context, theme) ? 1 : 0;
                    }
                } catch (RuntimeException | OutOfMemoryError e1) {
                }
                // Success logs restore_wallpaper_success with result "success" and an empty
                // reason. Any failure, an empty wallpaper name included, logs
                // restore_wallpaper_failed with result "failure" and the reason "store_failed".
                EventLogger.logEvent(i != 0 ? "restore_wallpaper_success" : "restore_wallpaper_failed", "my_themes", EventLogger.param(i != 0 ? "success" : "failure", "result"), EventLogger.param(i != 0 ? "" : "store_failed", "reason"), ViewHelper.themeStyleParam(theme.launcherStyle));
                // ActionRunnable10 kind 7 receives this task and the outcome as a boolean and is
                // posted to run later.
                ThreadUtils.post(new ActionRunnable10(7, this, i != 0));
                return;
            }
            case 12: {
                // Kind 12 sends one Crashlytics report for the ReportQueue in owner, completing
                // the TaskCompletionSource in second, then waits on this thread before returning.
                com.google.firebase.crashlytics.internal.send.ReportQueue sender = (com.google.firebase.crashlytics.internal.send.ReportQueue) this.owner;
                CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) this.first;
                sender.sendReport(report, (com.google.android.gms.tasks.TaskCompletionSource) this.second);
                sender.onDemandCounter.resetDroppedOnDemandExceptions();
                // The base delay is 60000 divided by the per-minute rate, scaled by base raised to
                // the current step and capped at one hour. For example, a rate of 10 gives 6000
                // ms, and with base 2 and step 3 the wait is 8 × 6000 = 48000 ms, logged as 48.00
                // s.
                double delay = 60000.0 / sender.ratePerMinute;
                double min = Math.min(3600000.0, Math.pow(sender.base, sender.getStep()) * delay);
                Logger.getLogger().d("Delay for: " + String.format(Locale.US, "%.2f", min / 1000.0) + " s for report: " + report.getSessionId());
                try {
                    // The sleep blocks whichever thread runs this task for the whole delay. An
                    // interrupt ends the wait early and the case returns normally.
                    Thread.sleep((long) min);
                    return;
                } catch (InterruptedException e2) {
                    return;
                }
            }
            case 13: {
                Callable call = (Callable) this.first;
                Object obj = null;
                try {
                    // If call() throws, the exception is dropped and the reply still receives
                    // null. A null reply can therefore mean either a null result or a failure.
                    obj = call.call();
                } catch (Exception e) {
                }
                final Consumer2 reply = (Consumer2) this.second;
                // The result is copied into a final local so that the posted lambda can deliver it
                // on the Handler's thread.
                final Object result = obj;
                ((Handler) this.owner).post(() -> reply.accept(result));
                return;
            }
            case 14: {
                // LauncherTouchController's long press: owner the touch tracker, first the gesture
                // state, second its detector. The tracker's cache (the longer press) follows 180 ms later.
                PointF point = ((SwipeDetector) this.second).getPoint();
                ((RewardRequest) this.first).handleTouch(5, point);
                ThreadUtils.postDelayed((Runnable) ((TouchTracker) this.owner).cache, 180L);
                return;
            }
            case 15: {
                ((View) this.first).setPressed(false);
                // The pressed state is cleared first. The ClickHandler's payload string is then
                // passed to launchSearch with the context held in second.
                Context context2 = (Context) this.second;
                String value = (String) ((ClickHandler) this.owner).payload;
                SearchSuggestionProvider.INSTANCE.launchSearch(context2, value);
                return;
            }
            case 16:
                showSearchSuggestions();
                return;
            // Kind 17 offers the lowercased query, with JSON params from second, to each
            // QueryProcessor in owner in turn until one accepts it.
            case 17: {
                String query2 = (String) this.first;
                // A null or empty query does nothing at all.
                if (!TextUtils.isEmpty(query2)) {
                    String params2 = (String) this.second;
                    // Lowercased with the root locale, so the result does not depend on the device locale.
                    String lowerCase = query2.toLowerCase(Locale.ROOT);
                    JSONObject jSONObject;
                    // Empty params stand for an empty JSON object. Params that fail to parse end
                    // the job before any processor runs.
                    if (TextUtils.isEmpty(params2)) {
                        jSONObject = new JSONObject();
                    } else {
                        try {
                            jSONObject = new JSONObject(params2);
                        } catch (JSONException e2) {
                            return;
                        }
                    }
                    QueryProcessor[] processors = (QueryProcessor[]) this.owner;
                    jSONObject.toString();
                    int length = processors.length;
                    // Each processor gets its task on its own executor, but this thread blocks on
                    // get() before moving on, so processors run one at a time in array order. With
                    // [a, b, c], if b returns true, c never runs. A false result, an
                    // ExecutionException or an interrupt moves on to the next processor.
                    for (int i2 = i; i2 < length; i2++) {
                        QueryProcessor processor = processors[i2];
                        FutureTask futureTask = new FutureTask(new ProcessTask(processor, lowerCase, jSONObject, 2));
                        processor.getExecutor().execute(futureTask);
                        try {
                            if ((Boolean) futureTask.get()) {
                                return;
                            }
                        } catch (ExecutionException e) {
                            e.getCause();
                        } catch (InterruptedException e3) {
                        }
                    }
                }
                return;
            }
            case 18:
                // In kinds 18 and 19 the boolean-form layout applies: first is the coordinator,
                // second the request and owner the listener or callback.
                SyncCoordinator.onRequest((SyncCoordinator) this.first, (SyncRequest) this.second, (SyncListener) this.owner);
                return;
            case 19:
                SyncCoordinator.onUpdate((SyncCoordinator) this.first, (UpdateRequest) this.second, (UpdateCallback) this.owner);
                return;
            // Kind 20 must run on the measurement worker thread, which the check enforces. A
            // conditional property whose inner value is null is cleared for the app, and any other
            // value is set.
            case 20: {
                MeasurementEngine services = ((MeasurementBinder) this.owner).engine;
                services.checkOnWorkerThread();
                ConditionalUserProperty task1 = (ConditionalUserProperty) this.first;
                Object value = task1.property.getValue();
                AppMetadata record = (AppMetadata) this.second;
                if (value == null) {
                    services.clearConditionalProperty(task1, record);
                    return;
                }
                services.setConditionalProperty(task1, record);
                return;
            }
            // Kinds 21 to 28 hand off to the private methods below, each reading the three slots
            // in its own layout.
            case 21:
                processEventWithEes();
                return;
            case 22:
                sendEvent();
                return;
            case 23:
                handleUserProperty();
                return;
            case 24:
                updateQueuedBatch();
                return;
            case 25:
                fetchAppInstanceId();
                return;
            case 26:
                fetchAppInstanceIdForCallback();
                return;
            case 27:
                updateBatchUploadStatus();
                return;
            case 28:
                finishJob();
                return;
            default: {
                // Reached by any kind not listed above. It expects an AdConsentManager in first, a
                // ConsentForm in second and an OccupancyGrid in owner.
                AdConsentManager consent = (AdConsentManager) this.first;
                ConsentForm event = (ConsentForm) this.second;
                OccupancyGrid grid = (OccupancyGrid) this.owner;
                // EventTask kind 19 wraps the form and is posted on the manager's source Handler,
                // so it runs after this job returns.
                EventTask task = new EventTask(19, event);
                ((Handler) consent.source).post(task);
                // The view is notified only when consentStatus is not 2. Both branches end the
                // job.
                if (grid.consentStatus != 2) {
                    ((ChangeNotifier) consent.view).notifyChanged();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Shows web suggestions that arrived for the query in first, but only while that query still
     * equals the target of the ActionRunnable14 reached through owner, the panel still considers
     * it current and web suggestions are enabled. Otherwise the call does nothing, so a late
     * response for an older query is ignored. Accepted suggestions replace the panel's earlier web
     * rows, and a shortcut view from the provider may be slipped in after the first few rows.
     */
    private final void showSearchSuggestions() {
        if (TextUtils.equals((String) this.first, (String) ((ActionRunnable14) ((GradientRenderer) this.owner).owner).target)) {
            ActionRunnable14 wrapper = (ActionRunnable14) ((GradientRenderer) this.owner).owner;
            SearchSuggestionsPanel panel = (SearchSuggestionsPanel) wrapper.payload;
            String query = (String) wrapper.target;
            if (panel.isQueryCurrent(wrapper.value, query) && WebSuggestions.isEnabled()) {
                ActionRunnable14 wrapper1 = (ActionRunnable14) ((GradientRenderer) this.owner).owner;
                SearchSuggestionsPanel panel1 = (SearchSuggestionsPanel) wrapper1.payload;
                List suggestions = (List) this.second;
                boolean active = wrapper1.flag;
                String query2 = (String) wrapper1.target;
                panel1.addWebSuggestionsHeader();
                panel1.webSuggestionsShown = active;
                // Empty strings are skipped and at most five are kept. For ["a", "", "b", "c",
                // "d", "e", "f"] the list becomes a, b, c, d, e.
                ArrayList list = new ArrayList<String>();
                if (suggestions != null) {
                    for (String s : (Iterable<String>) suggestions) {
                        if (TextUtils.isEmpty(s)) {
                            continue;
                        }
                        list.add(s);
                        if (list.size() >= 5) {
                            break;
                        }
                    }
                }
                // A query that is not a prefix match for the panel drops any prompt left from
                // before.
                if (!panel1.isPrefixMatch(query2)) {
                    panel1.removePrompt();
                }
                // Old rows are removed before the empty check, so an empty response leaves no
                // stale rows behind.
                panel1.webSuggestionsLayout.removeAllViews();
                if (list.isEmpty()) {
                    panel1.clearWebSuggestions();
                    return;
                }
                panel1.updateLayoutOffsets(active);
                panel1.promptShown = false;
                int size = list.size();
                // limit is the row after which the shortcut view may go: five rows give 3 and two
                // rows give 2. The list cannot be empty here because that case already returned,
                // so the -1 branch is not taken.
                int limit = size <= 0 ? -1 : Math.min(3, size);
                int hasPrimary = 0;
                for (int index = 0; index < list.size(); index++) {
                    String s = (String) list.get(index);
                    Context context;
                    // Each suggestion becomes a clickable horizontal row of search icon, text and
                    // outward arrow, with a minimum height of 56 dp.
                    LinearLayout layout = new LinearLayout(context = (Context) panel1.context);
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setMinimumHeight(UiUtils.dpToPx(56.0f));
                    layout.setPadding(UiUtils.dpToPx(18.0f), 0, UiUtils.dpToPx(14.0f), 0);
                    layout.setClickable(true);
                    layout.setFocusable(true);
                    layout.setBackgroundResource(R.drawable.search_web_suggestion_row_ripple);
                    layout.setOnTouchListener(new TouchModeListener(4));
                    // ClickHandler kind 29 receives the panel and this row's own string, so each
                    // row launches its own suggestion.
                    layout.setOnClickListener(new ClickHandler(29, panel1, s));
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(R.drawable.ic_search_round);
                    icon.setColorFilter(context.getColor(R.color.white_80));
                    layout.addView(icon, new LinearLayout.LayoutParams(UiUtils.dpToPx(21.0f), UiUtils.dpToPx(21.0f)));
                    TextView text = new TextView(context);
                    text.setText(s);
                    text.setTextColor(context.getColor(R.color.white));
                    text.setTextSize(16.0f);
                    text.setSingleLine(true);
                    text.setEllipsize(TextUtils.TruncateAt.END);
                    // A zero width with weight 1 lets the text take whatever space the icon and
                    // arrow leave. Long text stays on one line and ends with an ellipsis.
                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    params.setMargins(UiUtils.dpToPx(18.0f), 0, UiUtils.dpToPx(10.0f), 0);
                    layout.addView(text, params);
                    ImageView arrow = new ImageView(context);
                    arrow.setImageResource(R.drawable.ic_arrow_outward);
                    arrow.setColorFilter(context.getColor(R.color.white_80));
                    layout.addView(arrow, new LinearLayout.LayoutParams(UiUtils.dpToPx(24.0f), UiUtils.dpToPx(24.0f)));
                    panel1.addDividedView(panel1.webSuggestionsLayout, layout);
                    // After the last of the first rows, try to insert the shortcut view once
                    if (hasPrimary == 0 && index + 1 == limit) {
                        String prefix = "";
                        String trimmed;
                        // A null or blank query gives an empty trimmed string, so no shortcut is
                        // tried and hasPrimary is reset below.
                        if (query2 == null) {
                            trimmed = "";
                        } else {
                            trimmed = query2.trim();
                        }
                        if (!TextUtils.isEmpty(trimmed)) {
                            Context context3 = (Context) panel1.context;
                            // The provider may return no view. The code then falls through to the
                            // reset, and because index + 1 equals limit only once, no later row
                            // retries.
                            View view3 = ProviderHolder4.provider.createView(context3);
                            if (view3 != null) {
                                panel1.promptShown = true;
                                panel1.prefixView = view3;
                                // pendingQuery is filled only when empty, with the query
                                // lowercased and cut to its first two code points. "  Weather "
                                // becomes "we". Counting by code points keeps a surrogate pair
                                // whole.
                                if (TextUtils.isEmpty(panel1.pendingQuery)) {
                                    if (trimmed != null) {
                                        prefix = trimmed.trim().toLowerCase(Locale.ROOT);
                                    }
                                    if (prefix.codePointCount(0, prefix.length()) > 2) {
                                        prefix = prefix.substring(0, prefix.offsetByCodePoints(0, 2));
                                    }
                                    panel1.pendingQuery = prefix;
                                }
                                // A View can have only one parent, so the provider's view is
                                // detached first. Adding a view that is still attached elsewhere
                                // would throw IllegalStateException.
                                ViewParent parent = view3.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(view3);
                                }
                                view3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                panel1.addDividedView(panel1.webSuggestionsLayout, view3);
                                hasPrimary = 1;
                                // continue skips the reset below, leaving hasPrimary at 1 so the
                                // view is not added again.
                                continue;
                            }
                        }
                        hasPrimary = 0;
                    }
                }
                // With no children after the loop, both the prompt and the web section are cleared
                // and nothing is shown.
                if (panel1.webSuggestionsLayout.getChildCount() <= 0) {
                    panel1.removePrompt();
                    panel1.clearWebSuggestions();
                    return;
                }
                // If no shortcut view went in, any prompt from an earlier call is removed before
                // the section is shown.
                if (hasPrimary == 0) {
                    panel1.removePrompt();
                }
                // Offsets are recomputed after the rows are in, then the prompt view, if any, and
                // the web section are made visible.
                panel1.updateLayoutOffsets(active);
                View promptView = panel1.prefixView;
                if (promptView != null) {
                    promptView.setVisibility(View.VISIBLE);
                }
                panel1.webSuggestionsLayout.setVisibility(View.VISIBLE);
                panel1.updateVisibility();
                // The grid holding the rows lays them out again (the panel's host has no listener here).
                panel1.viewModel.requestLayout();
            }
        }
    }

    /**
     * Passes an analytics event through the app's event evaluator before logging it, on the
     * engine's worker thread. Depending on the evaluator's result, the original event, an edited
     * copy, or neither is logged, and every event the evaluator created is logged afterwards.
     * Campaign events from referrer sources are renamed before any of this.
     */
    private final void processEventWithEes() {
        AnalyticsEvent event = (AnalyticsEvent) this.first;
        AppMetadata record = (AppMetadata) this.second;
        MeasurementEngine services = ((MeasurementBinder) this.owner).engine;
        // A _cmp event whose _cis parameter is "referrer broadcast" or "referrer API" is rebuilt
        // as _cmpx with the same params, origin and times. Other _cmp events pass through
        // unchanged.
        if ("_cmp".equals(event.name)) {
            EventParams extras = event.params;
            if (extras != null) {
                BaseBundle bundle = extras.bundle;
                if (bundle.size() != 0) {
                    String source = bundle.getString("_cis");
                    if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                        services.log().debug.logValue(event.toString(), "Event has been filtered ");
                        event = new AnalyticsEvent("_cmpx", extras, event.origin, event.timestamp, event.creationTime);
                    }
                }
            }
        }
        // name is read after the rename, so a filtered campaign event is mapped and logged as
        // _cmpx.
        String name = event.name;
        ConfigStore store = services.configStore;
        EventUtils eventsHelper = services.eventUtils;
        ComponentContext2.checkInitialized(store);
        String appId = record.appId;
        EventEvaluator eesEntry;
        // Without an app id there is no evaluator lookup, and the event goes straight to the plain
        // logging path at the end.
        if (TextUtils.isEmpty(appId)) {
            eesEntry = null;
        } else {
            eesEntry = (EventEvaluator) store.evaluators.get(appId);
        }
        if (eesEntry != null) {
            EventHolder result;
            // break l1 is taken only when evaluate returns true. A false result or an EesException
            // falls through to logging the original event unchanged.
            l1:
            {
                try {
                    // The evaluator's state object is captured before evaluate runs, and the
                    // checks after the block read it once evaluate has filled it in.
                    result = eesEntry.state;
                    ComponentContext2.checkInitialized(eventsHelper);
                    HashMap parameters = EventUtils.toParameterMap(event.params.toBundle(), true);
                    // The event name is translated through the source and target tables, and the
                    // original name is used when there is no mapping.
                    String mapped = EventNameMapper.map(name, EventNameTables.sourceNames, EventNameTables.targetNames);
                    String eesName = mapped == null ? name : mapped;
                    if (eesEntry.evaluate(new EesEvent(eesName, event.timestamp, parameters))) {
                        break l1;
                    }
                } catch (EesException e) {
                    services.log().error.logValues(record.gmpAppId, name, "EES error. appId, eventName");
                }
                services.log().logger.logValue(name, "EES was not applied to event");
                services.checkOnWorkerThread();
                services.logEvent(event, record);
                return;
            }
            // When evaluate returned true, an edited event replaces the original, and an unchanged
            // one is logged as is, so exactly one of the two is logged.
            if (!result.currentEvent.equals(result.originalEvent)) {
                services.log().logger.logValue(name, "EES edited event");
                ComponentContext2.checkInitialized(eventsHelper);
                AnalyticsEvent edited = EventUtils.toAnalyticsEvent(result.currentEvent);
                services.checkOnWorkerThread();
                services.logEvent(edited, record);
            } else {
                services.checkOnWorkerThread();
                services.logEvent(event, record);
            }
            // Events the evaluator created are each converted and logged for the same app after
            // the main event, in list order.
            if (!result.createdEvents.isEmpty()) {
                for (EesEvent m : (ArrayList<EesEvent>) result.createdEvents) {
                    services.log().logger.logValue(m.name, "EES logging created event");
                    ComponentContext2.checkInitialized(eventsHelper);
                    AnalyticsEvent created = EventUtils.toAnalyticsEvent(m);
                    services.checkOnWorkerThread();
                    services.logEvent(created, record);
                }
            }
            return;
        }
        // Reached when no evaluator is loaded for this app, an empty app id included. The event is
        // logged as is.
        services.log().logger.logValue(record.appId, "EES not loaded for");
        services.checkOnWorkerThread();
        services.logEvent(event, record);
    }

    /**
     * Logs the event in first for the app id string held in second, after checking that it runs on
     * the engine's worker thread.
     */
    private final void sendEvent() {
        MeasurementBinder owner1 = (MeasurementBinder) this.owner;
        owner1.engine.checkOnWorkerThread();
        MeasurementEngine services2 = owner1.engine;
        AnalyticsEvent event = (AnalyticsEvent) this.first;
        services2.logEventForApp((String) second, event);
    }

    /**
     * A user property with a null value is deleted by name, and any other value is set for the app
     * in second.
     */
    private final void handleUserProperty() {
        MeasurementEngine services = ((MeasurementBinder) this.owner).engine;
        services.checkOnWorkerThread();
        UserProperty task = (UserProperty) this.first;
        Object value = task.getValue();
        AppMetadata record = (AppMetadata) this.second;
        if (value == null) {
            services.deleteUserProperty(task.name, record);
            return;
        }
        services.setUserProperty(task, record);
    }

    /**
     * Applies a client upload result to the upload_queue row it names. Status 1 deletes the batch,
     * clears the destination's backoff and may promote a linked pending batch. Status 3 puts the
     * destination in backoff and counts a retry. Any other status only counts a retry. A row that
     * cannot be found is logged, and nothing else changes.
     */
    private final void updateQueuedBatch() {
        MeasurementBinder owner2 = (MeasurementBinder) this.first;
        AppMetadata record = (AppMetadata) this.second;
        UploadResult range = (UploadResult) this.owner;
        MeasurementEngine services = owner2.engine;
        services.checkOnWorkerThread();
        String appId = record.appId;
        // An empty app id is rejected here, before any database work starts.
        AppUtils3.checkNotEmpty(appId);
        HashMap uploadMap = services.pendingBackoffs;
        services.checkOnWorkerThread();
        services.ensureStarted();
        MeasurementStore dao = services.store;
        ComponentContext2.checkInitialized(dao);
        long rowId = range.rowId;
        long nextRowId = range.signalRowId;
        dao.checkOnWorkerThread();
        dao.checkInitialized();
        QueuedBatch batch = null;
        Cursor cursor = null;
        try {
            // Looks up at most one row by rowId. The column order here fixes the positions 1
            // through 9 read when building the batch.
            cursor = dao.getDatabase().query("upload_queue", new String[]{"rowId", "app_id", "measurement_batch", "upload_uri", "upload_headers", "upload_type", "retry_count", "creation_timestamp", "associated_row_id", "last_upload_timestamp"}, "rowId=?", new String[]{String.valueOf(rowId)}, null, null, null, "1");
            if (cursor.moveToFirst()) {
                String string = cursor.getString(1);
                AppUtils3.checkNotEmpty(string);
                batch = dao.createQueuedBatch(string, rowId, cursor.getBlob(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9));
            }
        } catch (SQLiteException sqlError) {
            LogService logger = ((ComponentContext2) dao.appContext).log;
            ComponentContext2.checkInitialized(logger);
            logger.error.logValues(rowId, sqlError, "Error to querying MeasurementBatch from upload_queue. rowId");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (batch == null) {
            services.log().warnings.logValues(appId, rowId, "[sgtm] Queued batch doesn't exist. appId, rowId");
            return;
        }
        String destination = batch.destination;
        int status = range.status;
        if (status == 1) {
            // A successful upload ends any backoff for this destination before the batch row is
            // deleted.
            if (uploadMap.containsKey(destination)) {
                uploadMap.remove(destination);
            }
            MeasurementStore dao2 = services.store;
            ComponentContext2.checkInitialized(dao2);
            Long boxedRowId = rowId;
            dao2.deleteQueuedBatch(boxedRowId);
            services.log().logger.logValues(appId, boxedRowId, "[sgtm] queued batch deleted after successful client upload. appId, rowId");
            // A positive signalRowId names a pending row with upload_type 4 for this app. It is
            // switched to upload_type 1, stamped with the current time and an upload is scheduled.
            // A row count other than 1 only logs a warning before scheduling, while a
            // SQLiteException is logged and rethrown.
            if (nextRowId > 0) {
                MeasurementStore dao3 = services.store;
                ComponentContext2.checkInitialized(dao3);
                ComponentContext2 database2 = (ComponentContext2) dao3.appContext;
                dao3.checkOnWorkerThread();
                dao3.checkInitialized();
                Long boxedNext = nextRowId;
                ContentValues values = new ContentValues();
                values.put("upload_type", 1);
                LogService logger2 = database2.log;
                values.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                try {
                    if (dao3.getDatabase().update("upload_queue", values, "rowid=? AND app_id=? AND upload_type=?", new String[]{String.valueOf(nextRowId), appId, String.valueOf(4)}) != 1) {
                        ComponentContext2.checkInitialized(logger2);
                        logger2.warnings.logValues(appId, boxedNext, "Google Signal pending batch not updated. appId, rowId");
                    }
                } catch (SQLiteException e3) {
                    ComponentContext2.checkInitialized(logger2);
                    logger2.error.logMessage("Failed to update google Signal pending batch. appid, rowId", appId, nextRowId, e3);
                    throw e3;
                }
                services.log().logger.logValues(appId, nextRowId, "[sgtm] queued Google Signal batch updated. appId, signalRowId");
                services.scheduleUpload(appId);
                return;
            }
            return;
        } else if (status == 3) {
            // The first failure for a destination creates its backoff. Later ones raise the
            // attempt count and recompute the retry time. A retry 30000 ms ahead is logged as 30
            // seconds by integer division.
            UploadBackoff backoff = (UploadBackoff) uploadMap.get(destination);
            if (backoff == null) {
                backoff = new UploadBackoff(services);
                uploadMap.put(destination, backoff);
            } else {
                backoff.attempts++;
                backoff.nextRetryTime = backoff.computeNextRetryTime();
            }
            long now = System.currentTimeMillis();
            long delayMs = backoff.nextRetryTime - now;
            services.log().logger.logMessage("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds", appId, destination, delayMs / 1000);
            MeasurementStore dao4 = services.store;
            ComponentContext2.checkInitialized(dao4);
            Long boxedRowId2 = range.rowId;
            dao4.incrementRetryCount(boxedRowId2);
            services.log().logger.logValues(appId, boxedRowId2, "[sgtm] increased batch retry count after failed client upload. appId, rowId");
            return;
        } else {
            // Statuses other than 1 and 3 leave backoff untouched and only increment the batch's
            // retry count.
            MeasurementStore dao5 = services.store;
            ComponentContext2.checkInitialized(dao5);
            Long boxedRowId3 = range.rowId;
            dao5.incrementRetryCount(boxedRowId3);
            services.log().logger.logValues(appId, boxedRowId3, "[sgtm] increased batch retry count after failed client upload. appId, rowId");
            return;
        }
    }

    /**
     * Asks the bound measurement service for the app instance id and leaves the answer in the
     * AtomicReference in first, for a thread waiting on it. Without analytics-storage consent, the
     * cached id is cleared in memory and in prefs and the holder is set to null.
     */
    private final void fetchAppInstanceId() {
        AtomicReference holder = (AtomicReference) this.first;
        // first is both the lock and the object notified. Every exit path, the rethrow of an
        // unexpected Throwable included, calls notify on it while the lock is held. notify wakes
        // only one waiter.
        synchronized (holder) {
            AtomicReference holder1;
            l1:
            {
                l2:
                {
                    try {
                        MeasurementServiceConnector owner2 = (MeasurementServiceConnector) this.owner;
                        ComponentContext2 database = (ComponentContext2) owner2.host;
                        MeasurementPrefs settings = database.prefs;
                        ComponentContext2.checkInitialized(settings);
                        if (!settings.getConsent().isGranted(ConsentKind.ANALYTICS_STORAGE)) {
                            ComponentContext2.checkInitialized(database.log);
                            database.log.info.log("Analytics storage consent denied; will not get app instance id");
                            IdentityState appIdHolder = ((ComponentContext2) owner2.host).identity;
                            ComponentContext2.checkInitialized(appIdHolder);
                            appIdHolder.appInstanceId.set(null);
                            MeasurementPrefs settings1 = database.prefs;
                            ComponentContext2.checkInitialized(settings1);
                            settings1.appInstanceId.put(null);
                            holder.set(null);
                        } else {
                            MeasurementServiceApi client = owner2.service;
                            // With no bound service, the error is logged and the holder keeps
                            // whatever value it had before.
                            if (client == null) {
                                ComponentContext2.checkInitialized(database.log);
                                database.log.error.log("Failed to get app instance id");
                            } else {
                                // The holder receives the service's answer even when it is null.
                                // Only a non-null id is cached in memory and in prefs, and the
                                // idle timer restarts after any answer.
                                holder.set(client.getAppInstanceId((AppMetadata) this.second));
                                String id2 = (String) holder.get();
                                if (id2 != null) {
                                    IdentityState appIdHolder2 = ((ComponentContext2) owner2.host).identity;
                                    ComponentContext2.checkInitialized(appIdHolder2);
                                    appIdHolder2.appInstanceId.set(id2);
                                    MeasurementPrefs settings2 = database.prefs;
                                    ComponentContext2.checkInitialized(settings2);
                                    settings2.appInstanceId.put(id2);
                                }
                                owner2.restartIdleTimer();
                                break l2;
                            }
                        }
                    } catch (RemoteException e2) {
                        ComponentContext2.checkInitialized(((ComponentContext2) ((MeasurementServiceConnector) this.owner).host).log);
                        ((ComponentContext2) ((MeasurementServiceConnector) this.owner).host).log.error.logValue(e2, "Failed to get app instance id");
                        break l1;
                    } catch (Throwable th2) {
                        ((AtomicReference) this.first).notify();
                        throw th2;
                    }
                    ((AtomicReference) this.first).notify();
                    return;
                }
                holder1 = (AtomicReference) this.first;
                holder1.notify();
                return;
            }
            holder1 = (AtomicReference) this.first;
            holder1.notify();
            return;
        }
    }

    /**
     * Follows the same consent and caching rules as fetchAppInstanceId, but the answer goes to an
     * IResultCallback instead of a waiting thread. Here first holds the metadata and second the
     * callback.
     */
    private final void fetchAppInstanceIdForCallback() {
        IResultCallback callback = (IResultCallback) this.second;
        MeasurementServiceConnector owner4 = (MeasurementServiceConnector) this.owner;
        // Stays null when consent is denied, no service is bound or the call throws
        // RemoteException, so the callback then receives null.
        String id = null;
        try {
            ComponentContext2 database = (ComponentContext2) owner4.host;
            MeasurementPrefs settings = database.prefs;
            LogService logger = database.log;
            ComponentContext2.checkInitialized(settings);
            if (!settings.getConsent().isGranted(ConsentKind.ANALYTICS_STORAGE)) {
                ComponentContext2.checkInitialized(logger);
                logger.info.log("Analytics storage consent denied; will not get app instance id");
                IdentityState appIdHolder = database.identity;
                ComponentContext2.checkInitialized(appIdHolder);
                appIdHolder.appInstanceId.set(null);
                ComponentContext2.checkInitialized(settings);
                settings.appInstanceId.put(null);
            } else {
                MeasurementServiceApi client = owner4.service;
                if (client != null) {
                    id = client.getAppInstanceId((AppMetadata) this.first);
                    if (id != null) {
                        IdentityState appIdHolder = database.identity;
                        ComponentContext2.checkInitialized(appIdHolder);
                        appIdHolder.appInstanceId.set(id);
                        ComponentContext2.checkInitialized(settings);
                        settings.appInstanceId.put(id);
                    }
                    owner4.restartIdleTimer();
                } else {
                    ComponentContext2.checkInitialized(logger);
                    logger.error.log("Failed to get app instance id");
                }
            }
        } catch (RemoteException e) {
            LogService logger = ((ComponentContext2) owner4.host).log;
            ComponentContext2.checkInitialized(logger);
            logger.error.logValue(e, "Failed to get app instance id");
        } finally {
            // The callback receives the id (or null) on every path
            CallbackDispatcher dispatcher = ((ComponentContext2) owner4.host).dispatcher;
            ComponentContext2.checkInitialized(dispatcher);
            dispatcher.deliverAppInstanceId(id, callback);
        }
    }

    /**
     * Forwards an upload result for the app to the bound service. With no service, the update is
     * dropped with an error log. A RemoteException is logged with the batch row id, and the idle
     * timer restarts only after a successful call.
     */
    private final void updateBatchUploadStatus() {
        MeasurementServiceConnector owner1 = (MeasurementServiceConnector) this.first;
        AppMetadata record = (AppMetadata) this.second;
        UploadResult range = (UploadResult) this.owner;
        ComponentContext2 database = (ComponentContext2) owner1.host;
        MeasurementServiceApi client = owner1.service;
        if (client == null) {
            LogService logger = database.log;
            ComponentContext2.checkInitialized(logger);
            logger.error.log("[sgtm] Discarding data. Failed to update batch upload status.");
            return;
        }
        try {
            client.updateUploadStatus(record, range);
            owner1.restartIdleTimer();
            return;
        } catch (RemoteException e) {
            LogService logger2 = database.log;
            ComponentContext2.checkInitialized(logger2);
            logger2.error.logValues(range.rowId, e, "[sgtm] Failed to update batch upload status, rowId, exception");
            return;
        }
    }

    /**
     * Logs that the last upload request was processed and tells the service inside the JobSession
     * that the job with the parameters in owner is finished. That service must implement
     * JobCompletion, or the cast throws.
     */
    private final void finishJob() {
        JobSession holder5 = (JobSession) this.first;
        LogService logger3 = (LogService) this.second;
        JobParameters params3 = (JobParameters) this.owner;
        logger3.logger.log("AppMeasurementJobService processed last upload request.");
        ((JobCompletion) ((Service) holder5.service)).finish(params3);
    }
}
