/*
 * Pairs a fixed pointer id and tool type with a mutable x, y position.
 */
package app.touch

class PointerData(val pointerId: Int, var x: Int, var y: Int, val type: PointerToolType)
