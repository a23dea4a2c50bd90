package scene.serialize

import kotlin.jvm.internal.Ref

import model.ViewDescription

internal class ViewStateUpdater(
    private val state: Ref.BooleanRef,
    private val kind: Int,
) : Function1<ViewDescription, Unit> {
    override fun invoke(bounds: ViewDescription) {
        // Kind 0 only clears the flag, for invisible bounds. Any other kind releases the holder's
        // lock and sets the flag.
        when (kind) {
            0 -> if (!bounds.visible) state.element = false
            else -> bounds.holder?.let {
                it.unlock()
                state.element = true
            }
        }
    }
}
