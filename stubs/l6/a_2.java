// Stand-in for Glide's Transition (minified): how an image comes in; none is used here.
package l6;

public interface a_2 {
}
