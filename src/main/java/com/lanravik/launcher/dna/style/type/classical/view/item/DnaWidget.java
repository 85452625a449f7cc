/*
 * Built-in launcher widget with a clock and a calendar line. setupContent binds the clock, the
 * agenda header and the event text and routes their clicks to onClick. Attach and detach register
 * the widget with CalendarManager, so onCalendarUpdated receives new event lists while it is on
 * screen. Each update stores the list for the agenda and rewrites the event text from the
 * manager's first event. Tapping the header runs showAgenda, which checks premium status and
 * calendar permission, loads events on first use and shows them in a reusable bottom sheet.
 */
package com.lanravik.launcher.dna.style.type.classical.view.item;

import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.Logger;
import debug.DebugConfig;
import calendar.CalendarManager;
import calendar.Appointment;
import callback.ActionCallback;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomContainer;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogConfig;
import com.lanravik.launcher.dna.style.canlendar.ui.AgendaView;
import com.lanravik.launcher.dna.style.type.classical.view.item.base.BaseBuiltInWidget;
import com.lanravik.launcher.dna.ui.PayWallDialog;
import com.lanravik.launcher.dna.user.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DnaWidget extends BaseBuiltInWidget implements CalendarManager.CalendarListener
        , View.OnClickListener, View.OnLongClickListener {
    /**
     * Null until the first calendar update or resetContent. showAgenda reads null as "not loaded
     * yet" and an empty list as "no events".
     */
    public List events;
    public TextClock alarmClock;
    public View agendaArea;
    public TextView titleText;
    public TextView eventText;
    /**
     * Held weakly so the bottom sheet can be collected once nothing else holds it; showAgenda then
     * builds a new one.
     */
    public WeakReference containerRef;

    public DnaWidget(Context context) {
        super(context);
    }

    public DnaWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getBuiltInLayoutResId() {
        // The classic style uses the classic layout and any other style gets the fancy one; both
        // must contain the ids looked up in setupContent.
        return AppSettings.getInstance().getLauncherStyle() == LauncherStyle.CLASSIC ? R.layout.widget_dna_classic : R.layout.widget_dna_fancy;
    }

    @Override
    public void onCalendarUpdated(List list) {
        events = list;

        // The text comes from the manager's first event, not from the list passed in; delta turns
        // negative once the event has started.
        Appointment firstEvent = CalendarManager.getInstance().getFirstEvent();
        StringBuilder desc = new StringBuilder();
        long delta = firstEvent.startTime - System.currentTimeMillis();

        // Describe the event only when it starts less than 12 hours from now
        if (delta < (12 * 60 * 60 * 1000)) {
            // Twelve hours is 43,200,000 ms. An event 3 hours away gives a delta of 10,800,000 and
            // is described, and an event that has already started (negative delta) is described
            // too.
            desc.append(firstEvent.title);
            if (firstEvent.allDay) {
                // All-day events are labelled only before they start
                if (delta > 0) {
                    // A started all-day event shows only its title, while one that is still ahead
                    // gets a space and the all_day string after it.
                    desc.append(' ');
                    desc.append(getResources().getString(R.string.all_day));
                }
            } else {
                desc.append(" ");
                // A timed event shows its start time after the title, formatted by the event
                // itself.
                desc.append(firstEvent.formatTime(firstEvent.startTime));
            }
        }

        if (DebugConfig.LOG) {
            Logger.debug("dna-calendar", "onCalendarUpdated desc : " + desc.toString());
        }

        // The view change is posted so it runs on this view's UI thread, whichever thread delivers
        // the update. An empty description hides the line instead of showing blank text.
        post(new Runnable() {
            @Override
            public void run() {
                String content = desc.toString();
                if (TextUtils.isEmpty(content)) {
                    eventText.setVisibility(View.GONE);
                } else {
                    eventText.setVisibility(View.VISIBLE);
                    eventText.setText(content);
                }
            }
        });
    }

    public final void showAgenda() {
        // The cast requires the widget to sit in a BaseActivity, whose root layout hosts the
        // dialogs below.
        final BaseActivity context = (BaseActivity) getContext();

        if (AppSettings.getInstance().isPremium()) {
            if (CalendarManager.getInstance().hasPermission()) {
                if (events == null) {
                    // With no list yet, events are loaded and showAgenda is run again on the UI
                    // thread. That second pass goes on only if onCalendarUpdated or resetContent
                    // has set events by then; otherwise it requests another load.
                    CalendarManager.getInstance().loadEvents(new ActionCallback() {
                        @Override
                        public void onAction() {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshAgenda(DnaWidget.this);
                                }
                            });
                        }
                    });
                    return;
                }

                if (events.isEmpty()) {
                    // An empty list, such as the one resetContent leaves, ends in a toast rather
                    // than an empty sheet.
                    Logger.toast(R.string.no_event_today);
                    return;
                }

                CommonBottomContainer container;
                // Reuse the bottom container while it is still referenced
                if (containerRef == null || containerRef.get() == null) {
                    container = new CommonBottomContainer(getContext());
                    final AgendaView agenda = new AgendaView(getContext());
                    // The sheet may close only while the agenda reports that it is at its top.
                    container.addCustomView(agenda, ViewGroup.LayoutParams.WRAP_CONTENT, new CommonBottomContainer.CanCloseCheck() {
                        @Override
                        public boolean canClose() {
                            return agenda.isAtTop();
                        }
                    });
                    containerRef = new WeakReference(container);
                } else {
                    container = (CommonBottomContainer) containerRef.get();
                }
                // Whether the sheet is new or reused, it gets the current events each time it is
                // shown.
                View v = container.getCustomView();
                if (v instanceof AgendaView) {
                    AgendaView agenda = (AgendaView) v;
                    agenda.setList(events);
                }

                container.show(EventLogger.findRootLayout(this));
            } else {
                CommonBottomDialog dialog = new CommonBottomDialog(getContext());
                dialog.bindConfig(new DialogConfig.DialogConfigBuilder().setTitle(R.string.enable_calendar).setMessage(R.string.dna_need_calendar_permission).setPositiveText(R.string.authorize).setPositiveListener(new DialogConfig.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // When requestPermission returns false, the user is sent to this app's
                        // details screen instead.
                        if (!CalendarManager.getInstance().requestPermission(context)) {
                            KeyboardUtils.openAppDetails(getContext(), context.getPackageName());
                        }
                    }
                }).setNegativeText(R.string.cancel).build());
                dialog.show(context.getRootLayout());
            }
        } else {
            // Users without premium see only the paywall, and no calendar check is made.
            PayWallDialog dialog = new PayWallDialog(getContext());
            PayWallDialog.DialogBuilder builder = new PayWallDialog.DialogBuilder()
                    .setTitle(R.string.pw_ani_title)
                    .setMessage(R.string.pw_ani_msg)
                    .setButton(R.string.pw_ani_btn);
            dialog.showFor(context.getClass(), context.getRootLayout(), builder.build());
        }
    }

    /**
     * Static bridge that the load callback uses to run showAgenda again on the given widget.
     */
    public static void refreshAgenda(DnaWidget thisRef) {
        thisRef.showAgenda();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registering on attach and removing on detach limits calendar updates to the time the
        // widget is in a window.
        CalendarManager.getInstance().addListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == alarmClock) {
            // Opens the system list of alarms in a new task through startActivitySafely.
            Intent alarmIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            KeyboardUtils.startActivitySafely(view.getContext(), alarmIntent);
        } else if (view == agendaArea) {
            showAgenda();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        CalendarManager.getInstance().removeListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public CardType getCardType() {
        return CardType.TYPE_DNA_WIDGET;
    }

    @Override
    public void setupContent() {
        super.setupContent();

        alarmClock = findViewById(R.id.clock);
        agendaArea = findViewById(R.id.title);
        titleText = findViewById(R.id.title_text);
        eventText = findViewById(R.id.calendar);
        // Stays hidden until onCalendarUpdated produces a non-empty description.
        eventText.setVisibility(View.GONE);

        agendaArea.setOnClickListener(this);
        agendaArea.setOnLongClickListener(this);
        alarmClock.setOnClickListener(this);
    }

    @Override
    public void resetContent() {
        // This is an empty list, not null, so a later showAgenda shows the no-event toast instead
        // of starting a load.
        events = new ArrayList();
        eventText.setVisibility(View.GONE);
    }
}
