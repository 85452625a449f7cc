package com.google.firebase.components;

// Stand-in for the Firebase component runtime: the Firebase services here are small local
// replacements reached through their getInstance() methods, and nothing is sent off the device.
public final class Qualified<T> extends a {
    public Qualified(Class<?> qualifier, Class<T> type) {
        super(qualifier, type);
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(Unqualified.class, type);
    }

    public static <T> Qualified<T> qualified(Class<?> qualifier, Class<T> type) {
        return new Qualified<>(qualifier, type);
    }
}
