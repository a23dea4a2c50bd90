package core

/** A colour of a frame shape: a one-cell colour grid. */
typealias ColorValue = app.ui.ColorGrid
