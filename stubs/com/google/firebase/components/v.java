// Stand-in for Firebase's Dependency (firebase-components, obfuscated com.google.firebase.components.v):
// k required, m set of, l required provider, j required qualified.
package com.google.firebase.components;

public final class v {
    public static final int REQUIRED = 1;
    public static final int SET = 2;

    private final f0<?> anInterface;
    private final int type;

    private v(f0<?> anInterface, int type) {
        this.anInterface = anInterface;
        this.type = type;
    }

    public static v k(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface), REQUIRED);
    }

    public static v m(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface), SET);
    }

    public static v l(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface), REQUIRED);
    }

    public static v j(f0<?> anInterface) {
        return new v(anInterface, REQUIRED);
    }

    public f0<?> getInterface() {
        return anInterface;
    }

    public boolean isSet() {
        return type == SET;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof v)) return false;
        v other = (v) o;
        return anInterface.equals(other.anInterface) && type == other.type;
    }

    @Override
    public int hashCode() {
        return anInterface.hashCode() * 31 + type;
    }
}
