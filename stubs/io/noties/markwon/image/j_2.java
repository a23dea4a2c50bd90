// Stand-in for Markwon's ImageSize (minified): an image's size as the Markdown gives it.
package io.noties.markwon.image;

public class j_2 {
}
