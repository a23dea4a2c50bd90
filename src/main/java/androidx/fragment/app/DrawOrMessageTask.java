// The program's own two-job callback under the AndroidX fragment package (not an AndroidX class): kind 1 is a storage write-failure message, kind 2 draws a view onto a canvas.
package androidx.fragment.app;

import android.graphics.Canvas;
import android.view.View;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class DrawOrMessageTask implements Function0<Object>, Runnable {
    private final Object first;
    private final Object second;
    private final Object third;

    /** The kind is told by the call: invoke() for kind 1, run() for kind 2. */
    public DrawOrMessageTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** Kind 1: first, second, third are the file, the bytes and the error of a failed write. */
    @Override
    public Object invoke() {
        return "writeBytes(): failed, file = " + ((File) first).getName() + ", size = " + ((byte[]) second).length + ", e = " + third;
    }

    /** Kind 2: draws view second onto canvas third and records in first whether that worked. */
    @Override
    public void run() {
        try {
            ((View) second).draw((Canvas) third);
            ((Ref.BooleanRef) first).element = true;
        } catch (RuntimeException e) {
            ((Ref.BooleanRef) first).element = false;
        }
    }
}
