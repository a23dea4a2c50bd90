package flexbox

import android.os.Parcel
import com.google.android.flexbox.FlexboxLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlexboxTest {

    private fun manager(direction: Int, wrap: Int, rtl: Boolean) = FlexboxLayoutManager(direction, wrap, rtl, 1080, 600, 40, 10, 20, 30)

    @Test
    fun anchorAndLayoutState() {
        // Row reverse, no wrap: laid out from the end, at the right edge inside the padding.
        val reverse = AnchorInfo(manager(1, 0, false))
        AnchorInfo.resetAnchor(reverse)
        assertEquals(-1, reverse.position)
        assertEquals(Int.MIN_VALUE, reverse.coordinate)
        assertTrue(reverse.layoutFromEnd)
        AnchorInfo.assignCoordinate(reverse)
        assertEquals(1060, reverse.coordinate)

        // A wrapped right-to-left column starts at the width less the start padding.
        val column = AnchorInfo(manager(2, 1, true))
        AnchorInfo.resetAnchor(column)
        assertFalse(column.layoutFromEnd)
        AnchorInfo.assignCoordinate(column)
        assertEquals(1040, column.coordinate)
        assertTrue(column.toString().endsWith("mValid=false, mAssignedFromSavedState=false}"))

        // Wrap reverse is laid out from the end in either direction.
        val wrapReverse = AnchorInfo(manager(3, 2, false))
        AnchorInfo.resetAnchor(wrapReverse)
        assertTrue(wrapReverse.layoutFromEnd)

        val state = LayoutState().apply { available = 300; position = 2 }
        assertEquals("LayoutState{mAvailable=300, mFlexLinePosition=0, mPosition=2, mOffset=0, mScrollingOffset=0, " +
            "mLastScrollDelta=0, mItemDirection=1, mLayoutDirection=1}", state.toString())
    }

    @Test
    fun parcelRoundTrips() {
        val params = LayoutParams().apply {
            flexGrow = 2f; alignSelf = 3; minWidth = 5; maxHeight = 90; wrapBefore = true
            leftMargin = 4; bottomMargin = 8; width = 120
        }
        val parcel = Parcel.obtain()
        params.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = LayoutParams.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(2f, 1f, 3, -1f, 5, 0, 16777215, 90, true, 8, 4, 0, 0, -2, 120),
            listOf(copy.flexGrow, copy.flexShrink, copy.alignSelf, copy.flexBasisPercent, copy.minWidth, copy.minHeight,
                copy.maxWidth, copy.maxHeight, copy.wrapBefore, copy.bottomMargin, copy.leftMargin, copy.rightMargin,
                copy.topMargin, copy.height, copy.width))

        parcel.setDataPosition(0)
        parcel.writeInt(3)
        parcel.writeInt(-7)
        parcel.setDataPosition(0)
        val saved = SavedState.CREATOR.createFromParcel(parcel)
        val again = Parcel.obtain()
        SavedState(saved).writeToParcel(again, 0)
        again.setDataPosition(0)
        assertEquals("SavedState{mAnchorPosition=3, mAnchorOffset=-7}", SavedState.CREATOR.createFromParcel(again).toString())
        parcel.recycle()
        again.recycle()
    }
}
