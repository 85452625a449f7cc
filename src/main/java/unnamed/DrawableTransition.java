package unnamed;

/** Shows a newly loaded drawable in its target with a transition; false lets the target set it plainly. */
public interface DrawableTransition {
    boolean fadeInDrawable(Object current, ImageTarget target);
}
