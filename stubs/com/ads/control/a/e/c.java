// Stand-in for the ad SDK's (com.ads.control, obfuscated) native-ad list wrapper returned by com.ads.control.a.b.s().
package com.ads.control.a.e;

import androidx.recyclerview.widget.RecyclerView;

public class c {
    private final b adapter;

    public c(b adapter) {
        this.adapter = adapter;
    }

    /** The adapter to attach to the list in place of the wrapped one. */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> a() {
        return adapter;
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
