package com.lanravik.launcher.base.ui;

import android.view.View;

/**
 * The steps of dragging a DragView or MiniIcon: press, start, moves, edges, release, drop and
 * restore. Every call is optional; a listener overrides the steps it follows.
 */
public interface DragStateListener {
    /** The edges of the home screen a dragged view can reach. */
    enum Edge {
        Left, Right, DotsIndicator
    }

    // touch
    default void onPressed(View view) {
    }

    default void onTouchDown(View view) {
    }

    default void onTouchUp(View view, boolean moved) {
    }

    default void onLongPress(View view) {
    }

    // the drag itself
    default void onDragPrepared(View view) {
    }

    default void onDragTriggered(View view) {
    }

    default void onDragShowShadow(View view) {
    }

    default void onMovable(View view) {
    }

    default void onStartMoving(View view) {
    }

    default void onDragStart(View view) {
    }

    default void onDragStarted(View view) {
    }

    default void onDragMove(View view) {
    }

    default void onDragMove(float x, float y) {
    }

    default void onDragX(float x) {
    }

    default void onDragY(float y) {
    }

    default void onPositionChanged(float x, float y) {
    }

    default void onDragProgress(float dragProgress) {
    }

    default void onDragPaused(View view) {
    }

    default void onDragStopped(View view) {
    }

    // edges
    default void onEdgeReached(Edge edge) {
    }

    default void onEdge(Edge edge) {
    }

    default void onNoneEdgePreview() {
    }

    default void onScrollPreviewLeft() {
    }

    default void onScrollPreviewRight() {
    }

    default void onPreviewEnd() {
    }

    default void onLeaveEdge() {
    }

    default void onStayLeft() {
    }

    default void onStayRight() {
    }

    default void onStayIndicator() {
    }

    default void onReleasedOnEdge(View view) {
    }

    // release, drop and restore
    default void onReleaseProgress(float releaseProgress) {
    }

    default void onReleased(View view) {
    }

    default void onDragReleased(View view, boolean dragScreen) {
    }

    default void onDragFinish(View view) {
    }

    default void onDragCancel(View view) {
    }

    default void onDropOut(View view, boolean shouldRemoveItemInView) {
    }

    default void onDragRemoved(View view) {
    }

    default void onRestoreX(float x) {
    }

    default void onRestoreY(float y) {
    }

    default void onRestoreEnd(View view) {
    }

    default void onRestored(View view) {
    }

    default void onDragRestored(View view) {
    }
}
