/*
 * Pins down the file rules the screens share: archive type and extension from the text after the
 * last dot, file type from extension lists regardless of case, display paths relative to the
 * storage root, and FileItemFactory reading a real file. Each rule is called directly on fixed
 * names, with no activity involved.
 */
package files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import archive.ArchiveDetector;
import model.ArchiveType;
import model.FileItem;
import model.FileItemFactory;

@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {

    @Test
    public void archiveTypeAndExtensionComeFromTheNameAfterTheLastDot() {
        // Matching ignores case, and with two dots only the last one counts, so "x.tar.zip" is a
        // zip.
        assertEquals(ArchiveType.rar, ArchiveDetector.getArchiveType("/sdcard/a.RAR"));
        assertEquals(ArchiveType.zip, ArchiveDetector.getArchiveType("/sdcard/x.tar.zip"));
        assertEquals(ArchiveType.sevenZip, ArchiveDetector.getArchiveType("/sdcard/b.7z"));
        // a dot in a folder name is not the file's extension
        assertNull(ArchiveDetector.getArchiveType("/sdcard/old.zip/notes"));
        // "gz" is not one of the archive types, so the lookup gives null even though getExtension
        // still returns "gz".
        assertNull(ArchiveDetector.getArchiveType("/sdcard/a.tar.gz"));

        assertEquals("gz", ArchiveDetector.getExtension("a.tar.gz"));
        // A name without a dot has an empty extension, and FileExtensions keeps the original case,
        // "MP4".
        assertEquals("", ArchiveDetector.getExtension("README"));
        assertEquals("MP4", FileExtensions.getExtension(new File("/sdcard/v.clip.MP4")));
    }

    @Test
    public void fileTypeFollowsTheScreensExtensionListsIgnoringCase() {
        assertEquals(FileTypeUtils.FileType.doc, FileTypeUtils.getFileType("cv.DOCX"));
        assertEquals(FileTypeUtils.FileType.excel, FileTypeUtils.getFileType("t.xls"));
        assertEquals(FileTypeUtils.FileType.image, FileTypeUtils.getFileType("p.png"));
        assertEquals(FileTypeUtils.FileType.music, FileTypeUtils.getFileType("s.wav"));
        assertEquals(FileTypeUtils.FileType.video, FileTypeUtils.getFileType("m.mov"));
        assertEquals(FileTypeUtils.FileType.sevenZip, FileTypeUtils.getFileType("x.7z"));
        assertEquals(FileTypeUtils.FileType.apk, FileTypeUtils.getFileType("app.apk"));
        // A name without an extension falls into other.
        assertEquals(FileTypeUtils.FileType.other, FileTypeUtils.getFileType("noext"));

        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The storage root prefix is stripped only from paths under it; other paths come back
        // unchanged.
        assertEquals("/Download/a.zip", FileTypeUtils.getDisplayPath(root + "/Download/a.zip"));
        assertEquals("/data/x.zip", FileTypeUtils.getDisplayPath("/data/x.zip"));
    }

    @Test
    public void factoryReadsNameSizeDateAndKindFromDisk() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "factory");
        // mkdirs returns false when the folder already exists, so isDirectory also passes.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File file = new File(dir, "five.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[5]);
        }
        // getDate must return this fixed time as a raw millisecond string, "1700000000000".
        assertTrue(file.setLastModified(1_700_000_000_000L));

        FileItem item = FileItemFactory.fromPath(file.getPath());
        assertEquals("five.txt", item.getName());
        assertEquals(file.getPath(), item.getPath());
        assertEquals(5, item.getSize());
        assertEquals("1700000000000", item.getDate());
        assertFalse(item.isDirectory());
        assertTrue(FileItemFactory.fromPath(dir.getPath()).isDirectory());
    }
}
