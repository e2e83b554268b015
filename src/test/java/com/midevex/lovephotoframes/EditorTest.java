package com.midevex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.google.android.gms.ads.MobileAds;
import com.midevex.lovephotoframes.appdata.PrefManager;
import com.zomato.photofilters.FilterPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 5 to 10: the editor's photo, frames, effects, text, save and exit, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Main screen, first frame, a red photo from the gallery: the editor opens with it. */
    static EditingActivity openEditor() throws Exception {
        return openEditor(true);
    }

    static EditingActivity openEditor(boolean online) throws Exception {
        MainActivity main = MainScreenTest.openMainScreen();
        TestSupport.tap(MainScreenTest.shownGrid(main), 0);
        TestSupport.answerPick(main, TestSupport.picture("photo.png", Color.RED));
        if (!online) {
            TestSupport.goOffline();
        }
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        return editor;
    }

    static Bitmap shownBitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void click(EditingActivity editor, int id) {
        editor.findViewById(id).performClick();
        TestSupport.idle();
    }

    @Test
    public void galleryAndCameraPicturesShowAndTheyDrag() throws Exception {
        EditingActivity editor = openEditor();
        ImageView userImage = (ImageView) editor.findViewById(R.id.userImage);
        click(editor, R.id.imageslayout);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.OpenGallery).performClick();
        TestSupport.answerPick(editor, TestSupport.picture("blue.png", Color.BLUE));
        assertEquals(Color.BLUE, shownBitmap(userImage).getPixel(2, 2));

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(editor, R.id.imageslayout);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.OpenCamera).performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File shot = new File(Environment.getExternalStorageDirectory(), "frame.jpg");
        assertTrue(TestSupport.picture("shot.png", Color.GREEN).renameTo(shot));
        shadowOf(editor).receiveResult(capture, EditingActivity.RESULT_OK, null);
        assertSame(PrefManager.userBitmap, shownBitmap(userImage));
        assertFalse(shot.exists());

        long time = SystemClock.uptimeMillis();
        userImage.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        userImage.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        float[] values = new float[9];
        userImage.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);

        userImage.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 40, 30, 0));
        userImage.dispatchTouchEvent(twoFingers(time, MotionEvent.ACTION_DOWN, 100, 100));
        userImage.dispatchTouchEvent(twoFingers(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 140));
        userImage.dispatchTouchEvent(twoFingers(time, MotionEvent.ACTION_MOVE, 100, 180));
        userImage.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
    }

    /** Fingers at (x, y1) and, after the first, (x, y2). */
    static MotionEvent twoFingers(long time, int action, float x, float y2) {
        int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x;
            coords[i].y = i == 0 ? 100 : y2;
        }
        return MotionEvent.obtain(time, time + 30, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void unlockedFrameShowsAndLockedFrameWaitsForReward() throws Exception {
        EditingActivity editor = openEditor();
        ImageView frame = (ImageView) editor.findViewById(R.id.uderFrameSelected);
        RecyclerView strip = (RecyclerView) editor.findViewById(R.id.framegallery);
        click(editor, R.id.frameslayout);
        TestSupport.tap(strip, 3);
        assertEquals(R.drawable.frame4, shadowOf(frame.getDrawable()).getCreatedFromResId());

        click(editor, R.id.frameslayout);
        strip.scrollToPosition(5);
        TestSupport.idle();
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.whitespace_rel).getVisibility());
        TestSupport.tap(strip, 5);
        assertTrue(PrefManager.lockedStates.get(5));
        assertEquals(R.drawable.frame4, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        MobileAds.getRewardedVideoAdInstance(editor).getRewardedVideoAdListener().onRewarded(null);
        assertFalse(PrefManager.lockedStates.get(5));
        assertTrue(FrameListFragment.needsRefresh);
        assertFalse(editor.getSharedPreferences(editor.getPackageName(), Context.MODE_PRIVATE)
                .getBoolean(PrefManager.premiumFrameKeys[0], true));
    }

    @Test
    public void effectsListOneThumbPerFilterAndApplyToThePhoto() throws Exception {
        final EditingActivity editor = openEditor();
        click(editor, R.id.imageslayout);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.OpenGallery).performClick();
        TestSupport.answerPick(editor, TestSupport.picture("blue.png", Color.BLUE));
        click(editor, R.id.effectslayout);
        final RecyclerView effects = (RecyclerView) editor.findViewById(R.id.effectsrecyclerView);
        final int expected = FilterPack.getFilterPack(editor).size() + 1;
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return effects.getAdapter().getItemCount() == expected && effects.findViewHolderForAdapterPosition(1) != null;
            }
        });
        ImageView userImage = (ImageView) editor.findViewById(R.id.userImage);
        effects.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotEquals(Color.BLUE, shownBitmap(userImage).getPixel(5, 5));
        TestSupport.idle();
        effects.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Color.BLUE, shownBitmap(userImage).getPixel(5, 5));
    }

    static List<ClipArt> clipArts(EditingActivity editor) {
        RelativeLayout layout = (RelativeLayout) editor.findViewById(R.id.mainlayout33);
        List<ClipArt> clips = new ArrayList<ClipArt>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClipArt) clips.add((ClipArt) layout.getChildAt(i));
        }
        return clips;
    }

    static boolean hasColor(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) return true;
        return false;
    }

    @Test
    public void textBecomesOneMovableClipArt() throws Exception {
        EditingActivity editor = openEditor();
        click(editor, R.id.textlayout);
        assertEquals(21, ((Spinner) editor.findViewById(R.id.textfontstyle)).getAdapter().getCount());
        assertEquals(4, ((Spinner) editor.findViewById(R.id.textfontstyleboldoritealic)).getAdapter().getCount());
        EditText text = (EditText) editor.findViewById(R.id.userText);
        text.setText("Hi");
        click(editor, R.id.textOk);
        assertTrue(shownBitmap(clipArts(editor).get(0)).sameAs(editor.textAsBitmap("Hi", Color.BLACK, text.getTypeface())));
        click(editor, R.id.textlayout);
        TestSupport.tap((RecyclerView) editor.findViewById(R.id.colorrecyclerview), 1);
        click(editor, R.id.textOk);
        assertEquals(View.GONE, editor.findViewById(R.id.textDialogLinear).getVisibility());
        ClipArt clip = clipArts(editor).get(0);
        assertTrue(hasColor(shownBitmap(clip), Color.parseColor("#293375")));

        long time = SystemClock.uptimeMillis();
        clip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        clip.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 25, 15, 0));
        assertSame(clip, ClipArt.selectedClip);
        assertEquals(20f, clip.getX(), 0.01f);
        click(editor, R.id.effectslayout);
        assertNull(ClipArt.selectedClip);

        click(editor, R.id.textlayout);
        text.setText("");
        TestSupport.tap((RecyclerView) editor.findViewById(R.id.colorrecyclerview), 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((SeekBar) picker.findViewById(R.id.seek_red)).setProgress(255);
        ((SeekBar) picker.findViewById(R.id.seek_green)).setProgress(0);
        ((SeekBar) picker.findViewById(R.id.seek_blue)).setProgress(0);
        picker.findViewById(R.id.color_ok).performClick();
        assertFalse(picker.isShowing());
        assertEquals(Color.RED, text.getCurrentTextColor());
        click(editor, R.id.textOk);
        assertEquals(1, clipArts(editor).size());
        Bitmap defaultText = editor.textAsBitmap(editor.getString(R.string.textstyltext), Color.RED, text.getTypeface());
        assertTrue(shownBitmap(clipArts(editor).get(0)).sameAs(defaultText));

        click(editor, R.id.textlayout);
        click(editor, R.id.textCancel);
        assertEquals(View.GONE, editor.findViewById(R.id.textDialogLinear).getVisibility());
    }

    static File saveAndOpenShareScreen(EditingActivity editor) {
        click(editor, R.id.savelayout);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), share.getComponent().getClassName());
        return new File(share.getStringExtra("final_image_path"));
    }

    @Test
    public void saveWritesThePictureAndAsksForRatingOnTheThirdSave() throws Exception {
        RecordingMediaProvider mediaStore = Robolectric.setupContentProvider(RecordingMediaProvider.class, MediaStore.AUTHORITY);
        EditingActivity editor = openEditor();
        File saved = saveAndOpenShareScreen(editor);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Photo Frames"), saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d{6}_\\d{6}\\.jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View layout = editor.findViewById(R.id.mainlayout33);
        assertEquals(layout.getWidth(), picture.getWidth());
        assertEquals(layout.getHeight(), picture.getHeight());
        int photo = picture.getPixel(40, 30);
        assertTrue(Color.red(photo) > 240 && Color.green(photo) < 20 && Color.blue(photo) < 20);
        int frame = picture.getPixel(5, 5); // frame1's red border, #e52d2d
        assertTrue(Color.red(frame) > 200 && Color.green(frame) > 30 && Color.green(frame) < 60);
        assertTrue(Albums.paths.contains(saved.getAbsolutePath()));
        assertEquals(saved.getAbsolutePath(), mediaStore.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));

        saveAndOpenShareScreen(editor);
        click(editor, R.id.savelayout);
        assertNull(shadowOf(editor).getNextStartedActivity());
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tvNeverShow).performClick();
        assertNotNull(shadowOf(editor).getNextStartedActivity());
        for (int i = 0; i < 3; i++) {
            saveAndOpenShareScreen(editor);
        }
    }

    @Test
    public void offlineSavesGoStraightToShareScreenAndLockedFramesStayShut() throws Exception {
        Robolectric.setupContentProvider(RecordingMediaProvider.class, MediaStore.AUTHORITY);
        EditingActivity editor = openEditor(false);
        for (int i = 0; i < 3; i++) {
            saveAndOpenShareScreen(editor);
        }
        click(editor, R.id.frameslayout);
        TestSupport.tap((RecyclerView) editor.findViewById(R.id.framegallery), 5);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PrefManager.lockedStates.get(5));
    }

    @Test
    public void backAsksBeforeExit() throws Exception {
        EditingActivity editor = openEditor();
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(editor.isFinishing());
    }
}
