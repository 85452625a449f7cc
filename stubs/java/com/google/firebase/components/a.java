package com.google.firebase.components;

import java.util.Objects;

// Stand-in for the Firebase component runtime: the Firebase services here are small local
// replacements reached through their getInstance() methods, and nothing is sent off the device.
// Under this short name it is a qualified type: the type and the qualifier annotation it is
// registered under (a(Class) gives the unqualified one).
public class a {
    public final Class<?> qualifier;
    public final Class<?> type;

    public a(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** The unqualified form of a type. */
    public static a a(Class<?> type) {
        return new a(Unqualified.class, type);
    }

    /** Marks a type registered without a qualifier. */
    public @interface Unqualified {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof a)) {
            return false;
        }
        a other = (a) o;
        return type.equals(other.type) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, qualifier);
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
