package com.obvivex.active.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中图片的共享状态: drr holds the picked paths, bmp their decoded pictures, max how many of drr
 * are decoded, path the head image picked last.
 */
public class Bimp {

    public static int max = 0;
    public static String path = "";
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();

    /**
     * Decodes the file at no more than 1000 pixels on its longer side; a file that isn't a
     * picture throws.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int i = 0;
        while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
            i++;
        }
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
