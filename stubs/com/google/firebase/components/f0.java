// Stand-in for Firebase's Qualified (firebase-components, obfuscated com.google.firebase.components.f0):
// a type together with a qualifier annotation.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public final class f0<T> {
    private final Class<? extends Annotation> qualifier;
    private final Class<T> type;

    private f0(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> f0<T> a(Class<? extends Annotation> qualifier, Class<T> type) {
        return new f0<>(qualifier, type);
    }

    /** The unqualified form of a plain type. */
    public static <T> f0<T> unqualified(Class<T> type) {
        return new f0<>(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof f0)) return false;
        f0<?> other = (f0<?>) o;
        return type.equals(other.type) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + qualifier.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }

    private @interface Unqualified {}
}
