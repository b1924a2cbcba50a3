/*
 * Banner image loader that hands any path object, such as a URL, Uri, file or resource id, to
 * Glide for display in the given view.
 */
package com.galtetro.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
