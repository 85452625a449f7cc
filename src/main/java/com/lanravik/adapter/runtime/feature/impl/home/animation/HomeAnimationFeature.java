/*
 * Finds the on-screen view for a launched component and shows a floating surface over the host's
 * containers. findTargetView first tries the AppTarget stored through setCachedTarget. If that
 * does not match, it searches each ViewNode in the activity's container queue by a key built from
 * the target's user and flattened component name. Results go to the caller's Consumer instead of
 * being returned.
 */
package com.lanravik.adapter.runtime.feature.impl.home.animation;

import target.ComponentTarget;

import base.Feature;

import anim.AppTarget;

import host.HostActivity;

import host.ViewNode;

import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.lanravik.adapter.runtime.feature.impl.app.AppBookFeature;
import com.lanravik.adapter.ui.sys.FloatingSurfaceView;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.core.utils.ComponentKeyUtils;

import java.util.function.Consumer;

import locator.ServiceLocator;

import scene.SceneNode;

import event.ContainerCache;

import event.EventQueue;

public class HomeAnimationFeature extends Feature {
    public final ContainerCache cachedTarget = new ContainerCache();

    public void findTargetView(final HostActivity activity, final ComponentTarget target, final Consumer callback) {
        AppTarget app = (AppTarget) this.cachedTarget.get();
        // It is a cache hit when the cached key equals the target's built key, or when the
        // target's package is blocked in AppBookFeature and the cached key has the same package.
        // && binds tighter than ||, and an empty cache always leads to the search.
        if (app != null && (((AppBookFeature) ServiceLocator.getInstance().getFeature(AppBookFeature.class)).isBlockedPackage(target.componentName.getPackageName())
                && TextUtils.equals(ComponentKeyUtils.getPackageName(app.key), target.componentName.getPackageName())
                || TextUtils.equals(app.key, ComponentKeyUtils.buildKey(target.user, target.componentName.flattenToString())))) {
            callback.accept(app.view);
        } else {
            // Each container's scene node is asked for a view with the built key. The filter
            // returns true once the callback has received a match, and the callback is never
            // called when nothing matches.
            activity.getContainerQueue().forEach(new EventQueue.EventFilter() {
                @Override
                public boolean test(Object obj) {
                    return this.handleContainer((ContainerCache) obj);
                }

                public boolean handleContainer(ContainerCache containerCache) {
                    // Only ViewNode containers can be searched; other scene nodes are skipped.
                    SceneNode node = (SceneNode) containerCache.get();
                    if (node instanceof ViewNode) {
                        View targetView = ((ViewNode) node)
                                .findViewByKey(ComponentKeyUtils.buildKey(target.user, target.componentName.flattenToString()));
                        if (targetView != null) {
                            callback.accept(targetView);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    public void setCachedTarget(AppTarget target) {
        this.cachedTarget.set(target);
    }

    public void applyViewBounds(View view, RectF bounds) {
        ViewUtils.applyViewBounds(view, bounds);
    }

    /**
     * Passes each visited container's scene node to FloatingSurfaceView.showFor; the filter
     * returns true for the first one it sees.
     */
    public void notifyFloatingSurface(final HostActivity activity, final ComponentTarget target) {
        activity.getContainerQueue().forEach(new EventQueue.EventFilter() {

            @Override
            public boolean test(Object o) {
                return handleContainer((ContainerCache) o);
            }

            public boolean handleContainer(ContainerCache containerCache) {
                FloatingSurfaceView.showFor(activity, (SceneNode) containerCache.get(), target);
                return true;
            }
        });
    }
}
