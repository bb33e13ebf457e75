// Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common, obfuscated com.google.firebase.u.e):
// a process-wide set of library versions, a() instance, b() the registered versions.
package com.google.firebase.u;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final Set<g_2> infos = new HashSet<>();

    public static e_2 a() {
        return INSTANCE;
    }

    public Set<g_2> b() {
        synchronized (infos) {
            return Collections.unmodifiableSet(new HashSet<>(infos));
        }
    }
}
