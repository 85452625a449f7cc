package unnamed;

/**
 * The image pick in flight, kept by the picker while it waits for its result
 * ({@link ProfilePickerLauncher#launch}, {@link PhotoPickerHelper}). The picks in the tree carry no
 * options beyond the image-only filter the launcher sets, so it holds nothing else yet.
 */
public final class PickRequest {
}
