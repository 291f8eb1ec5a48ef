/*
 * Holds one entry's name, size text and flags; NativeArchiveAsync's callbacks fill the fields in
 * place, and Gson writes them out by field name.
 */
package com.talvotia.extractfile.filecompress.zip.nativeinterface;

/**
 * One entry of an archive listing, as NativeArchiveAsync collects it and ArchiveChildActivity
 * reads it back from the "child_file" JSON. The name is the path inside the archive, e.g.
 * "dir/a.txt", with a trailing "/" for a folder entry; the size is in uncompressed bytes.
 */
public class ArchiveEntry {
    String name = "";
    /**
     * Kept as text, as the callback delivers it; stays "0" until a size arrives.
     */
    String size = "0";
    boolean compressed;
    boolean encrypted;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
