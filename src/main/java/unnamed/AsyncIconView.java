package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The icon of a folder: the icons of its first four children, two by two, built off the main
 * thread. Only the loader bound last is shown.
 */
public final class AsyncIconView extends ImageView {
    public Callable loader;

    public AsyncIconView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** The icons of the folder's first four children that pass filter, each from iconFor. */
    public static Callable createLoader(ItemInfo folder, Predicate filter, Function iconFor) {
        return () -> {
            ArrayList icons = new ArrayList();
            for (Object child : folder.children) {
                if (icons.size() == 4) {
                    break;
                }
                if (filter.test(child)) {
                    Drawable icon = (Drawable) iconFor.apply(child);
                    if (icon != null) {
                        icons.add(icon);
                    }
                }
            }
            return icons;
        };
    }

    public void bind(Callable loader) {
        this.loader = loader;
        ThreadUtils.executeParallel(() -> {
            List icons;
            try {
                icons = (List) loader.call();
            } catch (Exception e) {
                icons = Collections.EMPTY_LIST;
            }
            ArrayList drawables = new ArrayList(icons);
            ThreadUtils.runOnMain(() -> {
                if (this.loader == loader) {
                    // the folder preview grid: 2 x 2, gaps and border a sixteenth of the size
                    setImageDrawable(new FolderPreviewDrawable(drawables, 2, 2, 0.0625f, 0.0625f, 0.6666667f));
                }
            });
        });
    }
}
