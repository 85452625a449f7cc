package unnamed;

/** A card that LauncherTouchController shows as pressed on a down (icons and large folders). */
public interface Pressable {
}
