// Stand-in for Glide's Registry (served only as an AAR): the model loader factory for each model and data type.
package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Registry {
    private final Map<List<Class<?>>, ModelLoaderFactory<?, ?>> factories = new HashMap<>();

    public <M, D> Registry replace(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<? extends M, ? extends D> factory) {
        factories.put(List.of(modelClass, dataClass), factory);
        return this;
    }

    /** The loader for the types, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass) {
        ModelLoaderFactory<M, D> factory = (ModelLoaderFactory<M, D>) factories.get(List.of(modelClass, dataClass));
        return factory == null ? null : factory.build();
    }
}
