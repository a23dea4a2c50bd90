package model

/** The role a captured view plays. */
enum class WidgetType { BUTTON, TEXT, PROGRESS, SPINNING_WHEEL, SURFACE }
