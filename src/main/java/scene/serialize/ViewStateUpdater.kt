package scene.serialize

import kotlin.jvm.internal.Ref

import model.ViewDescription

internal class ViewStateUpdater(
    private val state: Ref.BooleanRef,
    private val kind: Int,
) : Function1<ViewDescription, Unit> {
    override fun invoke(node: ViewDescription) {
        // Kind 0 only clears the flag, for invisible nodes. Any other kind releases the holder's
        // lock and sets the flag.
        when (kind) {
            0 -> if (!node.visible) state.element = false
            else -> node.holder?.let {
                it.unlock()
                state.element = true
            }
        }
    }
}
