package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.Xml;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Each constructor gives store a different type (list, map, boolean[][], VelocityTracker, Context
 * or array), and each method casts store to one of them. Call only the methods that match how the
 * instance was built, or the cast throws ClassCastException.
 */
public final class GridStore implements Grid {
    public Object store;
    public int width;
    public int height;

    public GridStore(Context context, XmlPullParser parser) {
        this.store = new ArrayList();
        this.height = -1;
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), androidx.constraintlayout.widget.R.styleable.State);
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            // Attribute index 0 sets width and index 1 sets height, both as resource ids. Any
            // other index is ignored.
            if (attr == 0) {
                this.width =
                        a.getResourceId(attr, this.width);
            } else if (attr == 1) {
                this.height = a.getResourceId(attr, this.height);
                String type = context.getResources().getResourceTypeName(this.height);
                context.getResources().getResourceName(this.height);
                // Only a resource of type layout is passed to the loader. Other types just keep
                // their id in height.
                if ("layout".equals(type)) {
                    new androidx.constraintlayout.widget.ConstraintSet().load(context, this.height);
                }
            }
        }
        // The TypedArray must not be read after recycle().
        a.recycle();
    }

    @Override
    public void recordDistance(Deletable deletable, Integer x, Integer y) {
        // Records only when deletable is null. x and y are unboxed, so a null coordinate throws
        // NullPointerException.
        if (deletable == null) {
            // This is the squared distance, with no square root. y is offset by width and x by
            // height. For x=3, y=4, width=1, height=0 the value is (4-1)^2 + (3-0)^2 = 18.
            double distance =
                    Math.pow((y - this.width), 2) + Math.pow((x - this.height), 2);
            ((HashMap) this.store).put(new GridPoint(x, y), distance);
        }
    }

    /**
     * right and bottom are exclusive. Unlike markArea, any area reaching outside the grid is
     * reported as not free instead of being clipped.
     */
    public boolean isAreaFree(CropArea area) {
        int maxY = this.height;
        int maxX = this.width;

        if (area.top < 0 || area.left < 0
                || area.bottom > maxY
                || area.right > maxX) {
            return false;
        }

        for (int x = area.left; x < area.right; x++) {
            for (int y = area.top; y < area.bottom; y++) {
                if (((boolean[][]) this.store)[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    public float getFilteredYVelocity(int id) {
        if (null == this.store) {
            return 0;
        }

        float velocity = ((VelocityTracker)this.store).getYVelocity(id);
        // Velocities whose magnitude is below width snap to 0, so small movements do not count as
        // flings.
        if (Math.abs(velocity) < this.width) {
            velocity = 0;
        }
        return velocity;
    }

    /**
     * The first call obtains a tracker. Later calls reuse it and only clear it.
     */
    public void clearTracking() {
        if (null == this.store) {
            this.store = VelocityTracker.obtain();
            return;
        }
        ((VelocityTracker)this.store).clear();
    }

    public void markArea(CropArea area) {
        int maxY = this.height;
        int maxX = this.width;
        for (int i = area.left; i < area.right && i < maxX; i++) {
            for (int j = area.top; j < area.bottom && j < maxY; j++) {
                // Parameters representing start positions are allowed to be negative,
                // we just have to avoid recording anything at negative coordinates
                if (j >= 0 && i >= 0) {
                    ((boolean[][]) this.store)[i][j] = true;
                }
            }
        }
    }

    /**
     * Nulling store makes a second release a no-op and lets clearTracking obtain a fresh tracker.
     */
    public void releaseTracker() {
        if (null != this.store) {
            ((VelocityTracker)this.store).recycle();
            this.store = null;
        }
    }

    /**
     * The result is cached in height, where 0 means unresolved. 1 is the c2dm REGISTER service and
     * 2 is the IID TOKEN_REQUEST receiver. store must be a Context.
     */
    public synchronized int resolveIidImplementation() {
        if (this.height != 0) {
            return this.height;
        }
        PackageManager pm = ((Context)this.store).getPackageManager();
        // -1 is PERMISSION_DENIED. This path returns 0 without caching it, so the check runs again
        // on the next call.
        if (InstanceHolder2.getManager((Context)this.store).context.getPackageManager()
                .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                    == -1) {
            Log.e("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }
        // Before Oreo the c2dm service is preferred when it resolves.
        if (!LauncherCompatUtils.isApi26OrLater()) {
            Intent c2dmIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
            c2dmIntent.setPackage("com.google.android.gms");
            List<ResolveInfo> services = pm.queryIntentServices(c2dmIntent, 0);
            if (services != null && services.size() > 0) {
                this.height = 1;
                return 1;
            }
        }

        Intent iidIntent = new Intent("com.google.iid.TOKEN_REQUEST");
        iidIntent.setPackage("com.google.android.gms");
        List<ResolveInfo> intentReceivers = pm.queryBroadcastReceivers(iidIntent, 0);
        if (intentReceivers != null && intentReceivers.size() > 0) {
            this.height = 2;
            return 2;
        }

        Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
        // When neither resolves, the cached fallback depends only on the platform level.
        if (LauncherCompatUtils.isApi26OrLater()) {
            this.height = 2;
        } else {
            this.height = 1;
        }
        return this.height;
    }

    public GridStore(Object store, int width, int height) {
        this.store = store;
        this.width = width;
        this.height = height;
    }

    public GridStore(Context context, int tag) {
        // Tag 10 prepares for resolveIidImplementation. Every other tag stores the fling velocity
        // bounds in width and height and leaves store null until clearTracking.
        switch (tag) {
            case 10:
                this.height = 0;
                this.store = context;
                break;

            default:
                ViewConfiguration configuration = ViewConfiguration.get(context);
                this.width = configuration.getScaledMinimumFlingVelocity();
                this.height = configuration.getScaledMaximumFlingVelocity();
                break;
        }
    }

    public GridStore(int foo, int baz, Object hmm) {
        this.width = foo;
        this.height = baz;
        this.store = hmm;
    }

    public GridStore() {
        store = new GridStore[256];
        width = 0;
        height = 0;
    }

    public GridStore(int width, int height, int tag) {
        switch (tag) {
            case 5:
                this.store = null;
                this.width = width;
                // Keeps the low three bits and maps 0 to 8, so height is always 1..8. For example,
                // 13 gives 5 and 16 gives 8.
                this.height = height & 7;
                if (this.height == 0) {
                    this.height = 8;
                }
                break;

            case 6:
                this.width = width;
                this.height = height;
                break;

            default:
                // Each dimension is at least 1. The new grid starts with every cell false.
                this.width = Math.max(1, width);
                this.height = Math.max(1, height);
                this.store = new boolean[this.width][this.height];
                break;
        }
    }

    public GridStore(int width) {
    }
}
