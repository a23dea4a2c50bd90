package config

/** Marks a settings object held by a ViewStateHolder. */
interface Settings
