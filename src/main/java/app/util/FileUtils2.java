/*
 * Static file helpers for copying and appending streams, recursively deleting or emptying
 * directories, creating a directory, and reading a whole file as bytes or as UTF-8 text.
 * readTextFile builds on readFileBytes, and clearCache builds on clearPath with the root path from
 * StoragePaths. Most failures are caught and printed, and callers see them as a false, null or
 * empty result rather than an exception. The log family of methods returns false without writing
 * anything.
 */
package app.util;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class FileUtils2 {
    /**
     * Read once, when the class is initialized.
     */
    private static final String cacheDir = StoragePaths.rootDir;

    /**
     * These three helpers only pass a fixed tag to log, so none of them produces output.
     */
    public static void logDebug(String debugMsg) {
        log("EMMA_DEBUG_LOG", debugMsg);
    }

    public static void logPush(String pushMsg) {
        log("Jpush", pushMsg);
    }

    public static void logNogozone(String pushMsg) {
        log("nogozone", pushMsg);
    }

    // 日志输出已关闭，始终返回 false
    public static boolean log(String tag, String msg) {
        return false;
    }

    /**
     * These three checks return false for every tag.
     */
    public static boolean isLoggable(String tag) {
        return false;
    }

    public static boolean isEnabledFor(String tag) {
        return false;
    }

    public static boolean isTagEnabled(String tag) {
        return false;
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1. It returns true after a full copy
     * and false on an IOException. In every case the finally block closes the input stream, and
     * the output stream too when it is non-null, flushing it first, so the caller must not use
     * either stream afterwards.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 递归删除文件夹
     *
     * @param deletedPath
     */
    public static void deleteDirectory(File deletedPath) {
        // Does nothing for a null, missing or non-directory path. Otherwise it deletes the files,
        // recurses into subdirectories, and then deletes the directory itself, which File.delete
        // removes only if it is now empty. The results of the delete calls are ignored.
        try {
            if (deletedPath == null || !deletedPath.exists() || !deletedPath.isDirectory()) {
                return;
            }
            // If listFiles returns null, the loop throws a NullPointerException that the catch
            // below prints, and nothing further is deleted.
            File[] list = deletedPath.listFiles();
            for (File file : list) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirectory(file);
                }
            }
            deletedPath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     *
     * @param deletedFile
     */
    public static void deleteFile(File deletedFile) {
        // Deletes only regular files, leaving directories and missing paths alone. A null argument
        // raises an exception that is caught and printed.
        try {
            if (deletedFile.isFile()) {
                deletedFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归清空文件夹
     *
     * @param deletHost      是否删除文件夹本身　true:删除本身，false:保留
     * @param targetFilePath
     */
    public static void clearPath(String targetFilePath, boolean deletHost) {
        // An empty path does nothing. Children are always cleared with deletHost true, so files
        // and emptied subdirectories go. For example, clearPath("/a", false) on /a/b/c.txt deletes
        // c.txt and then b, and keeps /a.
        if (!TextUtils.isEmpty(targetFilePath)) {
            try {
                File fileDir = new File(targetFilePath);
                if (fileDir.isDirectory()) {
                    File[] files = fileDir.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        clearPath(files[i].getAbsolutePath(), true);
                    }
                }
                if (deletHost) {
                    // A non-directory target is deleted directly. A directory is deleted only once
                    // it is empty, so one holding a file that could not be deleted stays.
                    if (!fileDir.isDirectory()) {
                        fileDir.delete();
                    } else if (fileDir.listFiles().length == 0) {
                        fileDir.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 清空所有缓存
     */
    public static void clearCache() {
        // Empties the root directory recursively but keeps the directory itself.
        clearPath(cacheDir, false);
    }

    /**
     * 创建文件夹
     *
     * @param filepath
     */
    public static void makeDirectory(String filepath) {
        // mkdir creates only the last path element, so it does nothing when a parent is missing,
        // and its result is ignored.
        File file = new File(filepath);
        if (!file.exists()) {
            file.mkdir();
        }
    }


    /**
     * 读取txt文本内容
     *
     * @param path
     */
    public static String readTextFile(String path) {
        // Returns "" for an empty path, a missing path, or when readFileBytes returns null, for
        // example when the path is a directory. Otherwise it decodes the bytes as UTF-8.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File mapFile = new File(path);
        if (!mapFile.exists())
            return "";

        String result = "";
        byte[] bt = readFileBytes(path);
        if (bt != null) {
            try {
                result = new String(bt, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 读字节数据
     *
     * @param path
     * @return
     */
    public static byte[] readFileBytes(String path) {
        // Reads the whole file into memory in 1 KB chunks. A path that is not a regular file is
        // logged and gives null, and so does an IOException. An empty file gives a zero-length
        // array, not null.
        File f = new File(path);
        if (f.isFile()) {
            FileInputStream in = null;
            try {
                in = new FileInputStream(f);
                byte[] bt = new byte[1024];
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                int count = -1;
                while ((count = in.read(bt)) != -1) {
                    bout.write(bt, 0, count);
                }
                return bout.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.d("文件不存在！");
        }
        return null;
    }

    /**
     * 追加文件：使用InputStream，如果文件不存在，创建该文件
     *
     * @param targetFile
     * @param contentStream
     */
    public static boolean appendStream(File targetFile, InputStream contentStream) {
        // Opens the target in append mode, which creates the file if it does not exist. Content is
        // copied in 8 KB chunks, and the finally block closes both streams; closing the buffered
        // stream writes out any bytes still held in its buffer.
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile, true));

            byte[] buffer = new byte[8192];
            int len;
            while ((len = contentStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                contentStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
