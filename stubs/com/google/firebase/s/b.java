// Stand-in for Firebase's Provider (firebase-components, obfuscated com.google.firebase.s.b): hands out an instance on demand.
package com.google.firebase.s;

public interface b<T> {
    T get();
}
