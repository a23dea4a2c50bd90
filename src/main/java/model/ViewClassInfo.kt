package model

/** A view class no handler matched exactly: its name, its superclass names, and whether it is the app's own. */
data class ViewClassInfo(val name: String, val parents: ArrayList<String>, val isAppClass: Boolean)
