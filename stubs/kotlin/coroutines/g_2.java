// Stand-in for a minified one-method function interface under the kotlin package (in no published jar).
package kotlin.coroutines;

public interface g_2 {
    Object apply(Object t);
}
