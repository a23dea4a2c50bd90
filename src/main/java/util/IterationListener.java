package util;

import media.Flags;

/** Hears, per listener, that a player iteration ended and which events it had. */
public interface IterationListener {
    void onIterationFinished(Object listener, Flags flags);
}
