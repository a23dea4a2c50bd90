package media;

/** A player, as the analytics side sees it. */
public interface PlayerHandle {
}
