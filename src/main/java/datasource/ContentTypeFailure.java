package datasource;

/** The HTTP response has a content type that cannot be played. */
public class ContentTypeFailure extends HttpFailure {
    public ContentTypeFailure(String message) {
        super(message, null, 1);
    }
}
