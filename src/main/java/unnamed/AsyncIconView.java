package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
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
        int size = UiUtils.dpToPx(getContext(), 48.0f);
        ThreadUtils.executeParallel(() -> {
            List icons;
            try {
                icons = (List) loader.call();
            } catch (Exception e) {
                icons = Collections.EMPTY_LIST;
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int cell = size / 2;
            int gap = size / 16;
            for (int i = 0; i < icons.size(); i++) {
                Drawable icon = (Drawable) icons.get(i);
                int left = (i % 2) * cell;
                int top = (i / 2) * cell;
                icon.setBounds(left + gap, top + gap, left + cell - gap, top + cell - gap);
                icon.draw(canvas);
            }
            ThreadUtils.runOnMain(() -> {
                if (this.loader == loader) {
                    setImageDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            });
        });
    }
}
