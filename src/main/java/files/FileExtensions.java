/*
 * Splits a file's name at its extension. Only File.getName is read, so dots in parent folder names
 * never count.
 */
package files;

import java.io.File;

import archive.ArchiveDetector;

/**
 * The extension of a file's name, without the dot, and the name without it.
 */
public class FileExtensions {

    public static String getExtension(File file) {
        return ArchiveDetector.getExtension(file.getName());
    }

    /** The name without its trailing ".ext": "a.b.zip" gives "a.b"; a name without a dot stays. */
    public static String getNameWithoutExtension(File file) {
        String name = file.getName();
        // lastIndexOf picks the final dot, and a leading dot counts too: ".nomedia" gives an empty
        // name.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
