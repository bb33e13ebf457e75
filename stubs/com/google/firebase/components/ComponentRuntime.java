// Stand-in for Firebase's ComponentRuntime (firebase-components): a container that registers components and builds
// each one once, on first request, from the components that provide its dependencies.
package com.google.firebase.components;

import com.google.firebase.s.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComponentRuntime implements ComponentContainer {
    private final Map<f0<?>, List<n_2<?>>> providers = new HashMap<>();
    private final Map<n_2<?>, Object> instances = new HashMap<>();

    public ComponentRuntime(Collection<n_2<?>> components) {
        for (n_2<?> component : components) {
            for (f0<?> type : component.getProvidedInterfaces()) {
                providers.computeIfAbsent(type, k -> new ArrayList<>()).add(component);
            }
        }
    }

    private synchronized Object instance(n_2<?> component) {
        Object value = instances.get(component);
        if (value == null) {
            value = component.getFactory().create(this);
            instances.put(component, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T e(f0<T> qualified) {
        List<n_2<?>> list = providers.get(qualified);
        if (list == null || list.isEmpty()) return null;
        return (T) instance(list.get(0));
    }

    @Override
    public <T> T a(Class<T> anInterface) {
        return e(f0.unqualified(anInterface));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Set<T> f(Class<T> anInterface) {
        Set<T> values = new LinkedHashSet<>();
        List<n_2<?>> list = providers.get(f0.unqualified(anInterface));
        if (list != null) for (n_2<?> component : list) values.add((T) instance(component));
        return values;
    }

    @Override
    public <T> b<T> g(Class<T> anInterface) {
        return () -> a(anInterface);
    }
}
