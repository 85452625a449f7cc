package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentObserver;

// Stand-in for MutableLiveData under its short name: a holds the lock for posted values, c
// counts the active observers, d is set while that count changes, f holds a posted value (k
// when none is pending). f(Object) sets the value and hands it to each active observer whose
// callback is an androidx Observer; c(FragmentObserver) brings one observer up to date.
public class b {
    public static final Object k = new Object();

    public final Object a = new Object();
    public int c;
    public boolean d;
    public volatile Object f = k;

    private volatile Object value;
    private int version;
    private final List<FragmentObserver> observers = new ArrayList<>();

    public b(Object initialValue) {
        this.value = initialValue;
        this.version = 0;
    }

    public b() {
        this.value = k;
        this.version = -1;
    }

    public void observe(FragmentObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        c(observer);
    }

    public void removeObserver(FragmentObserver observer) {
        observers.remove(observer);
    }

    public Object getValue() {
        return value == k ? null : value;
    }

    /** Sets the value and tells the active observers. */
    public void f(Object newValue) {
        value = newValue;
        version++;
        for (FragmentObserver observer : new ArrayList<>(observers)) {
            c(observer);
        }
    }

    /** Sets the value from any thread; it is applied on the main thread. */
    public void postValue(Object newValue) {
        boolean post;
        synchronized (a) {
            post = f == k;
            f = newValue;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Object pending;
                synchronized (a) {
                    pending = f;
                    f = k;
                }
                f(pending);
            });
        }
    }

    /** Hands the current value to one observer when it is active and behind. */
    @SuppressWarnings("unchecked")
    public void c(FragmentObserver observer) {
        if (!observer.active || !observer.canHandle() || version < 0 || observer.version >= version) {
            return;
        }
        observer.version = version;
        if (observer.callback instanceof Observer) {
            ((Observer<Object>) observer.callback).onChanged(value);
        }
    }
}
