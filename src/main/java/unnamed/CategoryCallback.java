package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Kind 2: the categories loaded for PrivateSpaceHeader.reloadApps (page, request id). The one the
 * page shows (its userId) titles the page on the main thread; none closes it. A reply to an older
 * request is dropped.
 */
public final class CategoryCallback implements ListCallback {
    public final int kind;
    public final PrivateSpaceHeader page;
    public final int requestId;

    public CategoryCallback(PrivateSpaceHeader page, int requestId, int kind) {
        this.kind = kind;
        this.page = page;
        this.requestId = requestId;
    }

    @Override
    public void onResult(List list) {
        switch (kind) {
            case 2: {
                AppCategory found = null;
                if (list != null) {
                    for (AppCategory category : (List<AppCategory>) list) {
                        if (category.categoryId == page.userId) {
                            found = category;
                            break;
                        }
                    }
                }
                final AppCategory shown = found;
                ThreadUtils.runOnMain(() -> {
                    if (!page.isStillCurrent(requestId)) {
                        return;
                    }
                    if (shown == null) {
                        page.attachedView.canSwipeBack();
                    } else {
                        page.addGroupTitle(AppCategory.titleOf((Context) page.contextHolder, shown));
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
