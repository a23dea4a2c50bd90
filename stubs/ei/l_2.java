// Stand-in for Play Core's Tasks utility (served only as an AAR), under its minified name: a task failed with an error.
package ei;

import com.google.android.gms.tasks.Task;

public final class l_2 {
    private l_2() {
    }

    public static Task<Object> x(Exception exception) {
        return new Task<Object>() {
            @Override
            public boolean m() {
                return false;
            }

            @Override
            public Object i() {
                return null;
            }

            @Override
            public Exception h() {
                return exception;
            }
        };
    }
}
