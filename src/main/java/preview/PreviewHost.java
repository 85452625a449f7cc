package preview;

import android.os.Parcelable;
import android.view.View;

import content.ScrollContent;

/**
 * A view that can stand on a page as a launcher item and be previewed or dragged (launcher and
 * in-app widgets, a widget preview, the index test view): its view, shown or hidden, its item
 * type and category, the parcel of its layout and a snapshot that restores it, the content handle
 * it sits in, its click and its reset.
 */
public interface PreviewHost {

    View getView();

    void show();

    void hide();

    /** The item type (the one its snapshot carries: 6 widget preview, 7 app widget). */
    int getItemType();

    int getItemCategory();

    Parcelable getLayoutInfo();

    Parcelable createSnapshot();

    ScrollContent getContainer();

    void onItemClick();

    void reset();
}
