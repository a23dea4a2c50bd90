/*
 * Shared PorterDuffXfermode instances, one per blend mode, built once when the class initializes.
 * Drawing code can reference these rather than creating a new Xfermode each time. The class is
 * abstract and has only static fields.
 */
package viewtypes;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public abstract class PorterDuffXfermodes
{
	/**
	 * CLEAR leaves nothing, SRC keeps only the source, and DST keeps only the destination.
	 */
	public final static PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	public final static PorterDuffXfermode srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC);
	public final static PorterDuffXfermode dstXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST);

	/**
	 * SRC_OVER draws the source above the destination, and DST_OVER does the reverse.
	 */
	public final static PorterDuffXfermode srcOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
	public final static PorterDuffXfermode dstOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

	/**
	 * IN keeps one layer only where the other is covered, and OUT only where the other is
	 * transparent.
	 */
	public final static PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
	public final static PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

	public final static PorterDuffXfermode srcOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
	public final static PorterDuffXfermode dstOutXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

	/**
	 * ATOP draws one layer over the other only inside the other's coverage.
	 */
	public final static PorterDuffXfermode srcAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
	public final static PorterDuffXfermode dstAtopXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);

	/**
	 * XOR keeps the parts where exactly one layer is covered.
	 */
	public final static PorterDuffXfermode xorXfermode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

	/**
	 * DARKEN and LIGHTEN keep the lower or higher value of each channel.
	 */
	public final static PorterDuffXfermode darkenXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
	public final static PorterDuffXfermode lightenXfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);

	/**
	 * MULTIPLY darkens, SCREEN lightens, and ADD sums the layers, saturating at the maximum.
	 */
	public final static PorterDuffXfermode multiplyXfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
	public final static PorterDuffXfermode screenXfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
	public final static PorterDuffXfermode addXfermode = new PorterDuffXfermode(PorterDuff.Mode.ADD);

	/**
	 * OVERLAY multiplies or screens depending on the destination.
	 */
	public final static PorterDuffXfermode overlayXfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
}
