// Stand-in for Firebase's LibraryVersion (firebase-common, obfuscated com.google.firebase.u.g): b() name, c() version.
package com.google.firebase.u;

public final class g_2 {
    private final String libraryName;
    private final String version;

    public g_2(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    public String b() {
        return libraryName;
    }

    public String c() {
        return version;
    }
}
