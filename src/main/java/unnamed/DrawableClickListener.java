package unnamed;

/** Set on a radio item whose end drawable can be tapped; the item reads what the tap is about from it. */
public interface DrawableClickListener {
}
