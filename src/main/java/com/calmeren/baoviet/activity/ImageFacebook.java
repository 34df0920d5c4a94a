package com.calmeren.baoviet.activity;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Image viewer of a Facebook post: the article's viewer over the "content" extra read as a JSON
 * list of image addresses, the files downloaded under their addresses' last path segment
 * (Facebook's image names are unique; an address without one is named by the time).
 */
public class ImageFacebook extends Image {

    @Override
    void readImages() {
        list = ((MainApplication) getApplication()).gson.fromJson(getIntent().getStringExtra("content"), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    @Override
    String fileName(int index, Uri downloadUri) {
        String fileName = downloadUri.getLastPathSegment();
        if (fileName == null || fileName.equals(""))
            fileName = System.currentTimeMillis() + ".jpg";
        return fileName;
    }
}
