package com.midevex.lovephotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/** What the tests do as a user, or as the system around the app, would. */
final class TestSupport {
    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void goOffline() {
        // A null active network reads as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** Runs the main looper a little past now, so that layout passes and short delays happen. */
    static void idle() {
        // Fifty milliseconds of looper time; longer delays need idleFor directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for background work such as Glide or thumbnails. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Twenty seconds of wall-clock time, then the test fails instead of hanging.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Sleeping lets background threads finish between looper runs.
            Thread.sleep(20);
            idle();
        }
    }

    /** A solid picture saved as a PNG file. */
    static File picture(String name, int color) throws Exception {
        // 60 by 40; MainScreenTest checks the width of 60.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Answers the last startActivityForResult with the file, as the gallery does: a URI whose DATA column names it. */
    static void answerPick(Activity activity, File file) {
        Uri uri = Uri.fromFile(file);
        RoboCursor cursor = new RoboCursor();
        // The app finds the file's path through the URI's DATA column, so the cursor is set for
        // that URI.
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] { { file.getAbsolutePath() } });
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        // The result must answer the very request; what is left is cleared so later checks see
        // only new starts.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /** A finger tap on the list item at that adapter position. */
    static void tap(RecyclerView list, int position) {
        // A holder exists only for a position scrolled into view; otherwise
        // findViewHolderForAdapterPosition gives null.
        list.scrollToPosition(position);
        // a pause, so that two taps in a row are not a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the item, in the list's coordinates, where the events are sent.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms later, short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
