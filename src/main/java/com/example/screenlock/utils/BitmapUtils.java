/*
 * Loads image files into memory-bounded bitmaps and supplies the geometry they need. decodeSampled
 * and decodeSampledRegion both read the file header through getImageSize, pick a power-of-two
 * sample with calculateInSampleSize, then decode in RGB_565. The region variant first cuts a
 * centered crop from getCenteredCropRect so the result matches the target aspect ratio.
 * Orientation is handled separately: getExifOrientation reads the tag, and rotateBitmap turns it
 * into a matrix with getRotationMatrix and applies it. Errors are printed rather than thrown, so
 * callers get null, 0 or false.
 */
package com.example.screenlock.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns a transformed copy and recycles src whenever a different bitmap was produced, so
     * callers must stop using src. If memory runs out, the result is null and src is left as it
     * was.
     */
    public static Bitmap rotateBitmap(Bitmap src, int orientation)
    {
        Matrix matrix = getRotationMatrix(orientation);

        Bitmap out = null;
        try{
            out = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            if(out != src){
                src.recycle();
            }
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }

        return out;
    }

    /*
        Decodes picture scaled to fit minSize, and crop to max ratio
     */
    public static Bitmap decodeSampledRegion(File imageFile, Point minSize){
        Bitmap out = null;
        Log.d("BitmapUtil", "Decoding minSize:" + minSize.x + "x" + minSize.y);
        BitmapFactory.Options options = new BitmapFactory.Options();

        // The sample size is chosen from the full image, not from the crop.
        Point imageSize = getImageSize(imageFile);
        int scale = calculateInSampleSize(imageSize, minSize);
        options.inSampleSize = scale;
        Log.d("BitmapUtil", "scale:" + options.inSampleSize);
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = false;
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no alpha channel.
        options.inPreferredConfig = Config.RGB_565;

        // Example: a 4000x3000 image with minSize 900x700 gets sample 4. The ratio 1.2857 is below
        // 1.333, so the crop keeps the full 3000 height and is 3857 wide. It decodes to about
        // 964x750, so both sides still reach minSize.
        Rect rect = getCenteredCropRect(getImageSize(imageFile), minSize.x/(float)minSize.y);
        try (FileInputStream fileInputStream = new FileInputStream(imageFile)) {
            // Region decoding reads only the pixels inside rect and applies inSampleSize to that
            // region.
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(fileInputStream, false);
            out = bitmapRegionDecoder.decodeRegion(rect, options);
            // Frees the decoder; the bitmap it returned stays usable.
            bitmapRegionDecoder.recycle();
            Log.d("BitmapUtil", "Decoded region size:" + out.getWidth() + "x" + out.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Decodes the whole image with the same sampling as decodeSampledRegion but without cropping,
     * so the result keeps the file's aspect ratio.
     */
    public static Bitmap decodeSampled(File imageFile, Point minSize){
        Bitmap out = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        Point imageSize = getImageSize(imageFile);
        int scale = calculateInSampleSize(imageSize, minSize);
        options.inSampleSize = scale;
        Log.d("BitmapUtil","scale:"+options.inSampleSize);
        options.inJustDecodeBounds = false;
        options.inPreferQualityOverSpeed = false;
        options.inPreferredConfig = Config.RGB_565;
        try (FileInputStream fileInputStream = new FileInputStream(imageFile)) {
            out = BitmapFactory.decodeStream(fileInputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return out;
    }

    public static Rect getCenteredCropRect(Point imageSize, float ratio){
        float or = imageSize.x/(float)imageSize.y;
        Log.d("BitmapUtil", "Ratio: " + ratio +" or: "+or);
        int outer_x, outer_y, inner_x, inner_y, px, py;

        outer_x = imageSize.x;
        outer_y = imageSize.y;

        // If the target is wider than the image, the full width is kept and the height is trimmed;
        // otherwise the full height is kept and the width is trimmed. Example: a 4000x3000 image
        // with ratio 0.5625 keeps height 3000 and gets width (int)1687.5 = 1687.
        if (ratio > or) {
            inner_x = outer_x;
            inner_y = (int) (inner_x / ratio);
        } else {
            inner_y = outer_y;
            inner_x = (int) (inner_y * ratio);
        }

        // Taking half the leftover on each side centers the crop, and an odd leftover puts the
        // extra pixel on the right or bottom. In the example, px = 2313/2 = 1156, which gives
        // Rect(1156, 0, 2843, 3000).
        px = (outer_x - inner_x)/2;
        py = (outer_y - inner_y)/2;

        Log.d("BitmapUtil Rect", "Outer: " + outer_x + "x" + outer_y);
        Log.d("BitmapUtil Rect", "px, py: " + px + " " + py);
        Log.d("BitmapUtil Rect", "inner: " + inner_x + " " + inner_y);
        return new Rect(px, py, px + inner_x, py + inner_y);
    }

    public static Matrix getRotationMatrix(int exifOrientation){
        Matrix matrix = new Matrix();
        // Each EXIF orientation value gets its own matrix. Flips are built as a rotation followed
        // by a horizontal mirror through postScale. Values outside these cases, including the 0
        // from getExifOrientation, leave the identity matrix.
        switch (exifOrientation){
            case ExifInterface.ORIENTATION_NORMAL:
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
        }
        return matrix;
    }

    @SuppressLint("NewApi")
	public static Point getScreenSize(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point out = new Point();

        // Display.getSize only exists from API 13, so older devices use getWidth and getHeight.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
            out.x = display.getWidth();
            out.y = display.getHeight();
        }
        else{
            display.getSize(out);
        }
        return out;
    }

    public static int calculateInSampleSize(Point size, Point reqSize) {
        // Raw height and width of image
        int height = size.y;
        int width = size.x;
        int inSampleSize = 1;

        // Halves both sides while both halves still reach the request. Example: 4000x3000 against
        // 900x700 goes 2000x1500 (2), then 1000x750 (4), then stops because 500 is below 900, so
        // it returns 4.
        while ( width/2 >= reqSize.x && height/2 >= reqSize.y) {
            width /= 2;
            height /= 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width at least as large as the requested height and width.
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Point getImageSize(File imageFile){
        Point out = new Point();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeStream fill outWidth and outHeight from the header
        // without allocating pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream fileInputStream = new FileInputStream(imageFile)) {
            BitmapFactory.decodeStream(fileInputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        out.x = options.outWidth;
        out.y = options.outHeight;
        return out;
    }

    public static final boolean saveJpeg(Bitmap bitmap, File file) {
    	boolean success = false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Uses quality 100. The result is compress's own success flag, and it stays false if
            // opening or closing the file throws.
            success = bitmap.compress(CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    public static int getExifOrientation(File imageFile){
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // Returns 0 when the tag is absent or the file cannot be read, and that value matches
            // none of the cases in getRotationMatrix.
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orientation;
    }
}
