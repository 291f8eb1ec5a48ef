/*
 * Maps a path to an ArchiveType from its extension alone; the file's content is never read.
 */
package archive;

import java.io.File;
import java.util.Locale;

import model.ArchiveType;

/**
 * Tells archive formats apart by the file name's extension.
 */
public class ArchiveDetector {

    /**
     * Returns rar, zip or sevenZip by extension, ignoring case, or null for any other file.
     */
    public static ArchiveType getArchiveType(String path) {
        // Only the last path segment is looked at, so a dot in a folder name does not count:
        // "/a.zip/notes" gives null.
        switch (getExtension(new File(path).getName()).toLowerCase(Locale.ROOT)) {
            case "rar":
                return ArchiveType.rar;
            case "zip":
                return ArchiveType.zip;
            case "7z":
                return ArchiveType.sevenZip;
            default:
                return null;
        }
    }

    /**
     * Returns the text after the last dot of the name, without the dot, or "" when the name has
     * no dot.
     */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz", ".hidden" gives "hidden", and "name." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
