/*
 * Shows a clock, a date line and a one-line agenda summary, and opens the alarm list or the
 * calendar when tapped. dispatchTouchEvent records where and when each gesture went down. onHover
 * hit-tests that point against the clock to choose between openAlarms and openCalendar. Both
 * compare the gesture's down time with the last one they acted on, so within a second of a touch
 * each gesture opens each target at most once. The AgendaPresenter made in onInitData is
 * registered on attach and unregistered on detach. bind reads the alignment from the item and
 * reshapes padding, gravity and clock bias, while onSizeChanged scales every text size from the
 * widget's smaller side.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 日历组件
 */
public final class AgendaWidget extends EditDeleteCornerView implements AgendaSummaryView {

    /**
     * Scratch rectangle reused by onHover for the clock's bounds in this view's coordinates, so no
     * Rect is allocated per tap.
     */
    public final Rect hitBounds = new Rect();

    /**
     * Created in onInitData; while it is null, onHover, openCalendar, openAlarms, refreshAgenda
     * and the attach and detach hooks all do nothing.
     */
    public AgendaPresenter agendaPresenter;
    /**
     * -1 marks that no ACTION_DOWN has been seen; onHover then skips the hit test and opens the
     * calendar.
     */
    public float touchX = -1f;
    public float touchY = -1f;
    /**
     * Down time of the current gesture, set only on ACTION_DOWN; openCalendar and openAlarms
     * compare it to the last down time they acted on.
     */
    public long touchDownTime = -1L;
    /**
     * Event time of the latest event of any action, compared against SystemClock.uptimeMillis in
     * isRecentTouch, since MotionEvent times use that clock.
     */
    public long lastEventTime = -1L;
    /**
     * Down time of the gesture that last opened the alarms; kept apart from lastCalendarOpenTime,
     * so one gesture blocks only a repeat of the same target.
     */
    public long lastAlarmOpenTime = -1L;
    public long lastCalendarOpenTime = -1L;
    /**
     * -1 until the first bind captures the root's original padding; later binds add the start
     * extra to these saved values rather than to padding already widened.
     */
    public int basePaddingStart = -1;
    public int baseTopPadding;
    public int baseEndPadding;
    public int baseBottomPadding;

    public AgendaWidget(Context context) {
        super(context);
    }

    /** The context the widget was inflated in; the presenter reads calendar data through it. */
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void onInitData() {
        super.onInitData();

        // The presenter takes this widget as its host; the agenda line then starts hidden and
        // single-line, ellipsized at the end, until setAgendaSummary gets non-empty text.
        agendaPresenter = new AgendaPresenter(this);

        ((AgendaWidgetBinding) contentView).agenda.setSingleLine(true);
        ((AgendaWidgetBinding) contentView).agenda.setEllipsize(android.text.TextUtils.TruncateAt.END);
        ((AgendaWidgetBinding) contentView).agenda.setVisibility(GONE);

        ((AgendaWidgetBinding) contentView).digitalTime.setOnClickListener(new IndexedClickListener(this, 0));
        ((AgendaWidgetBinding) contentView).calendarLayout.setOnClickListener(new IndexedClickListener(this, 1));
    }

    @Override
    public ContentBinding createContentBinding() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.agenda_widget_layout, null, false);
        // missingId always holds the ID being looked up, advancing after each hit, so a failure
        // names the first absent view: with agenda and calendar_layout present but date_desc
        // absent, the message names date_desc.
        int missingId = R.id.agenda;
        TextView agenda = (TextView) ViewLookup.findById(view, R.id.agenda);
        if (agenda != null) {
            missingId = R.id.calendar_layout;
            LinearLayoutCompat calendarLayout = (LinearLayoutCompat) ViewLookup.findById(view, R.id.calendar_layout);
            if (calendarLayout != null) {
                missingId = R.id.date_desc;
                TextClock dateDesc = (TextClock) ViewLookup.findById(view, R.id.date_desc);
                if (dateDesc != null) {
                    missingId = R.id.digital_time;
                    TextClock digitalTime = (TextClock) ViewLookup.findById(view, R.id.digital_time);
                    if (digitalTime != null) {
                        return new AgendaWidgetBinding((ConstraintLayout) view, agenda, calendarLayout, dateDesc, digitalTime);
                    }
                }
            }
        }
        // The error carries the missing view's resource name; the null return is reached only if
        // that call returns.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public void openCalendar() {
        // When a component context and a touch controller exist and its edit mode is active, the
        // tap is ignored.
        ComponentContext adapter = helper.componentContext;
        if (adapter != null) {
            LauncherTouchController touchController = ((BaseActivity) adapter).launcherHost.touchController;
            if (touchController != null && ((EditModeController) touchController.touchState.editMode).active) {
                return;
            }
        }

        if (agendaPresenter == null) {
            return;
        }
        // Within a second of a touch, the same gesture opens the calendar once: with a down time
        // of 5000, the first call stores 5000 and a second call for that gesture returns. Calls
        // not tied to a recent touch always go on.
        if (isRecentTouch()) {
            if (lastCalendarOpenTime == touchDownTime) {
                return;
            }
            lastCalendarOpenTime = touchDownTime;
        }
        Context context = agendaPresenter.host.getHostContext();
        // Without calendar support only a toast is shown.
        if (!AgendaPresenter.isCalendarSupported(context)) {
            AgendaPresenter.showToast(context, R.string.agenda_calendar_not_supported);
            return;
        }

        // With the read permission granted, an AgendaEventLoader is handed to
        // ThreadUtils.executeParallel inside a TimeoutRunnable with the application context, and
        // no permission request is made.
        if (ThemePackageUtils.checkSelfPermissionCompat(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            AgendaEventLoader loader = new AgendaEventLoader(context, 0, false);
            Context applicationContext = context.getApplicationContext();
            ThreadUtils.executeParallel(new TimeoutRunnable(6, applicationContext, loader));
            return;
        }

        // Walk the ContextWrapper chain to find the hosting activity
        Activity activity = null;
        // The walk ends at the first Activity, or with null at a context that is not a
        // ContextWrapper; without an activity no permission can be requested, so a denial toast is
        // shown instead.
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                activity = (Activity) current;
                break;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (activity == null) {
            AgendaPresenter.showToast(context, R.string.agenda_permission_denied);
            return;
        }

        // A weak reference does not keep the activity from being garbage-collected; the permission
        // is then requested through that activity.
        AgendaPresenter.pendingActivity = new WeakReference<>(activity);
        ThemePackageUtils.requestPermissionsCompat(activity, new String[]{Manifest.permission.READ_CALENDAR}, 19041);
    }

    public void openAlarms() {
        if (agendaPresenter == null) {
            return;
        }
        if (isRecentTouch()) {
            if (lastAlarmOpenTime == touchDownTime) {
                return;
            }
            lastAlarmOpenTime = touchDownTime;
        }
        // The alarms intent is launched through AgendaPresenter.launchIntent with the host
        // context.
        AgendaPresenter presenter = agendaPresenter;
        Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
        AgendaPresenter.launchIntent(presenter.host.getHostContext(), intent, false);
    }

    /**
     * True only when a down and an event were recorded and the last event is at most 1000 ms old:
     * last event at 10000 and now 10800 gives true, now 11200 gives false.
     */
    public boolean isRecentTouch() {
        return touchDownTime >= 0L && lastEventTime >= 0L && SystemClock.uptimeMillis() - lastEventTime <= 1000L;
    }

    @Override
    public void bind(ComponentContext componentContext, LauncherItemEntity item) {
        super.bind(componentContext, item);

        // item.core may be a bare "center" or "start" in any case and with surrounding spaces, a
        // JSON string, or a JSON object with a string "gravity". Null, blank, unparsable or other
        // data, and an object without gravity, all fall back to center.
        String raw = item != null ? item.core : null;
        String alignment = "center";
        if (raw != null && !raw.trim().isEmpty()) {
            String trimmed = raw.trim();
            // The match ignores case, but parseAlignment gets the trimmed text in its own case, so
            // "  START " passes "START".
            String normalized = trimmed.trim().toLowerCase(Locale.US);
            if ("center".equals(normalized) || "start".equals(normalized)) {
                alignment = LauncherUtils2.parseAlignment(trimmed);
            } else {
                try {
                    JsonElement json = JsonParser.parseString(trimmed);
                    if (json.isJsonNull()) {
                        alignment = "center";
                    } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
                        alignment = LauncherUtils2.parseAlignment(json.getAsString());
                    } else if (json.isJsonObject()) {
                        JsonObject object = json.getAsJsonObject();
                        JsonElement element = object.get("gravity");
                        if (element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                            alignment = LauncherUtils2.parseAlignment(element.getAsString());
                        }
                    }
                } catch (JsonParseException | IllegalStateException ignored) {
                    alignment = "center";
                }
            }
        }

        if (basePaddingStart < 0) {
            basePaddingStart = ((AgendaWidgetBinding) contentView).root.getPaddingStart();
            baseTopPadding = ((AgendaWidgetBinding) contentView).root.getPaddingTop();
            baseEndPadding = ((AgendaWidgetBinding) contentView).root.getPaddingEnd();
            baseBottomPadding = ((AgendaWidgetBinding) contentView).root.getPaddingBottom();
        }
        int touchSlop = SwipeTouchHandler.MIN_TOUCH_SIZE;
        // Without a component context or its insets, the start inset counts as 0.
        SystemInsets windowInsets = componentContext == null ? null : ((BaseActivity) componentContext).insets;
        // The start inset is the left one, or the right one in a right-to-left layout.
        int statusBarInset = windowInsets == null ? 0 : getLayoutDirection() == LAYOUT_DIRECTION_RTL ? windowInsets.right : windowInsets.left;
        // Only start alignment adds start padding, enough to reach MIN_TOUCH_SIZE past the inset
        // and never negative: a minimum of 48 with an inset of 20 adds 28, an inset of 60 adds 0.
        int horizontalExtra = "start".equals(alignment) ? Math.max(0, touchSlop - statusBarInset) : 0;
        ((AgendaWidgetBinding) contentView).root.setPaddingRelative(basePaddingStart + horizontalExtra, baseTopPadding, baseEndPadding, baseBottomPadding);

        ((AgendaWidgetBinding) contentView).calendarLayout.setGravity("start".equals(alignment) ? android.view.Gravity.START : android.view.Gravity.CENTER);
        ((AgendaWidgetBinding) contentView).agenda.setGravity("start".equals(alignment) ? android.view.Gravity.START : android.view.Gravity.CENTER);
        android.view.ViewGroup.LayoutParams layoutParams = ((AgendaWidgetBinding) contentView).digitalTime.getLayoutParams();
        // The clock's bias changes only when it sits in a ConstraintLayout; 0 pins it to the
        // start, 0.5 centres it.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
            float targetBias = "start".equals(alignment) ? 0F : 0.5F;
            // setLayoutParams requests a new layout, so it runs only when the bias really changes.
            if (constraintParams.horizontalBias != targetBias) {
                constraintParams.horizontalBias = "start".equals(alignment) ? 0F : 0.5F;
                ((AgendaWidgetBinding) contentView).digitalTime.setLayoutParams(constraintParams);
            }
        }
    }

    @Override
    public void onHover() {
        if (agendaPresenter == null) {
            return;
        }

        View targetView = ((AgendaWidgetBinding) contentView).digitalTime;
        boolean isClockClick = false;
        // The hit test needs a recorded down position and a clock laid out with a non-zero size;
        // otherwise the tap counts as outside the clock.
        if (touchX >= 0f && touchY >= 0f && targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            hitBounds.set(0, 0, targetView.getWidth(), targetView.getHeight());
            // getX and getY in dispatchTouchEvent are relative to this view, so the clock's local
            // rect is moved into the same coordinates: a 200×80 clock at 40,20 in this view covers
            // 40..240 by 20..100.
            offsetDescendantRectToMyCoords(targetView, hitBounds);
            isClockClick = hitBounds.contains((int) touchX, (int) touchY);
        }

        if (isClockClick) {
            openAlarms();
        } else {
            openCalendar();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fields are set before super dispatches, so click handling run during dispatch
        // already sees this gesture's values.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = ev.getX();
            touchY = ev.getY();
            touchDownTime = ev.getDownTime();
        }
        // Every event, not only ACTION_DOWN, refreshes lastEventTime, so a tap that ends with
        // ACTION_UP counts as recent from the up time.
        lastEventTime = ev.getEventTime();
        return super.dispatchTouchEvent(ev);
    }

    /** Re-reads the agenda line, as the size-change task does once the new text sizes are set. */
    public void refreshAgenda() {
        if (agendaPresenter != null) {
            agendaPresenter.refresh();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment and unregistering comes before
        // super.onDetachedFromWindow, so the presenter is registered only while the widget is
        // attached.
        if (agendaPresenter != null) {
            agendaPresenter.register();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (agendaPresenter != null) {
            agendaPresenter.unregister();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Context hostContext = getContext();
        ObfuscatedTaskRunner task = new ObfuscatedTaskRunner(3, this);
        // The task is posted with a delay from AppContext.getBaseDuration, so it runs after the
        // text sizes below, which are set synchronously in this call.
        ThreadUtils.runOnMainDelayed(task, AppContext.getBaseDuration(hostContext));

        // Text sizes are pixels scaled from the smaller side: a 400×200 widget gets a 90 px clock,
        // 28 px date and 24 px agenda.
        int baseSize = Math.min(w, h);
        ((AgendaWidgetBinding) contentView).digitalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * 0.45f);
        ((AgendaWidgetBinding) contentView).dateDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * 0.14f);
        ((AgendaWidgetBinding) contentView).agenda.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize * 0.12f);
    }

    /**
     * Null or empty text hides the agenda line so it takes no space; any other text shows it.
     */
    @Override
    public void setAgendaSummary(CharSequence summary) {
        ((AgendaWidgetBinding) contentView).agenda.setText(summary);
        ((AgendaWidgetBinding) contentView).agenda.setVisibility(android.text.TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }
}
