// Stand-in for the ad SDK's (com.ads.control, obfuscated) default bodies of the listener com.ads.control.a.e.d_2.b
// (Kotlin DefaultImpls bridges); like the interface defaults they do nothing.
package com.ads.control.a.e;

import android.view.View;

public class e_2 {
    public static void a(d_2.b listener, View view, int position) {
    }

    public static void b(d_2.b listener, View view, int position) {
    }

    public static void c(d_2.b listener, View view, int position) {
    }
}
