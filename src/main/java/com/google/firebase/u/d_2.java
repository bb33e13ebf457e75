package com.google.firebase.u;

import com.google.firebase.components.n_2;
import com.google.firebase.components.v;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i_2 {

    private final e_2 b;
    private final String a;

    /**
     * The string built from libraries is fixed at construction. The registry is read again on
     * every a().
     */
    d_2(Set<g_2> libraries, e_2 libraryRegistry) {
        this.a = d(libraries);
        this.b = libraryRegistry;
    }

    public static n_2<i_2> b(){
        n_2.b builder = n_2.c(i_2.class);
        builder.b(v.m(g_2.class));
        builder.f(container -> new d_2(
                container.f(g_2.class),
                e_2.a()));
        return builder.d();
    }

    /**
     * Joins each entry as "b()/c()" with single spaces and no trailing space. For example, two
     * entries (a,1) and (b,2) give "a/1 b/2" in the set's iteration order. An empty set gives "".
     */
    private static String d(Set<g_2> libraries) {
        StringBuilder platformString = new StringBuilder();
        Iterator<g_2> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            g_2 library = iterator.next();
            platformString.append(library.b())
                    .append('/')
                    .append(library.c());
            if (iterator.hasNext()) {
                platformString.append(' ');
            }
        }
        return platformString.toString();
    }

    /**
     * With an empty registry, only the fixed string is returned. If the fixed string is empty but
     * the registry is not, the result begins with a space.
     */
    @Override
    public String a() {
        Set<g_2> libraries = this.b.b();
        if(libraries.isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + d(this.b.b());
    }
}
