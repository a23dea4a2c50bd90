/*
 * Mutable scratch state for a flexbox layout pass: remaining space, current position and flex
 * line, pixel offset, scroll bookkeeping and direction. toString prints every field except
 * recycleEnabled and finished.
 */
package flexbox;

public final class LayoutState
{
	public int available;

	public boolean recycleEnabled;

	public int flexLinePosition;

	public int position;

	public int offset;

	public int scrollingOffset;

	public int lastScrollDelta;

	public boolean finished;

	/**
	 * Both direction fields start at 1 and keep that value until a caller changes them.
	 */
	public int itemDirection = 1;

	public int layoutDirection = 1;

	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder("LayoutState{mAvailable=");
		sb.append(this.available);
		sb.append(", mFlexLinePosition=");
		sb.append(this.flexLinePosition);
		sb.append(", mPosition=");
		sb.append(this.position);
		sb.append(", mOffset=");
		sb.append(this.offset);
		sb.append(", mScrollingOffset=");
		sb.append(this.scrollingOffset);
		sb.append(", mLastScrollDelta=");
		sb.append(this.lastScrollDelta);
		sb.append(", mItemDirection=");
		sb.append(this.itemDirection);
		sb.append(", mLayoutDirection=");
		return text.StringBuilders.appendAndBuild(sb, this.layoutDirection, '}');
	}
}
