/*
 * Stand-in for the Zomato photo-filter library, which is not served here:
 * a small working replacement with only the members the app calls.
 */
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<ThumbnailItem>();

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    /** Applies each thumb's filter to a copy of its image and returns the thumbs. */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<ThumbnailItem>();
        for (ThumbnailItem thumb : thumbs) {
            thumb.image = thumb.filter.processFilter(thumb.image.copy(Bitmap.Config.ARGB_8888, true));
            processed.add(thumb);
        }
        thumbs.clear();
        return processed;
    }

    public static void clearThumbs() {
        thumbs.clear();
    }
}
