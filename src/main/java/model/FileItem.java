/*
 * Path, name, size, date and the directory flag are fixed at construction; selected is the only
 * field that changes, and it starts false.
 */
package model;

/**
 * One row of a file list. The date is the file's last-modified time in milliseconds, kept as a
 * numeric string.
 */
public class FileItem {

    private final String path;
    private final String name;
    private final long size;
    /**
     * For a missing file File.lastModified gives 0, so FileItemFactory stores "0". Parse with
     * Long.parseLong before comparing, since string order differs from numeric order: "9" sorts
     * after "10".
     */
    private final String date;
    private final boolean directory;
    private boolean selected;

    public FileItem(String path, String name, long size, String date, boolean directory) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
        this.directory = directory;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getDate() {
        return date;
    }

    public boolean isDirectory() {
        return directory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
