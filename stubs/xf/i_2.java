// Stand-in for Markwon's MarkwonSpansFactory.Builder (minified); com.bumptech.glide.g_2 is the one in use.
package xf;

public interface i_2 {
}
