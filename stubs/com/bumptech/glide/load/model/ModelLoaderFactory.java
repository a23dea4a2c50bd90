// Stand-in for Glide's ModelLoaderFactory (served only as an AAR): makes a model loader.
package com.bumptech.glide.load.model;

public interface ModelLoaderFactory<M, D> {
    ModelLoader<M, D> build();
}
