package util;

/** One event, told to one listener. */
public interface ListenerAction {
    void invoke(Object listener);
}
