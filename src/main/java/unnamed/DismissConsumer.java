package unnamed;

import java.util.function.Consumer;

/**
 * Hands each element of a walk to its target, by kind: 1 adds an app label to a section list,
 * 4 lets go of a popup's view holder, 5 (a cross-window blur listener) passes the new blur
 * setting to the blur helper. The pool form puts each bitmap entry's value into the map by key.
 */
public final class DismissConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DismissConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.extra = null;
    }

    public DismissConsumer(BitmapPool pool, java.util.Map cache) {
        this.kind = -1;
        this.target = cache;
        this.extra = pool;
    }

    @Override
    public final void accept(Object element) {
        switch (kind) {
            case 1:
                if (target instanceof SectionListModel) {
                    ((SectionListModel) target).insertLabel((LauncherAppItem) element);
                }
                break;
            case 4:
                ((RecyclerViewHolder) element).ref = null;
                break;
            case 5:
                ((BlurViewHelper) target).updateBlurEnabled((Boolean) element);
                break;
            default:
                if (element instanceof java.util.Map.Entry) {
                    java.util.Map.Entry entry = (java.util.Map.Entry) element;
                    ((java.util.Map) target).put(entry.getKey(), entry.getValue());
                }
                break;
        }
    }
}
