// Stand-in for Play services' task Continuation (served only as an AAR): makes a result from a finished task.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    Object then(Task task);
}
