/*
 * Turns a byte count into short display text through the platform Formatter, which chooses the
 * unit and follows the context's locale.
 */
package files;

import android.content.Context;
import android.text.format.Formatter;

/**
 * File sizes as text in the user's locale, for example "1.5 MB".
 */
public class FileSizeUtils {

    public static String formatSize(long bytes, Context context) {
        return Formatter.formatFileSize(context, bytes);
    }
}
