// Stand-in for the ad SDK's (com.ads.control, obfuscated) native-adapter types: d_2.b is the listener of com.ads.control.a.b.s().
package com.ads.control.a.e;

import android.view.View;

import com.ads.control.a.f.c;

public class d_2 {
    public interface b {
        void c(c error);

        void onAdLoaded(int position);

        void onAdRemoved(int position);

        void onAdClicked();

        void onAdImpression();

        default void a(View view, int position) {
        }

        default void b(View view, int position) {
        }

        default void d(View view, int position) {
        }
    }
}
