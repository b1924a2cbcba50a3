/*
 * Supplies the EasyPhotos picker with image loading through Glide, using one instance created
 * behind a double-checked lock.
 */
package com.galtetro.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * 描述：图片加载引擎
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri photoUri, ImageView imageView) {
        // Glide ties the request to the context's lifecycle and cancels it when that lifecycle
        // ends.
        Glide.with(context)
                .load(photoUri)
                .into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, Uri gifUri, ImageView imageView) {
        // Requests bitmap decoding so only a still frame of the GIF is shown.
        Glide.with(context)
                .asBitmap()
                .load(gifUri)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, Uri gifUri, ImageView imageView) {
        // Without asBitmap, Glide decodes an animated GIF as an animated drawable, so the image
        // plays.
        Glide.with(context)
                .load(gifUri)
                .into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        return null;
    }
}
