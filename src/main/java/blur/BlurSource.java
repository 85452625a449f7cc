package blur;

/**
 * A view whose content the home's blur draws from (a dock, a window); the blur views are given it
 * as their target or callback. Told when the blur is switched on or off; a source with nothing to
 * restyle keeps the empty body.
 */
public interface BlurSource {
    default void onBlurChanged(boolean blur) {
    }
}
