// Stand-in for Firebase's UserAgentPublisher (firebase-common, obfuscated com.google.firebase.u.i): the user-agent string.
package com.google.firebase.u;

public interface i_2 {
    String a();
}
