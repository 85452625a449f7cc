// SearchShellView.createStyleEditor(int), moved out of it: another version's per-mode style editor factory (StyleEditor and its five editors PreviewAltStyleEditor, RetroStyleEditor, PreviewVariantStyleEditor, PreviewStyleEditor, FramebufferStyleEditor exist nowhere in this version; its @Override names no supertype method); nothing calls it, so it stays out of the build (left-out.txt).
package unnamed;

final class SearchShellViewStyleEditorCopy {
    @Override
    public final StyleEditor createStyleEditor(int mode) {
        // Style editors exist only for modes 3, 5, 6, 7 and 8. Any other mode gets null.
        if (mode != 3) {
            if (mode != 5) {
                if (mode != 6) {
                    if (mode != 7) {
                        if (mode != 8) {
                            return null;
                        }
                        return new PreviewAltStyleEditor();
                    }
                    return new RetroStyleEditor();
                }
                return new PreviewVariantStyleEditor();
            }
            return new PreviewStyleEditor();
        }
        return new FramebufferStyleEditor();
    }
}
