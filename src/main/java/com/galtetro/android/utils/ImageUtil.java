package com.galtetro.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.galtetro.android.app.AppMain;

import java.io.File;

/**
 * Image and camera helpers. Photos go to the app's external pictures folder, which the
 * FileProvider "com.mcjy.majia.provider" shares.
 */
public class ImageUtil {

    public static Bitmap getBitmapFromFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Shows the drawable at the screen width, with the height that keeps its proportions.
     */
    public static void scaleImage(Activity activity, ImageView imageView, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resId, opts);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp != null && opts.outWidth > 0) {
            lp.width = width;
            lp.height = (int) ((long) width * opts.outHeight / opts.outWidth);
            imageView.setLayoutParams(lp);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(resId);
    }

    /** Folder for photos taken by the camera. */
    public static String getDirPath() {
        File dir = AppMain.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(AppMain.getApp().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir.getAbsolutePath();
    }

    /** A new, not yet existing, photo file in getDirPath(). */
    public static String getNewPhotoPath() {
        return getDirPath() + "/IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /** Camera intent that writes the full-size photo to path. */
    public static Intent takeBigPicture(Context context, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.mcjy.majia.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /** Gallery intent that picks one image. */
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }
}
