/*
 * Provides several services behind one type code fixed at construction: Glide stream loaders and
 * raw-resource streams, a connectivity manager or an assembled RuntimeComponent, an agenda dialog
 * built from a list of events, an app-lock placeholder notification, and quick-setting toggle
 * states. Most constructors store the application context, while the three-argument one keeps the
 * caller's context, which decides whether onItemsChanged can find an Activity to host its dialog.
 * Settings reads go through LaunchSettings suppliers wrapped by supplyOr, so a throwing or null
 * read becomes a fixed fallback value. Package and notification calls all use the stored context.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.adapter.notification.proxy.AuthProxyActivity;
import com.lanravik.adapter.notification.proxy.PlaceholderDismissReceiver;
import com.lanravik.launcher.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * The final int type is read by the constructor, newFetcher, get and nothing else, so one instance
 * keeps a single behaviour for its whole life.
 */
public final class MultiTypeFactory implements ItemListListener, ResourceLoader, ValueProvider {
    /**
     * Application context for most types, or the caller's own context when the three-argument
     * constructor is used.
     */
    public final Context context;
    public final int type;

    /**
     * Types 2 and 8 store getApplicationContext() unchecked, type 12 passes both c and its
     * application context through Checks.checkNotNull first, and any other type falls back to c
     * when the application context is null.
     */
    public MultiTypeFactory(Context c, int fetcherType) {
        Context ctx;
        this.type = fetcherType;
        switch (fetcherType) {
            case 2:
                this.context = c.getApplicationContext();
                return;
            case 8:
                this.context = c.getApplicationContext();
                return;
            case 12:
                Checks.checkNotNull(c);
                Context applicationContext = c.getApplicationContext();
                Checks.checkNotNull(applicationContext);
                this.context = applicationContext;
                return;
            default:
                ctx = c.getApplicationContext();
                this.context = ctx != null ? ctx : c;
                return;
        }
    }

    /**
     * Returns the supplier's value, or obj when get() throws a RuntimeException or returns null;
     * errors that are not RuntimeExceptions still propagate. Example: getIntSetting passes -1, so
     * a failing read yields -1.
     */
    public static Object supplyOr(Supplier supplier, Object obj) {
        Object obj2;
        try {
            obj2 = supplier.get();
        } catch (RuntimeException unused) {
            return obj;
        }
        return obj2 != null ? obj2 : obj;
    }

    /**
     * True only when the supplier yields a value equal to Boolean.TRUE; false, null, a non-Boolean
     * value or a RuntimeException all give false.
     */
    public static boolean supplyBoolean(Supplier supplier) {
        try {
            return Boolean.TRUE.equals(supplier.get());
        } catch (RuntimeException unused) {
            return false;
        }
    }

    @Override
    public final void onCleared() {
        // Uses the stored context, so this toast needs no Activity even when the instance holds
        // the application context.
        AgendaPresenter.showToast(context, R.string.agenda_query_failed);
    }

    /**
     * Type 4 loads resource ids as streams (this factory opens them), and type 6 uses the video
     * thumbnail loader. Other types read resource uris through the registered Integer-to-InputStream
     * loaders. Each is the served Glide factory's loader.
     */
    public final com.bumptech.glide.load.model.ModelLoader newFetcher(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory) {
        // Because type is final, each instance returns the same kind of loader on every call.
        switch (type) {
            case 4:
                return com.bumptech.glide.load.model.DirectResourceLoader.inputStreamFactory(context).build(multiFactory);
            case 6:
                return new com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader.Factory(context).build(multiFactory);
            default:
                return com.bumptech.glide.load.model.ResourceUriLoader.newStreamFactory(context).build(multiFactory);
        }
    }

    @Override
    public Class getResourceClass() {
        // Matches loadDrawable, which hands back the InputStream from openRawResource, and write,
        // which closes it.
        return InputStream.class;
    }

    /**
     * Closes a stream opened by loadDrawable; anything that is not an InputStream fails the cast
     * with ClassCastException.
     */
    @Override
    public void write(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Object loadDrawable(Resources resources, int i, Resources.Theme theme) {
        // Throws Resources.NotFoundException for an unknown id; the stream stays open until the
        // caller closes it, for example through write.
        return resources.openRawResource(i);
    }

    public int getIntSetting() {
        // The Integer cast sits outside supplyOr's try, so a supplier returning a non-Integer
        // throws here instead of falling back to -1.
        return ((Integer) supplyOr(new LaunchSettings(0, this), -1)).intValue();
    }

    /**
     * Needs a NotificationManager and app-level notifications enabled; from Android 13 on the
     * POST_NOTIFICATIONS runtime grant (0 is PERMISSION_GRANTED) is also required, and on older
     * releases it is not checked.
     */
    public boolean areNotificationsAllowed() {
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return nm != null && nm.areNotificationsEnabled()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission(
                "android.permission.POST_NOTIFICATIONS") == 0);
    }

    /**
     * Shows a dialog with at most three events from the list, plus an add button and a footer; an
     * empty list only shows the no-upcoming toast.
     */
    @Override
    public void onItemsChanged(ArrayList arrayList) {
        int i;
        String string;
        if (arrayList.isEmpty()) {
            AgendaPresenter.showToast(context, R.string.agenda_no_upcoming_schedule);
            return;
        }
        final Context context2 = context;
        Activity activityFindActivity = null;
        // Unwraps ContextWrapper layers until an Activity appears. With the application context
        // nothing is found and the failure toast is shown, so this path needs an instance created
        // with the three-argument constructor from an Activity or a wrapper around one.
        for (Context baseContext = context2; baseContext instanceof ContextWrapper; baseContext = ((ContextWrapper) baseContext).getBaseContext()) {
            if (baseContext instanceof Activity) {
                activityFindActivity = (Activity) baseContext;
                break;
            }
        }
        ViewGroup decorView = null;
        // A finishing or destroyed Activity gets no host. Otherwise the launcher's overlay layout
        // is used, then the content view, then the window's decor view.
        if (activityFindActivity != null && !activityFindActivity.isFinishing() && !activityFindActivity.isDestroyed()) {
            if (activityFindActivity instanceof BaseLauncherActivity) {
                decorView = ((BaseLauncherActivity) activityFindActivity).launcherHost.overlayLayout;
            } else {
                View viewFindViewById = activityFindActivity.findViewById(android.R.id.content);
                if (viewFindViewById instanceof ViewGroup) {
                    decorView = (ViewGroup) viewFindViewById;
                } else if (activityFindActivity.getWindow() != null) {
                    decorView = (ViewGroup) activityFindActivity.getWindow().getDecorView();
                }
            }
        }
        if (activityFindActivity == null || decorView == null) {
            AgendaPresenter.showToast(context2, R.string.agenda_query_failed);
            return;
        }
        // The root column holds, in order, a header row (title and add button), a subtitle row
        // (month and relative day), the event rows and the footer.
        final CommonDialog commonDialog2 = new CommonDialog(activityFindActivity);
        LinearLayout linearLayout = new LinearLayout(activityFindActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, 0, 0, 0);
        LinearLayout linearLayout2 = new LinearLayout(activityFindActivity);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView3 = new TextView(activityFindActivity);
        textView3.setText(R.string.agenda);
        textView3.setTextColor(ContextCompat.getColor(activityFindActivity, R.color.panel_title_color));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
        textView3.setTypeface(textView3.getTypeface(), Typeface.BOLD);
        textView3.setIncludeFontPadding(false);
        linearLayout2.addView(textView3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView textView4 = new TextView(activityFindActivity);
        textView4.setText("+");
        textView4.setGravity(Gravity.CENTER);
        textView4.setTextColor(ContextCompat.getColor(activityFindActivity, R.color.panel_title_color));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
        textView4.setTypeface(textView4.getTypeface(), Typeface.BOLD);
        textView4.setIncludeFontPadding(false);
        textView4.setContentDescription(activityFindActivity.getString(R.string.agenda_add_event_content_description));
        textView4.setBackgroundResource(R.drawable.common_ripple);
        textView4.setClickable(true);
        // The plus button is a 40dp square.
        int iDipToPx = AppUtils5.dipToPx(40.0f);
        textView4.setLayoutParams(new ViewGroup.LayoutParams(iDipToPx, iDipToPx));
        // These later calls win, so the plus sign ends up at 24dp in the default, non-bold
        // typeface instead of the bold one set above.
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
        textView4.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        // Mode 0 of AgendaClickListener is attached to the add button and mode 1 to the footer
        // below; both get the dialog so they can act on it.
        textView4.setOnClickListener(new AgendaClickListener(commonDialog2, activityFindActivity, 0));
        linearLayout2.addView(textView4);
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils5.dipToPx(42.0f)));
        LinearLayout linearLayout3 = new LinearLayout(activityFindActivity);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView5 = new TextView(activityFindActivity);
        // The month and year label uses only the first event's start time, formatted as
        // abbreviated month plus four-digit year in the default locale.
        long startTime = AgendaEvent.getStartTime((AgendaEvent) arrayList.get(0));
        textView5.setText(new SimpleDateFormat("MMM, yyyy", Locale.getDefault()).format(new Date(startTime)));
        textView5.setTextColor(ContextCompat.getColor(activityFindActivity, R.color.panel_subtitle_color));
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        textView5.setSingleLine(true);
        textView5.setEllipsize(TextUtils.TruncateAt.END);
        textView5.setIncludeFontPadding(false);
        linearLayout3.addView(textView5, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView textView6 = new TextView(activityFindActivity);
        long startTime2 = AgendaEvent.getStartTime((AgendaEvent) arrayList.get(0));
        // The start and now are each turned into a Julian day using the current timezone's GMT
        // offset, so the difference counts calendar days, not 24-hour spans. Example: now 23:50
        // and an event at 00:30 the next day give a difference of 1 and show Tomorrow, although it
        // is 40 minutes away.
        Time time = new Time(Time.getCurrentTimezone());
        time.set(startTime2);
        int julianDay = Time.getJulianDay(startTime2, time.gmtoff);
        long jCurrentTimeMillis = System.currentTimeMillis();
        Time time2 = new Time(Time.getCurrentTimezone());
        time2.set(jCurrentTimeMillis);
        // Clamped at 0, so an event whose start day is already past also shows Today.
        int iMax = Math.max(0, julianDay - Time.getJulianDay(jCurrentTimeMillis, time2.gmtoff));
        if (iMax == 0) {
            textView6.setText(activityFindActivity.getString(R.string.agenda_today));
        } else if (iMax == 1) {
            textView6.setText(activityFindActivity.getString(R.string.agenda_tomorrow));
        } else {
            // From two days on, the count is both the plural quantity and the format argument,
            // e.g. 5 selects the plural form for 5 and inserts 5.
            textView6.setText(activityFindActivity.getResources().getQuantityString(R.plurals.agenda_days_later, iMax, Integer.valueOf(iMax)));
        }
        textView6.setTextColor(ContextCompat.getColor(activityFindActivity, R.color.panel_subtitle_color));
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        textView6.setGravity(Gravity.END);
        textView6.setSingleLine(true);
        textView6.setEllipsize(TextUtils.TruncateAt.END);
        textView6.setIncludeFontPadding(false);
        linearLayout3.addView(textView6, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AppUtils5.dipToPx(26.0f);
        linearLayout.addView(linearLayout3, layoutParams);
        LinearLayout linearLayout4 = new LinearLayout(activityFindActivity);
        linearLayout4.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = AppUtils5.dipToPx(18.0f);
        linearLayout.addView(linearLayout4, layoutParams2);
        // Only the first three events get rows. jMin holds the previous row's start time; its
        // initial Long.MIN_VALUE is never compared, since the first row skips the check.
        int iMin = Math.min(arrayList.size(), 3);
        long jMin = Long.MIN_VALUE;
        for (int i2 = 0; i2 < iMin; i2++) {
            final AgendaEvent agendaEvent = (AgendaEvent) arrayList.get(i2);
            long startTime3 = AgendaEvent.getStartTime(agendaEvent);
            // The day label is only shown for the first event of each day
            if (i2 == 0) {
                i = 1;
            } else {
                // Calendar fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR in the default
                // timezone. Example: events at 09:00 and 14:00 on the same day give i = 0 for the
                // second row, so its day label is hidden.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(jMin);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(startTime3);
                i = calendar.get(0) == calendar2.get(0) && calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6) ? 0 : 1;
            }
            // Each row is 58dp tall, and every row after the first gets an 8dp gap above it.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils5.dipToPx(58.0f));
            if (i2 > 0) {
                layoutParams3.topMargin = AppUtils5.dipToPx(8.0f);
            }
            LinearLayout linearLayout5 = new LinearLayout(activityFindActivity);
            linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
            // Tapping anywhere on the row passes this event and the dialog to
            // AgendaItemClickListener.
            linearLayout5.setOnClickListener(new AgendaItemClickListener(commonDialog2, activityFindActivity, agendaEvent, 0));
            LinearLayout linearLayout6 = new LinearLayout(activityFindActivity);
            linearLayout6.setOrientation(LinearLayout.VERTICAL);
            linearLayout6.setGravity(8388627);
            TextView textViewCreateDayLabel = AgendaPresenter.createDayLabel(activityFindActivity, true);
            TextView textViewCreateDayLabel2 = AgendaPresenter.createDayLabel(activityFindActivity, false);
            long startTime4 = AgendaEvent.getStartTime(agendaEvent);
            int i3 = agendaEvent.color;
            textViewCreateDayLabel.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(startTime4)));
            textViewCreateDayLabel2.setText(new SimpleDateFormat("d", Locale.getDefault()).format(new Date(AgendaEvent.getStartTime(agendaEvent))));
            // 0 is VISIBLE and 4 is INVISIBLE; hidden labels keep their space, so repeated-day
            // rows keep the same height and alignment as the first row of that day.
            int i4 = i != 0 ? 0 : 4;
            textViewCreateDayLabel.setVisibility(i4);
            textViewCreateDayLabel2.setVisibility(i4);
            linearLayout6.addView(textViewCreateDayLabel);
            linearLayout6.addView(textViewCreateDayLabel2);
            linearLayout5.addView(linearLayout6, new LinearLayout.LayoutParams(AppUtils5.dipToPx(58.0f), LinearLayout.LayoutParams.MATCH_PARENT));
            View view = new View(activityFindActivity);
            // A 4dp bar in the event's own colour sits between the day column and the text block.
            view.setBackgroundColor(i3);
            linearLayout5.addView(view, new LinearLayout.LayoutParams(AppUtils5.dipToPx(4.0f), LinearLayout.LayoutParams.MATCH_PARENT));
            LinearLayout linearLayout7 = new LinearLayout(activityFindActivity);
            linearLayout7.setOrientation(LinearLayout.VERTICAL);
            linearLayout7.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout7.setPadding(AppUtils5.dipToPx(14.0f), 0, AppUtils5.dipToPx(12.0f), 0);
            // The text block uses the event colour at alpha 138 of 255, about 54%; e.g. colour
            // 0xFF3366CC becomes 0x8A3366CC.
            linearLayout7.setBackgroundColor(Color.argb(138, Color.red(i3), Color.green(i3), Color.blue(i3)));
            TextView textView7 = new TextView(activityFindActivity);
            String strJ = agendaEvent.title;
            // A null or empty title shows the untitled-event string.
            if (TextUtils.isEmpty(strJ)) {
                strJ = activityFindActivity.getString(R.string.agenda_untitled_event);
            }
            textView7.setText(strJ);
            textView7.setTextColor(ContextCompat.getColor(activityFindActivity, R.color.panel_title_color));
            textView7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            textView7.setTypeface(textView7.getTypeface(), Typeface.BOLD);
            textView7.setSingleLine(true);
            textView7.setEllipsize(TextUtils.TruncateAt.END);
            textView7.setIncludeFontPadding(false);
            linearLayout7.addView(textView7, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView textView8 = new TextView(activityFindActivity);
            // All-day events show only the all-day text, with no location; timed events show the
            // formatted time, combined with the location through a format string when the location
            // is non-empty.
            if (agendaEvent.allDay) {
                string = activityFindActivity.getString(R.string.agenda_all_day);
            } else {
                string = AgendaHolder.formatEventTime(activityFindActivity, agendaEvent);
                String str = agendaEvent.location;
                if (!TextUtils.isEmpty(str)) {
                    string = activityFindActivity.getString(R.string.agenda_time_description_format, string, str);
                }
            }

            textView8.setText(string);
            textView8.setTextColor(ContextCompat.getColor(activityFindActivity, R.color.panel_subtitle_color));
            textView8.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            textView8.setSingleLine(true);
            textView8.setEllipsize(TextUtils.TruncateAt.END);
            textView8.setIncludeFontPadding(false);
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams4.topMargin = AppUtils5.dipToPx(4.0f);
            linearLayout7.addView(textView8, layoutParams4);
            linearLayout5.addView(linearLayout7, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            linearLayout4.addView(linearLayout5, layoutParams3);
            // Saved so the next row can tell whether it starts on the same day.
            jMin = startTime3;
        }
        // A cached footer view from ViewCache is reused when one is available; otherwise the
        // layout is inflated without a parent.
        View cachedView = ViewCache.instance.getCachedView(activityFindActivity);
        if (cachedView == null) {
            cachedView = LayoutInflater.from(activityFindActivity).inflate(R.layout.more_agenda_item, null, false);
        }
        View viewFindViewById2 = cachedView.findViewById(R.id.more_agenda);
        // The inner more_agenda view is made non-clickable so taps fall through to the outer view,
        // which carries the listener; both get the same content description.
        if (viewFindViewById2 != null) {
            viewFindViewById2.setContentDescription(activityFindActivity.getString(R.string.agenda_more_content_description));
            viewFindViewById2.setClickable(false);
        }
        cachedView.setContentDescription(activityFindActivity.getString(R.string.agenda_more_content_description));
        cachedView.setClickable(true);
        cachedView.setOnClickListener(new AgendaClickListener(commonDialog2, activityFindActivity, 1));
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.topMargin = AppUtils5.dipToPx(20.0f);
        linearLayout.addView(cachedView, layoutParams5);
        commonDialog2.setCustomView(linearLayout);
        // Shown inside the host view picked above, with false as the second argument.
        commonDialog2.showIn(decorView, false);
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 10:
                // Type 10 returns the system service registered as "connectivity"; every other
                // type builds a new RuntimeComponent on each call.
                return (ConnectivityManager) this.context.getSystemService("connectivity");
            default: {
                Object initMarker = RuntimeComponent.initMarker;
                // The holder's first slot is set to the stored context, and each later slot still
                // null is filled with a default; the third and fifth are wrapped by
                // ProviderCache.cached.
                SlotHolder holder = new SlotHolder(21, false);
                holder.first = this.context;
                if (holder.second == null) {
                    holder.second = RuntimeComponent.defaultProvider;
                }
                if (holder.third == null) {
                    Context holderContext = (Context) holder.first;
                    holder.third = ProviderCache.cached(new ContextBoundProvider(holderContext, 8));
                }
                if (holder.fourth == null) {
                    holder.fourth = new BuilderTask(15, holder);
                }
                if (holder.fifth == null) {
                    Context holderContext = (Context) holder.first;
                    ArrayList list = new ArrayList<>();
                    ContextAction action = new ContextAction(holderContext, 7);
                    WrappedSource wrapped = new WrappedSource(action);
                    new ConcurrentHashMap<>();
                    // The composite source lists the context-bound source before DefaultSource, in
                    // that order.
                    Collections.addAll(list, new EntrySource[]{wrapped, new DefaultSource()});
                    holder.fifth = ProviderCache.cached(new CompositeSource(list));
                }
                if (holder.sixth == null) {
                    holder.sixth = new HolderCallback(19, holder);
                }
                // Each slot is cast to the type the RuntimeComponent constructor expects; a slot
                // of another type throws ClassCastException here.
                Context holderContext = (Context) holder.first;
                SingletonSupplier second = (SingletonSupplier) holder.second;
                SingletonSupplier third = (SingletonSupplier) holder.third;
                BuilderTask fourth = (BuilderTask) holder.fourth;
                SingletonSupplier fifth = (SingletonSupplier) holder.fifth;
                HolderCallback sixth = (HolderCallback) holder.sixth;
                return new RuntimeComponent(holderContext, second, third, fourth, fifth, sixth);
            }
        }
    }

    /**
     * Takes flags first and the package name second, the reverse of PackageManager's order; an
     * unknown package throws NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(str, i);
    }

    public PackageInfo getPackageInfo(int i, String str) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(str, i);
    }

    public boolean isCallerInstantApp() {
        // Outside a binder call, Binder.getCallingUid returns this process's uid, so this branch
        // checks the app itself through GlanceUtils.isInstantApp2.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return GlanceUtils.isInstantApp2(context);
        } else if (!CallerMarker.isOreoOrLater()) {
            return false;
        } else {
            // A caller with no name for its uid is treated as not an instant app.
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            return nameForUid != null && context.getPackageManager().isInstantApp(nameForUid);
        }
    }

    /**
     * Posts one placeholder notification per package string, tapping opens AuthProxyActivity and
     * dismissing notifies PlaceholderDismissReceiver. Returns false when notifications are not
     * allowed, the channel cannot deliver, or notify throws.
     */
    public boolean postProxyNotification(final int count, final String pkg) {
        android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (nm == null || !areNotificationsAllowed()) {
            return false;
        }
        // On Android O and later the app-lock channel is created once, only while
        // getAppLockChannel finds none, with its badge hidden by NotificationHelper.hideBadge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && NotificationHelper.getAppLockChannel(nm) == null) {
            NotificationHelper.warmUp();
            android.app.NotificationChannel ch = NotificationHelper.createAppLockChannel(
                    context.getString(R.string.app_lock_proxy_notification_channel_name));
            ch.setDescription(context.getString(R.string.app_lock_proxy_notification_channel_description));
            NotificationHelper.hideBadge(ch);
            nm.createNotificationChannel(ch);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationChannel ch = NotificationHelper.getAppLockChannel(nm);
            // A missing channel or one the user set to IMPORTANCE_NONE would drop the
            // notification, so the method logs and returns false first.
            if (ch == null
                    || ch.getImportance() == android.app.NotificationManager.IMPORTANCE_NONE) {
                Logger5.logNotiProxy("placeholder channel not deliverable: app_lock_notification_proxy");
                return false;
            }
        }
        // The id comes from the package string's hash, 0 for null, so a new call for the same
        // package replaces its earlier notification; the same id is the request code of both
        // PendingIntents, keeping them separate per package.
        int notifId = pkg == null ? 0 : pkg.hashCode();
        android.app.Notification.Builder b = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? NotificationHelper.createAppLockBuilder(context)
                : new android.app.Notification.Builder(context);
        b.setSmallIcon(R.drawable.ic_require_fingerprint);
        android.content.res.Resources res = context.getResources();
        String rawPkg = CallerMarker.extractSuffixAfterPipe(pkg);
        CharSequence label = rawPkg;
        // An empty extracted package gets an empty label; otherwise the installed app's label is
        // used when the lookup succeeds, and the raw package name otherwise.
        if (rawPkg.isEmpty()) {
            label = "";
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(rawPkg, 0));
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // Falls back to the package name
            }
        }
        // count selects the plural form and is also a format argument after the label, e.g. count
        // 3 uses the form for 3 with the label and 3 inserted.
        b.setContentTitle(res.getQuantityString(R.plurals.app_lock_proxy_notification_title,
                count, label, Integer.valueOf(count)));
        b.setContentText(context.getString(R.string.app_lock_proxy_notification_text));
        android.content.Intent openIntent = new android.content.Intent(
                context, AuthProxyActivity.class);
        openIntent.putExtra("app_lock_proxy_user_pkg", pkg);
        // NEW_TASK lets the activity start from this non-Activity context, and CLEAR_TOP brings an
        // existing AuthProxyActivity to the front with the activities above it cleared.
        openIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
        // code, and FLAG_IMMUTABLE satisfies the mutability flag Android 12 and later require.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE;
        android.app.PendingIntent contentIntent = android.app.PendingIntent.getActivity(
                context, notifId, openIntent, piFlags);
        b.setContentIntent(contentIntent);
        android.content.Intent dismissIntent = new android.content.Intent(
                context, PlaceholderDismissReceiver.class);
        dismissIntent.setAction("com.lanravik.adapter.notification.proxy.PLACEHOLDER_DISMISSED");
        // The same package extra goes to the receiver, so the dismissal can be matched to the
        // package that was shown.
        dismissIntent.putExtra("app_lock_proxy_user_pkg", pkg);
        android.app.PendingIntent deleteIntent = android.app.PendingIntent.getBroadcast(
                context, notifId, dismissIntent, piFlags);
        b.setDeleteIntent(deleteIntent);
        // The group key is per package, with an empty suffix for a null package.
        b.setGroup("app_lock_proxy:".concat(pkg == null ? "" : pkg));
        b.setCategory(android.app.Notification.CATEGORY_STATUS);
        // Local-only keeps it off bridged devices, and with auto-cancel off a tap leaves it shown
        // until it is dismissed or replaced.
        b.setLocalOnly(true);
        b.setAutoCancel(false);
        android.app.Notification notification = b.build();
        try {
            nm.notify(notifId, notification);
        } catch (RuntimeException e) {
            Logger5.logNotiProxy("notify failed: " + e.getMessage());
            return false;
        }
        // Once notify succeeds, the method returns true whether or not the id appears among the
        // active notifications; a failing query is only logged.
        try {
            android.service.notification.StatusBarNotification[] live =
                    nm.getActiveNotifications();
            if (live != null) {
                for (android.service.notification.StatusBarNotification sbn : live) {
                    if (sbn != null && sbn.getId() == notifId) {
                        return true;
                    }
                }
                return true;
            }
        } catch (RuntimeException e) {
            Logger5.logNotiProxy("getActiveNotifications failed: " + e.getMessage());
        }
        return true;
    }

    /**
     * Maps a toggle key to a state code: most keys go through LauncherUtils5.toTriState, with a
     * null value passed in when the read fails. Unknown keys, and keys unavailable on this release
     * or device, give 3.
     */
    public int getToggleState(String key) {
        switch (key) {
            case "bt":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    return LauncherUtils5.toTriState((Boolean) supplyOr(new LaunchSettings(6, this), null));
                }
                return 3;
            case "air":
                return LauncherUtils5.toTriState((Boolean) supplyOr(new LaunchSettings(10, this), null));
            case "dnd": {
                // Example: a failing read falls back to 0 and returns 3; mode 1 breaks out to
                // return 2; any other mode returns 1.
                int dndMode = (Integer) supplyOr(new LaunchSettings(8, this), 0);
                if (dndMode == 0) {
                    return 3;
                }
                if (dndMode == 1) {
                    break;
                }
                return 1;
            }
            case "loc":
                return LauncherUtils5.toTriState((Boolean) supplyOr(new LaunchSettings(9, this), null));
            case "rot": {
                // A failing read falls back to -1 and returns 3; 0 returns 1; any positive value
                // breaks out to return 2.
                int rotation = (Integer) supplyOr(new LaunchSettings(7, this), -1);
                if (rotation < 0) {
                    return 3;
                }
                if (rotation == 0) {
                    return 1;
                }
                break;
            }
            case "data":
                // Mobile data needs Android O or later and the telephony feature; without them the
                // key returns 3 without reading the setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    return LauncherUtils5.toTriState((Boolean) supplyOr(new LaunchSettings(1, this), null));
                }
                return 3;
            case "wifi":
                return LauncherUtils5.toTriState((Boolean) supplyOr(new LaunchSettings(5, this), null));
            case "bsave":
                return LauncherUtils5.toTriState((Boolean) supplyOr(new LaunchSettings(11, this), null));
            default:
                return 3;
        }
        return 2;
    }

    // Keeps the given context as is instead of its application context
    public MultiTypeFactory(Context c, int fetcherType, boolean keepContext) {
        // type is stored as given, so newFetcher and get still branch on it; an Activity context
        // passed here lets onItemsChanged find its host.
        this.type = fetcherType;
        this.context = c;
    }

}
