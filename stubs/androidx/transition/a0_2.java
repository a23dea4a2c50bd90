// Stand-in for a merged callback class under an AndroidX name (minified, in no published jar); kind 11 binds a gesture's transaction to a scope.
package androidx.transition;

import io.sentry.android.core.internal.gestures.e_2;
import io.sentry.k2_2;
import io.sentry.l2_2;
import io.sentry.p0_2;
import io.sentry.u0_2;

public class a0_2 implements k2_2 {
    private final p0_2 scope;
    private final u0_2 span;
    private final int kind;

    public a0_2(e_2 gestureListener, p0_2 scope, u0_2 span, int kind) {
        this.scope = scope;
        this.span = span;
        this.kind = kind;
    }

    /** Kind 11: a scope with no transaction takes the gesture's; one that has a transaction keeps it. */
    @Override
    public void a(u0_2 transaction) {
        if (kind == 11 && transaction == null) {
            ((l2_2) scope).setTransaction(span);
        }
    }
}
