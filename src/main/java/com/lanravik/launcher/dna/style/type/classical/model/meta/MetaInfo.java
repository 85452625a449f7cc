/*
 * Describes one launcher item (an app, shortcut, widget, built-in widget, inbuilt card, contact,
 * folder or folder page) as a plain record of type, container, position ratios, cell span, label
 * and identifiers. Each constructor fills the fields from one platform or app source. When the
 * app, shortcut or widget lookup finds nothing, the constructor sets isLoadErr and leaves the
 * other fields at their defaults. After creation, the syncContainerInfo, constraintSize,
 * updateXyPercent and setRank methods move the item into a container and keep its span and rank
 * inside that container's grid. getPageType caches the PageType derived from containerType.
 */
package com.lanravik.launcher.dna.style.type.classical.model.meta;

import user.UserHandles;

import contact.ContactResult;

import icontype.IconType;

import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import util.DensityUtils;
import util.BitmapUtils;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.ShortcutInfo;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.i.CardType;
import com.lanravik.launcher.dna.style.base.i.InbuiltCardType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.view.FolderDetailsView;

import iconloader.IconCallback;
import iconloader.IconLoader;

import androidx.core.content.ContextCompat;

import appkey.AppKeyUtil;
import widget.WidgetInfo;

import debug.DebugConfig;
import com.lanravik.core.utils.Logger;
import carddrop.LayoutHelper;

@Keep
public class MetaInfo {
    public static final int META_ACTION_NEW_FOLDER = 1;
    public static final int META_ACTION_NEW_FOLDER_PAGE = 2;
    public long id;
    /**
     * Starts at -1 when the app config reports ranks as unset, otherwise at 0. setRank rejects
     * negative values, so -1 can only be this initial state.
     */
    public int rank = App.getAppConfig().isRankUnset() ? -1 : 0;
    public int type;
    public int containerType;
    public long containerId;

    /**
     * Position as fractions of the page, written directly or through LayoutHelper.toRatio in
     * updateXyPercent.
     */
    public float xRatio;
    public float yRatio;
    public float wRatio;
    public float hRatio;

    public String label;
    public String iconRes;
    public int spanX;
    public int spanY;
    /**
     * widget id, shortcut id, contact id, ...
     */
    public String coreId;
    public int cellX;
    public int cellY;
    public int col;
    public int row;
    public int screen;
    public String component;
    public boolean isPrivate;
    public boolean isLoadErr;
    public int iconType;
    public long user;
    /**
     * containerType value that pageType was computed from; getPageType compares it to detect a
     * stale cache.
     */
    private int pageTypeVal;
    private PageType pageType;

    public MetaInfo() {
    }

    /**
     * Delegates to the activity-info constructor. If the lookup by app key fails, isLoadErr is set
     * there, but the label below is still assigned.
     */
    public MetaInfo(LabelData data) {
        this(KeyboardUtils.findActivityInfo(data.appKey));
        // update label
        label = data.displayLabel();
    }

    public MetaInfo(LauncherActivityInfo info) {
        if (info == null) {
            this.isLoadErr = true;
            return;
        }
        this.type = CardType.TYPE_APP.type();
        this.component = info.getComponentName().flattenToString();
        this.label = info.getLabel().toString();
        // The user is stored as a profile serial number; appKey turns it back into a handle.
        this.user = UserHandles.getInstance().getSerialNumber(info.getUser());
        this.spanX = 1;
        this.spanY = 1;
    }

    public MetaInfo(WidgetInfo widget) {
        this.type = CardType.TYPE_DNA_WIDGET.type();
        this.label = widget.label;
        // For platform widgets coreId holds the widget id, but here it holds the DNA widget's type
        // id.
        this.coreId = String.valueOf(widget.typeId);
        this.spanX = widget.spanX;
        this.spanY = widget.spanY;
        this.iconType = IconType.RUNTIME.getValue();
    }

    /**
     * Only the two META_ACTION constants fill any fields. Any other action leaves a blank record
     * with the default rank.
     */
    public MetaInfo(MetaInfo meta, int action) {
        if (action == META_ACTION_NEW_FOLDER) {
            createFolderMeta(meta);
        } else if (action == META_ACTION_NEW_FOLDER_PAGE) {
            createFolderPageMeta(meta);
        }
    }

    public MetaInfo(InbuiltCardType type) {
        this.type = CardType.TYPE_INBUILT.type();
        this.label = App.getContext().getString(type.desc());
        this.coreId = String.valueOf(type.type());
        this.spanX = 1;
        this.spanY = 1;
        this.iconType = IconType.ICON_LIB.getValue();

        // The drawable is handed to the icon loader with an empty callback, so nothing here stores
        // the loaded icon.
        Drawable drawable = ContextCompat.getDrawable(App.getContext(), type.drawable());
        IconLoader.getInstance().loadDrawableIcon(drawable, new IconCallback() {
        });
    }

    public MetaInfo(ShortcutInfo info) {
        if (info == null) {
            isLoadErr = true;
            return;
        }
        type = CardType.TYPE_SHORT_CUT.type();
        label = LayoutUtils.toText(info.getShortLabel());
        component = info.getActivity().flattenToString();
        coreId = info.getId();
        user = UserHandles.getInstance().getSerialNumber(info.getUserHandle());
        spanX = 1;
        spanY = 1;
        iconType = IconType.ICON_LIB.getValue();

        IconLoader.getInstance().loadShortcutIcon(info, new IconCallback() {
        });
    }

    public MetaInfo(int widgetId) {
        this(widgetId, null);
    }

    /**
     * Uses the given provider info, or asks AppWidgetManager for it by id. If neither gives one,
     * the item is marked isLoadErr.
     */
    public MetaInfo(int widgetId, AppWidgetProviderInfo providerInfo) {
        if (providerInfo == null) {
            providerInfo = App.getAppWidgetManager().getAppWidgetInfo(widgetId);
        }
        if (providerInfo == null) {
            isLoadErr = true;
            return;
        }
        this.type = CardType.TYPE_WIDGET.type();
        this.coreId = String.valueOf(widgetId);
        this.label = providerInfo.loadLabel(App.getContext().getPackageManager());
        this.component = providerInfo.provider.flattenToString();
        this.user = UserHandles.getInstance().getSerialNumber(providerInfo.getProfile());
        // The provider's minimum size in pixels is converted to dp and then to a cell count,
        // separately for each axis.
        this.spanX = BitmapUtils.toCellCount(DensityUtils.pxToDp(providerInfo.minWidth));
        this.spanY = BitmapUtils.toCellCount(DensityUtils.pxToDp(providerInfo.minHeight));
    }

    public MetaInfo(ContactResult contactResult) {
        this.type = CardType.TYPE_CONTACT.type();
        this.label = LayoutUtils.toText(contactResult.displayName);
        this.component = contactResult.component;
        this.coreId = contactResult.id;
        this.spanX = 1;
        this.spanY = 1;
        this.iconType = IconType.RUNTIME.getValue();
    }

    /**
     * Puts the new folder in the same container and at the same ratio position as the item it is
     * built from. Throws when that item is null.
     */
    private void createFolderMeta(MetaInfo info) {
        if (info == null) {
            throw new RuntimeException("pendingFolderMetaInfo is null.");
        }
        this.type = CardType.TYPE_FOLDER.type();
        this.containerType = info.containerType;
        this.containerId = info.containerId;
        this.xRatio = info.xRatio;
        this.yRatio = info.yRatio;
        this.spanX = 1;
        this.spanY = 1;
    }

    private void createFolderPageMeta(MetaInfo folderMeta) {
        if (folderMeta == null) {
            throw new RuntimeException("folderMetaInfo is null.");
        }
        this.type = CardType.TYPE_FOLDER_PAGE.type();
        // A folder page's container is the folder itself: the folder's card type and its id.
        this.containerType = folderMeta.type;
        this.containerId = folderMeta.id;
        this.col = FolderDetailsView.COLUMN_COUNT;
        this.row = FolderDetailsView.COLUMN_COUNT;
        this.spanX = 1;
        this.spanY = 1;
    }

    public static MetaInfo createBuiltInMetaInfo(WidgetInfo widget) {
        // A widget whose typeId equals the inbuilt card type value becomes the settings inbuilt
        // card instead of a DNA widget.
        if (widget.typeId == CardType.TYPE_INBUILT.type()) {
            return new MetaInfo(InbuiltCardType.INBUILT_TYPE_SETTING);
        }
        return new MetaInfo(widget);
    }

    public void syncContainerInfo(PageInfo.PageCore folderContainer) {
        this.containerId = folderContainer.pageId;
        this.containerType = folderContainer.pageType;
        // Also clamps the span to the container's grid.
        constraintSize(folderContainer);
    }

    public void syncContainerInfo(long pageId, int pageType, int col, int row) {
        this.containerId = pageId;
        this.containerType = pageType;
        constraintSize(col, row);
    }

    /**
     * Returns a new array and leaves the fields unchanged. An axis is shifted back only when
     * position plus span passes the grid edge. Example: x=3, spanX=2, col=4 gives overflow 1 and
     * x=2. A span wider than the grid can push x below 0, which the clamp lifts back to 0.
     */
    public int[] constraintLocation(int x, int y, int col, int row) {
        int[] correctCoord = new int[2];
        int coordXActual = x + spanX;
        int coordYActual = y + spanY;

        if (coordXActual - col > 0) {
            correctCoord[0] = LayoutUtils.clamp(x - (coordXActual - col), 0, col - 1);
        } else {
            correctCoord[0] = x;
        }

        if (coordYActual - row > 0) {
            correctCoord[1] = LayoutUtils.clamp(y - (coordYActual - row), 0, row - 1);
        } else {
            correctCoord[1] = y;
        }
        return correctCoord;
    }

    public void constraintSize(int col, int row) {
        // 限制大小刚好在屏幕内
        this.spanX = LayoutUtils.clamp(spanX, 1, col);
        this.spanY = LayoutUtils.clamp(spanY, 1, row);
    }

    public void constraintSize(PageInfo.PageCore folderContainer) {
        constraintSize(folderContainer.col, folderContainer.row);
    }

    public void updateLabel(String label) {
        this.label = label;
    }

    public String appKey() {
        // Rebuilds the ComponentName from the flattened string and the user handle from the stored
        // serial number.
        return AppKeyUtil.buildKey(
                ComponentName.unflattenFromString(this.component), UserHandles.getInstance().getUserHandle(user)
        );
    }

    public void setRank(int rank) {
        if (rank < 0) {
            throw new RuntimeException("MetaInfo setRank " + rank);
        }
        this.rank = rank;
        if (DebugConfig.logEditing) {
            Logger.debug("EDITING", this.label + " rank(" + rank + ")");
        }
    }

    /**
     * The ratios are written before setRank runs, so a negative rank throws after the position has
     * already changed.
     */
    public void updateXyPercent(PageInfo.PageCore pageInfo, float x, float y, int rank) {
        PointF point = LayoutHelper.toRatio(pageInfo, x, y, rank);
        this.xRatio = point.x;
        this.yRatio = point.y;
        setRank(rank);
    }

    public void updateXyPercent(float x, float y) {
        this.xRatio = x;
        this.yRatio = y;
    }

    public void createFolderMeta(long containerId, int containerType, float xRatio, float yRatio) {
        this.type = CardType.TYPE_FOLDER.type();
        this.containerType = containerType;
        this.containerId = containerId;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.spanX = 1;
        this.spanY = 1;
    }

    public PageType getPageType() {
        // cached page type is reset whenever containerType changes
        if (this.containerType != pageTypeVal) {
            this.pageType = null;
        }
        if (pageType == null) {
            this.pageType = PageType.convert(this.containerType);
            pageTypeVal = this.containerType;
        }
        return pageType;
    }
}
