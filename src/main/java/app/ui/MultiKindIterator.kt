package app.ui

import android.view.ViewGroup

/** Iterates a ViewGroup's children (kind 2) or an array's elements (the array constructor). */
class MultiKindIterator private constructor(
    private val kind: Int,
    private val source: Any
) : Iterator<Any?> {
    private var index = 0

    constructor(kind: Int, group: ViewGroup) : this(kind, group as Any)

    constructor(array: Array<Any?>) : this(1, array)

    override fun hasNext(): Boolean =
        index < if (kind == 2) (source as ViewGroup).childCount else (source as Array<*>).size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return if (kind == 2) (source as ViewGroup).getChildAt(index++) else (source as Array<*>)[index++]
    }
}
