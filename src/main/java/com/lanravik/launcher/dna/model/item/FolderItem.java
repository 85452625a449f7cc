/*
 * Keeps a folder's apps as an ordered list of pages, each a list of app items filled up to
 * maxPageCapacity, nine. appendApp puts an app on the first page with room or adds a page at the
 * end. insertApp splices items into one page and moves any overflow onto new pages placed right
 * after it. The removal methods drop matching items and delete any page they leave empty. Callers
 * read pages by index, all items flattened, or the page at curFolderIndex, and traverse walks the
 * pages in order until told to stop.
 */
package com.lanravik.launcher.dna.model.item;

import result.DelResult;

import android.content.pm.LauncherActivityInfo;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.Occupied;
import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.user.AppSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import drag.DropTarget;

@Keep
public class FolderItem extends ScreenItem {

    /**
     * Outer list holds pages in display order; inner lists hold the apps on each page. Removal
     * paths delete pages they empty, and isEmpty relies on that.
     */
    private List<List<AppItem>> appItemDataList = new ArrayList<>();

    /**
     * When true, appendApp refuses to open a new page and returns false once every existing page
     * is full.
     */
    private boolean onePage = false;

    private int maxPageCapacity = 9;

    private int folderPageSize;

    public int badgeCount;

    private Occupied previewOccupied;

    private int col;
    private int row;

    /**
     * Running total changed by appendApp and delApp; count() instead sums the current page sizes.
     */
    private int count;

    /**
     * Page index that getAppItemsForDisplay returns.
     */
    private int curFolderIndex;
    private String folderName;

    /**
     * Removes every matching item from every page and returns the removed items with a flag for
     * whether no pages remain. With startWith false the key must equal type2Del exactly. With
     * startWith true it is a package match; see the check below.
     */
    private DelResult delApp(String type2Del, boolean startWith) {
        final List<AppItem> delAppList = new ArrayList<>();
        for (Iterator<List<AppItem>> it1 = appItemDataList.listIterator(); it1.hasNext(); ) {
            final List<AppItem> list = it1.next();

            for (Iterator<AppItem> it2 = list.iterator(); it2.hasNext(); ) {
                final AppItem appItemData = it2.next();

                String key2Del = appItemData.appKey;

                // Prefix match that must end at a non-package character. Example with "com.foo":
                // "com.foo" and "com.foo/X" match, but "com.foobar" and "com.foo.bar" do not,
                // because 'b' and '.' are package-name characters.
                boolean checkSame = startWith ? key2Del.startsWith(type2Del) && (key2Del.length() == type2Del.length() || !isPkgNameChar(key2Del.charAt(type2Del.length()))) : TextUtils.equals(key2Del, type2Del);

                if (checkSame) {
                    delAppList.add(appItemData);
                    it2.remove();
                    count--;
                }
            }

            // Drops a page emptied by the removal so later pages move up.
            if (list.isEmpty()) {
                it1.remove();
            }
        }
        boolean folderEmpty = appItemDataList.isEmpty();
        return new DelResult(folderEmpty, delAppList);
    }

    private static boolean isPkgNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '.';
    }

    /**
     * Appends an empty page at the end.
     */
    private List<AppItem> newFolderPage() {
        return newFolderPage(appItemDataList.size());
    }

    /**
     * Inserts an empty page at the given index, shifting later pages right; an index equal to the
     * page count appends, and a larger one throws.
     */
    private List<AppItem> newFolderPage(int newFolderPageIndex) {
        if (newFolderPageIndex > appItemDataList.size()) {
            throw new RuntimeException("newFolderPage. cur folder page size is " + appItemDataList.size() + ", newFolderPageIndex is " + newFolderPageIndex);
        }

        List<AppItem> appItemList = new ArrayList<>();
        appItemDataList.add(newFolderPageIndex, appItemList);

        return appItemList;
    }

    /**
     * @return 是否加入书馆.若返回false,意味着该书馆太挤了.挤不下去了.
     */
    public boolean appendApp(LauncherActivityInfo activityInfo) {
        AppItem appItem = AppItem.convertFromLauncherActivityInfo(activityInfo);
        return appendApp(appItem);
    }

    /**
     * @return 是否加入书馆.若返回false,意味着该书馆太挤了.挤不下去了.
     */
    public boolean appendApp(AppItem appItemData) {
        // An empty folder gets its first page, holding this app, and always accepts it.
        if (appItemDataList.isEmpty()) {
            List<AppItem> appItemList = newFolderPage();
            appItemList.add(appItemData);
            count++;
            return true;
        }

        boolean needAppend = false;
        for (int i = 0; i < appItemDataList.size(); i++) {
            List<AppItem> appItemList = appItemDataList.get(i);
            // The first page below capacity takes the app, even if a later page also has room.
            if (appItemList.size() != maxPageCapacity) {
                appItemList.add(appItemData);
                needAppend = true;
                break;
            }

            // A new page is considered only after the last page has also been found full.
            if (i != appItemDataList.size() - 1) {
                continue;
            }

            // A one-page folder cannot grow, so the app is rejected and false returned.
            if (onePage) {
                break;
            }

            List<AppItem> newList = new ArrayList<>();
            newList.add(appItemData);
            appItemDataList.add(newList);
            needAppend = true;
            break;
        }

        if (needAppend) {
            count++;
        }

        return needAppend;
    }

    public int count() {
        int cnt = 0;
        for (List<AppItem> itemList : appItemDataList) {
            cnt += itemList.size();
        }
        return cnt;
    }


    /**
     * Exact appKey match; see delApp for the result.
     */
    public DelResult delAppByAppKey(String appKey) {
        return delApp(appKey, false);
    }

    /**
     * Package match: removes items whose key is pkg or starts with pkg followed by a character
     * that is not a letter, digit, underscore or dot.
     */
    public DelResult delAppByPkg(String pkg) {
        return delApp(pkg, true);
    }

    public void delEmptyPage() {
        for (Iterator<List<AppItem>> it = appItemDataList.listIterator(); it.hasNext(); ) {
            List<AppItem> list = it.next();
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    public String folderName() {
        return folderName;
    }

    /**
     * Flattens all pages in order into a new list. A null page throws outside release builds and
     * is skipped in release.
     */
    public List<AppItem> getAllAppItemList() {
        List<AppItem> allAppItemList = new ArrayList<>();
        for (int i = 0; i < appItemDataList.size(); i++) {
            List<AppItem> appItemList = appItemDataList.get(i);
            if (appItemList == null) {
                if (!App.getEnv().isRelease()) {
                    throw new RuntimeException("getAllAppItemList issue : pageindex(" + i + ") return null");
                } else {
                    continue;
                }
            }

            allAppItemList.addAll(appItemList);
        }

        return allAppItemList;
    }

    /**
     * Returns null for an index past the last page; traverse relies on this to stop.
     */
    public List<AppItem> getAppItemList(int index) {
        if (index >= appItemDataList.size()) {
            return null;
        }
        return appItemDataList.get(index);
    }

    public List<AppItem> getAppItemsForDisplay() {
        return getAppItemList(curFolderIndex);
    }

    /**
     * Wraps the single item in a list and uses the list overload.
     */
    public void insertApp(AppItem appItemData, int targetFolderIndex, int insertPosition) {
        List<AppItem> appItemList = new ArrayList<>();
        appItemList.add(appItemData);
        insertApp(appItemList, targetFolderIndex, insertPosition);
    }

    /**
     * Null or empty input changes nothing. The items are inserted at insertPosition on the target
     * page. If that page then holds more than maxPageCapacity items, the extra items are moved
     * onto new pages inserted directly after it.
     */
    public void insertApp(List<AppItem> appItemDataList, int targetFolderIndex, int insertPosition) {
        if (appItemDataList == null) {
            return;
        }

        if (appItemDataList.isEmpty()) {
            return;
        }

        // A target index equal to the page count opens one new page at the end; the index must not
        // exceed the page count, or the get below throws.
        if (this.appItemDataList.size() <= targetFolderIndex) {
            newFolderPage();
        }

        List<AppItem> targetAppItemDataList = this.appItemDataList.get(targetFolderIndex);
        // insertPosition must lie between 0 and the page's current size; afterwards the page may
        // temporarily exceed maxPageCapacity.
        targetAppItemDataList.addAll(insertPosition, appItemDataList);

        if (targetAppItemDataList.size() > maxPageCapacity) {

            int age = targetAppItemDataList.size();
            int growth = maxPageCapacity;
            // number of extra pages needed for the overflowing items
            int maybePageNum = 1 + (age - growth - 1) / maxPageCapacity;

            int leftPageIndex = targetFolderIndex;
            for (int i = 0; i < maybePageNum; i++) {
                // Chunk i covers items from 9(i+1) up to the next multiple of nine, or to the end
                // for the last chunk. Example with 20 items: [9, 18) then [18, 20).
                int copyFromIndex = maxPageCapacity * (i + 1);
                int copyToIndex = targetAppItemDataList.size() - copyFromIndex < maxPageCapacity ? targetAppItemDataList.size() : maxPageCapacity * (i + 1) + maxPageCapacity;

                List<AppItem> list = targetAppItemDataList.subList(copyFromIndex, copyToIndex);
                // New pages go right after the target in order, pushing existing later pages back.
                List<AppItem> appItemList = newFolderPage(++leftPageIndex);
                appItemList.addAll(list);
            }

            int copyFromIndex = 0;
            int copyToIndex = targetAppItemDataList.size() > maxPageCapacity ? maxPageCapacity : targetAppItemDataList.size();
            List<AppItem> list = targetAppItemDataList.subList(copyFromIndex, copyToIndex);

            // The target page keeps only its first nine items, stored as a subList view of the
            // combined list.
            this.appItemDataList.set(targetFolderIndex, list);
        }
    }

    public void insertApp(List<AppItem> appItemList, DropTarget.Position position) {
        insertApp(appItemList, position.page, position.index);
    }

    /**
     * Checks only the first page, relying on emptied pages having been removed.
     */
    public boolean isEmpty() {
        return appItemDataList.isEmpty() || appItemDataList.get(0).isEmpty();
    }

    public int pageSize() {
        return appItemDataList.size();
    }

    /**
     * Created on first use as a square whose side is the folder preview size from app settings.
     */
    public Occupied previewOccupied() {
        if (null == previewOccupied) {
            previewOccupied = new Occupied(AppSettings.getInstance().getFolderPreviewSize(), AppSettings.getInstance().getFolderPreviewSize());
        }

        return previewOccupied;
    }

    /**
     * Matches by object identity and removes only the first match, deleting its page if that page
     * becomes empty.
     */
    public boolean removeAppItem(AppItem targetAppItem) {
        boolean isRemove = false;

        for (Iterator<List<AppItem>> it1 = appItemDataList.listIterator(); it1.hasNext(); ) {
            List<AppItem> appItemList = it1.next();

            for (Iterator<AppItem> it2 = appItemList.iterator(); it2.hasNext(); ) {
                AppItem appItemData = it2.next();

                if (appItemData == targetAppItem) {
                    it2.remove();
                    isRemove = true;
                    break;
                }
            }

            if (appItemList.isEmpty()) {
                it1.remove();
            }

            if (isRemove) {
                break;
            }
        }

        return isRemove;
    }

    /**
     * Removes every item whose appKey equals targetAppKey on all pages, then drops any page left
     * empty.
     */
    public void removeAppItems(String targetAppKey) {
        for (Iterator<List<AppItem>> it1 = appItemDataList.listIterator(); it1.hasNext(); ) {
            List<AppItem> appItemList = it1.next();

            for (Iterator<AppItem> it2 = appItemList.iterator(); it2.hasNext(); ) {
                AppItem appItemData = it2.next();

                if (TextUtils.equals(appItemData.appKey, targetAppKey)) {
                    it2.remove();
                }
            }

            if (appItemList.isEmpty()) {
                it1.remove();
            }

        }
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public ItemType type() {
        return ItemType.TYPE_FOLDER;
    }

    /**
     * iterate each page in this Folder
     */
    public void traverse(@NonNull PageTraverser traverser) {
        int i = 0;
        List<AppItem> currentPage;

        do {
            currentPage = getAppItemList(i);
            if (currentPage != null) {
                // true to break the loops
                if (traverser.onPage(i, currentPage)) {
                    break;
                }
            } else {
                break;
            }

            i++;
        } while (true);

        traverser.onTraverseEnd();
    }

    public interface PageTraverser {
        /**
         * Called for each page of the folder.
         *
         * @param pageIndex index in origin data structure
         * @return true to break the infinite loops
         */
        boolean onPage(int pageIndex, List<AppItem> page);

        /**
         * Called when the traversal ends.
         */
        void onTraverseEnd();
    }

}
