/*
 * Folder controller variant that runs the parent's setup first, then fixes the size at 17 dp
 * converted to pixels, stores it in sizePx and applies it.
 */
package unnamed;

public final class SizedActionTask extends FolderController
{
    public final int kind;

    public SizedActionTask(final AlphabetSlider slider, final TickSource tickSource, final int kind) {
        super(slider, tickSource);
        this.kind = kind;
    }

    @Override
    public final void setup() {
        // Both branches do the same work, so kind has no effect on the result.
        switch (this.kind) {
            default: {
                super.setup();
                super.applySize(super.sizePx = AppUtils5.dipToPx(17.0f));
                return;
            }
            case 0: {
                super.setup();
                super.applySize(super.sizePx = AppUtils5.dipToPx(17.0f));
                return;
            }
        }
    }
}
