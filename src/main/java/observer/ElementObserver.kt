package observer

import app.ui.ItemListener

/** Told of each element an observed list gains or loses. */
typealias ElementObserver = ItemListener<Any>
