// Stand-in for the EasyPhotos album picker (com.huantansheng.easyphotos.EasyPhotos). There is no album screen
// here: the builder's start() opens EasyPhotosActivity, which lets the system picker choose one image and answers
// it in EasyPhotos' result form (an ArrayList<Photo> under RESULT_PHOTOS).
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, null);
    }

    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(null, fragment);
    }
}
