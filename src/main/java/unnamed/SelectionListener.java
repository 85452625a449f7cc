package unnamed;

/**
 * Told what the user picked. A settings note picks a choice by its string id (NoteBinder); the
 * home-item picker reports the first chosen item, or null when none was chosen
 * (AnimationRunnable kind 14). Implementers override the one they receive.
 */
public interface SelectionListener {
    default void onSelected(String id) {
    }

    default void onSelected(LauncherItemEntity item) {
    }

    /** The number of picked items changed (oldCount before the change). */
    default void onCountChanged(int oldCount) {
    }
}
