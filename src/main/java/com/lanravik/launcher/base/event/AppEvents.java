package com.lanravik.launcher.base.event;

import com.lanravik.launcher.base.data.AppInfo;
import com.lanravik.launcher.base.ui.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/** The events the home pages, the dock and the dock settings post to one another on the event bus. */
public final class AppEvents {
    private AppEvents() {
    }

    /** The dock's background colour changed. */
    public static class ColorEvent {
        public final int color;

        public ColorEvent(int color) {
            this.color = color;
        }
    }

    /** The dock now holds this many items. */
    public static class DockSizeEvent {
        public final int dockSize;

        public DockSizeEvent(int dockSize) {
            this.dockSize = dockSize;
        }
    }

    /** Start the edit-mode shake on these home pages. */
    public static class ShakeEvent {
        public final List<Integer> fragmentIndexes = new ArrayList<>();

        public ShakeEvent(int[] fragmentIndexes) {
            for (int index : fragmentIndexes) {
                this.fragmentIndexes.add(index);
            }
        }
    }

    /** The screen turned; the page shown is fragmentIndex. */
    public static class ScreenRotateEvent {
        public final int fragmentIndex;

        public ScreenRotateEvent(int fragmentIndex) {
            this.fragmentIndex = fragmentIndex;
        }
    }

    /** The home key was pressed while page fragmentIndex showed. */
    public static class HomeKeyPressedEvent {
        public final int fragmentIndex;

        public HomeKeyPressedEvent(int fragmentIndex) {
            this.fragmentIndex = fragmentIndex;
        }
    }

    /** A dragged item reached an edge; ratio is the page's width over its height. */
    public static class EdgeEvent {
        public final DragStateListener.Edge edge;
        public final float ratio;

        public EdgeEvent(DragStateListener.Edge edge, float ratio) {
            this.edge = edge;
            this.ratio = ratio;
        }
    }

    public static class ItemRemovedEvent extends com.lanravik.launcher.base.event.model.ItemRemovedEvent {
        public ItemRemovedEvent(AppInfo appInfo, String source) {
            super(appInfo, source);
        }

        public ItemRemovedEvent(AppInfo appInfo, int index, String source) {
            super(appInfo, index, source);
        }
    }

    public static class QuitEditEvent {
    }

    public static class BackPressEvent {
    }

    public static class BlurStartEvent {
    }

    public static class MenuEndEvent {
    }

    public static class PreviewShowEvent {
    }

    public static class PreviewHideEvent {
    }

    public static class PreviewEndEvent {
    }

    public static class NoneEdgeEvent {
    }

    public static class ScrollLeftEvent {
    }

    public static class ScrollRightEvent {
    }
}
