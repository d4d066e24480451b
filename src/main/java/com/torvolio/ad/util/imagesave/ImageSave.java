/*
 * Decodes a base64 image, which may be a data URL, on a new thread. It checks the header to pick a
 * file extension, writes the file under the app's Pictures directory and asks the media scanner to
 * index it. Callers get onBegin on their own thread, then onSuccess with the path or onError with
 * a message from the worker thread.
 */
package com.torvolio.ad.util.imagesave;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存base64图片到应用的图片目录（Pictures），并告知媒体库
 */
public class ImageSave {

    public interface OnImageLoadListener {
        void onBegin();

        void onSuccess(String imgPath);

        void onError(String e);
    }

    /**
     * 在后台解码并保存，可带"data:image/png;base64,"前缀；结果在后台线程回调
     */
    public void imageBase64DownLoad(final Activity activity, final String imageBase64, final OnImageLoadListener listener) {
        listener.onBegin();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(save(activity, imageBase64));
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                }
            }
        }).start();
    }

    private String save(Activity activity, String imageBase64) throws Exception {
        if (TextUtils.isEmpty(imageBase64)) {
            throw new Exception("图片数据为空");
        }
        byte[] bytes;
        try {
            // Everything up to the first comma is dropped; with no comma, indexOf gives -1, so
            // substring(0) keeps the whole text.
            bytes = Base64.decode(imageBase64.substring(imageBase64.indexOf(',') + 1), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Exception("图片数据有误");
        }
        String type = type(bytes);
        // Data that decodes but matches no known header is rejected with the same message as bad
        // base64.
        if (type == null) {
            throw new Exception("图片数据有误");
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "." + type);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            // The stream is closed in finally, so it is released even if the write fails; the
            // exception still reaches onError.
            out.close();
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
        return file.getPath();
    }

    /**
     * 按文件头认出图片格式，返回扩展名；不是图片时为null
     */
    private static String type(byte[] b) {
        // Each check needs a minimum length before it indexes, and bytes are masked with 0xff so
        // values above 127 compare as unsigned.
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "png";
        }
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
            return "jpg";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "gif";
        }
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "webp";
        }
        return null;
    }
}
