/*
 * Packs a folder into a zip archive after pruning its older files, and deletes files from
 * directory trees while keeping the newest. zipFolder first calls orderByDate on the source
 * folder, which deletes every top-level plain file past its eight newest entries. zipFiles then
 * walks the tree recursively into one ZipOutputStream. Both pruning paths sort newest first by
 * lastModified.
 */
package com.galtetro.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    private static final int LOG_FILE_MAX_SIZE = 5 * 1024 * 1024;

    /**
     * Returns false on any exception after closing the stream, leaving whatever was already
     * written at zipDst. Entry names start at the source folder's own name because the walk begins
     * from its parent.
     */
    public static boolean zipFolder(String zipSrc, String zipDst) {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipDst));
            File srcFile = new File(zipSrc);
            // Pruning runs before zipping, so the deleted files are not archived.
            orderByDate(srcFile);
            zipFiles(srcFile.getParent() + File.separator, srcFile.getName(), zipOutputStream, zipDst);
            zipOutputStream.finish();
            zipOutputStream.close();
        } catch (Exception ex) {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
        return true;
    }

    /**
     * @param pathdir     file dir
     * @param filename    file name
     * @param zipouts     ZipOutputStream
     * @param writFileStr path of the zip file being written
     * @throws Exception
     */
    private static void zipFiles(String pathdir, String filename, ZipOutputStream zipouts, String writFileStr) throws Exception {
        if (zipouts == null) {
            return;
        }
        File file = new File(pathdir + filename);
        // A file becomes one entry named by its path relative to the source's parent, copied in
        // chunks of up to 100000 bytes.
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(filename);
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                zipouts.putNextEntry(zipEntry);
                int read;
                byte[] buffer = new byte[100000];
                while ((read = fileInputStream.read(buffer)) != -1) {
                    zipouts.write(buffer, 0, read);
                }
            } finally {
                fileInputStream.close();
            }
            zipouts.closeEntry();
            new File(writFileStr).length();
        } else {
            String fileList[] = file.list();
            // An empty directory still gets an entry, marked as a directory by the trailing
            // separator.
            if (fileList.length <= 0) {
                zipouts.putNextEntry(new ZipEntry(filename + File.separator));
                zipouts.closeEntry();
            }
            for (int i = 0; i < fileList.length; i++) {
                zipFiles(pathdir, filename + File.separator + fileList[i], zipouts, writFileStr);
            }
        }
    }

    /**
     * Sorts newest first and deletes non-directory entries from index 8 on. Example: with ten
     * plain files, the two oldest are deleted. The returned list still holds the deleted File
     * objects.
     */
    public static ArrayList<File> orderByDate(File source) {
        ArrayList<File> fs = new ArrayList<File>();
        if (source.exists() && source.isDirectory()) {

            File[] p = source.listFiles();
            for (int i = 0; i < p.length; i++) {
                fs.add(p[i]);
            }
            Collections.sort(fs, new FileComparator());
        }
        for (int k = 0; k < fs.size(); k++) {
            File f = fs.get(k);
            if (k > 7 && !f.isDirectory()) {
                f.delete();
            }
        }

        return fs;
    }

    /**
     * Orders files by lastModified, newest first, and equal times compare as 0.
     */
    static class FileComparator implements Comparator<File> {
        public int compare(File file, File newFile) {
            if (file.lastModified() < newFile.lastModified()) {
                return 1;
            } else if (file.lastModified() > newFile.lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    public static void delectFileForPath(String path) {
        File file = new File(path);
        deleteDirWihtFile(file);
    }

    /**
     * Deletes neither dir itself nor any subdirectory. Files directly inside each subdirectory are
     * removed, deeper levels are left untouched, and of dir's own files only the newest survives.
     * Example: with three top-level files, the two older ones are deleted.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        ArrayList<File> fs = new ArrayList<File>();
        File[] p = dir.listFiles();
        for (int i = 0; i < p.length; i++) {
            if (p[i].isDirectory()) {
                File[] f = p[i].listFiles();
                for (File file : f) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            } else {
                fs.add(p[i]);
            }

        }
        Collections.sort(fs, new Comparator<File>() {
            public int compare(File file, File newFile) {
                if (file.lastModified() < newFile.lastModified()) {
                    return 1;
                } else if (file.lastModified() > newFile.lastModified()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (int k = 0; k < fs.size(); k++) {
            File f = fs.get(k);
            if (k > 0) {
                f.delete();
            }
        }
    }
}
