/*
 * Holds the anchor that a FlexboxLayoutManager lays out from: position, flex line index, pixel
 * coordinate and direction flags. resetAnchor clears the fields to unset values and picks
 * layoutFromEnd from the manager's c and b fields. assignCoordinate reads layoutFromEnd, so it
 * must run after that flag is settled.
 */
package flexbox;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo
{
	public int position;

	public int flexLinePosition;

	public int coordinate;

	public int perpendicularCoordinate;

	public boolean layoutFromEnd;

	public boolean valid;

	public boolean assignedFromSavedState;

	public final FlexboxLayoutManager layoutManager;

	public AnchorInfo(FlexboxLayoutManager layoutManager)
	{
		this.layoutManager = layoutManager;
		this.perpendicularCoordinate = 0;
	}

	public static void assignCoordinate(AnchorInfo anchorInfo)
	{
		FlexboxLayoutManager layoutManager = anchorInfo.layoutManager;
		// When y() is false and g is set, the start coordinate is measured from the right edge.
		// For example, with width 1080 and o.l() of 40 it becomes 1040. In every other case the
		// start is o.l() itself, and the end is always o.i().
		if (!layoutManager.y() && layoutManager.g)
		{
			if (anchorInfo.layoutFromEnd)
			{
				anchorInfo.coordinate = layoutManager.o.i();
			}
			else
			{
				anchorInfo.coordinate = layoutManager.getWidth() - layoutManager.o.l();
			}
		}
		else if (anchorInfo.layoutFromEnd)
		{
			anchorInfo.coordinate = layoutManager.o.i();
		}
		else
		{
			anchorInfo.coordinate = layoutManager.o.l();
		}
	}

	public static void resetAnchor(AnchorInfo anchor)
	{
		// -1 and Integer.MIN_VALUE mark position, line and coordinate as unset; valid stays false
		// until a caller fills the anchor in.
		anchor.position = -1;
		anchor.flexLinePosition = -1;
		anchor.coordinate = Integer.MIN_VALUE;
		anchor.valid = false;
		anchor.assignedFromSavedState = false;
		FlexboxLayoutManager layoutManager = anchor.layoutManager;
		// With c equal to 0, the end flag follows b: it is set when b is 1 if y() holds and when b
		// is 3 otherwise. For any other c it is set only when c is 2.
		if (layoutManager.y())
		{
			int flexDirection = layoutManager.c;
			if (flexDirection == 0)
			{
				anchor.layoutFromEnd = layoutManager.b == 1;
			}
			else
			{
				anchor.layoutFromEnd = flexDirection == 2;
			}
		}
		else
		{
			int flexDirection = layoutManager.c;
			if (flexDirection == 0)
			{
				anchor.layoutFromEnd = layoutManager.b == 3;
			}
			else
			{
				anchor.layoutFromEnd = flexDirection == 2;
			}
		}
	}

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder("AnchorInfo{mPosition=");
		sb.append(this.position);
		sb.append(", mFlexLinePosition=");
		sb.append(this.flexLinePosition);
		sb.append(", mCoordinate=");
		sb.append(this.coordinate);
		sb.append(", mPerpendicularCoordinate=");
		sb.append(this.perpendicularCoordinate);
		sb.append(", mLayoutFromEnd=");
		sb.append(this.layoutFromEnd);
		sb.append(", mValid=");
		sb.append(this.valid);
		sb.append(", mAssignedFromSavedState=");
		return text.StringBuilders.appendAndBuild(sb, this.assignedFromSavedState, '}');
	}
}
