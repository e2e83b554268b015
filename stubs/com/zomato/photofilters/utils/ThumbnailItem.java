/*
 * Stand-in for the Zomato photo-filter library, which is not served here:
 * a small working replacement with only the members the app calls.
 */
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
