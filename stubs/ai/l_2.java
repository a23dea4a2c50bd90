// Stand-in for an HTTP client's connection (minified library copy, in no published jar): its TLS handshake, if any.
package ai;

public final class l_2 {
    public Handshake d;
}
