// Parts of MultiRoleHolder2, moved out of it: roles no built MultiRoleHolder2 plays (get() and end() are back in it) - the kind-15 (EdgePanelView) constructor with layoutPanel (PanelDimens.minWidth, no class) and the kind-24 (TracerOptions) constructor (ServiceContainer(4), a form ServiceContainer lacks). `grep -rn "MultiRoleHolder2(" src` -> kinds 4, 6, 7, 9, 10, 11, 12, 13, 17, 18, 23, 25, 29 and the one-Object (26) form (RolloutInfo, LockedAppsAddFragment, PreferenceStore2): no MultiDispatcher, EffectSearchBar, EdgePanelView or TracerOptions argument; no caller of layoutPanel on a MultiRoleHolder2; nothing hands one on as a Terminable (CommonDialog's setters get CallbackAdapter2/DispatchAdapter/TaggedDelegate/HoloGridController). These stay out of the build (left-out.txt).
final class MultiRoleHolder2OtherRolesCopy {
    /**
     * Primary stays null here. It must be set to a PanelMode before layoutPanel is called.
     */
    public MultiRoleHolder2(EdgePanelView panel) {
        this.kind = 15;
        this.secondary = panel;
    }

    // Places the panel on its side; mode 0 spans the full height, mode 1 is centred vertically
    public void layoutPanel(final int width, final int height, final int offset) {
        final var panel = (EdgePanelView) secondary;
        final var ratio = panel.getSizeRatio();
        final int panelWidth = (int) (ratio.widthRatio * width);
        final int panelHeight = (int) (ratio.heightRatio * height);
        final int centeredTop = (height - panelHeight) / 2;
        final int top = offset / 2 + centeredTop;
        final int mode = ((ViewSpan) primary).position;
        // Only sides 0 and 2 are laid out. Any other side, or a mode other than 0 or 1, leaves the
        // panel where it was.
        if (mode != 0) {
            if (mode == 1) {
                final int side = panel.getSide();
                if (side == 0) {
                    panel.layout(0, top, panelWidth, panelHeight + top);
                    return;
                }
                if (side == 2) {
                    panel.layout(width - panelWidth, top, width, panelHeight + top);
                    return;
                }
            }
        } else {
            // Mode 0 ignores both the height ratio and the offset, and never goes narrower than
            // PanelDimens.minWidth.
            final int fullWidth = Math.max(panelWidth, PanelDimens.minWidth);
            final int side = panel.getSide();
            if (side == 0) {
                panel.layout(0, 0, fullWidth, height);
                return;
            }
            if (side == 2) {
                panel.layout(width - fullWidth, 0, width, height);
                return;
            }
        }
    }

    /**
     * Kind 24 pairs a new tracer with a new ServiceContainer.
     */
    public MultiRoleHolder2(final TracerOptions options) {
        this.kind = 24;
        final var tracer = new CallTracer(options);
        this.secondary = new ServiceContainer(4);
        this.primary = tracer;
    }

}
