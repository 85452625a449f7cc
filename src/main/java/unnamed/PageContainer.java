package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PageContainer extends PagedScrollView2 implements ContainerCallbacks {
    public BaseLauncherActivity host;
    public HashMap pages2;
    public WeakHolder dummyPool;
    public int selectedIndex;
    public Long dummyContainerId;
    public boolean hasDummyPage;
    public View.OnClickListener dummyClickListener;

    public PageContainer(Context context, boolean flag) {
        super(context, flag);
    }

    public PageContainer(WindowHost context) {
        super((BaseLauncherActivity) context);
        this.host = (BaseLauncherActivity) context;
    }

    @Override
    public void initScroller() {
        super.initScroller();
        this.pages2 = new HashMap();
        this.dummyPool = new WeakHolder();
        this.selectedIndex = -1;
    }

    public int countValidPages() {
        return this.getValidPageCount();
    }

    public int getValidPageCount() {
        return this.getPageCount() - (this.hasDummyPage ? 1 : 0);
    }

    public void setDummyContainerId(long containerId) {
        this.dummyContainerId = containerId;
    }

    public void setOnDummyPageClickEvent(View.OnClickListener listener) {
        this.dummyClickListener = listener;
    }

    public abstract Rect getPagePadding();

    public abstract boolean useBubbleStyle();

    public abstract long getDefaultContainerId();

    public abstract int getPageKind();

    public abstract int getDefaultPageKind();

    public abstract int getPageGroupId();

    public abstract boolean isDummyEnabled();

    public abstract int getDummyPageWidth();

    public abstract int getDummyPageHeight();
}
