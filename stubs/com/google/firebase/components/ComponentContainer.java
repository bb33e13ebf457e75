// Stand-in for Firebase's ComponentContainer (firebase-components) under the obfuscated member names the code calls:
// a(type) get, e(qualified) get, f(type) set of all, g(type) provider.
package com.google.firebase.components;

import com.google.firebase.s.b;

import java.util.Set;

public interface ComponentContainer {
    <T> T a(Class<T> anInterface);

    <T> T e(f0<T> qualified);

    <T> Set<T> f(Class<T> anInterface);

    <T> b<T> g(Class<T> anInterface);
}
