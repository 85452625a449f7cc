/*
 * Shows the icon for one MetaInfo in an ImageView, sized from the view or its parent. loadIcon
 * waits for layout when needed, then applyIcon picks a path by icon type. App icons get one
 * ImageLoadCallback registered with IconCache by app key, library icons are requested from
 * IconLoader by a numeric code, and runtime icons are left alone. A loaded app bitmap passes
 * through EventLogger.processIcon before it is set on the view.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import card.BitmapCallback;
import icontype.IconType;

import util.EventLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;
import com.lanravik.launcher.dna.user.UserSettings;

import stores.IconLoader;
import stores.IconCallback;

import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;

// Icon loading is deferred until the view has a size, and the loader is
// registered with the icon cache only while the view is attached to a window.
public class MirrorItemView extends AppCompatImageView {
    public MetaInfo metaInfo;
    /**
     * Created by the first app-icon applyIcon and reused afterwards; once it exists, its size is
     * what getIconSize returns.
     */
    public ImageLoadCallback iconLoader;

    public Bitmap getIconBitmap() {
        if (getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) getDrawable()).getBitmap();
        }
        return null;
    }

    /**
     * Sources in order: the loader's size, then half the user icon size before layout, then the
     * smaller side of the parent, then the smaller side of this view; a 120×96 parent gives 96.
     */
    public int getIconSize() {
        if (iconLoader != null) {
            return iconLoader.getSize();
        }

        if (getWidth() == 0 || getHeight() == 0) {
            // not laid out yet
            return (int) (UserSettings.getInstance().getIconSize() / 2);
        }

        if (getParent() != null) {
            ViewGroup parent = (ViewGroup) getParent();
            return Math.min(parent.getWidth(), parent.getHeight());
        }

        return Math.min(getWidth(), getHeight());
    }

    /** The icon is loaded again, drawn with or without its badge as the app now allows. */
    public void setBadgeAllowed(boolean allowed) {
        loadIcon(true);
    }

    public void loadIcon(final boolean forceLoad) {
        if (iconLoader == null) {
            if (getWidth() == 0 || getHeight() == 0) {
                // not laid out yet, wait for the first draw
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed at once so the listener fires for a single draw; returning false
                        // cancels that draw pass, and the icon is applied with the size the view
                        // now has.
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        applyIcon(forceLoad, getIconSize());
                        return false;
                    }
                });
            } else {
                applyIcon(forceLoad, getIconSize());
            }
        } else {
            // With a loader the size comes from it, so there is no need to wait for layout.
            applyIcon(forceLoad, getIconSize());
        }
    }

    public void applyIcon(boolean forceLoad, final int iconSize) {
        // Without metaInfo there is no icon type to act on.
        if (metaInfo == null) return;

        if (metaInfo.iconType == IconType.APP_ICON.getValue()) {
            if (iconLoader == null) {
                iconLoader = new ImageLoadCallback(iconSize, CacheStrategy.PERSIST) {
                    @Override
                    public void onLoaded(boolean cacheHit, final Bitmap result) {
                        super.onLoaded(cacheHit, result);
                        // getIconSize here returns the loader's own size, since the loader exists
                        // by the time it is called.
                        EventLogger.processIcon(MirrorItemView.this, getIconSize(), true, null, result, new BitmapCallback() {
                            @Override
                            public void onResult(Bitmap bitmap) {
                                MirrorItemView.this.setImageBitmap(bitmap);
                            }
                        });
                    }
                };
                IconCache.getInstance().register(metaInfo.appKey(), iconLoader);
            } else {
                // Later calls keep the registered loader and only update its size.
                iconLoader.setSize(iconSize);
            }
        } else if (metaInfo.iconType == IconType.ICON_LIB.getValue()) {
            long codepoint = -1;
            try {
                // A non-numeric iconRes prints the trace and leaves -1, which ends the call below;
                // the string "-1" ends it the same way.
                codepoint = Long.parseLong(metaInfo.iconRes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (codepoint == -1) return;
            IconLoader.getInstance().load(codepoint, new IconCallback() {
            });
        } else if (metaInfo.iconType != IconType.RUNTIME.getValue()) {
            throw new RuntimeException("MirrorItemView - unknown icon type : " + metaInfo.iconType);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (metaInfo != null && metaInfo.iconType == IconType.APP_ICON.getValue()) {
            // Registers under the same app key and loader that onDetachedFromWindow unregisters,
            // so both calls must see the same metaInfo.
            IconCache.getInstance().register(metaInfo.appKey(), iconLoader);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (metaInfo != null && metaInfo.iconType == IconType.APP_ICON.getValue()) {
            IconCache.getInstance().unregister(metaInfo.appKey(), iconLoader);
        }
    }

    protected MirrorItemView(Context context) {
        super(context);
    }
}
