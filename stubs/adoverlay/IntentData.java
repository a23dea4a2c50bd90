// Stand-in for the ads SDK's launcher intent data (served only as an AAR): what a click-through opens.
package adoverlay;

import android.content.Intent;

public class IntentData {
    public boolean useActivity;
    public Intent intent;
    public String url;
    public String mimeType;
    public String packageName;
    public String componentName;
    public String flags;
    public OpenListener openListener;
}
