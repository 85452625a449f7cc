package com.bumptech.glide.manager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Stand-in for Glide's lifecycle holder under its short name: a is the set of listeners (held
// weakly) that follow the lifecycle.
public class a {
    public final Set<Object> a = Collections.newSetFromMap(new WeakHashMap<>());

    public void addListener(Object listener) {
        a.add(listener);
    }

    public void removeListener(Object listener) {
        a.remove(listener);
    }
}
