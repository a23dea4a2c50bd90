// Stand-in for a minified library's wrapper around an e7.d_2 (in no published jar).
package e7;

public final class j0_2 {
    public final d_2 a;

    public j0_2(d_2 a) {
        this.a = a;
    }
}
