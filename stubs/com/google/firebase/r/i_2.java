// Stand-in for Firebase's HeartBeatController (firebase-common, obfuscated com.google.firebase.r.i): hands out the stored
// heartbeats as a header value.
package com.google.firebase.r;

import com.google.android.gms.tasks.Task;

public interface i_2 {
    Task<String> a();
}
