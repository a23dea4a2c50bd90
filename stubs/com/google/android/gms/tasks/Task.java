// Stand-in for Play services' Task (served only as an AAR), under the minified member names the code calls.
package com.google.android.gms.tasks;

public abstract class Task<T> {
    /** Whether the task completed successfully. */
    public abstract boolean m();

    /** The task's result. */
    public abstract T i();

    /** The failure, or null. */
    public abstract Exception h();
}
