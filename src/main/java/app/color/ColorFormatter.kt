package app.color

/** Writes a colour as #AARRGGBB. */
object ColorFormatter {
    fun format(color: Int): String = "#%08X".format(color)
}
