// Stand-in for Firebase's Dependency (firebase-components, obfuscated com.google.firebase.components.v):
// k required, m set of, l required provider, j required qualified; the type a component depends on.
package com.google.firebase.components;

public final class v {
    private final f0<?> anInterface;

    private v(f0<?> anInterface) {
        this.anInterface = anInterface;
    }

    public static v k(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface));
    }

    public static v m(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface));
    }

    public static v l(Class<?> anInterface) {
        return new v(f0.unqualified(anInterface));
    }

    public static v j(f0<?> anInterface) {
        return new v(anInterface);
    }

    public f0<?> getInterface() {
        return anInterface;
    }
}
