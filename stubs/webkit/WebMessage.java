// Stand-in for androidx.webkit's WebMessageCompat (served only as an AAR): a message's text.
package webkit;

public class WebMessage {
    private final String data;

    public WebMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
