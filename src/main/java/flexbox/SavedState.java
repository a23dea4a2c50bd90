/*
 * Parcelable snapshot of an anchor position and offset. writeToParcel writes the two ints in the
 * order the Parcel constructor reads them back.
 */
package flexbox;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable
{
	public static final Creator<flexbox.SavedState> CREATOR = new parcel.IndexedCreator(24);

	public int anchorPosition;

	public int anchorOffset;

	public SavedState(Parcel in)
	{
		this.anchorPosition = in.readInt();
		this.anchorOffset = in.readInt();
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder("SavedState{mAnchorPosition=");
		builder.append(this.anchorPosition);
		builder.append(", mAnchorOffset=");
		return text.StringBuilders.appendAndBuild(builder, this.anchorOffset, '}');
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.anchorPosition);
		dest.writeInt(this.anchorOffset);
	}

	/**
	 * Both fields are ints, so later changes to the source do not reach this copy.
	 */
	public SavedState(SavedState savedState)
	{
		this.anchorPosition = savedState.anchorPosition;
		this.anchorOffset = savedState.anchorOffset;
	}
}
