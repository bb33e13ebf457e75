package com.google.firebase.r;

import androidx.annotation.NonNull;

public interface j_2 {

    /**
     * The codes run from 0 to 3. c() returns the value given here; callers should use c() rather
     * than ordinal().
     */
    enum a {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int b;

        a(int code) {
            this.b = code;
        }

        public int c() {
            return this.b;
        }
    }

    @NonNull
    a b(@NonNull String heartBeatTag);
}
