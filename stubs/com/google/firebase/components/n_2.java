// Stand-in for Firebase's component descriptor (firebase-components, obfuscated com.google.firebase.components.n):
// the types a component provides and the factory that builds it; a dependency on a provided type is refused.
package com.google.firebase.components;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class n_2<T> {
    private final Set<f0<? super T>> providedTypes;
    private final ComponentFactory<T> factory;

    private n_2(Set<f0<? super T>> providedTypes, ComponentFactory<T> factory) {
        this.providedTypes = Collections.unmodifiableSet(providedTypes);
        this.factory = factory;
    }

    @SafeVarargs
    public static <T> b<T> d(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        b<T> builder = new b<>(anInterface);
        for (Class<? super T> type : additionalInterfaces) builder.providedTypes.add(f0.unqualified(type));
        return builder;
    }

    /** A component that hands out the given value under the given type. */
    public static <T> n_2<T> of(T value, f0<T> anInterface) {
        b<T> builder = new b<>(anInterface);
        return builder.f(container -> value).d();
    }

    public static <T> n_2<T> of(T value, Class<T> anInterface) {
        return of(value, f0.unqualified(anInterface));
    }

    public static <T> b<T> c(Class<T> anInterface) {
        return new b<>(anInterface);
    }

    public Set<f0<? super T>> getProvidedInterfaces() {
        return providedTypes;
    }

    public ComponentFactory<T> getFactory() {
        return factory;
    }

    public static final class b<T> {
        private final Set<f0<? super T>> providedTypes = new LinkedHashSet<>();
        private ComponentFactory<T> factory;

        private b(Class<T> anInterface) {
            this(f0.unqualified(anInterface));
        }

        private b(f0<T> anInterface) {
            providedTypes.add(anInterface);
        }

        /** Takes a dependency, which may not be a type the component provides. */
        public b<T> b(v dependency) {
            if (providedTypes.contains(dependency.getInterface())) {
                throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
            }
            return this;
        }

        /** Sets the factory. */
        public b<T> f(ComponentFactory<T> value) {
            factory = value;
            return this;
        }

        /** Builds the component. */
        public n_2<T> d() {
            if (factory == null) throw new IllegalStateException("Missing required property: factory.");
            return new n_2<>(new LinkedHashSet<>(providedTypes), factory);
        }
    }
}
