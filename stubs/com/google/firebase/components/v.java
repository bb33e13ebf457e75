// Stand-in for Firebase's Dependency (firebase-components, obfuscated com.google.firebase.components.v):
// k required, m set of, l required provider, j required qualified.
package com.google.firebase.components;

public final class v {
    public static final int REQUIRED = 1;
    public static final int SET = 2;

    private final f0<?> anInterface;
    private final int type;
    private final boolean provider;

    private v(f0<?> anInterface, int type, boolean provider) {
        this.anInterface = anInterface;
        this.type = type;
        this.provider = provider;
    }

    public static v k(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface), REQUIRED, false);
    }

    public static v m(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface), SET, false);
    }

    public static v l(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface), REQUIRED, true);
    }

    public static v j(f0<?> anInterface) {
        return new v(anInterface, REQUIRED, false);
    }

    public f0<?> getInterface() {
        return anInterface;
    }

    public boolean isSet() {
        return type == SET;
    }

    public boolean isProvider() {
        return provider;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof v)) return false;
        v other = (v) o;
        return anInterface.equals(other.anInterface) && type == other.type && provider == other.provider;
    }

    @Override
    public int hashCode() {
        return (anInterface.hashCode() * 31 + type) * 31 + (provider ? 1 : 0);
    }
}
