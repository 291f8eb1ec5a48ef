/*
 * Snapshots a File into a FileItem; a missing path gives size 0, date "0" and directory false.
 */
package model;

import java.io.File;

/**
 * Builds a FileItem from what the file system reports for a path.
 */
public class FileItemFactory {

    public static FileItem fromPath(String path) {
        File file = new File(path);
        return new FileItem(file.getPath(), file.getName(), file.length(),
                String.valueOf(file.lastModified()), file.isDirectory());
    }
}
