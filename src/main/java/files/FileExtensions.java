package files;

import java.io.File;

import archive.ArchiveDetector;

/**
 * The extension of a file's name, without the dot.
 */
public class FileExtensions {

    public static String getExtension(File file) {
        return ArchiveDetector.getExtension(file.getName());
    }
}
