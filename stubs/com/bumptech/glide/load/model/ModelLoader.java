// Stand-in for Glide's ModelLoader (served only as an AAR): fetches a model's data.
package com.bumptech.glide.load.model;

import java.io.IOException;

public interface ModelLoader<M, D> {
    D load(M model) throws IOException;
}
