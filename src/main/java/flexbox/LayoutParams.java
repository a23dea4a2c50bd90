/*
 * Per-child flex settings layered on the q0_2 parent: grow, shrink, alignSelf, basis percent, min
 * and max sizes, and a wrap flag. Every constructor first applies the same defaults. The Parcel
 * constructor then overwrites each field in exactly the order writeToParcel writes it, including
 * the inherited margins and size.
 */
package flexbox;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.q0_2;

public final class LayoutParams extends q0_2 implements FlexItem
{
	public static final Parcelable.Creator<LayoutParams> CREATOR = new parcel.IndexedCreator(23);

	public float flexGrow;

	public float flexShrink;

	public int alignSelf;

	public float flexBasisPercent;

	public int maxWidth;

	public int maxHeight;

	public int minWidth;

	public int minHeight;

	public boolean wrapBefore;

	public LayoutParams(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.flexGrow = 0.0f;
		this.flexShrink = 1.0f;
		this.alignSelf = -1;
		this.flexBasisPercent = -1.0f;
		// Defaults: grow 0, shrink 1, alignSelf -1, basis percent -1, and both max sizes 16777215
		// (2^24 - 1). The min sizes keep Java's 0.
		this.maxWidth = 16777215;
		this.maxHeight = 16777215;
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// This field order is the parcel format, and the Parcel constructor must read in the same
		// order; a field added here must go in at the same spot there. Margins go bottom, left,
		// right, top, then height before width.
		dest.writeFloat(this.flexGrow);
		dest.writeFloat(this.flexShrink);
		dest.writeInt(this.alignSelf);
		dest.writeFloat(this.flexBasisPercent);
		dest.writeInt(this.minWidth);
		dest.writeInt(this.minHeight);
		dest.writeInt(this.maxWidth);
		dest.writeInt(this.maxHeight);
		dest.writeByte(this.wrapBefore ? (byte)1 : (byte)0);
		dest.writeInt(this.bottomMargin);
		dest.writeInt(this.leftMargin);
		dest.writeInt(this.rightMargin);
		dest.writeInt(this.topMargin);
		dest.writeInt(this.height);
		dest.writeInt(this.width);
	}

	public LayoutParams()
	{
		// -2 is the platform's WRAP_CONTENT, passed for both width and height.
		super(-2, -2);
		this.flexGrow = 0.0f;
		this.flexShrink = 1.0f;
		this.alignSelf = -1;
		this.flexBasisPercent = -1.0f;
		this.maxWidth = 16777215;
		this.maxHeight = 16777215;
	}

	public LayoutParams(Parcel in)
	{
		super(-2, -2);
		this.flexGrow = 0.0f;
		this.flexShrink = 1.0f;
		this.alignSelf = -1;
		this.flexBasisPercent = -1.0f;
		this.maxWidth = 16777215;
		this.maxHeight = 16777215;
		// Each read replaces the default set just above; one mismatch with writeToParcel would
		// shift every later value.
		this.flexGrow = in.readFloat();
		this.flexShrink = in.readFloat();
		this.alignSelf = in.readInt();
		this.flexBasisPercent = in.readFloat();
		this.minWidth = in.readInt();
		this.minHeight = in.readInt();
		this.maxWidth = in.readInt();
		this.maxHeight = in.readInt();
		// Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
		this.wrapBefore = in.readByte() != 0;
		this.bottomMargin = in.readInt();
		this.leftMargin = in.readInt();
		this.rightMargin = in.readInt();
		this.topMargin = in.readInt();
		this.height = in.readInt();
		this.width = in.readInt();
	}
}
