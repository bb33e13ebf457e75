// Stand-in for Firebase's HeartBeatConsumer (firebase-common, obfuscated com.google.firebase.r.g): a marker that an SDK
// wants heartbeats recorded.
package com.google.firebase.r;

public interface g_2 {
}
