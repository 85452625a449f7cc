package com.google.firebase.analytics;

// Stand-in for an internal Analytics holder under its short name: it keeps the one value it is
// made with.
public final class zzg {
    public final Object a;

    public zzg(Object value) {
        this.a = value;
    }
}
