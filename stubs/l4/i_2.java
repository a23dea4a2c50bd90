// Stand-in for a minified library's three-part version number (in no published jar).
package l4;

public final class i_2 {
    public final int a, b, c;

    public i_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
