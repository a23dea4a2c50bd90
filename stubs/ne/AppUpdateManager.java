// Stand-in for Play Core's in-app update manager (served only as an AAR): its update service and the app context.
package ne;

import android.content.Context;

public final class AppUpdateManager {
    public final AppUpdateService a;
    public final Context c;

    public AppUpdateManager(AppUpdateService a, Context c) {
        this.a = a;
        this.c = c;
    }
}
