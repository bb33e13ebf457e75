// Stand-in for Firebase's @Background qualifier (firebase-annotations, obfuscated com.google.firebase.m.a.a):
// marks the background Executor.
package com.google.firebase.m.a;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a {}
