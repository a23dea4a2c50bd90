// Stand-in for Markwon's default LinkResolver and no-op ImageDestinationProcessor (minified, one class for both):
// a opens a link with the app that handles it.
package xa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class b0_2 {
    public b0_2(int kind, int flags) {
    }

    public b0_2(Object unused) {
    }

    public void a(View view, String link) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
