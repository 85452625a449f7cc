/*
 * Stands in on the launcher workspace for a widget that is not restored yet, drawing a translucent
 * rounded card with an optional widgets icon, the item title and a status line, and giving the
 * same text as its content description. onDrop either asks the widget manager to reload when
 * placeholderInfo is set, or resolves an installed provider from the stored metadata and submits a
 * pin request whose listener is a PlaceholderRestoreCallback. restoreWidget takes a bound widget
 * id, turns this view's own metadata into a live widget item, saves it to the workspace model and
 * puts the live view at the same child position. If building the live item fails, the earlier
 * metadata is put back from a clone.
 */
package unnamed;

import androidx.core.graphics.drawable.DrawableCompat;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.os.UserHandle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewParent;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetRestorePlaceholder extends DrawableHostView {
    /**
     * When non-null, onDrop only schedules a reload, and onDragStart schedules deletion of its
     * appWidgetId instead of removing a persisted item.
     */
    public WidgetState placeholderInfo;
    /**
     * Reused for both the fill and the outline in onDraw; style and color are set again before
     * each shape.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the title and the status line; size and color are set before each use and
     * fontMetrics is refilled after each size change, so the order of calls in onDraw matters.
     */
    public final TextPaint textPaint2 = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final RectF boundsRect = new RectF();
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    /**
     * Selects the uninstalled status string over the tap-to-restore string, both in the content
     * description and in the drawn status line.
     */
    public boolean appUninstalled;
    /**
     * Loaded lazily on the first draw that has room for the icon, then kept and tinted again on
     * each draw.
     */
    public Drawable icon2;

    public WidgetRestorePlaceholder(Context context) {
        super(context);
    }

    @Override
    public final int getItemType() {
        return 2;
    }

    @Override
    public final int getIconKind() {
        return 9;
    }

    @Override
    public final Drawable getCustomIcon() {
        return null;
    }

    /**
     * Shows display mode 1 with an empty badge, then recomputes the content description once the
     * base binding is done.
     */
    @Override
    public final void bind(ComponentContext liveCtx, LauncherItemEntity meta) {
        super.bind(liveCtx, meta);
        setDisplayMode(1);
        setBadgeIcon((Drawable) null, "");
        updateContentDescription();
    }

    @Override
    public final void updateLayout() {
    }

    /**
     * Returns at once when there is no host or no metadata.
     */
    @Override
    public final void onDrop() {
        if (host == null || getMetaData() == null) {
            return;
        }
        LauncherWidgetManager widgetManager = (LauncherWidgetManager) host.getLauncherModel().widgetManager;
        AppWidgetManager appWidgetManager = widgetManager.appWidgetManager;
        // With a WidgetState present no provider lookup happens; the widget manager is only asked
        // to reload with the reason "placeholder_tap".
        boolean widgetPlacement = placeholderInfo != null;
        if (widgetPlacement) {
            widgetManager.scheduleReload("placeholder_tap");
        } else {
            JSONObject packet;
            try {
                // Invalid JSON in core falls back to an empty object, so each opt call below
                // returns its default taken from the metadata fields.
                packet = new JSONObject(getMetaData().core);
            } catch (JSONException ignored) {
                packet = new JSONObject();
            }

            // A component string that cannot be unflattened leaves provider null, which makes
            // findProvider match by package only.
            String component = packet.optString("providerComponent", getMetaData().componentName);
            ComponentName provider = ComponentName.unflattenFromString(component);
            String pkg = "";
            if (!TextUtils.isEmpty(component)) {
                // The package is the text before the first slash, e.g.
                // "com.example.app/.ClockWidget" gives "com.example.app"; a missing or leading
                // slash leaves it empty.
                int idx = component.indexOf('/');
                if (idx > 0) {
                    pkg = component.substring(0, idx);
                }
            }

            String providerPackage = packet.optString("providerPackage", pkg);
            // A userHint stored in core takes precedence over the metadata userId.
            long userTag = packet.optLong("userHint", getMetaData().userId);

            AppWidgetProviderInfo providerInfo = null;
            UserHandle userExecSafe = null;
            // A lookup that throws is treated like an unknown user, which skips the profile-scoped
            // search.
            try {
                userExecSafe = Shared.INSTANCE.getUserHandle(userTag);
            } catch (RuntimeException ignored) {
            }

            // Look in the stored user's profile first, then fall back to all providers
            if (userExecSafe != null) {
                List<AppWidgetProviderInfo> list;
                try {
                    list = appWidgetManager.getInstalledProvidersForProfile(userExecSafe);
                    // A null result and a thrown RuntimeException both become an empty list, so
                    // findProvider then returns null.
                    if (list == null) list = Collections.emptyList();
                } catch (RuntimeException ex) {
                    list = Collections.emptyList();
                }
                providerInfo = findProvider(list, provider, providerPackage);
            }

            if (providerInfo == null) {
                List<AppWidgetProviderInfo> list;
                try {
                    list = appWidgetManager.getInstalledProviders();
                    if (list == null) list = Collections.emptyList();
                } catch (RuntimeException ex) {
                    list = Collections.emptyList();
                }
                providerInfo = findProvider(list, provider, providerPackage);
            }

            // No match in either list: the user is told the app is missing and nothing is bound.
            if (providerInfo == null) {
                ToastUtil.show(com.lanravik.launcher.R.string.widget_placeholder_restore_app_missing);
            } else {
                PinItemBuilder pir = PinItemRequest.fromProviderInfo(providerInfo);
                pir.source = "restore_placeholder";
                // Float spans are rounded and floored at 1, e.g. spanH 2.4 becomes 2 and 0.3
                // becomes 1.
                int spanX = Math.max(1, Math.round(getMetaData().spanH));
                int spanY = Math.max(1, Math.round(getMetaData().spanV));
                pir.spanX = Math.max(0, spanX);
                pir.spanY = Math.max(0, spanY);
                pir.locationMode = "exact";
                // Registers a PlaceholderRestoreCallback holding this view and the manager as the
                // request's state listener, with exact placement at the placeholder's spans.
                pir.stateListener = new PlaceholderRestoreCallback(this, widgetManager);
                widgetManager.bindWidget(new PinItemRequest(pir));
            }
        }
    }

    /**
     * The drag payload uses the same kind value 9 as getIconKind and pairs the metadata with a
     * snapshot of the current icon.
     */
    @Override
    public final Parcelable createDragData() {
        return new ImageHolder(9, new BitmapItem(getMetaData(), getIconSnapshot()));
    }

    /**
     * Returns the first entry in list order that matches, skipping null entries and entries
     * without a provider. An exact component match is required when provider is non-null; only
     * when it is null does a non-empty package name match any provider from that package.
     */
    public static AppWidgetProviderInfo findProvider(List<AppWidgetProviderInfo> available, ComponentName provider, String providerPackage) {
        for (AppWidgetProviderInfo info : available) {
            if (info == null || info.provider == null) {
                continue;
            }
            if ((provider != null && provider.equals(info.provider))
                    || (provider == null && !TextUtils.isEmpty(providerPackage) && TextUtils.equals(providerPackage, info.provider.getPackageName()))) {
                return info;
            }
        }
        return null;
    }

    /**
     * Returns true only once the live widget view has replaced this one. Each failure path returns
     * false and, if cleanupOnFailure is set, releases appWidgetId through the widget host; the
     * three early exits leave the metadata untouched.
     */
    public final boolean restoreWidget(LauncherWidgetManager widgetManager, int appWidgetId, boolean cleanupOnFailure) {
        LauncherItemEntity currentMeta = getMetaData();
        if (currentMeta == null) {
            if (cleanupOnFailure) {
                deleteWidgetId(widgetManager, appWidgetId);
            }
            return false;
        }
        // Builds metadata for the bound id; its widget identity fields are later copied onto the
        // placeholder's metadata.
        LauncherItemEntity modelMeta = ItemFactory.createWidgetItem(widgetManager, appWidgetId);
        if (modelMeta == null) {
            if (cleanupOnFailure) {
                deleteWidgetId(widgetManager, appWidgetId);
            }
            return false;
        }
        // The swap at the end needs the grid container as direct parent, so any other parent fails
        // before the metadata is changed.
        ViewParent parent = getParent();
        if (!(parent instanceof AlignGridContainer)) {
            if (cleanupOnFailure) {
                deleteWidgetId(widgetManager, appWidgetId);
            }
            return false;
        }

        AlignGridContainer originalLayout = (AlignGridContainer) parent;
        LauncherItemEntity backup = null;
        // Snapshot used to undo the in-place edits if the live item cannot be created; a failed
        // clone is only logged and leaves backup null.
        try {
            backup = (LauncherItemEntity) currentMeta.clone();
        } catch (CloneNotSupportedException e) {
            Logger5.logMessage("WidgetPlacement", "failed to clone widget restore placeholder meta", true);
        }

        // Placement, identity and appearance come from the placeholder, so the live widget keeps
        // its id, screen, cell, ordering and styling.
        modelMeta.containerId = currentMeta.containerId;
        modelMeta.screen = currentMeta.screen;
        modelMeta.cellH = ((int) currentMeta.cellH);
        modelMeta.cellV = ((int) currentMeta.cellV);
        modelMeta.id = currentMeta.id;
        modelMeta.parentId = currentMeta.parentId;
        modelMeta.rank = currentMeta.rank;
        modelMeta.zIndex = currentMeta.zIndex;
        modelMeta.offsetX = currentMeta.offsetX;
        modelMeta.offsetY = currentMeta.offsetY;
        modelMeta.flags = currentMeta.flags;
        modelMeta.createdAt = currentMeta.createdAt;
        // Placeholder spans win only when positive; otherwise the spans computed for the bound
        // widget stay.
        if (currentMeta.spanH > 0F) modelMeta.spanH = currentMeta.spanH;
        if (currentMeta.spanV > 0F) modelMeta.spanV = currentMeta.spanV;
        modelMeta.scale = currentMeta.scale;
        modelMeta.rotation = currentMeta.rotation;
        modelMeta.alpha = currentMeta.alpha;
        modelMeta.displayLabel = currentMeta.displayLabel;
        modelMeta.options = currentMeta.options;
        modelMeta.styleId = currentMeta.styleId;
        // Rounded spans floored at 1 are applied, e.g. spanH 1.6 and spanV 0 give 2 by 1.
        ItemFactory.applyWidgetSpan(modelMeta, Math.max(1, Math.round(modelMeta.spanH)), Math.max(1, Math.round(modelMeta.spanV)));

        // The placeholder's metadata object is edited in place, not replaced, so the same id and
        // object become the live item with type 20000 and the new widget's component, user, widget
        // id, core and spans.
        currentMeta.itemType = 20000;
        currentMeta.componentName = modelMeta.componentName;
        currentMeta.userId = modelMeta.userId;
        currentMeta.widgetId = modelMeta.widgetId;
        currentMeta.core = modelMeta.core;
        currentMeta.spanH = modelMeta.spanH;
        currentMeta.spanV = modelMeta.spanV;

        Deletable liveIcon = host.getWorkspace().getLauncherItemFactory().createItem(currentMeta);
        // Creation counts as failed if no item comes back or if itemType no longer reads 20000
        // afterwards.
        if (liveIcon == null || currentMeta.itemType != 20000) {
            if (cleanupOnFailure) {
                deleteWidgetId(widgetManager, appWidgetId);
            }
            // Put the placeholder's original metadata back
            if (backup != null) {
                currentMeta.containerId = backup.containerId;
                currentMeta.screen = backup.screen;
                currentMeta.cellH = ((int) backup.cellH);
                currentMeta.itemType = backup.itemType;
                currentMeta.cellV = ((int) backup.cellV);
                currentMeta.id = backup.id;
                currentMeta.parentId = backup.parentId;
                currentMeta.rank = backup.rank;
                currentMeta.zIndex = backup.zIndex;
                currentMeta.offsetX = backup.offsetX;
                currentMeta.offsetY = backup.offsetY;
                currentMeta.widgetId = backup.widgetId;
                currentMeta.componentName = backup.componentName;
                currentMeta.userId = backup.userId;
                currentMeta.core = backup.core;
                currentMeta.flags = backup.flags;
                currentMeta.createdAt = backup.createdAt;
                currentMeta.spanH = backup.spanH;
                currentMeta.spanV = backup.spanV;
                currentMeta.scale = backup.scale;
                currentMeta.rotation = backup.rotation;
                currentMeta.alpha = backup.alpha;
                currentMeta.displayLabel = backup.displayLabel;
                currentMeta.options = backup.options;
                currentMeta.styleId = backup.styleId;
                currentMeta.restoreState = backup.restoreState;
                onMetaDataChanged();
            }
            ToastUtil.show(com.lanravik.launcher.R.string.widget_add_failed);
            return false;
        }

        // The model may be absent; the model updates are then skipped but the view swap still
        // happens.
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(host, "WidgetRestorePlaceholderIcon.replacePlaceholderWithLiveWidget", true);
        if (workspace != null) {
            workspace.updateNode(currentMeta.id, currentMeta);
        }
        onMetaDataChanged();
        if (workspace != null) {
            workspace.putItem(currentMeta.id, currentMeta);
            workspace.notifyChanged(currentMeta.id);
        }

        // The index is read before removal so the live view takes the same slot among its
        // siblings. Its layout params come from the updated metadata and the container's grid
        // spec.
        int index = originalLayout.indexOfChild(this);
        GridLayoutParams params = AnalyticsLogger.createLayoutParams(currentMeta, originalLayout.getGridSpec(), null);
        originalLayout.removeView(this);
        originalLayout.addView(liveIcon.getView(), index, params);
        return true;
    }

    /**
     * Builds "title, status", e.g. "Clock, " followed by the status string, or just the status
     * when the title is null or empty; onDraw shows the same two strings.
     */
    public final void updateContentDescription() {
        String hostAppName = "";
        if (getMetaData() != null) {
            String customLabel = getMetaData().getTitle();
            if (customLabel != null) hostAppName = customLabel;
        }
        String statusMsg = getContext().getString(appUninstalled
                ? com.lanravik.launcher.R.string.widget_placeholder_app_uninstalled
                : com.lanravik.launcher.R.string.widget_placeholder_tap_to_restore);
        String description = TextUtils.isEmpty(hostAppName) ? statusMsg : ConcatHelpers.concatThreeStrings(hostAppName, ", ", statusMsg);
        setContentDescription(description);
    }

    /** The metadata changed in place (Deletable.onMetaDataChanged): describe and draw it again. */
    @Override
    public final void refreshMeta() {
        updateContentDescription();
        invalidate();
    }

    /**
     * Does nothing when the manager has no host. A RuntimeException from the delete is logged and
     * swallowed, so callers still return their own failure result.
     */
    public static void deleteWidgetId(LauncherWidgetManager widgetManager, int appWidgetId) {
        AppWidgetHost host = widgetManager.appWidgetHost;
        if (host != null) {
            try {
                host.deleteAppWidgetId(appWidgetId);
            } catch (RuntimeException e) {
                Logger5.logMessage("WidgetPlacement", "failed to delete restored widget id: " + appWidgetId, true);
            }
        }
    }

    /**
     * Before the base drag start, queues deletion of a transient restore's widget id (only ids
     * above 0, and only with a host) or removes the persisted item from the model.
     */
    @Override
    public final void onDragStart() {
        WidgetState plc = placeholderInfo;
        if (plc != null) {
            int widgetId = plc.appWidgetId;
            if (host != null && widgetId > 0) {
                FutureUtil.scheduleWidgetDelete(FutureUtil.getDeleteQueue(host), widgetId, "WidgetRestorePlaceholderIcon.onDelete.transient");
            }
        } else {
            FutureUtil.removeItem(host, getMetaData(), "WidgetRestorePlaceholderIcon.onDelete.persisted");
        }
        super.onDragStart();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A zero-sized view has nothing to lay out, so only the base drawing runs.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }

        float strokeWidth = dpToPx(1.5F);
        float radius = dpToPx(16.0F);
        int baseColor = getThemeColor().getColors().primary;

        RectF container = boundsRect;
        // Insetting by half the stroke keeps the 1.5dp outline fully inside the view, e.g. 0.75px
        // on each side at density 1.
        float inset = strokeWidth / 2.0F;
        container.set(inset, inset, (float) w - inset, (float) h - inset);

        fillPaint.setStyle(Paint.Style.FILL);
        // The same theme color fills the card at 38% alpha and outlines it at 62%, with one paint
        // switched between styles.
        fillPaint.setColor(ProviderUtils.applyAlpha(baseColor, 0.38F));
        canvas.drawRoundRect(container, radius, radius, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setColor(ProviderUtils.applyAlpha(baseColor, 0.62F));
        canvas.drawRoundRect(container, radius, radius, fillPaint);

        float scale = container.height();
        // The title size is 13% of the height, clamped to 10–14sp. At a height of
        // 100px and a scale of 1, it is 13px. The status text is then 11.05px and the gap 5.2px.
        float baseTextSize = Math.min(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0F, getResources().getDisplayMetrics()),
                Math.max(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0F, getResources().getDisplayMetrics()), scale * 0.13F));
        float lineSpacing = baseTextSize * 0.85F;
        float gap = baseTextSize * 0.4F;
        float labelHeight = baseTextSize;
        float availableHeight = scale * 0.3F;
        // The icon side is 30% of the height clamped to 16–40dp, e.g. 30px at a height of 100px
        // and density 1; a 40px height gives 12px, raised to 16px.
        float available = Math.max(dpToPx(16.0F), Math.min(dpToPx(40.0F), availableHeight));

        String packageName = "";
        if (getMetaData() != null) {
            String appLabel = getMetaData().getTitle();
            if (appLabel != null) packageName = appLabel;
        }
        String statusMsg = getContext().getString(appUninstalled
                ? com.lanravik.launcher.R.string.widget_placeholder_app_uninstalled
                : com.lanravik.launcher.R.string.widget_placeholder_tap_to_restore);
        boolean hasPackage = !TextUtils.isEmpty(packageName);

        // The title block height is the font's top-to-bottom extent plus the gap; it stays 0
        // without a title, so no gap is reserved.
        float lineAppName = 0.0F;
        if (hasPackage) {
            textPaint2.setTextSize(labelHeight);
            textPaint2.getFontMetrics(fontMetrics);
            lineAppName = fontMetrics.bottom - fontMetrics.top;
            lineAppName += gap;
        }

        textPaint2.setTextSize(lineSpacing);
        textPaint2.getFontMetrics(fontMetrics);
        float lineStatus = fontMetrics.bottom - fontMetrics.top;

        float contentHeight = lineAppName + lineStatus;
        // The icon is only drawn when it fits into 90% of the height together with the text
        boolean hasIcon = contentHeight + available + gap <= container.height() * 0.9F;
        // The total height of the stacked block, used to center it vertically on the card's
        // middle.
        float layouts = contentHeight + (hasIcon ? (available + gap) : 0.0F);

        float startIconY = container.centerY() - layouts / 2.0F;
        float centerX = container.centerX();
        int textColor = getCurrentTextColor();

        if (hasIcon) {
            if (icon2 == null) {
                Drawable badge = DrawableLoader.getDrawable(getContext(), com.lanravik.launcher.R.drawable.ic_widgets);
                // mutate gives this view its own drawable state, so the tint below does not change
                // other users of the same icon.
                if (badge != null) icon2 = badge.mutate();
            }
            if (icon2 != null) {
                Drawable d = icon2;
                DrawableCompat.setTint(d, ProviderUtils.applyAlpha(textColor, 0.62F));
                // The icon is square, centered horizontally, with its top at the start of the
                // block.
                int half = Math.round(available / 2.0F);
                int cx = Math.round(centerX);
                int top = Math.round(startIconY);
                d.setBounds(cx - half, top, cx + half, Math.round(startIconY + available));
                d.draw(canvas);
            }
            // Moves the cursor past the icon and gap so the text starts below it.
            startIconY += available + gap;
        }

        // Text may use the card width minus 8dp on each side; longer strings are cut with an end
        // ellipsis.
        float labelSpace = container.width() - dpToPx(8.0F) * 2.0F;
        textPaint2.setTextAlign(Paint.Align.CENTER);

        if (hasPackage) {
            textPaint2.setTextSize(labelHeight);
            textPaint2.setColor(textColor);
            CharSequence text = TextUtils.ellipsize(packageName, textPaint2, labelSpace, TextUtils.TruncateAt.END);
            textPaint2.getFontMetrics(fontMetrics);
            // fontMetrics.top is negative, so subtracting it puts the text's top edge, not its
            // baseline, on the cursor.
            canvas.drawText(text.toString(), centerX, startIconY - fontMetrics.top, textPaint2);
            startIconY += lineAppName;
        }

        textPaint2.setTextSize(lineSpacing);
        // The status line uses the smaller 0.85 size and the text color at 78% alpha.
        textPaint2.setColor(ProviderUtils.applyAlpha(textColor, 0.78F));
        CharSequence subtitle = TextUtils.ellipsize(statusMsg, textPaint2, labelSpace, TextUtils.TruncateAt.END);
        textPaint2.getFontMetrics(fontMetrics);
        canvas.drawText(subtitle.toString(), centerX, startIconY - fontMetrics.top, textPaint2);

        // The base drawing runs last, on top of the card and text.
        super.onDraw(canvas);
    }

    /**
     * Converts density-independent pixels with the current display metrics, e.g. 16dp is 32px at
     * density 2.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
