package unnamed;

import java.util.function.Consumer;

/**
 * Styles each dock item that TaskDispatcher2.bindShortcutItems creates, before it is added to the
 * page: the dock item spec and bubble mode, as DockGridLayout applies them to views added later.
 */
public final class DockSpecRequest implements Consumer<Deletable> {
    public final AnimationConfig config;
    public final int bubbleMode;

    public DockSpecRequest(AnimationConfig config, int bubbleMode) {
        this.config = config;
        this.bubbleMode = bubbleMode;
    }

    @Override
    public void accept(Deletable item) {
        if (item instanceof IconLabelView) {
            DockView.bindDockItem((IconLabelView) item, this.config, this.bubbleMode);
        }
    }
}
