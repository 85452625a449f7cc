/*
 * Picks a Glide RequestManager for a context. Activity contexts on the main thread go through the
 * lifecycle retriever, which is given the activity's lifecycle, its fragment manager and whether
 * it is finishing. Wrappers are unwrapped toward their base context. Application contexts,
 * background threads and any other context share one application-level manager, which the factory
 * creates lazily.
 */
package unnamed;

import com.bumptech.glide.RequestManager;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;
import java.util.List;

public final class RequestManagerRetriever implements Handler.Callback {
    public static final ColorTheme2 DEFAULT_FACTORY = new ColorTheme2(13);
    public final com.bumptech.glide.manager.LifecycleRequestManagerRetriever daoSession;
    public final ArrayMap2 factory;
    public final ViewFactory2 connectivityFactory;
    public volatile RequestManager webAppInterface;
    public final ResultCallback12 sessionDao;

    public RequestManagerRetriever(ViewFactory2 viewFactory2) {
        this.factory = new ArrayMap2(0);
        // A null factory falls back to the shared DEFAULT_FACTORY, which then also backs the
        // lifecycle retriever.
        viewFactory2 = viewFactory2 == null ? DEFAULT_FACTORY : viewFactory2;
        this.connectivityFactory = viewFactory2;
        this.daoSession = new com.bumptech.glide.manager.LifecycleRequestManagerRetriever(viewFactory2);
        // ConnectivityMonitor is used only when both feature flags are true. Whichever object is
        // chosen is registered with each activity in getManagerForActivity.
        this.sessionDao = (!FeatureFlags.featureEnabled || !FeatureFlags.featureSupported) ? new ModeDispatcher(17) : new ConnectivityMonitor();
    }

    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Follows base contexts until an Activity is found, and returns null when the chain ends
        // without one.
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    // Maps the root view of every fragment, including nested child fragments, to its fragment.
    public static void indexFragmentViews(List list, ArrayMap2 arrayMap2) {
        if (list == null) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BaseFragment baseFragment = (BaseFragment) it.next();
            // A fragment without a view is skipped together with all of its child fragments.
            if (baseFragment != null && baseFragment.view != null) {
                arrayMap2.put(baseFragment.view, baseFragment);
                indexFragmentViews((List) baseFragment.getChildManager().store.getFragments(), arrayMap2);
            }
        }
    }

    public final RequestManager getManagerForActivity(AppCompatActivity hostActivity) {
        boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Off the main thread, the application-level manager is returned instead of one bound to
        // the activity.
        if (!onMainThread) {
            return getManagerForContext(hostActivity.getApplicationContext());
        }
        if (hostActivity.isDestroyed()) {
            Logger3.fail("You cannot start a load for a destroyed activity");
            return null;
        }
        this.sessionDao.register(hostActivity);
        Activity activity = findActivity(hostActivity);
        boolean parentVisible = false;
        // parentVisible is false only when an Activity is found and it is finishing.
        if (activity == null || !activity.isFinishing()) {
            parentVisible = true;
        }
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(hostActivity.getApplicationContext());
        ActivityLifecycle lifecycle = hostActivity.getLifecycle();
        androidx.fragment.app.FragmentManager fragmentLog = hostActivity.getSupportFragmentManager();
        com.bumptech.glide.manager.LifecycleRequestManagerRetriever retriever = this.daoSession;
        return retriever.getOrCreate(hostActivity, glide, lifecycle, fragmentLog, parentVisible);
    }

    public final RequestManager getManagerForContext(Context context) {
        if (context != null) {
            if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
                if (context instanceof AppCompatActivity) {
                    return getManagerForActivity((AppCompatActivity) context);
                }
                // A wrapper is unwrapped only when its base context has an application context;
                // otherwise the application-level manager is used.
                if ((context instanceof ContextWrapper) && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                    return getManagerForContext(((ContextWrapper) context).getBaseContext());
                }
            }
            // Double-checked creation on the volatile field builds the shared manager at most
            // once, even under concurrent calls.
            if (this.webAppInterface == null) {
                synchronized (this) {
                    if (this.webAppInterface == null) {
                        this.webAppInterface = this.connectivityFactory.build(com.bumptech.glide.Glide.get(context.getApplicationContext()), new ModeDispatcher(1), new ModeDispatcher(19), context.getApplicationContext());
                    }
                }
            }
            return this.webAppInterface;
        }
        Logger3.fail("You cannot start a load on a null Context");
        return null;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false leaves every message unhandled by this callback.
        return false;
    }
}
