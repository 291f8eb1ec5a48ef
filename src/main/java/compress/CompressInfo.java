/*
 * Carries the settings of one compression job from the form screen to the progress screen; the
 * constructor fixes them and the getters read them back. The file list is the only part that
 * changes later. It is null on every instance until setFiles is called, so a reader has to call
 * setFiles before relying on getFiles.
 */
package compress;

import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What NewArchiveActivity hands to ProgressActivity as JSON: where the archive goes, its name,
 * the optional password, whether it is split, and the zip4j parameters. The files travel in a
 * separate extra as paths, so they are left out of the JSON and set again by the reader.
 */
public class CompressInfo {
    private String outputFolder;
    private String archiveName;
    private String password;
    private boolean splitArchive;
    private ZipParameters zipParameters;
    private transient List<File> files;

    public CompressInfo(String outputFolder, String archiveName, String password, boolean splitArchive, ZipParameters zipParameters) {
        this.outputFolder = outputFolder;
        this.archiveName = archiveName;
        this.password = password;
        this.splitArchive = splitArchive;
        this.zipParameters = zipParameters;
    }

    public String getOutputFolder() {
        return outputFolder;
    }

    public String getArchiveName() {
        return archiveName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isSplitArchive() {
        return splitArchive;
    }

    public ZipParameters getZipParameters() {
        return zipParameters;
    }

    public List<File> getFiles() {
        return files;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list show through
     * getFiles.
     */
    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }
}
