/*
 * Caches the two-way mapping between user profiles and their serial numbers, built from the
 * current profile list by refreshCache during construction. A lookup that misses asks UserManager
 * outside the lock and stores the answer only if no refresh happened in the meantime, which the
 * generation counter detects. If setup throws or UserManager is missing, the maps stay null and
 * every lookup goes straight to UserManager with nothing cached.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.ArrayMap;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public final class UserSerialCache {
    public final Context context;
    public final DispatchingReceiver receiver;
    /**
     * Null until refreshCache runs, and null again after a failed setup; both lookups treat null
     * as no cache and skip storing.
     */
    public LongSparseArray serialToUser;
    public final UserManager userManager;
    public boolean registered;
    public final ArrayList listeners;
    // Bumped on every refresh so lookups started earlier do not store stale entries
    public int generation;

    public ArrayMap pendingUserToSerial;
    public ArrayMap userToSerial;

    public UserSerialCache() {
        this.listeners = new ArrayList();
        this.receiver = new DispatchingReceiver(19, new Consumer4(15, this), false);
        this.context = CoreApplication.instance.getApplicationContext();
        this.userManager = this.context.getSystemService(UserManager.class);
        synchronized(this) {
            // Setup runs only when UserManager is available; otherwise all three maps stay null.
            if (this.serialToUser == null && this.userManager != null) {
                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.MANAGED_PROFILE_ADDED");
                    filter.addAction("android.intent.action.MANAGED_PROFILE_REMOVED");
                    // The general profile actions are added only from the UPSIDE_DOWN_CAKE API
                    // level on, and earlier levels listen only for the managed-profile pair.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        filter.addAction("android.intent.action.PROFILE_ADDED");
                        filter.addAction("android.intent.action.PROFILE_REMOVED");
                    }

                    util.LayoutUtils.registerReceiver(this.context, this.receiver, filter);
                    // Set before refreshCache, so a failure during the refresh still unregisters
                    // the receiver in the catch block.
                    this.registered = true;
                    this.refreshCache();
                } catch (RuntimeException e) {
                    this.serialToUser = null;
                    this.userToSerial = null;
                    this.pendingUserToSerial = null;
                    if (this.registered) {
                        this.registered = false;
                        AnalyticsLogger.unregisterReceiver(this.context, this.receiver);
                    }
                }

            }

            return;
        }
    }


    public final long getSerialNumber(UserHandle user) {
        // A null user maps to -1, the same value returned when a serial can't be read.
        if(user == null) {
            return -1L;
        }

        long serial = -1L;
        int generation;
        synchronized(this) {
            if (this.userToSerial != null) {
                Long cached = (Long)this.userToSerial.get(user);
                if (cached != null) {
                    return  cached;
                }
            }

            // Read under the lock before the unlocked system call: if it is 3 and a refresh raises
            // it to 4 in the meantime, the answer is returned but not stored.
            generation = this.generation;
        }

        // serial is still -1 here, so this only skips the call when UserManager is missing, which
        // makes -1 the result.
        if(serial == -1L && this.userManager != null) {
            try {
                serial = this.userManager.getSerialNumberForUser(user);
            } catch (RuntimeException e) {
                serial = -1L;
            }
        }

        // Only valid serials are cached, so a failed lookup is tried again on the next call.
        if(serial != -1L) {
            synchronized(this) {
                // Both maps are written together so that the two directions stay consistent.
                if (this.serialToUser != null && generation == this.generation) {
                    this.serialToUser.put(serial, user);
                    this.userToSerial.put(user, serial);
                }
            }
        }

        return serial;
    }
    public final UserHandle getUserHandle(long serial) {
        UserHandle user = null;
        int generation;
        synchronized(this) {
            if (this.serialToUser != null) {
                user = (UserHandle)this.serialToUser.get(serial);
                if (user != null) {
                    return user;
                }
            }

            generation = this.generation;
        }

        // A null answer from UserManager is returned without being cached, so the next call asks
        // again.
        if (user == null) {
            user = this.userManager.getUserForSerialNumber(serial);
            if (user != null) {
                synchronized(this) {
                    if (this.serialToUser != null && generation == this.generation) {
                        this.serialToUser.put(serial, user);
                        this.userToSerial.put(user, serial);
                    }
                }
            }
        }

        return user;
    }

    public final void refreshCache() {
        LongSparseArray serials = new LongSparseArray();
        ArrayMap users = new ArrayMap();
        // Fills new maps to one side and swaps them in only at the end, so a throw mid-way leaves
        // the old maps in place.
        List profiles = LauncherCompatUtils.getUserProfiles();
        if (profiles != null) {
            for (UserHandle user : (List<UserHandle>) profiles) {
                long serial = -1L;
                if (this.userManager != null) {
                    try {
                        serial = this.userManager.getSerialNumberForUser(user);
                    } catch (RuntimeException e) {
                        // users whose serial cannot be read are skipped
                    }
                }
                // Skips any profile whose serial stayed negative, either because the read threw or
                // because UserManager is missing.
                if (serial < 0L) {
                    continue;
                }
                serials.put(serial, user);
                users.put(user, serial);
            }
        }
        this.serialToUser = serials;
        this.userToSerial = users;
        this.pendingUserToSerial = new ArrayMap();
        // Raised last, so every lookup that read the older value before this refresh stores
        // nothing.
        ++this.generation;
    }
}
