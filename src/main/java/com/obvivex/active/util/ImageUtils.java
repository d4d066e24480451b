/*
 * Starts the gallery and camera activities, and reads their results back as pictures with no side
 * above MAX_SIDE, so large photos don't need full-size memory. Pictures are returned in
 * WeakReferences, which the garbage collector may clear, so callers must keep a strong reference
 * right away. They are saved as JPEG at quality 90 through one private writer, and text can also
 * be drawn as a QR code into an ImageView.
 */
package com.obvivex.active.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.obvivex.active.base.ObvivexApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 图片工具: picking (request 7, gallery) and taking (request 8, camera, saved to mCachPicturePath)
 * pictures, and reading and saving them at a reduced size.
 */
public class ImageUtils {

    /**
     * The longest width or height a decoded picture may have, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    public static void callPictureFactory(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void createImageFromCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ObvivexApplication.mCachPicturePath)));
        // Request 8 is the type getReducedPixPicture takes to read the camera file.
        activity.startActivityForResult(intent, 8);
    }

    /**
     * Type 7 reads the picture the gallery returned in data; type 8 reads mCachPicturePath.
     */
    public static WeakReference<Bitmap> getReducedPixPicture(int type, Intent data) {
        Bitmap bitmap = null;
        try {
            // Any type other than 7 reads the camera file, so the caller's type must match the
            // request that produced data.
            if (type == 7) {
                Uri uri = data.getData();
                // The stream is read fully into memory because decode has to read the picture
                // twice, first for its size and then for its pixels, and a content stream can't be
                // rewound.
                bitmap = decode(readAll(ObvivexApplication.getInstance().getContentResolver().openInputStream(uri)));
            } else {
                bitmap = decode(readAll(new java.io.FileInputStream(ObvivexApplication.mCachPicturePath)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When reading fails, the reference holds null.
        return new WeakReference<Bitmap>(bitmap);
    }

    public static void saveBitmapAsFile(WeakReference<Bitmap> bitmap, String path) {
        if (bitmap.get() != null) {
            save(bitmap.get(), new File(path));
        }
    }

    public static void saveBitmapAsFile(Bitmap bitmap, String path) {
        if (bitmap != null) {
            save(bitmap, new File(path));
        }
    }

    public static WeakReference<Bitmap> loadBitmapFromLocal(String path) {
        return new WeakReference<Bitmap>(getBitmapFromFile(new File(path), MAX_SIDE, MAX_SIDE));
    }

    /**
     * Decodes the file at no more than width by height pixels.
     */
    public static Bitmap getBitmapFromFile(File file, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // The sample doubles until both sides fit, because BitmapFactory applies powers of two;
        // for example, 4000x3000 within 1280 gives sample 4, which decodes at 1000x750. A file
        // that can't be read reports a size of -1, so the loop doesn't run and the decode returns
        // null.
        while (options.outWidth / sample > width || options.outHeight / sample > height) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    public static void displayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Shows the text as a QR code filling the ImageView's size (300 pixels square before layout).
     */
    public static void CodeCreator(String text, ImageView imageView) {
        // The width is still 0 before layout, which is why the 300-pixel fallback exists.
        int size = imageView.getWidth() > 0 ? imageView.getWidth() : 300;
        createQRImage(text, imageView, size, size);
    }

    public static void createQRImage(String text, ImageView imageView, int width, int height) {
        try {
            // An empty text or a bad size throws IllegalArgumentException, which is caught below
            // and leaves the ImageView unchanged.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so the index of (x, y) is y * width + x; each
                    // set module is opaque black and every other one opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            imageView.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the picture under a new name in mCachPicturePath2.
     */
    public static File savaBitmapAsFile(Bitmap bitmap) {
        // The file is named by the current milliseconds, so two saves in the same millisecond
        // write the same file.
        File file = new File(ObvivexApplication.mCachPicturePath2, System.currentTimeMillis() + ".jpg");
        save(bitmap, file);
        return file;
    }

    private static void save(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    private static Bitmap decode(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Uses the same halving rule as getBitmapFromFile, with MAX_SIDE as both limits.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
