// Stand-in for the ads SDK's ad view host (served only as an AAR): e() is the activity it shows in, if any.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;

public interface AdContainer {
    Activity e();
}
