package com.brisario.musicvideo.photovideomaker;

import androidx.core.content.FileProvider;
import java.lang.reflect.Field;
import java.util.Map;

/** Test storage set-up that a device never needs: each Robolectric test has new app folders. */
final class TestStorage {
    private TestStorage() {
    }

    /** FileProvider keeps the roots it read first for the whole JVM; this test's folders are new, so it reads them again. */
    static void resetFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
