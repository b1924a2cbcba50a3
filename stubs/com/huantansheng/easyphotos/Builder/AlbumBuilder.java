// Stand-in for the EasyPhotos album picker's builder (com.huantansheng.easyphotos.Builder.AlbumBuilder). The
// puzzle and clean menus and the camera entry belong to the real album screen, which is not here; start() opens
// the stand-in EasyPhotosActivity for result.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;

    public AlbumBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public void start(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), EasyPhotosActivity.class), requestCode);
        } else {
            activity.startActivityForResult(new Intent(activity, EasyPhotosActivity.class), requestCode);
        }
    }
}
