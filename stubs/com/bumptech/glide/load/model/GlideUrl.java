// Stand-in for Glide's GlideUrl (served only as an AAR): an image's URL as a model.
package com.bumptech.glide.load.model;

public class GlideUrl {
    private final String url;

    public GlideUrl(String url) {
        this.url = url;
    }

    public String toStringUrl() {
        return url;
    }
}
