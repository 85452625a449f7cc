/*
 * Tracks whether a services check has finished and runs callbacks that wait for it. runWhenReady
 * queues callbacks under the shared lock and, for the first caller while no result exists, sets
 * checkPending and submits a CheckRunnable through ThreadUtils.executeParallel.
 * isPlayServicesAvailable stores TRUE as the cached result, clears checkPending and runs the
 * queued callbacks once each. After a result is cached, all three entry points answer from it
 * without queuing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class PlayServicesCheck
{
    /**
     * Guards pendingCallbacks, checkPending and cachedResult; every read or write of them in this
     * class happens while holding it.
     */
    public static final Object    lock = new Object();
    public static final ArrayList pendingCallbacks = new ArrayList();
    /**
     * True from the moment runWhenReady schedules a check until isPlayServicesAvailable stores a
     * result, so callers arriving meanwhile do not submit another check.
     */
    public static boolean         checkPending;
    /**
     * Null means no result yet; nothing in this class sets it back to null once stored.
     */
    public static Boolean         cachedResult;

    public static Boolean getCachedResult()
    {
        Boolean result;
        // Reading under the lock makes a value stored by another thread visible here.
        synchronized (PlayServicesCheck.lock)
        {
            result = cachedResult;
        }
        return result;
    }

    public static boolean isPlayServicesAvailable(Context context)
    {
        // A cached result skips both probes and the callback drain.
        Boolean cachedResult = getCachedResult();
        if (cachedResult != null)
            return cachedResult.booleanValue();

        // Both lookups are only probes; their outcome does not change the result.
        PackageManager pm = context.getApplicationContext().getPackageManager();
        try
        {
            String packageName = "com.google.android.gms";
            pm.getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException | RuntimeException e)
        {
            // ignored
        }
        try
        {
            String authority = "com.google.android.gsf.gservices";
            pm.resolveContentProvider(authority, 0);
        }
        catch (RuntimeException e)
        {
            // ignored
        }

        List snapshot;
        // Storing the result, clearing the flag and taking the queue happen in one locked step, so
        // a runWhenReady caller either queues before the drain or sees the cached result.
        synchronized (PlayServicesCheck.lock)
        {
            PlayServicesCheck.cachedResult = Boolean.TRUE;
            PlayServicesCheck.checkPending = false;
            if (PlayServicesCheck.pendingCallbacks.isEmpty())
            {
                snapshot = Collections.EMPTY_LIST;
            }
            else
            {
                // Copy then clear so each queued callback runs once; the callbacks then run
                // outside the lock.
                snapshot = new ArrayList(PlayServicesCheck.pendingCallbacks);
                PlayServicesCheck.pendingCallbacks.clear();
            }
        }
        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext())
        {
            ReadyCallback2 callback = (ReadyCallback2) iterator.next();
            // A throwing callback is skipped so the remaining ones still run.
            try
            {
                if (callback != null)
                    callback.onReady();
            }
            catch (RuntimeException e)
            {
                // ignored
            }
        }
        // Matches the TRUE just cached.
        return true;
    }

    /**
     * Returns the cached answer, or false while it is unknown after making sure a check is
     * scheduled; a caller that sees false has to ask again later.
     */
    public static boolean checkPlayServices(Context context)
    {
        Boolean cachedResult = getCachedResult();
        if (cachedResult != null)
            return cachedResult.booleanValue();

        runWhenReady(context, null);
        return false;
    }

    public static void runWhenReady(Context context, ReadyCallback2 callback)
    {
        // Fast path: with a known result the callback runs at once on the calling thread.
        if (getCachedResult() != null)
        {
            if (callback != null)
            {
                try
                {
                    callback.onReady();
                }
                catch (RuntimeException e)
                {
                    // ignored
                }
            }
            return;
        }

        Boolean result;
        boolean triggerCheck;
        Context appContext = context.getApplicationContext();
        // Checked again under the lock, since a result may have been stored after the fast-path
        // read.
        synchronized (PlayServicesCheck.lock)
        {
            result = PlayServicesCheck.cachedResult;
            triggerCheck = false;
            if (result == null)
            {
                if (callback != null)
                    PlayServicesCheck.pendingCallbacks.add(callback);
                if (!PlayServicesCheck.checkPending)
                {
                    PlayServicesCheck.checkPending = true;
                    triggerCheck = true;
                }
            }
        }

        // Only the caller that flipped checkPending submits the check; if a result appeared
        // between the two reads, the callback runs right away instead of being queued.
        if (triggerCheck)
            ThreadUtils.executeParallel(new CheckRunnable(appContext, 4));
        else if (result != null && callback != null)
        {
            try
            {
                callback.onReady();
            }
            catch (RuntimeException e)
            {
                // ignored
            }
        }
    }
}
