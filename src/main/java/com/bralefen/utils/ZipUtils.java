/*
 * Extracts a zip archive into a folder, streaming each entry to a file under outPathString after
 * creating its parent folder. Entries whose name contains "../" are skipped, and so are entries
 * that isInsideFolder resolves to a path outside the folder. Any exception from opening, reading
 * or writing propagates to the caller, and both streams are closed in finally blocks.
 */
package com.bralefen.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    /**
     * Being static synchronized, unzip lets only one extraction run at a time across the class.
     */
    public synchronized static void unzip(String zipFileString, String outPathString)
            throws Exception {
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFileString));
        ZipEntry zipEntry;
        String szName = "";
        //跳过含有上级目录路径的条目
        try {
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                // Both checks must pass before anything is written for an entry.
                if (!szName.contains("../") && isInsideFolder(outPathString, szName)) {
                    //创建该文件的文件夹节点
                    try {
                        File file = new File(outPathString + File.separator + szName);
                        FileUtils.createFolder(file.getParent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (zipEntry.isDirectory()) {
                        //获取部件的文件夹名
                        szName = szName.substring(0, szName.length() - 1);
                        File folder = new File(outPathString + File.separator + szName);
                        folder.mkdirs();
                    } else {

                        File file = new File(outPathString + File.separator
                                + szName);
                        file.createNewFile();
                        // 获取文件的输出流
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                        int len;
                        // Bytes are copied in 1024-byte chunks until read returns -1 at the end of
                        // the current entry.
                        byte[] buffer = new byte[1024];
                        // 读取（字节）字节到缓冲区
                        while ((len = inZip.read(buffer)) != -1) {
                            // 从缓冲区（0）位置写入（字节）字节
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                        } finally {
                            out.close();
                        }
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    private static boolean isInsideFolder(String outPathString, String szName) throws IOException {
        // Both paths are made canonical so that ".." and symlinks are resolved before the prefix
        // check. For example, with "/data/x", the name "a/b.txt" gives "/data/x/a/b.txt", which is
        // inside. The name "../y" gives "/data/y", which is outside.
        String basePath = new File(outPathString + File.separator).getCanonicalPath();
        String targetPath = new File(outPathString + File.separator + szName).getCanonicalPath();
        // Requiring the trailing separator means a sibling such as "/data/x2" does not match the
        // prefix "/data/x".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }
}
