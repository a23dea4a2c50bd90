// Stand-in for AppCompat's AlertController.AlertParams (minified): what an alert dialog is built from.
package i;

import android.content.Context;
import android.content.DialogInterface;

public final class g_2 {
    public final Context a;
    /** Title. */
    public CharSequence d;
    /** Message. */
    public CharSequence f;
    /** Positive button text and listener. */
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    /** Negative button text and listener. */
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    /** Cancelable. */
    public boolean k = true;

    public g_2(Context context) {
        a = context;
    }
}
