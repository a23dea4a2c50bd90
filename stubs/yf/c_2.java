// Stand-in for a Markwon plugin (minified) whose work its callers do not show: it adds nothing.
package yf;

public class c_2 extends xf.a_2 {
}
