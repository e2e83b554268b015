/*
 * An Android screen shown for one saved image: it decodes the file named by the intent extra
 * "final_image_path", shows it, and offers sharing, setting it as wallpaper, and deleting it.
 * onCreate matches installed image-share apps against the names in AppRegistry, keeps at most
 * three, appends a "More" entry, and binds them to a grid through ShareAdapter. It also starts a
 * one-second poll that waits for AppRegistry.moreApps to fill and then binds it through
 * MoreAppsAdapter into a RecyclerView; a banner ad and the more-apps label appear only if the
 * device was online when the screen was created. The wallpaper and delete actions come from the
 * options menu.
 */
package com.midevex.lovephotoframes;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.lovephotoframes.utils.AppRegistry;
import com.midevex.lovephotoframes.utils.ConnectionDetector;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FinalScreenActivity extends AppCompatActivity
{
    TextView shareToAppsText,moreAppsLabel,titleText;
    ImageView savedImage;
    RelativeLayout imageLayout;
    Context context;
    GridView shareGrid;
    String imagePath;
    Bitmap bitmap;
    /**
     * Display size in pixels, read in onCreate; used to size share icons and to scale the
     * wallpaper bitmap.
     */
    int displayWidth, displayHeight;
    /**
     * One share target: its label, icon and package; the "More" entry added in onCreate has no
     * package.
     */
    public class AppInfo
    {
        Drawable icon;
        String appName,packName;

        public String getAppName() {
            return appName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getPackName() {
            return packName;
        }

        public void setAppName(String a)
        {
            appName = a;
        }
        public void setIcon(Drawable i)
        {
            icon = i;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }
    }
    /**
     * Filled once in onCreate with at most three matched apps followed by the "More" entry, which
     * is always last; ShareAdapter relies on that last position.
     */
    ArrayList<AppInfo> shareTargets=new ArrayList<>();

    public class ShareAdapter extends BaseAdapter
    {
        Context context;
        ArrayList<AppInfo> shareTargets;
        LayoutInflater inflater;
        /**
         * Keeps the list reference it is given, so it reads the activity's shareTargets rather
         * than a separate list.
         */
        public ShareAdapter(Context context,ArrayList<AppInfo> shareTargets) {
            this.context=context;
            this.shareTargets=shareTargets;
            inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return shareTargets.size();
        }

        @Override
        public Object getItem(int position) {
            return shareTargets.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ShareItemHolder shareItemHolder=new ShareItemHolder();
            convertView=inflater.inflate(R.layout.item_layout,null);
            shareItemHolder.icon=(ImageView)convertView.findViewById(R.id.shareicon);
            shareItemHolder.appName=(TextView)convertView.findViewById(R.id.appnametv);
            shareItemHolder.icon.getLayoutParams().height=displayWidth/7;
            shareItemHolder.icon.getLayoutParams().width=displayWidth/7;
            shareItemHolder.icon.setImageDrawable(shareTargets.get(position).getIcon());
            shareItemHolder.appName.setText(shareTargets.get(position).getAppName());
            // The first entry in AppRegistry.shareAppNames equal to this label, ignoring case,
            // picks the colour at the same index in shareAppColors, so the two lists are indexed
            // in parallel; with no match the text keeps its layout colour.
            for (int i =0; i< AppRegistry.shareAppColors.size(); i++)
            {
                if (shareTargets.get(position).getAppName().equalsIgnoreCase(AppRegistry.shareAppNames.get(i)))
                {
                    shareItemHolder.appName.setTextColor(Color.parseColor(AppRegistry.shareAppColors.get(i)));
                    break;
                }
            }
            shareItemHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = "https://play.google.com/store/apps/details?id="+getPackageName();
                    try
                    {
                        // The last position is the "More" entry: its intent has no package, so the
                        // chooser lists every app that accepts the image. Other positions set the
                        // target's package, limiting the chooser to that app.
                        if (position==shareTargets.size()-1)
                        {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            // Builds a content URI through the app's FileProvider authority;
                            // getUriForFile throws if the path lies outside the provider's
                            // configured paths, which lands in the catch below.
                            Uri mUri = FileProvider.getUriForFile(FinalScreenActivity.this, "com.midevex.lovephotoframes.provider", new File(imagePath));
                            intent.putExtra(Intent.EXTRA_STREAM, mUri);
                            intent.putExtra(Intent.EXTRA_TEXT,"Try this app : " + link);
                            startActivity(Intent.createChooser(intent, "share image using "+shareTargets.get(position).getAppName()));
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/*");
                            Uri mUri = FileProvider.getUriForFile(FinalScreenActivity.this, "com.midevex.lovephotoframes.provider", new File(imagePath));
                            intent.putExtra(Intent.EXTRA_STREAM, mUri);
                            intent.putExtra(Intent.EXTRA_TEXT, "Try this app : " + link);
                            intent.setPackage(shareTargets.get(position).getPackName());
                            startActivity(Intent.createChooser(intent, "share image using "+shareTargets.get(position).getAppName()));
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            return convertView;
        }
        class ShareItemHolder
        {
            ImageView icon;
            TextView appName;
        }
    }
    /**
     * Copies of the display size used by the delete dialog and the more-apps row holders.
     */
    int screenWidth, screenHeight;
    Toolbar toolbar;
    GridView appGrid;
      ConnectionDetector connectionChecker;
    boolean isOnline;
    /**
     * Holds the share-app names actually matched against installed apps; see the loop in onCreate.
     */
    List<String> appNames=new ArrayList<>();
    List<Drawable> icons=new ArrayList<>();
    Dialog dialog;
    Button cancelButton,exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        // Connectivity is checked only here; isOnline is not refreshed later, so the banner and
        // the more-apps list both follow the state at creation time.
        connectionChecker = new ConnectionDetector(this);
        isOnline = connectionChecker.isConnectingToInternet();
        if (isOnline) {
            showBannerAd();
        }
        imageLayout=(RelativeLayout)findViewById(R.id.image_layout);
        savedImage=(ImageView)findViewById(R.id.saved_image);
        shareToAppsText=(TextView)findViewById(R.id.share_to_apps_text);
        context=this;
        shareGrid=(GridView)findViewById(R.id.share_grid);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SpannableStringBuilder title = new SpannableStringBuilder(getResources().getString(R.string.share));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inSampleSize=3;
        // The activity must be started with the "final_image_path" extra; without any extras
        // getExtras() returns null and this line throws. If the file cannot be decoded, bitmap
        // stays null and the image view is left empty.
        imagePath =getIntent().getExtras().getString("final_image_path");
        bitmap=BitmapFactory.decodeFile(imagePath);
        if (bitmap!=null)
            savedImage.setImageBitmap(bitmap);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
         displayWidth=displayMetrics.widthPixels;
         displayHeight=displayMetrics.heightPixels;
         screenWidth = displayWidth;
        screenHeight = displayHeight;

        moreAppsList = (RecyclerView) findViewById(R.id.appgrid);
        moreAppsList.setHasFixedSize(true);
        // One column, vertical, so the more-apps entries stack as a single list.
        moreAppsList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        moreAppsLabel = (TextView) findViewById(R.id.moreappstext);
        if (isOnline) {
            moreAppsLabel.setText("More Apps [Ads]:-");
            moreAppsList.setVisibility(View.VISIBLE); }
        // Polling starts whether or not the device is online; pollRunnable decides what to show
        // after one second.
        handler.postDelayed(pollRunnable, 1000);
        // The image area is 1/2.5 of the display height, e.g. 1920 px gives 768 px, and the image
        // takes half the width.
        imageLayout.getLayoutParams().height=(int)(displayHeight/2.5);
        savedImage.getLayoutParams().width=displayWidth/2;
        if (bitmap!=null)
            savedImage.setImageBitmap(bitmap);
        // The bound size()-1 leaves out the last name in AppRegistry.shareAppNames; with five
        // names only indices 0 to 3 are copied.
        for (int i = 0; i <AppRegistry.shareAppNames.size()-1; i++)
        {
            appNames.add(AppRegistry.shareAppNames.get(i));
        }
            // Probe intent used only to ask the package manager which activities accept an image
            // share.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            Uri fileLink = Uri.parse("android.resource://" + getApplicationContext().getPackageName()+"/drawable/nscrollimage1");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, fileLink);
            List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
            // Names form the outer loop, so targets follow the order of AppRegistry.shareAppNames.
            // A label matches when it starts with the name, ignoring case, e.g. the name "mess"
            // matches the label "Messages".
            for (int i=0;i<appNames.size();i++)
            {
                for (ResolveInfo info : resInfo)
                {
                    if (info.activityInfo.loadLabel(getPackageManager()).toString().toLowerCase().startsWith(appNames.get(i).toLowerCase()))
                    {
                        AppInfo appInfo=new AppInfo();
                        appInfo.setAppName(info.activityInfo.loadLabel(getPackageManager()).toString());
                        appInfo.setPackName(info.activityInfo.packageName);
                        appInfo.setIcon(info.activityInfo.loadIcon(context.getPackageManager()));
                        // Once three targets exist, each further match breaks the inner loop, so
                        // no more than three are added even though the outer loop keeps running
                        // through the remaining names.
                        if (shareTargets.size() >=3)
                        {
                            break;
                        }
                        else
                            shareTargets.add(appInfo);
                    }
                }
            }
        // Appended after the matched apps so it sits at the last position, which ShareAdapter
        // treats as the open share chooser.
        AppInfo moreApps = new AppInfo();
        moreApps.setAppName("More");
        moreApps.setIcon(getResources().getDrawable(R.drawable.sharemore));
        shareTargets.add(moreApps);
            ShareAdapter shareAdapter=new ShareAdapter(getApplicationContext(),shareTargets);
            shareGrid.setAdapter(shareAdapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return true;
    }

    /**
     * Each branch falls through to the superclass call, whose result goes back to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id=item.getItemId();
        if (id==R.id.setWallpaper)
        {
            // Below Android N the file is handed to a "Set as" chooser; on N and later the
            // wallpaper is set directly from the decoded bitmap, scaled to the display size less
            // 10 px in each dimension, e.g. 1080×1920 becomes 1070×1910.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            setAs();
        }
            else {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmap, displayWidth - 10, displayHeight - 10, true));
                    Toast.makeText(context, "Updated wallpaper successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i("Error", "--->" + e.getMessage());
                }
            }
        }
        else if (id==R.id.delete)
        {
            deleteDialog();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Offers the image to apps that accept ACTION_ATTACH_DATA, such as wallpaper or contact-photo
     * pickers, through a chooser titled "Set as". The "mimeType" extra repeats the type for
     * receivers that read it from the extras.
     */
    public void setAs()
    {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        intent.putExtra("mimeType", "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Set as"));
    }


    /**
     * Reveals the banner container, shrinks the share_space view to 5 dp, and adds a BANNER-sized
     * AdView whose unit id comes from resources, then requests an ad. Any exception is swallowed,
     * so a missing view simply leaves no banner.
     */
    private void showBannerAd() {
        try {
            LinearLayout bannerLayout=(LinearLayout)findViewById(R.id.banner_lay_shareLayout);
            bannerLayout.setVisibility(View.VISIBLE);
            RelativeLayout shareSpace=(RelativeLayout)findViewById(R.id.share_space);
            ViewGroup.LayoutParams spaceParams = shareSpace.getLayoutParams();
            spaceParams.height = SplashScreen.dpToPx(5);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));
            FrameLayout layout = (FrameLayout)findViewById(R.id.bannerShare);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }


    /**
     * Shows a title-less confirmation dialog 1/1.2 of the screen width, e.g. 1080 px gives 900 px.
     * It cannot be dismissed by back or an outside tap, so the user must choose Yes or No.
     */
    public void deleteDialog()
    {
        dialog = new Dialog(FinalScreenActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_title);
        dialog.getWindow().setLayout((int) (screenWidth / 1.2), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round);
        dialog.show();
        dialog.setCancelable(false);
        titleText = (TextView) dialog.findViewById(R.id.txt_title);
        titleText.setText("Do you want to delete?");
        cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        cancelButton.setText("No");
        exitButton = (Button) dialog.findViewById(R.id.btn_exit);
        exitButton.setText("Yes");
        // Yes deletes the file, sends a media-scan broadcast for its path so media listings can
        // drop it, reports the path to Albums.update, and closes this screen.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(imagePath);
                file.delete();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Albums.update(imagePath, true);
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    RecyclerView moreAppsList;
    MoreAppsAdapter moreAppsAdapter;
    Handler handler = new Handler();
    /**
     * Counts consecutive polls that found no more-apps data; reset when the poll gives up.
     */
    public int retryCount = 0;

    /**
     * Runs one second after onCreate and reposts itself every 1000 ms while AppRegistry.moreApps
     * is null or empty. On the 25th empty check, about 25 seconds in, it hides the list and stops.
     * When data exists and the device was online it binds the adapter and stops; when data exists
     * but the device was offline it simply does not repost, so polling ends with the list
     * untouched.
     */
    private final Runnable pollRunnable = new Runnable() {
        public void run() {

            if (null != AppRegistry.moreApps && AppRegistry.moreApps.size() > 0) {// Initially it will be null, so check again every second.
                if (isOnline) { // to check internet connection
                    moreAppsAdapter = new MoreAppsAdapter();
                    moreAppsList.setAdapter(moreAppsAdapter);
                    moreAppsList.setVisibility(View.VISIBLE);
                    moreAppsLabel.setText("More Apps [Ads]:-");
                    handler.removeCallbacks(pollRunnable);
                }
            } else {
                retryCount++;

                if (retryCount == 25) {// give up after 25 tries
                    retryCount = 0;
                    moreAppsList.setVisibility(View.GONE);
                    handler.removeCallbacks(pollRunnable);
                } else {
                    handler.postDelayed(pollRunnable, 1000);
                }

            }
        }
    };


    @Override
    protected void onDestroy() {
        // Drops any pending poll so it cannot run against views of a destroyed activity.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    /**
     * Reads AppRegistry.moreApps directly on every call instead of keeping a copy, so the list
     * must be non-null once this adapter is attached, which pollRunnable checks before attaching
     * it.
     */
    private class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Alternates view types by position: even positions give 0 and odd give 2, e.g.
            // position 3 gives (3 % 2) * 2 = 2. Type 0 uses layout_1 and type 2 uses layout_2.
            return (position % 2) * 2;
        }

        @Override
        public int getItemCount() {
            return AppRegistry.moreApps.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // Recomputes the same type that onCreateViewHolder received, so each cast below
            // matches the holder class created for that position.
            int itemType = getItemViewType(position);
            switch (itemType) {

                case 0:
                    AppViewHolder appViewHolder = (AppViewHolder) holder;

                    //glide to set images
                    Glide.with(FinalScreenActivity.this.getApplicationContext())//glide to set images
                            .load(AppRegistry.moreApps.get(position).getImgUrl())
                            .placeholder(R.drawable.ic_stub)
                            .error(R.drawable.ic_launcher)
                            .into(appViewHolder.appIcon);
                    appViewHolder.appName.setText(AppRegistry.moreApps.get(position).getAppName());
                    appViewHolder.appLabel.setText(AppRegistry.moreApps.get(position).getLabel());

                    appViewHolder.installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the entry's app URL with ACTION_VIEW; the position is captured
                            // when the row is bound.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRegistry.moreApps.get(position).getAppUrl())));
                        }
                    });

                    break;

                case 2:
                    MoreAppViewHolder moreAppViewHolder = (MoreAppViewHolder) holder;

                    //glide to set images
                    Glide.with(FinalScreenActivity.this.getApplicationContext())//glide to set images
                            .load(AppRegistry.moreApps.get(position).getImgUrl())
                            .placeholder(R.drawable.ic_stub)
                            .error(R.drawable.ic_launcher)
                            .into(moreAppViewHolder.appIcon);

                    moreAppViewHolder.appName.setText(AppRegistry.moreApps.get(position).getAppName());
                    moreAppViewHolder.appLabel.setText(AppRegistry.moreApps.get(position).getLabel());

                    moreAppViewHolder.installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRegistry.moreApps.get(position).getAppUrl())));
                        }
                    });

                    break;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            Log.e("view type....", "  " + viewType);

            switch (viewType) {
                case 0:
                    View appView = View.inflate(FinalScreenActivity.this.getApplicationContext(), R.layout.layout_1, null);
                    return new AppViewHolder(appView);
                case 2:
                    View moreAppView = View.inflate(FinalScreenActivity.this.getApplicationContext(), R.layout.layout_2, null);
                    return new MoreAppViewHolder(moreAppView);
            }
            // Reached only for view types other than 0 and 2, which getItemViewType never returns.
            return null;
        }

        class MoreAppViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout parentLayout;
            TextView appName, appLabel;
            ImageView appIcon;
            Button installButton;

            /**
             * Row sizes derive from screen width: with 1080 px the row is 990 px wide and 360 px
             * tall, the icon is 308 px square, and the button is 98 px tall. AppViewHolder applies
             * the same sizes; the two holders differ only in the layout they are inflated from.
             */
            public MoreAppViewHolder(View v) {
                super(v);

                parentLayout = (RelativeLayout) v.findViewById(R.id.parent_layout);
                parentLayout.getLayoutParams().width = screenWidth - screenWidth / 12;
                parentLayout.getLayoutParams().height = screenWidth / 3;

                appName = (TextView) v.findViewById(R.id.app_name);
                appLabel = (TextView) v.findViewById(R.id.app_label);

                appIcon = (ImageView) v.findViewById(R.id.app_icon);
                appIcon.getLayoutParams().height = (int) (screenWidth / 3.5f);
                appIcon.getLayoutParams().width = (int) (screenWidth / 3.5f);

                installButton = (Button) v.findViewById(R.id.install_button);
                installButton.getLayoutParams().height = screenWidth / 11;
            }
        }

        class AppViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout parentLayout;
            TextView appName, appLabel;
            ImageView appIcon;
            Button installButton;

            public AppViewHolder(View v) {
                super(v);

                parentLayout = (RelativeLayout) v.findViewById(R.id.parent_layout);
                parentLayout.getLayoutParams().width = screenWidth - screenWidth / 12;
                parentLayout.getLayoutParams().height = screenWidth / 3;

                appName = (TextView) v.findViewById(R.id.app_name);
                appLabel = (TextView) v.findViewById(R.id.app_label);

                appIcon = (ImageView) v.findViewById(R.id.app_icon);
                appIcon.getLayoutParams().height = (int) (screenWidth / 3.5f);
                appIcon.getLayoutParams().width = (int) (screenWidth / 3.5f);

                installButton = (Button) v.findViewById(R.id.install_button);
                installButton.getLayoutParams().height = screenWidth / 11;
            }
        }
    }
}
