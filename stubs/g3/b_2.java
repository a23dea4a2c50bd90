// Stand-in for Markwon's TableTheme (minified): a cell padding, b border colour, c border width, d odd-row background,
// f even-row background.
package g3;

public class b_2 {
    public int a, b, c, d, f;

    public b_2() {
    }

    public b_2(b_2 other) {
        a = other.a;
        b = other.b;
        c = other.c;
        d = other.d;
        f = other.f;
    }
}
