/*
 * Makes an ImageView handle its own touches. A press clears the previous selection and marks this
 * view with a translucent tint. A drag shifts the view by the finger's movement. The selection is
 * static, so at most one clip is highlighted at a time.
 */
package com.midevex.lovephotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;

/** A picture on the editor's layout (the text): a touch selects it and a drag moves it. */
public class ClipArt extends ImageView {
    /**
     * Null when nothing is selected.
     */
    public static ClipArt selectedClip;
    private float lastX, lastY;

    public ClipArt(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                disableAll();
                selectedClip = this;
                setBackgroundColor(Color.parseColor("#5533b5e5"));
                // Raw coordinates are relative to the screen, so they stay steady while the view
                // moves under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, if lastX is 100 and the finger is now at 130, the view moves 30
                // pixels right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // Returning true keeps the later MOVE events of this gesture coming here.
        return true;
    }

    public static void disableAll() {
        if (selectedClip != null) {
            selectedClip.setBackgroundColor(Color.TRANSPARENT);
            selectedClip = null;
        }
    }
}
