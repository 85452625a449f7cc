package com.lanravik.launcher.dna.style.type.classical.view.item;

import card.IconLinkListener;

import anim.Interpolators;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.lanravik.launcher.R;

/**
 * Swaps the card's icon bitmap. It touches views, so it must run on the main thread, as
 * applyBitmap ensures.
 */
public class IconUpdateTask implements Runnable {
    public final AppCard card;
    public final Bitmap bitmap;
    public final boolean animate;

    public IconUpdateTask(AppCard card, Bitmap bitmap, boolean animate) {
        this.card = card;
        this.bitmap = bitmap;
        this.animate = animate;
    }

    @Override
    public void run() {
        // The same bitmap instance is a no-op, and listeners are not notified.
        if (card.icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) card.icon.getDrawable()).getBitmap() == bitmap) {
            // bitmap not changed
            return;
        }
        // Fades only when animation is requested, the icon is bound, and it has already been shown
        // once. A first display is set directly and tagged so that later changes fade.
        if (animate
                && card.icon.getTag(R.id.bind_icon) != null
                && (boolean) card.icon.getTag(R.id.bind_icon)
                && card.icon.getTag(R.id.bind_icon_animate) != null) {

            card.icon.animate().alpha(0)
                    .setDuration(100)
                    .setListener(new IconFadeListener(this))
                    .start();
        } else {
            // A running fade is replaced, without its listener, by one back to full alpha, so it
            // can't set the older bitmap; only alpha is taken over, a press's scaling goes on.
            card.icon.animate().setListener(null).alpha(1f).start();
            card.icon.setImageBitmap(bitmap);
            card.icon.setTag(R.id.bind_icon_animate, Interpolators.shownTag);
        }
        // Listeners are notified at once, before an animated swap has finished.
        for (IconLinkListener listener : card.appDataListeners) {
            if (listener != null) {
                listener.onIconChanged(card, bitmap);
            }
        }
    }
}
