// Stand-in for the JSON deserializer's next-value reader (package-private in the io.sentry jar), under its minified name.
package io.sentry;

import java.io.IOException;

public interface d1_2 {
    Object c() throws IOException;
}
