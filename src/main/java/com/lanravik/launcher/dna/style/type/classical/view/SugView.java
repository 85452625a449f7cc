/*
 * One suggestion row, an icon and a text line from sug_item_layout, tied to an AzEntry. bindIcon
 * picks the icon source by entry type. App entries get an ImageLoadCallback that fetches by app
 * key from IconCache while the view is attached, contacts get a fixed drawable, and other types
 * get nothing. setIconBitmap moves bitmap updates onto the main thread when a load finishes on
 * another thread.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import azlist.AzEntry;

import util.LayoutUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.SearchType;

import appicons.CacheStrategy;
import appicons.IconCache;
import appicons.ImageLoadCallback;

public class SugView extends BaseFrameLayout {

    public ImageView icon;
    public TextView suggestionText;

    /**
     * Set only for app entries, so when it is non-null, entry.data is a LabelData.
     */
    public ImageLoadCallback iconLoader;

    public AzEntry entry;

    public SugView(Context context, AzEntry entry) {
        super(context);
        this.entry = entry;
    }

    @Override
    public void initData2() {
        // Both lookups search the views that initViews inflates into this layout, and give null if
        // that inflate has not happened yet.
        icon = findViewById(R.id.sug_icon);
        suggestionText = findViewById(R.id.sug_text);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.sug_item_layout, this);
    }

    public ImageView getIcon() {
        return icon;
    }

    @Override
    public void postInit() {
    }

    public void setIconBitmap(final Bitmap result) {
        if (LayoutUtils.isMainThread()) {
            icon.setImageBitmap(result);
        } else {
            // Views may only be changed on the main thread, so a result from another thread is
            // posted to this view's queue.
            post(new Runnable() {
                @Override
                public void run() {
                    icon.setImageBitmap(result);
                }
            });
        }
    }

    public void bindIcon() {
        if (entry.type == SearchType.APP.type()) {
            // Nothing is loaded yet; onAttachedToWindow registers this callback and asks for the
            // icon.
            iconLoader = new ImageLoadCallback(CacheStrategy.PERSIST) {
                @Override
                public void onLoaded(boolean cacheHit, Bitmap result) {
                    super.onLoaded(cacheHit, result);
                    setIconBitmap(result);
                }
            };
        } else if (entry.type == SearchType.CONTACT.type()) {
            // Set directly; LocalListView may then replace it with the contact photo.
            icon.setImageResource(R.drawable.contact_sug_icon_ic);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (iconLoader != null) {
            LabelData labelData = (LabelData) entry.data;
            // Icons are keyed by app key: wait for the next draw, and take a cached one at once.
            IconCache.getInstance().register(labelData.appKey, iconLoader);
            IconCache.getInstance().load(labelData.appKey, null, iconLoader);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iconLoader != null) {
            LabelData labelData = (LabelData) entry.data;
            IconCache.getInstance().unregister(labelData.appKey, iconLoader);
        }
    }

    public void setSuggestion(String suggestion) {
        suggestionText.setText(suggestion);
    }
}
