// Stand-in for Markwon's Prop (minified): a named key of the render props; a gets its value, b sets it.
package xf;

public class o_2 {
    private final String name;

    public o_2(String name) {
        this.name = name;
    }

    public Object a(q_2 props) {
        return ((we.f_2) props).a.get(this);
    }

    public void b(q_2 props, Object value) {
        ((we.f_2) props).a.put(this, value);
    }

    @Override
    public String toString() {
        return "Prop{" + name + "}";
    }
}
