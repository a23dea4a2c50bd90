// Stand-in for a minified library's source object that e7.j0_2 wraps (in no published jar).
package e7;

public class d_2 {
}
