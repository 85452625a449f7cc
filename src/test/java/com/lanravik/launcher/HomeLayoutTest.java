package com.lanravik.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AgendaWidget;
import unnamed.AppIconView;
import unnamed.DockView;
import unnamed.ToolItemView;

/** The start's home screen (as StartLauncher draws it) lays out as the defaults and settings size it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeLayoutTest {

    /** The dock holds the four registered apps in one row, left to right, at the screen's bottom edge. */
    @Test
    public void dockIsOneRowAtTheBottomEdge() throws Exception {
        Activity activity = StartLauncher.startHome();
        View root = activity.getWindow().getDecorView();
        ArrayList<View> dockViews = new ArrayList<>();
        collect(root, DockView.class, dockViews);
        assertEquals(1, dockViews.size());
        View dock = dockViews.get(0);
        ArrayList<View> icons = new ArrayList<>();
        collect(dock, AppIconView.class, icons);
        assertEquals(4, icons.size());

        int[] first = new int[2];
        icons.get(0).getLocationInWindow(first);
        int[] at = new int[2];
        for (int i = 1; i < icons.size(); i++) {
            icons.get(i).getLocationInWindow(at);
            assertEquals("icon " + i + " top", first[1], at[1]);
            assertEquals("icon " + i + " left", first[0] + i * icons.get(0).getWidth(), at[0]);
        }
        int[] dockAt = new int[2];
        dock.getLocationInWindow(dockAt);
        // Only the 7 dp gap lies under a bottom dock; the dock is about one home row tall.
        assertTrue("dock bottom " + (dockAt[1] + dock.getHeight()), root.getHeight() - (dockAt[1] + dock.getHeight()) <= 8);
        assertTrue("dock height " + dock.getHeight(), dock.getHeight() < root.getHeight() / 4);
    }

    /** The clock widget fills its cells; its time is tall enough for its text and the date lies under it. */
    @Test
    public void clockTimeIsWholeInItsCell() throws Exception {
        View root = StartLauncher.startHome().getWindow().getDecorView();
        ArrayList<View> widgets = new ArrayList<>();
        collect(root, AgendaWidget.class, widgets);
        View widget = widgets.get(0);
        TextView time = widget.findViewById(com.lanravik.launcher.R.id.digital_time);
        TextView date = widget.findViewById(com.lanravik.launcher.R.id.date_desc);
        assertEquals(root.getWidth(), widget.getWidth());
        android.graphics.Paint.FontMetricsInt metrics = time.getPaint().getFontMetricsInt();
        int textHeight = metrics.descent - metrics.ascent;
        assertTrue("time " + time.getHeight() + " for text " + textHeight, time.getHeight() >= textHeight);
        int[] timeAt = new int[2];
        int[] dateAt = new int[2];
        int[] widgetAt = new int[2];
        time.getLocationInWindow(timeAt);
        date.getLocationInWindow(dateAt);
        widget.getLocationInWindow(widgetAt);
        assertTrue(dateAt[1] >= timeAt[1] + time.getHeight());
        assertTrue(dateAt[1] + date.getHeight() <= widgetAt[1] + widget.getHeight());
    }

    /** The launcher-settings item on the home shows its icon. */
    @Test
    public void toolItemShowsItsIcon() throws Exception {
        ArrayList<View> tools = new ArrayList<>();
        collect(StartLauncher.startHome().getWindow().getDecorView(), ToolItemView.class, tools);
        assertNotNull(((ToolItemView) tools.get(0)).getIcon());
    }

    static void collect(View view, Class<?> type, ArrayList<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }
}
