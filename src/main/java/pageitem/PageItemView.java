package pageitem;

import android.os.Parcelable;
import android.view.View;

import host.HostActivity;
import meta.PageMeta;

/**
 * A launcher item's view on a page (icons through IconText, launcher and in-app widgets): bound
 * to its item data, paused and resumed with its page, restored, refreshed and removed. The
 * defaults are for the members an item kind has nothing to do for.
 */
public interface PageItemView {

    void bind(HostActivity host, PageMeta meta);

    PageMeta getMetaData();

    Parcelable getDraggableInfo();

    void restore(Parcelable state);

    void pause();

    void resume();

    void refresh();

    void onRemoved();

    /** The item's view; an item that is itself the view keeps this default. */
    default View getView() {
        return (View) this;
    }

    default void prepare() {
    }

    default void updateMetaData() {
    }

    default void reload() {
    }

    default void showPlaceholder() {
    }

    default void hidePlaceholder() {
    }
}
