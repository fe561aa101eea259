/*
 * Keeps a per-device development log and map snapshots on external storage, packs them into tar
 * archives and uploads those archives. State is static and shared by every caller: rootDir,
 * deviceId and mapId together build every path, as rootDir + logFolder + deviceId + "/" + file.
 * writeDevLog appends timestamped lines to emma_devlog.log. saveMapImage stores mapId.png and
 * renames the live log to mapId.log. When uploads are enabled for the device, prepareUpload copies
 * both files into upload/mapId/ and packs them as upload/mapId.tar, and uploadLogs then sends each
 * tar found there. archiveDevLog does the same for a session without uploading, and cleanOldLogs
 * caps the number of stored files per device.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import app.download.HttpHelper;
import app.download.ResponseCallback;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;
import app.cloud.ResultCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogManager {
    /**
     * Stored with the "data_" prefix from setMapId and used as the base name of the png, log and
     * tar files; null until setMapId runs.
     */
    private static String mapId;
    /**
     * Concatenated straight after rootDir, and device folders are concatenated straight after it,
     * with no separator added in between.
     */
    private static String logFolder = StoragePaths.devLogDirName;
    /**
     * Names the per-device subfolder; filled lazily from buildDeviceTag or set directly through
     * setDeviceId.
     */
    private static String deviceId;

    /**
     * Stays empty until resolveRootDir or getInstance sets it, so static methods called earlier
     * build paths from logFolder alone.
     */
    private static String rootDir = "";
    /**
     * Returns false without touching newPath when the source is missing, not a regular file or
     * unreadable; any exception during the copy is printed and also yields false. Callers in this
     * class ignore the result.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteRead = 0;
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                android.util.Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                android.util.Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                android.util.Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }

            // try-with-resources closes both streams even if a write fails; FileOutputStream
            // truncates an existing target, so the copy overwrites it.
            try (FileInputStream inStream = new FileInputStream(oldPath);
                 FileOutputStream fs = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                while ((byteRead = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteRead);
                }
                fs.flush();
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Treats each entry under the log folder as a device folder and trims it, deleting files
     * rather than folders.
     */
    public static void cleanOldLogs() {
        String path = rootDir + logFolder;
        FileUtils2.makeDirectory(path);
        File rootFile = new File(path);
        try {
            File[] files = rootFile.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    File[] tars = f.listFiles();
                    tars = sortFiles(tars);
                    // Pruning starts only above 70 entries. The sorted order puts directories
                    // first and names descending, so walking from the start visits files in
                    // descending name order.
                    if (tars.length > 70) {
                        // With more than 70 entries, the first 35 png files and the first 35
                        // qualifying logs in sorted order are kept and later ones are deleted; for
                        // example, 40 png files lose the 5 whose names sort lowest. Tar files and
                        // the upload folder count toward the 70 but are never deleted here.
                        int dataCount = 0;
                        int logCount = 0;
                        for (int i = 0; i < tars.length; i++) {
                            if (tars[i].getName().endsWith(".png")) {
                                dataCount++;
                                if (dataCount > 35) {
                                    tars[i].delete();
                                }
                            } else if (!tars[i].getName().endsWith("devlog.log") && tars[i].getName().endsWith(".log")) {
                                logCount++;
                                if (logCount > 35) {
                                    tars[i].delete();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Computed once and cached: API 28 (P) and below use the external storage root, newer releases
     * use the app's external files directory.
     */
    public static String resolveRootDir() {
        if (TextUtils.isEmpty(rootDir)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                rootDir = StoragePaths.getExternalStoragePath();
            } else {
                rootDir = StoragePaths.getExternalFilesDirPath();
            }
        }
        return rootDir;
    }
    private static LogManager instance;
    /**
     * Lazy, unsynchronized singleton; the instance has no state of its own, because its methods
     * read and write the static fields. Each call also makes sure rootDir is resolved.
     */
    public static LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        rootDir = resolveRootDir();
        return instance;
    }
    /**
     * 给当前设备打标签
     *
     * @return macSN
     */
    public static String buildDeviceTag() {
        String sn = SettingsStore.getDeviceSn(DeviceManager.getCurrentDevice().iotId);
        String mac = SettingsStore.getDeviceMac(DeviceManager.getCurrentDevice().iotId);
        if (TextUtils.isEmpty(sn)) {
            sn = "EMMASNNLL";
        }
        if (TextUtils.isEmpty(mac)) {
            mac = "MACNLL";
        }
        return "[" + sn + "]" + mac.replace(":", "");
    }

    /**
     * 创建日志文件
     */
    private static void ensureLogFile(String logFile) {
        File logFileFile = new File(logFile);
        if (!logFileFile.exists()) {
            // 创建日志文件
            try {
                // 在读写开始时间和结束时间前面加上年月
                String header = TimeFormats.formatYear(System.currentTimeMillis()) + "  " + "日志开始记录 Android\n";
                InputStream timeStream = new ByteArrayInputStream(header.getBytes("UTF-8"));
                FileUtils2.appendStream(logFileFile, timeStream);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 外部调用的方法
     */
    public static void writeDevLog(final String log) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = buildDeviceTag();
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // 首先检测目录是否存在 如果不存在则创建目录，否则直接下一步创建日志文件
        String path = rootDir + logFolder;
        FileUtils2.makeDirectory(path);
        path = path + deviceId + "/";
        FileUtils2.makeDirectory(path);
        // 日志文件
        String devLogPath = path + "emma_devlog.log";
        // 创建日志文件
        ensureLogFile(devLogPath);
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // 在读写开始时间和结束时间前面加上年月
        String line = TimeFormats.formatYear(System.currentTimeMillis()) + "  " + log + "\n";
        try {
            byte[] bs = line.getBytes("UTF-8");
            InputStream timeStream = new ByteArrayInputStream(bs);
            FileUtils2.appendStream(new File(devLogPath), timeStream);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the prefixed form stored by setMapId, for example "data_17".
     */
    public String getMapId() {
        return mapId;
    }

    /**
     * Overrides the computed tag for every later path, since the field is static.
     */
    public void setDeviceId(String macsn) {
        deviceId = macsn;
    }

    /**
     * For example, setMapId("17") stores "data_17", which leads to data_17.png, data_17.log and
     * data_17.tar.
     */
    public void setMapId(String id) {
        mapId = "data_" + id;
    }


    /**
     * 保存地图
     */
    public static void saveMapImage(Bitmap bitmap) {
        saveMapLog(mapId, deviceId, bitmap);
    }

    /**
     * Order matters here: the png is saved, the live log is ensured, then it is renamed to
     * mapId.log, so the next writeDevLog starts a fresh emma_devlog.log with a new header. Both
     * files must exist before prepareUpload copies them.
     */
    private static void saveMapLog(final String mapId, String macsn, Bitmap imagebm) {
        if (TextUtils.isEmpty(macsn)) {
            macsn = buildDeviceTag();
        }
        if (TextUtils.isEmpty(mapId) || TextUtils.isEmpty(macsn) || imagebm == null) {
            return;
        }
        // 首先检测目录是否存在 如果不存在则创建目录，否则直接下一步创建日志文件
        String bitmapPath = rootDir + logFolder;
        FileUtils2.makeDirectory(bitmapPath);
        bitmapPath = bitmapPath + macsn + "/";
        FileUtils2.makeDirectory(bitmapPath);
        String imagePath = bitmapPath + mapId + ".png";
        // 存图片
        ImageDecoder.saveBitmap(imagebm, imagePath, Bitmap.CompressFormat.PNG);

        // 首先检测目录是否存在 如果不存在则创建目录，否则直接下一步创建日志文件
        String logFilePath = rootDir + logFolder;
        FileUtils2.makeDirectory(logFilePath);
        logFilePath = logFilePath + macsn + "/";
        FileUtils2.makeDirectory(logFilePath);
        // 日志文件
        String devLogPath = logFilePath + "emma_devlog.log";
        // 创建日志文件
        ensureLogFile(devLogPath);
        File devLogFile = new File(devLogPath);
        // 日志文件按地图id重命名
        String renamedLogFile = logFilePath + mapId + ".log";
        try {
            // renameTo signals failure by returning false, which is not checked; the catch only
            // covers thrown exceptions such as SecurityException.
            devLogFile.renameTo(new File(renamedLogFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUtils2.isLoggable("22222222222222222222 insertMapLog  save bitmap path =" + imagePath + " logTimeStamp =" + renamedLogFile + " mapid =" + getInstance().getMapId());
        // 是否允许上传地图...
        boolean isUpload = SettingsStore.isUploadDeviceLogStatus(DeviceManager.getCurrentDevice().iotId);
        if (isUpload) {
            // 地图上传逻辑
            FileUtils2.isLoggable("22222222222222222222 need upload log mapid =" + getInstance().getMapId());
            // 准备上传文件
            prepareUpload(mapId);
            // prepareUpload must run first so that mapId.tar already sits in upload/ when this
            // scans that folder.
            uploadLogs(mapId, macsn);
        }
    }

    /**
     * Returns a sorted copy with directories first and then names in descending, case-sensitive
     * String order; a null or single-entry array is returned as is. The order is lexical, not
     * numeric: "data_9.png" comes before "data_10.png" because '9' > '1'.
     */
    private static File[] sortFiles(File[] tars) {
        if (tars != null && tars.length > 1) {
            File[] sresult = new File[tars.length];
            List<File> wrap = new ArrayList<>();
            for (File f : tars) {
                wrap.add(f);
            }
            Collections.sort(wrap, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }
                    return o2.getName().compareTo(o1.getName());
                }
            });
            wrap.toArray(sresult);
            return sresult;
        } else {
            return tars;
        }
    }

    /**
     * Writes a tar of srcDirPath into destDirPath and deletes the partial archive when writing,
     * flushing or closing fails. Entries are prefixed with tarFileName, so packing folder data_17/
     * holding data_17.png as "data_17.tar" yields the entry "data_17.tar/data_17.png".
     */
    public static void packTar(String srcDirPath, String destDirPath, String tarFileName) {
        File destDir = new File(destDirPath);
        if (!destDir.exists() || !destDir.isDirectory()) {
            destDir.mkdirs();
        }
        String destFilePath = destDirPath + File.separator + tarFileName;

        FileOutputStream fos = null;
        TarOutputStream tw = null;
        boolean packed = false;

        try {
            fos = new FileOutputStream(destFilePath);
            tw = new TarOutputStream(fos);
            addToTar(srcDirPath, tw, tarFileName);

            tw.flush();
            packed = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                if (tw != null) {
                    tw.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                packed = false;
                e.printStackTrace();
            }
            // packed is true only if flush completed and both closes succeeded.
            if (!packed) {
                new File(destFilePath).delete();
            }
        }


    }

    /**
     * A directory recurses over its children, adding one separator to the prefix per level but not
     * the folder's name. A file becomes one entry whose size is taken from file.length() before
     * its bytes are copied in 4 KB chunks.
     */
    private static void addToTar(String srcPath, TarOutputStream tw, String prefix) {
        File file = new File(srcPath);
        FileInputStream fis = null;
        TarEntry entry = null;

        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            for (File f : subFiles) {
                addToTar(f.getAbsolutePath(), tw, prefix + File.separator);
            }
        } else {

            try {
                fis = new FileInputStream(file);
                entry = new TarEntry(prefix + file.getName());
                entry.setSize(file.length());
                tw.putNextEntry(entry);

                byte[] buff = new byte[4096];
                int len = -1;

                while ((len = fis.read(buff)) != -1) {
                    tw.write(buff, 0, len);
                }

                tw.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrowing as unchecked lets packTar's RuntimeException handler mark the archive
                // as failed and delete it.
                throw new RuntimeException(e);
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (entry != null) {
                        // The entry is closed even after a failed copy so that the stream can
                        // accept the next entry.
                        tw.closeEntry();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

    }

    /**
     * 从文件夹中遍历地图数据然后执行上传数据逻辑
     */
    public synchronized static void uploadLogs(String mapId, String macSN) {
        if (TextUtils.isEmpty(macSN)) {
            macSN = buildDeviceTag();
        }
        if (TextUtils.isEmpty(macSN)) {
            return;
        }
        String logPath = rootDir + logFolder;
        FileUtils2.makeDirectory(logPath);
        logPath = logPath + macSN + "/";
        // 上传的文件中包含: 地图数据 日志数据打包成tar后上传
        FileUtils2.makeDirectory(logPath);
        // No trailing slash here; listFiles returns null when the folder is missing, which the
        // check below handles.
        String uploadPath = logPath + "upload";
        // 地图文件{mapId}.png
        // 日志文件{mapId}.log
        // 打包成压缩包： {mapId}.tar
        FileUtils2.makeDirectory(logPath);
        File[] logs = new File(uploadPath).listFiles();
        FileUtils2.isLoggable("22222222222222222222 upload log macsn" + macSN + " zipPath =" + uploadPath + " mapid =" + getInstance().getMapId());
        if (logs != null && logs.length > 0) {
            for (final File file : logs) {
                if (file.getName().endsWith(".tar")) {
                    // 上传文件
                    uploadFile(file, macSN, new ResultCallback() {
                        @Override
                        public void onSuccess(Object msg) {
                            FileUtils2.isLoggable("22222222222222222222 file Upload filename =" + file.getName() + " success mapid =" + getInstance().getMapId());
                            // 上传成功删除本地压缩包
                            file.delete();
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    });
                }
            }
        }
    }

    /**
     * 上传日志文件
     */
    private static void uploadFile(File logFile, String macSN, final ResultCallback callback) {
        String moduleVersion = DeviceManager.getCurrentDevice().cloudDevice.moduleVersion;
        ResponseCallback uploadCallback = new ResponseCallback() {
            @Override
            public Object parseResponse(okhttp3.Call call, okhttp3.Response response) {
                Object result = null;
                NoopReporter.getInstance().report("uploadfile onParseResponse=" + response.message());
                return result;
            }

            @Override
            public void onSuccess(Object response) {
                NoopReporter.getInstance().report("uploadfile onResponse response e=" + (response == null ? "null" : response.toString()));
            }

            @Override
            public void onFailure(okhttp3.Call call, Exception e) {
                NoopReporter.getInstance().report("uploadfile Exception e=" + e.getMessage());
            }

            @Override
            public void postSuccess(okhttp3.Call call, okhttp3.Response response) {
                super.postSuccess(call, response);
                NoopReporter.getInstance().report("uploadfile onSeccess response e=" + (response == null ? "null" : response.toString()));
                // This is the only path that leads uploadLogs to delete the local archive.
                callback.onSuccess("suc");
            }

            @Override
            public void postFailure(okhttp3.Call call, Exception e) {
                super.postFailure(call, e);
                NoopReporter.getInstance().report("uploadfile onError response e=" + e.toString());
            }
        };
        String url = "https://logs.example/logarchive/single_upload/";
        Map<String, String> map = new HashMap<>();
        map.put("p", "emma" + "/" + moduleVersion + "/" + macSN);
        HttpHelper.upload(url, logFile, "file", "File/*", map, uploadCallback);
    }

    /**
     * 准备上传的文件
     */
    private static void prepareUpload(String mapId) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = buildDeviceTag();
        }
        if (TextUtils.isEmpty(mapId) || TextUtils.isEmpty(deviceId)) {
            return;
        }
        String path = rootDir + logFolder;
        FileUtils2.makeDirectory(path);
        path = path + deviceId + "/";
        FileUtils2.makeDirectory(path);
        path = path + "upload/";
        FileUtils2.makeDirectory(path);
        path = path + mapId + "/";
        FileUtils2.makeDirectory(path);
        // 首先找出文件所在目录根据地图id复制到upload目录下
        String mapIdPngFile = rootDir + logFolder + deviceId + "/" + mapId + ".png";
        // 日志文件
        String mapIdDevLogFile = rootDir + logFolder + deviceId + "/" + mapId + ".log";
        // 拷贝文件
        String mapIdPngFilePath = path + mapId + ".png";
        String mapIdDevLogFilePath = path + mapId + ".log";
        // copy文件
        copyFile(mapIdPngFile, mapIdPngFilePath);
        copyFile(mapIdDevLogFile, mapIdDevLogFilePath);
        // 将拷贝好的文件打包为tar
        String datapackDirPath = rootDir + logFolder + deviceId + "/" + "upload";
        String datapackname = mapId + ".tar";
        try {
            // 打包
            packTar(path, datapackDirPath, datapackname);
            // 删除复制的文件
            new File(mapIdPngFilePath).delete();
            new File(mapIdDevLogFilePath).delete();
            // Deleting a directory succeeds only when it is empty, which is why both copies are
            // removed first.
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 归档当前日志
     */
    public static void archiveDevLog(String session) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = buildDeviceTag();
        }
        if (TextUtils.isEmpty(session) || TextUtils.isEmpty(deviceId)) {
            return;
        }

        String path = rootDir + logFolder;
        FileUtils2.makeDirectory(path);
        path = path + deviceId + "/";
        FileUtils2.makeDirectory(path);


        // 日志文件
        String mapIdDevLogFile = rootDir + logFolder + deviceId + "/" + "emma_devlog.log";
        // 创建日志文件
        ensureLogFile(mapIdDevLogFile);
        File devLogFile = new File(mapIdDevLogFile);
        // 日志文件按会话重命名
        String sessionName = "data_" + session;
        String renamedLogFile = rootDir + logFolder + deviceId + "/" + sessionName + ".log";
        try {
            // A failed rename returns false instead of throwing, so execution continues and tries
            // to copy a file that may not exist.
            devLogFile.renameTo(new File(renamedLogFile));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 首先找出文件所在目录根据地图id复制到upload目录下
        String logPath = rootDir + logFolder;
        FileUtils2.makeDirectory(logPath);
        logPath = logPath + deviceId + "/";
        // 上传的文件中包含: 地图数据 日志数据打包成tar后上传
        FileUtils2.makeDirectory(logPath);
        logPath = logPath + "upload/";
        FileUtils2.makeDirectory(logPath);
        // 日志文件
        String sessionLogFile = rootDir + logFolder + deviceId + "/" + sessionName + ".log";
        // 拷贝文件到压缩目录中保存文件夹名和mapid一样
        String sessionDirPath = logPath + sessionName + "/";
        FileUtils2.makeDirectory(sessionDirPath);
        // copy文件
        String copiedLogFile = sessionDirPath + sessionName + ".log";
        copyFile(sessionLogFile, copiedLogFile);
        // 将拷贝好的文件打包为tar
        String datapackDirPath = rootDir + logFolder + deviceId + "/" + "upload";
        String datapackname = sessionName + ".tar";
        try {
            // 打包
            packTar(sessionDirPath
                    .substring(0, sessionDirPath.lastIndexOf("/") + 1), datapackDirPath, datapackname);
            // 删除复制的文件
            new File(copiedLogFile).delete();
            // Succeeds only once the copied log has been deleted and the folder is empty.
            new File(sessionDirPath).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
