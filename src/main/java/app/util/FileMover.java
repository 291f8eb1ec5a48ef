/*
 * Moves files by copying their bytes to a new location and then deleting the source, plus a rename
 * helper that shows a toast when it refuses or fails. Both move methods follow one pattern: create
 * the target folder, open a stream and channel on each side, transfer the whole source in one
 * call, delete the source, and close all four handles in finally. Errors are printed and
 * swallowed, so callers get no signal that a move failed.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.talvotia.extractfile.filecompress.zip.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class FileMover {

    /**
     * Renames file to target. A name that another file already has is refused, so that file is not
     * replaced, and false is returned; a rename that fails is reported, and true is returned.
     */
    public static boolean rename(Context context, File file, File target) {
        if (target.exists()) {
            Toast.makeText(context, context.getString(R.string.extract_dir_diag_error_invalid_fileexist), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!file.renameTo(target)) {
            Toast.makeText(context, context.getString(R.string.erreur), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    public static void moveToDownloads(File file) {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel in = null;
        FileChannel out = null;

        try {
            File path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);

            if (!path.exists())
                path.mkdirs();

            // The target keeps the source's name; the leading slash does not make it absolute,
            // because the two-argument File constructor resolves the child under the parent
            // folder.
            File destFile = new File(path, "/" + file.getName());

            destFile.createNewFile();

            fis = new FileInputStream(file);
            // Opening the output stream truncates any existing file of that name, so an earlier
            // file with the same name is overwritten; createNewFile above only makes sure the file
            // exists.
            fos = new FileOutputStream(destFile);

            in = fis.getChannel();
            out = fos.getChannel();

            in.transferTo(0, in.size(), out);

            // The source is deleted only after transferTo returns without throwing; if the delete
            // itself fails, both copies remain.
            file.delete();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Each close sits in its own try, so a failure in one still lets the others run.
            try {
                fis.close();
            } catch (Throwable ignored) {
            }
            try {
                fos.close();
            } catch (Throwable ignored) {
            }
            try {
                if (in.isOpen()) {
                    in.close();
                }
            } catch (Throwable ignored) {

            }
            try {
                if (out != null && out.isOpen()) {
                    out.close();
                }
            } catch (Throwable ignored) {

            }

        }

    }


    /**
     * Same copy-then-delete as moveToDownloads, but the target is a "Safe" folder in the app's
     * files dir, which the system does not clear when storage is low.
     */
    public static void moveToSafe(File file, Context context) {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel in = null;
        FileChannel out = null;

        try {
            // The folder lives under the app's own files directory, which is private to the app.
            File path = new File(context.getFilesDir(), "/Safe");

            if (!path.exists())
                path.mkdirs();

            File destFile = new File(path, "/" + file.getName());

            destFile.createNewFile();

            fis = new FileInputStream(file);
            fos = new FileOutputStream(destFile);

            in = fis.getChannel();
            out = fos.getChannel();

            in.transferTo(0, in.size(), out);

            file.delete();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (fis != null)
                    fis.close();
            } catch (Throwable ignored) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (Throwable ignored) {
            }
            try {
                if (in != null && in.isOpen()) {
                    in.close();
                }
            } catch (Throwable ignored) {

            }
            try {
                if (out != null && out.isOpen()) {
                    out.close();
                }
            } catch (Throwable ignored) {

            }

        }

    }


}
