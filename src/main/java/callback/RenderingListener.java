package callback;

/**
 * What a bottom pop-up panel (BottomPopLayout.setOnRenderingListener) reports its rendering to;
 * the settings view that opens the panels registers itself. The panels keep it without calling it
 * yet, so it declares nothing.
 */
public interface RenderingListener {
}
