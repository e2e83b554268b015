/*
 * Robolectric tests that reach the main screen through the launch path. openMainScreen runs the
 * splash screen offline, advances the paused main looper past its delay, restores the saved
 * network and builds MainActivity from the intent the splash started. shownGrid casts the view of
 * whichever fragment fills the container, so it serves both the frame grid and the album. Results
 * are read from recorded intents and toasts, and from static app state such as PrefManager,
 * FrameListFragment.selectedBitmap and Albums.
 */
package com.midevex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.midevex.lovephotoframes.appdata.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Jobs 2, 3, 4 and 12: the frame grid, the album, the privacy policy and SampleData. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** Launches the app as a user does: the splash screen (quickest offline), then the main screen, back online. */
    static MainActivity openMainScreen() throws Exception {
        // a new app process: FileProvider's cached roots would name the last test's external storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, hence setAccessible and the null receiver; clearing it
        // makes FileProvider build its roots again from this test's storage directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        NetworkInfo network = TestSupport.connectivity().getActiveNetworkInfo();
        TestSupport.goOffline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Two seconds of looper time is enough for the splash to start the main screen; StartTest
        // finds nothing started after 1.9 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(TestSupport.connectivity()).setActiveNetworkInfo(network);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        return main;
    }

    static RecyclerView shownGrid(MainActivity main) {
        // The cast holds only while the fragment's root view is itself a RecyclerView; the album
        // test relies on the same cast after switching fragments.
        return (RecyclerView) main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    @Test
    public void unlockedFrameWithPictureOpensEditorAndLockedFrameDoesNot() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView grid = shownGrid(main);
        assertEquals(20, grid.getAdapter().getItemCount());

        // Position 5 is a locked frame: tapping it starts no activity and only shows a toast whose
        // text mentions the lock.
        TestSupport.tap(grid, 5);
        assertTrue(PrefManager.lockedStates.get(5));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("locked"));

        TestSupport.tap(grid, 2);
        // The pick is answered with TestSupport's 60 by 40 red PNG, so a width of 60 and a red
        // pixel at (10, 10) show the picture reached selectedBitmap at full size.
        TestSupport.answerPick(main, TestSupport.picture("pick.png", Color.RED));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, PrefManager.selectedFrame);
        Bitmap picked = FrameListFragment.selectedBitmap;
        assertEquals(60, picked.getWidth());
        assertEquals(Color.RED, picked.getPixel(10, 10));
    }

    @Test
    public void frameWhoseKeyIsStoredFalseIsUnlocked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is in the package-named preferences before
        // the main screen starts and PrefManager reads it; only key 1 is stored.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putBoolean(PrefManager.premiumFrameKeys[1], false).commit();
        MainActivity main = openMainScreen();
        // premiumFrameKeys and premiumFrames are parallel arrays: key 1 belongs to grid position
        // premiumFrames[1]. A stored false unlocks that frame, while frame 0, with no key stored,
        // stays locked.
        assertFalse(PrefManager.lockedStates.get(PrefManager.premiumFrames[1]));
        assertTrue(PrefManager.lockedStates.get(PrefManager.premiumFrames[0]));
        TestSupport.tap(shownGrid(main), PrefManager.premiumFrames[1]);
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void albumListsSavedPicturesKeepsCurrentAndOpensShareScreen() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Love Photo Frames");
        folder.mkdirs();
        File first = savedPicture(folder, "Image-1.jpg");
        File second = savedPicture(folder, "Image-2.jpg");
        MainActivity main = openMainScreen();
        shadowOf(main).clickMenuItem(R.id.albums);
        TestSupport.idle();
        RecyclerView album = shownGrid(main);
        assertEquals(2, album.getAdapter().getItemCount());

        // Update with true removes a path, and the count drops at once from 2 to 1; with false it
        // adds Image-3, which appears only after an idle.
        Albums.update(first.getAbsolutePath(), true);
        assertEquals(1, album.getAdapter().getItemCount());
        Albums.update(savedPicture(folder, "Image-3.jpg").getAbsolutePath(), false);
        TestSupport.idle();
        assertEquals(2, album.getAdapter().getItemCount());

        // With Image-1 gone and Image-3 added after it, position 0 holds Image-2, so the share
        // screen must get second's path.
        TestSupport.tap(album, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(FinalScreenActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), share.getStringExtra("final_image_path"));

        main.onBackPressed();
        TestSupport.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FrameListFragment);
    }

    static File savedPicture(File folder, String name) throws Exception {
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        // Only the file's name and presence matter to the album; the stream is closed before
        // returning so the JPEG is complete on disk.
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Test
    public void menuOpensPrivacyPolicyWhichLoadsOnlyOnline() throws Exception {
        MainActivity main = openMainScreen();
        shadowOf(main).clickMenuItem(R.id.privacy);
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyActivity online = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals("http://policy.example/privacy.html", shadowOf((WebView) online.findViewById(R.id.webvw_show)).getLastLoadedUrl());

        TestSupport.goOffline();
        PrivacyActivity offline = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertNull(shadowOf((WebView) offline.findViewById(R.id.webvw_show)).getLastLoadedUrl());
        assertEquals("Please check your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sampleDataTravelsThroughParcel() {
        Parcel in = Parcel.obtain();
        // The parcel is filled in the order CREATOR reads it: the drawable id as an int, then the
        // locked flag as a byte, where 1 reads as true.
        in.writeInt(R.drawable.frame7);
        in.writeByte((byte) 1);
        // Rewinds to the start; without it, reading would begin past the data just written.
        in.setDataPosition(0);
        SampleData sample = SampleData.CREATOR.createFromParcel(in);
        Parcel out = Parcel.obtain();
        sample.writeToParcel(out, 0);
        out.setDataPosition(0);
        SampleData back = SampleData.CREATOR.createFromParcel(out);
        assertEquals(R.drawable.frame7, back.drawableId);
        assertTrue(back.locked);
    }
}
