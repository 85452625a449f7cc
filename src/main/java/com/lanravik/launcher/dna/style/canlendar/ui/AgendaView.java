/*
 * An agenda panel that inflates display_agenda and shows appointments in a RecyclerView through an
 * AgendaAdapter. Layout inflation comes first, then the view lookups, then postInit wires the
 * adapter, spacing, touch handling and the add button. Tapping a row opens the system calendar,
 * either on that event or on a date ahead. The add button opens the new-event editor. setList
 * pushes new appointments into the adapter.
 */
package com.lanravik.launcher.dna.style.canlendar.ui;

import util.DensityUtils;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseConstraintLayout;

import java.util.List;

import agenda.AgendaAdapter;
import calendar.Appointment;
import azlist.AzEntry;
import itemtouch.RecyclerItemTouchListener;
import screen.ScreenMetrics;

public class AgendaView extends BaseConstraintLayout implements View.OnClickListener {

    public RecyclerView agendaList;
    public AgendaAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ImageView addButton;

    public AgendaView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // findViewById only finds these children after display_agenda has been inflated into this
        // view in initViews, so that step must already have run.
        addButton = (ImageView) findViewById(R.id.addButton);
        agendaList = (RecyclerView) findViewById(R.id.agendaList);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.display_agenda, this);
    }

    @Override
    public void postInit() {
        addButton.setOnClickListener(this);
        adapter = new AgendaAdapter();
        layoutManager = new LinearLayoutManager(getContext());
        agendaList.setLayoutManager(layoutManager);
        agendaList.setAdapter(adapter);
        agendaList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Every row gets 7dp of space above it; the bottom value set here is replaced by
                // the branch below in both cases.
                outRect.top = outRect.bottom = DensityUtils.dpToPx(7f);

                // Only the last row gets bottom space, the screen inset for index 4, so it can
                // scroll clear of that inset; all other rows get none.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = ScreenMetrics.getInstance().getInset(4);
                } else
                    outRect.bottom = 0;
            }
        });
        agendaList.addOnItemTouchListener(new RecyclerItemTouchListener(agendaList.getContext(), agendaList, new RecyclerItemTouchListener.ClickCallback() {
            @Override
            public void onItemClick(View view, int position) {

                AzEntry calendarAppointmentAzEntry = adapter.getItem(position);
                // Type 1 rows carry an Appointment, and type 2 opens the calendar at a future
                // time; any other type does nothing on tap.
                int type = calendarAppointmentAzEntry.type;
                if (type == 1) {
                    Appointment appointment = (Appointment) calendarAppointmentAzEntry.data;
                    // This builds the event's content URI by appending the appointment id to the
                    // Events URI, so the calendar app opens that single event.
                    Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, appointment.id);

                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
                    getContext().startActivity(intent);
                } else if (type == 2) {
                    Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                    builder.appendPath("time");
                    // 2592000000 ms is 30 × 24 × 3600 × 1000, that is 30 days ahead of now.
                    ContentUris.appendId(builder, System.currentTimeMillis() + 2592000000L);  //加一个月
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
                    getContext().startActivity(intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * This is true only when item 0 is fully visible. With an empty list the layout manager
     * reports no position (-1), so it returns false.
     */
    public boolean isAtTop() {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {

            // Opens the system new-event editor. The view intents above still throw
            // ActivityNotFoundException when no app handles them; this one is caught.
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setData(CalendarContract.Events.CONTENT_URI);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app handles inserting a calendar event; the tap is ignored.
            }
        }
    }

    /**
     * The adapter is created in postInit, so this must not be called before then. The whole list
     * is refreshed, not single rows.
     */
    public void setList(List<Appointment> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }
}
