// Stand-in for Markwon's AsyncDrawableLoader (minified): a loads an image into its drawable.
package io.noties.markwon.image;

public interface b_2 {
    void a(a_2 drawable);
}
