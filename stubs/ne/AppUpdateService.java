// Stand-in for Play Core's in-app update service client (served only as an AAR): its connection to the Play Store,
// null when there is none.
package ne;

import gc.ServiceConnectionManager;

public final class AppUpdateService {
    public final ServiceConnectionManager a;

    public AppUpdateService(ServiceConnectionManager a) {
        this.a = a;
    }
}
