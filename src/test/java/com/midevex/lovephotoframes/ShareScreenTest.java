/*
 * One Robolectric test follows a saved picture onto the share screen. It registers
 * RecordingMediaProvider under the MediaStore authority, fakes a single app that answers image
 * sends, and saves through EditorTest's helpers. It then checks sharing, the banner, the list of
 * other apps, setting the wallpaper and deleting. AppRegistry.moreApps is a static list the test
 * fills, and the @After method empties it so no other test inherits the entries.
 */
package com.midevex.lovephotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.midevex.lovephotoframes.utils.AppRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Job 11: the share screen that a save in the editor ends on. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    @After
    public void emptyMoreApps() {
        AppRegistry.moreApps.clear();
    }

    @Test
    public void sharesSetsWallpaperDeletesAndListsMoreApps() throws Exception {
        // Registered before the editor saves, because the save inserts into MediaStore and this
        // provider accepts the DATA column.
        Robolectric.setupContentProvider(RecordingMediaProvider.class, MediaStore.AUTHORITY);
        EditingActivity editor = EditorTest.openEditor();
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.applicationInfo = new ApplicationInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "Share";
        whatsApp.activityInfo.nonLocalizedLabel = "WhatsApp";
        // The package manager now resolves one image send target, so the share grid holds that
        // target plus a More entry, two items in all.
        shadowOf(editor.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), whatsApp);
        File saved = EditorTest.saveAndOpenShareScreen(editor);
        Intent open = new Intent(editor, FinalScreenActivity.class).putExtra("final_image_path", saved.getPath());
        // This screen is set up and destroyed at once, then the looper runs three seconds on; a
        // retryCount still at 0 shows no delayed retry ran for the destroyed screen.
        FinalScreenActivity left = Robolectric.buildActivity(FinalScreenActivity.class, open).setup().destroy().get();
        shadowOf(left.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, left.retryCount);
        AppRegistry.moreApps.add(new AppRegistry.MoreApp(saved.getPath(), "First", "Ad one", "https://apps.example/first"));
        AppRegistry.moreApps.add(new AppRegistry.MoreApp(saved.getPath(), "Second", "Ad two", "https://apps.example/second"));
        // moreApps is filled before setup so this screen lists both entries when it is built.
        FinalScreenActivity share = Robolectric.buildActivity(FinalScreenActivity.class, open).setup().get();

        GridView grid = (GridView) share.findViewById(R.id.share_grid);
        ListAdapter targets = grid.getAdapter();
        assertEquals(2, targets.getCount());
        assertEquals("More", ((TextView) targets.getView(1, null, grid).findViewById(R.id.appnametv)).getText().toString());
        // Tapping the first icon starts a chooser wrapping a send aimed at the fake package, with
        // the picture given as a content URI rather than a file path.
        targets.getView(0, null, grid).findViewById(R.id.shareicon).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // The banner holds an AdView that never fills; the stub measures it at zero size, so it
        // takes no room.
        assertTrue(((FrameLayout) share.findViewById(R.id.bannerShare)).getChildAt(0) instanceof AdView);
        shadowOf(share.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the saved picture is laid out and visible on screen.
        assertTrue(share.findViewById(R.id.saved_image).getGlobalVisibleRect(new Rect()));
        RecyclerView moreApps = (RecyclerView) share.findViewById(R.id.appgrid);
        assertEquals(2, moreApps.getAdapter().getItemCount());
        // The first entry's install button opens its link, which arrives as the started intent's
        // data.
        moreApps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.install_button).performClick();
        assertEquals(Uri.parse("https://apps.example/first"), shadowOf(share).getNextStartedActivity().getData());

        shadowOf(share).clickMenuItem(R.id.setWallpaper);
        assertTrue(shadowOf(WallpaperManager.getInstance(share)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals("Updated wallpaper successfully", ShadowToast.getTextOfLatestToast());

        shadowOf(share).clickMenuItem(R.id.delete);
        // Delete asks in a dialog: cancel keeps the file, while exit deletes it, drops it from
        // Albums.paths and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(saved.exists());
        shadowOf(share).clickMenuItem(R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertFalse(saved.exists());
        assertFalse(Albums.paths.contains(saved.getAbsolutePath()));
        assertTrue(share.isFinishing());
    }
}
