package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for App Center Analytics: events are kept on the device and sent nowhere.
public class Analytics {
    /** One tracked event: its name and its properties, in the order given. */
    public static final class Event {
        public final String name;
        public final List<Object> properties;
        public final long timeMillis;

        Event(String name, List<Object> properties) {
            this.name = name;
            this.properties = properties == null ? Collections.emptyList() : new ArrayList<>(properties);
            this.timeMillis = System.currentTimeMillis();
        }
    }

    /** The local log channel; a paused group keeps its events but marks the channel as paused. */
    public static final class Channel {
        private final Set<String> pausedGroups = new HashSet<>();
        private final Map<String, List<Event>> groups = new LinkedHashMap<>();

        /** Pauses a group. */
        public synchronized void i(String group) {
            pausedGroups.add(group);
        }

        /** Resumes a group. */
        public synchronized void g(String group) {
            pausedGroups.remove(group);
        }

        public synchronized boolean isPaused(String group) {
            return pausedGroups.contains(group);
        }

        synchronized void add(String group, Event event) {
            groups.computeIfAbsent(group, k -> new ArrayList<>()).add(event);
        }

        public synchronized List<Event> events(String group) {
            List<Event> list = groups.get(group);
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    private static Analytics instance;

    public final Channel a = new Channel();
    public Object e;
    private boolean enabled = true;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void trackEvent(String name) {
        getInstance().s(name, null);
    }

    /** Sets whether events are kept. */
    public synchronized void o(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    /** Tracks one event with its properties. */
    public synchronized void s(String name, List properties) {
        if (enabled) {
            a.add("group_analytics", new Event(name, properties));
        }
    }

    /** The prefix of this service's keys in the settings store. */
    public String c() {
        return "enabled_Analytics";
    }

    public List<Event> getEvents() {
        return a.events("group_analytics");
    }
}
