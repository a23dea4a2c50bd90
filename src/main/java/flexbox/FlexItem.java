package flexbox;

import android.os.Parcelable;

/** A flex container's item: its layout params travel as a Parcelable. */
public interface FlexItem extends Parcelable
{
}
