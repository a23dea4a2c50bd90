// Stand-in for the error monitor's scope (minified name, not in the jar): its transaction and two held values.
package io.sentry;

public class l2_2 implements p0_2 {
    /** The trace id of the scope's propagation context. */
    public Object d;
    /** The scope's replay id. */
    public Object t;
    private u0_2 transaction;

    /** Clears the transaction. */
    public synchronized void b() {
        transaction = null;
    }

    /** Calls back with the transaction (or null), under the scope's lock. */
    public synchronized void f(k2_2 callback) {
        callback.a(transaction);
    }

    public synchronized void setTransaction(u0_2 transaction) {
        this.transaction = transaction;
    }
}
