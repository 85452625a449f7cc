package dragevent;

import android.graphics.Bitmap;
import android.view.View;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

/**
 * Told when an item is dragged out of the app library onto the home screen (DragLayout takes it
 * over): the view it left, the item's data and its icon.
 */
public interface DragListener {
    void onDragFromLibrary(View view, CommonItemData data, Bitmap bitmap);
}
