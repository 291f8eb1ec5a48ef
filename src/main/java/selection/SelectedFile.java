/*
 * An immutable path and display name. Being Serializable lets an ArrayList of them travel as one
 * intent extra, as CompressFlowTest does under "Elements".
 */
package selection;

import java.io.Serializable;

/**
 * A chosen file, passed between screens in intent extras.
 */
public class SelectedFile implements Serializable {

    private final String path;
    private final String name;

    public SelectedFile(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
