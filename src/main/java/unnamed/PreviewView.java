/*
 * Contract for a paged preview view: implementations expose their Android View, track page, page
 * count, offset and scroll, handle pause, resume and dispose, and report isReady false unless
 * overridden.
 */
package unnamed;

import android.view.View;

public abstract interface PreviewView{

    default boolean isReady(){
      return false;
    }

    abstract void bind(ResultCallback10 callback);

    abstract void dispose();

    abstract void onPause();

    abstract void onResume();

    abstract void setModel(MultiCallback callback);

    abstract boolean isSelected(int page);

    abstract int getPage();

    abstract View getView();

    abstract void setPage(int page);

    abstract void setOffset2(int offset);

    abstract void setPageCount(int count);

  abstract void setScroll(int scroll);
    abstract int getScroll();

    abstract void setListener(ScrollTask listener);
}
