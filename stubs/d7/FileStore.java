// Stand-in for a minified SDK's preference file reader (in no published jar): the file and a way to read it.
package d7;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public final class FileStore {
    public final File c;

    public FileStore(File c) {
        this.c = c;
    }

    /** The file's bytes, or null when it cannot be read. */
    public byte[] D(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
