package im.crisp.client.internal.media;

/** Asks to open or close the media panel. */
public final class MediaEvent {
}
