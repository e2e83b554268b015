/*
 * Stand-in for the Zomato photo-filter library, which is not served here:
 * a small working replacement with only the members the app calls.
 */
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {
    /**
     * Builds four per-pixel filters in plain Java, whereas the library's own pack holds different
     * named filters processed in native code, so colours seen here say nothing about the
     * library's.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<Filter>();
        filters.add(new Filter("Grayscale") {
            @Override
            protected int processPixel(int color) {
                int gray = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100;
                return Color.argb(Color.alpha(color), gray, gray, gray);
            }
        });
        filters.add(new Filter("Sepia") {
            @Override
            protected int processPixel(int color) {
                int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
                return Color.argb(Color.alpha(color),
                        Math.min(255, (r * 393 + g * 769 + b * 189) / 1000),
                        Math.min(255, (r * 349 + g * 686 + b * 168) / 1000),
                        Math.min(255, (r * 272 + g * 534 + b * 131) / 1000));
            }
        });
        filters.add(new Filter("Invert") {
            @Override
            protected int processPixel(int color) {
                return Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
            }
        });
        filters.add(new Filter("Bright") {
            @Override
            protected int processPixel(int color) {
                return Color.argb(Color.alpha(color), Math.min(255, Color.red(color) + 40),
                        Math.min(255, Color.green(color) + 40), Math.min(255, Color.blue(color) + 40));
            }
        });
        return filters;
    }
}
