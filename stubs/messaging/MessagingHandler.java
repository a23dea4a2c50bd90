// Stand-in for the Flutter Firebase messaging plugin (served only through Flutter's build).
package messaging;

public class MessagingHandler {
}
