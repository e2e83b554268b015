package com.midevex.lovephotoframes.appdata;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class PrefManager {
    public static int selectedFrame;
    public static Bitmap userBitmap;
    // one entry per frame, true while the frame is locked
    public static ArrayList<Boolean> lockedStates = new ArrayList<Boolean>();
    // frame indexes, ascending, that start locked, and the SharedPreferences key of each
    public static Integer[] premiumFrames = { 5, 9, 13, 17 };
    public static String[] premiumFrameKeys = { "frame6_locked", "frame10_locked", "frame14_locked", "frame18_locked" };
}
