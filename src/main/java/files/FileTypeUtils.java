/*
 * Maps a file name to one display kind by its extension and shortens absolute paths for display;
 * both methods are static and keep no state.
 */
package files;

import android.os.Environment;

import java.util.Locale;

import archive.ArchiveDetector;

/**
 * Sorts file names into the kinds that the app shows with their own icon or label, using the
 * same extension lists as the file screens.
 */
public class FileTypeUtils {

    public enum FileType {
        doc, excel, image, music, pdf, ppt, txt, video, rar, zip, sevenZip, apk, other
    }

    /**
     * Decides by the name's extension, ignoring case. Unknown extensions give other.
     */
    public static FileType getFileType(String name) {
        // Locale.ROOT keeps lowering independent of the device language: under a Turkish locale
        // "A.MID" would lower to a dotless-i "mıd" and miss "mid", while here it matches and gives
        // music.
        switch (ArchiveDetector.getExtension(name).toLowerCase(Locale.ROOT)) {
            case "doc":
            case "docx":
            case "msg":
            case "wpd":
            case "odf":
            case "odt":
            case "rtf":
                return FileType.doc;
            case "xls":
            case "xlsx":
                return FileType.excel;
            case "bmp":
            case "eps":
            case "jpg":
            case "pict":
            case "png":
            case "psd":
            case "gif":
                return FileType.image;
            case "mp3":
            case "aac":
            case "au":
            case "mid":
            case "ra":
            case "snd":
            case "wma":
            case "wav":
                return FileType.music;
            case "pdf":
                return FileType.pdf;
            case "ppt":
            case "pptx":
                return FileType.ppt;
            case "txt":
                return FileType.txt;
            case "mp4":
            case "avi":
            case "mpg":
            case "mov":
            case "wmv":
                return FileType.video;
            // Each archive extension gets its own kind; "7z" maps to sevenZip because a Java
            // identifier can't start with a digit.
            case "rar":
                return FileType.rar;
            case "zip":
                return FileType.zip;
            case "7z":
                return FileType.sevenZip;
            case "apk":
                return FileType.apk;
            // Any extension not listed above, such as "svg", ends up here.
            default:
                return FileType.other;
        }
    }

    /**
     * Returns the path relative to the external storage root, for example "/Download/a.zip".
     * Paths outside that root are returned whole.
     */
    public static String getDisplayPath(String absolutePath) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The added slash keeps a sibling folder that only shares the prefix from being cut: with
        // root "/r", both "/r2/a.zip" and "/r" itself come back whole.
        if (absolutePath.startsWith(root + "/")) {
            // Cutting at root.length() keeps the slash after the root, so "/r/Download/a.zip"
            // gives "/Download/a.zip" and every shortened path starts with "/".
            return absolutePath.substring(root.length());
        }
        return absolutePath;
    }
}
