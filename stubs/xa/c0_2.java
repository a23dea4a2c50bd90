// Stand-in for Markwon's SyntaxHighlight (minified), the no-op one: code comes back as it is.
package xa;

public class c0_2 {
    public c0_2(int kind) {
    }

    public CharSequence a(String info, String code) {
        return code;
    }
}
