// Stand-in for the ImagePicker library's builder: start() opens the stand-in ImagePickerActivity
// for a result. Only single mode from the device's pictures folder exists here, so the folder,
// camera, directory and preselection options are accepted and have no effect.
package com.nguyenhoanglam.imagepicker.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

public class ImagePicker {
    private final Fragment fragment;
    private String title;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker folderTitle(String folderTitle) {
        return this;
    }

    /** The picker screen's title. */
    public ImagePicker imageTitle(String imageTitle) {
        title = imageTitle;
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    public ImagePicker origin(ArrayList<Image> images) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ImagePickerActivity.class);
        intent.putExtra(ImagePickerActivity.EXTRA_TITLE, title);
        fragment.startActivityForResult(intent, requestCode);
    }
}
