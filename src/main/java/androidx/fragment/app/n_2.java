// The program's own R8-merged lambda class under the AndroidX fragment package (in no published jar): kind 1 is a storage write-failure message, kind 2 draws a view onto a canvas.
package androidx.fragment.app;

import android.graphics.Canvas;
import android.view.View;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class n_2 implements Function0<Object>, Runnable {
    private final Object a;
    private final Object b;
    private final Object c;

    /** The kind is told by the call: invoke() for kind 1, run() for kind 2. */
    public n_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Kind 1: a, b, c are the file, the bytes and the error of a failed write. */
    @Override
    public Object invoke() {
        return "writeBytes(): failed, file = " + ((File) a).getName() + ", size = " + ((byte[]) b).length + ", e = " + c;
    }

    /** Kind 2: draws view b onto canvas c and records in a whether that worked. */
    @Override
    public void run() {
        try {
            ((View) b).draw((Canvas) c);
            ((Ref.BooleanRef) a).element = true;
        } catch (RuntimeException e) {
            ((Ref.BooleanRef) a).element = false;
        }
    }
}
