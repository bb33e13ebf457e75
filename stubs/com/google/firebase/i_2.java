// Stand-in for FirebaseApp (firebase-common, obfuscated com.google.firebase.i_2): only the persistence key l() the
// heartbeat controller reads.
package com.google.firebase;

public class i_2 {
    private final String persistenceKey;

    public i_2(String persistenceKey) {
        this.persistenceKey = persistenceKey;
    }

    public String l() {
        return persistenceKey;
    }
}
