/*
 * Stand-in for the Zomato photo-filter library, which is not served here:
 * a small working replacement with only the members the app calls.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** A named per-pixel filter; the plain Filter leaves every pixel as it is. */
public class Filter {
    private String name;

    public Filter() {
    }

    public Filter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Filters the given mutable bitmap in place and returns it. */
    public Bitmap processFilter(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = processPixel(pixels[i]);
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    protected int processPixel(int color) {
        return color;
    }
}
