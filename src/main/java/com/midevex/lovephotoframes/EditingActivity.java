/*
 * Runs the photo-frame editor. A user picture from FrameListFragment, the camera or the gallery is
 * shown with a chosen frame resource inside mainLayout. The picture can be filtered and can carry
 * a text sticker, which is rendered to a bitmap and wrapped in a ClipArt view. onCreate reads the
 * screen size, sets up preferences, the interstitial ad and the text color strip, then calls
 * initViews, which wires the five bottom tabs, the frame and effect strips and the rewarded-video
 * unlock flow. The current picture is shared through the static PrefManager.userBitmap, which the
 * camera, gallery and filter code read or replace. Saving snapshots mainLayout to a JPEG,
 * registers it with MediaStore, then goes through an interstitial, a rate dialog or straight to
 * FinalScreenActivity via startIntent.
 */
package com.midevex.lovephotoframes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.lovephotoframes.utils.ConnectionDetector;
import com.midevex.lovephotoframes.appdata.PrefManager;
import com.midevex.lovephotoframes.colorPicker.ColorPickerDialog;
import com.midevex.lovephotoframes.colorPicker.ColorSwatchAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Implements FilterThumbnailAdapter.FilterListener so that tapping an effect thumbnail calls back
 * into onFilterSelected with that thumbnail's Filter.
 */
@SuppressLint("NewApi")
public class EditingActivity extends AppCompatActivity implements
		FilterThumbnailAdapter.FilterListener {
	Button exitButton, cancelButton;
	TextView dialogTitle;
	Dialog exitDialog;

	/**
	 * Fixed capture target named frame.jpg at the external storage root. openCamera,
	 * onActivityResult and deleteCameraImage each rebuild or read it, so all three must agree on
	 * this path.
	 */
	public static File cameraImageFile;
	Uri cameraUri;

	/**
	 * Five bottom tabs, each with an icon and a label that the tab handlers switch between normal
	 * and highlighted drawables and between white and red text.
	 */
	private LinearLayout galleryTab, frameTab, effectTab, textTab, saveTab;
	private ImageView galleryIcon, frameIcon, effectIcon, textIcon, saveIcon;
	private TextView galleryLabel, frameLabel, effectLabel, textLabel, saveLabel;
	/**
	 * Static so that recyclerViewVisibilityChange can hide both strips without an instance; they
	 * point at the views of the most recently created activity.
	 */
	static RecyclerView framesRecycler, effectsRecycler;

	RelativeLayout styleLayout, colorLayout, fontFaceLayout;
	RecyclerView colorRecycler;
	ColorSwatchAdapter colorAdapter;

	/**
	 * Bound to an EditText in gotoOpenTextEffect; its current typeface and the textColor field are
	 * what get rendered into a sticker.
	 */
	TextView textInput;
	Spinner fontSpinner, styleSpinner;
	/**
	 * textStyleIndex starts at 0, which is Typeface.NORMAL; fontIndex indexes fontPaths and is
	 * updated by the font spinner.
	 */
	int textStyleIndex, fontIndex = 2;

	/**
	 * Color used to render the text sticker; set by the swatch strip or the picker dialog, which
	 * also apply it to the live preview in textInput.
	 */
	int textColor = Color.BLACK;

	Dialog rateDialog;
	/**
	 * Counts saves made while online; save() resets it to 0 when it reaches 3 and the rate branch
	 * is taken.
	 */
	int saveCount = 0;
	boolean rateShown = false;
	SharedPreferences prefs;
	/**
	 * Reassigned in onCreate to an editor of sharedPrefs. Both prefs and sharedPrefs open the same
	 * file named after the package, so writes through either one are seen by the other.
	 */
	SharedPreferences.Editor prefsEditor;

	public static Typeface defaultTypeface;

	String saveFolderPath, savedFileName;
	File saveDirectory, savedFile;
	FileOutputStream outputStream;
	AppContextHolder contextHolder;

	/**
	 * Static so that the static disableall helper can walk mainLayout's children and so other
	 * classes can reach optionLayout.
	 */
	static RelativeLayout mainLayout, textDialogLayout;
	public static RelativeLayout optionLayout;
	TextView userImageText;
	static int screenHeight, screenWidth;
	int deviceHeight, deviceWidth;
	/**
	 * selectedFrameView shows the chosen frame resource; userImageView shows the current picture
	 * and receives the touch listener.
	 */
	ImageView userImageView, selectedFrameView;
	int selectedFrameIndex;

	int shadowOffsetX;

	/**
	 * Shadow drawn behind the text sticker in textAsBitmap. With shadowOffsetX left at 0, the
	 * shadow sits directly under the glyphs with a blur radius of 1.
	 */
	int shadowRadius = 1;
	ClipArt clipArt;

	/**
	 * sourceBitmap and originalBitmap receive the picture handed over by FrameListFragment.
	 * filteredBitmap holds the mutable copy a filter was last applied to. resultBitmap holds the
	 * latest text render or the saved snapshot.
	 */
	Bitmap sourceBitmap, filteredBitmap, originalBitmap, resultBitmap;
	FrameAdapter frameAdapter;

	FilterThumbnailAdapter effectsAdapter;
	List<ThumbnailItem> effectThumbs;
	static {
		// The filter library processes images through this native library, so it is loaded once
		// when the class initializes, before any Filter can run.
		System.loadLibrary("NativeImageProcessor");
	}

	/**
	 * Set to the activity itself in onCreate; used as the Context for inflaters, dialogs, toasts
	 * and the content resolver.
	 */
	public static Context appContext;
	SharedPreferences sharedPrefs;

	AlertDialog galleryDialog;
	AlertDialog.Builder galleryDialogBuilder;

	Uri pickedUri;

	/**
	 * Twenty frame resources. A frame's position in this array is the index used by the frame
	 * strip, PrefManager.selectedFrame, PrefManager.lockedStates and premiumFrameList.
	 */
	static int[] frameResIds = { R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3, R.drawable.frame4, R.drawable.frame5,
			R.drawable.frame6, R.drawable.frame7, R.drawable.frame8,
			R.drawable.frame9, R.drawable.frame10, R.drawable.frame11,
			R.drawable.frame12, R.drawable.frame13, R.drawable.frame14,
			R.drawable.frame15, R.drawable.frame16, R.drawable.frame17,
			R.drawable.frame18, R.drawable.frame19, R.drawable.frame20 };

	/**
	 * Picks a power-of-two decode factor so the decoded image stays at least reqWidth by
	 * reqHeight. It halves the raw size once, then doubles the factor while both halves divided by
	 * it still reach the request. Example: a 4000 by 3000 asset with a 100 by 100 request gives
	 * halves of 2000 and 1500. The factor runs 1, 2, 4, 8, 16 and stops because 1500 / 16 is 93,
	 * below 100, so it returns 16 for a decode of about 250 by 187. An image within the request
	 * returns 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Inserts a MediaStore row for a file that is already written, so gallery apps can list it.
	 * The absolute path goes into the DATA column, the MIME type is JPEG and the date taken is the
	 * current time in milliseconds. Only metadata is inserted; the bytes stay where save() wrote
	 * them.
	 */
	public static void addImageToGallery(final String filePath,
			final Context context) {

		ContentValues values = new ContentValues();

		values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.MediaColumns.DATA, filePath);

		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				values);
	}

	/**
	 * Spinner adapter over fontPaths. Each row inflates a fresh fonstylelayout view and renders
	 * its fontstyle TextView in that row's asset font, so the list previews the fonts. Every item
	 * id is 0, so selection is tracked by position.
	 */
	public class FontNameAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return fontPaths.length;
		}

		@Override
		public Object getItem(int index) {
			return fontPaths[index];
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View convertView = inflater.inflate(R.layout.fonstylelayout,
					parent, false);
			TextView fontText = (TextView) convertView
					.findViewById(R.id.fontstyle);
			// A new Typeface is created from the asset on each row bind; the row text comes from
			// the layout, and only its face changes.
			fontText.setTypeface(Typeface.createFromAsset(getAssets(),
					fontPaths[index]));
			return convertView;
		}
	}

	/**
	 * Spinner adapter over fontStyleNames. The row text is the style name, and the listener in
	 * gotoOpenTextEffect maps the chosen position to a Typeface style constant.
	 */
	public class StyleNameAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return fontStyleNames.length;
		}

		@Override
		public Object getItem(int index) {
			return fontStyleNames[index];
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int index, View view, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View convertView = inflater.inflate(R.layout.fonstylelayout,
					parent, false);
			TextView styleText = (TextView) convertView
					.findViewById(R.id.fontstyle);
			styleText.setText(fontStyleNames[index]);
			return convertView;
		}
	}

	/**
	 * Requests an interstitial for the ad unit set in onCreate. Any exception is printed, and the
	 * activity continues without an ad.
	 */
	private void loadInterstitialAd() {

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Frame indices that need a rewarded video to unlock, copied from PrefManager.premiumFrames in
	 * onCreate. The order of this list is paired with PrefManager.premiumFrameKeys in onRewarded.
	 */
	ArrayList<Integer> premiumFrameList;
	InterstitialAd interstitialAd;

	/**
	 * Calls the static ClipArt.disableAll once for each ClipArt child of mainLayout, and not at
	 * all when there is none. initViews must already have set mainLayout.
	 */
	public static void disableall() {
		for (int i = 0; i < mainLayout.getChildCount(); i++) {
			if (mainLayout.getChildAt(i) instanceof ClipArt) {
				ClipArt.disableAll();

			}
		}
	}

	/**
	 * Decodes an asset in two passes. The first pass reads only the bounds, then the factor from
	 * calculateInSampleSize is applied. The asset is opened again for the real decode because the
	 * first stream has been consumed. Returns null when opening or reading the asset throws
	 * IOException, so callers must handle null.
	 */
	public static Bitmap getBitmapFromAssets(Context context, String path,
			int width, int height) {
		AssetManager assetManager = context.getAssets();
		try {

			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			InputStream inputStream = assetManager.open(path);
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();

			options.inSampleSize = calculateInSampleSize(options, width,
					height);
			options.inJustDecodeBounds = false;

			inputStream = assetManager.open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();

			return bitmap;
		} catch (IOException e) {
			Log.e("EditActivity", "Exception: " + e.getMessage());
		}
		return null;
	}

	/**
	 * Hides the frame and effect strips; initViews must have assigned both statics first.
	 */
	public static void recyclerViewVisibilityChange() {
		framesRecycler.setVisibility(View.GONE);
		effectsRecycler.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the same frame.jpg path that openCamera used and deletes the file if it exists.
	 * onActivityResult calls it after the captured picture has been decoded into
	 * PrefManager.userBitmap.
	 */
	public void deleteCameraImage() {

		File cameraImageDir = new File(Environment
				.getExternalStorageDirectory() + File.separator);
		EditingActivity.cameraImageFile = new File(cameraImageDir, "frame.jpg");
		if (EditingActivity.cameraImageFile.exists()) {
			EditingActivity.cameraImageFile.delete();
		}

	}

	/**
	 * Shows a confirm dialog whose width is deviceWidth / 1.2, so a 1080 pixel screen gives 900.
	 * setCancelable(false) makes the back key and outside taps ignore it, so only Cancel closes
	 * it. Exit clears the static ClipArt.selectedClip before finishing, so the selection does not
	 * outlive this activity.
	 */
	public void exitDialog() {
		exitDialog = new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog.setContentView(R.layout.dialog_title);
		exitDialog.getWindow().setLayout((int) (deviceWidth / 1.2),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		exitDialog.getWindow().setBackgroundDrawableResource(
				R.drawable.dialog_round);
		exitDialog.show();
		exitDialog.setCancelable(false);

		dialogTitle = (TextView) exitDialog.findViewById(R.id.txt_title);
		dialogTitle.setText("Do you want to exit?");

		cancelButton = (Button) exitDialog.findViewById(R.id.btn_cancel);
		cancelButton.setText("Cancel");

		exitButton = (Button) exitDialog.findViewById(R.id.btn_exit);
		exitButton.setText("Exit");

		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				ClipArt.selectedClip = null;
				finish();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialog.cancel();
			}
		});

	}

	/**
	 * Sampled once in onCreate, so later network changes are not seen. It gates ad loading,
	 * rewarded unlocks and the ad and rate flow in save().
	 */
	boolean isOnline;
	ConnectionDetector networkChecker;

	/**
	 * Binds the text panel each time the text tab opens: sizes the controls from deviceWidth,
	 * fills the font and style spinners, and sets the OK and cancel handlers. The preview typeface
	 * is first applied from the stored fontIndex and textStyleIndex. Each spinner listener later
	 * reapplies it, combining its own choice with the other's stored value.
	 */
	public void gotoOpenTextEffect() {

		textInput = (EditText) findViewById(R.id.userText);
		// Sizes scale with screen width; for example, 1080 pixels gives a 180 pixel tall input and
		// 135 pixel square icons.
		textInput.getLayoutParams().height = (deviceWidth / 6);
		textInput.setTypeface(Typeface.createFromAsset(getAssets(),
				fontPaths[fontIndex]), textStyleIndex);
		fontFaceLayout = (RelativeLayout) findViewById(R.id.fontstylelayoutface);
		fontSpinner = (Spinner) findViewById(R.id.textfontstyle);
		fontSpinner.setSelection(fontIndex);

		styleLayout = (RelativeLayout) findViewById(R.id.fontstylelayout);
		styleSpinner = (Spinner) findViewById(R.id.textfontstyleboldoritealic);
		colorLayout = (RelativeLayout) findViewById(R.id.colorlayout);

		textOkIcon = (ImageView) findViewById(R.id.textOk);
		textCancelIcon = (ImageView) findViewById(R.id.textCancel);

		textOkIcon.getLayoutParams().width = (deviceWidth / 8);
		textOkIcon.getLayoutParams().height = (deviceWidth / 8);

		textCancelIcon.getLayoutParams().width = (deviceWidth / 8);
		textCancelIcon.getLayoutParams().height = (deviceWidth / 8);
		fontFaceLayout.getLayoutParams().width = (deviceWidth / 2);
		styleLayout.getLayoutParams().width = (deviceWidth / 2 - 50);
		fontSpinner.getLayoutParams().width = (deviceWidth / 2 - 5);
		styleSpinner.getLayoutParams().width = (deviceWidth / 2);

		FontNameAdapter fontNameAdapter = new FontNameAdapter();

		fontSpinner.setAdapter(fontNameAdapter);
		// Once its adapter is attached, the font spinner is set to position 1.
		fontSpinner.setSelection(1);
		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {

				textInput.setTypeface(Typeface.createFromAsset(getAssets(),
						fontPaths[pos]), textStyleIndex);
				fontIndex = pos;
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		StyleNameAdapter styleNameAdapter = new StyleNameAdapter();
		styleSpinner.setAdapter(styleNameAdapter);
		styleSpinner.setSelection(1);
		styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Positions 0 to 3 map in order to NORMAL, BOLD, ITALIC and BOLD_ITALIC, matching
				// fontStyleNames; any other position keeps the previous style.
				switch (pos) {
				case 0:
					textStyleIndex = Typeface.NORMAL;
					break;
				case 1:
					textStyleIndex = Typeface.BOLD;
					break;
				case 2:
					textStyleIndex = Typeface.ITALIC;
					break;
				case 3:
					textStyleIndex = Typeface.BOLD_ITALIC;
					break;
				}

				textInput.setTypeface(Typeface.createFromAsset(getAssets(),
						fontPaths[fontIndex]), textStyleIndex);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		textOkIcon.setOnClickListener(new View.OnClickListener() {
			private Bitmap bitmap;

			@Override
			public void onClick(View v) {

				keypadHide();

				optionLayout.setVisibility(View.GONE);
				textDialogLayout.setVisibility(View.GONE);
				disableall();

				String tempString = textInput.getText().toString();
				if (tempString.length() == 0) {
					tempString = appContext
							.getString(R.string.textstyltext);
				}

				bitmap = textAsBitmap(tempString, textColor,
						textInput.getTypeface());

				keypadHide();

				try {
					// Removes the sticker held in clipArt, so a new OK replaces the previous
					// sticker instead of stacking another. A failing removal is ignored and the
					// new sticker is still added.
					mainLayout.removeViewInLayout(clipArt);

				} catch (Exception e) {

				}

				clipArt = new ClipArt(EditingActivity.this, bitmap);
				mainLayout.addView(clipArt);

				mainLayout.invalidate();

				textDialogLayout.setVisibility(View.GONE);
				textIcon.setImageResource(R.drawable.edit_text_click);
				textLabel.setTextColor(Color.parseColor("#ffffff"));
			}
		});

		// Cancel discards the typed text without creating a sticker and restores the text tab icon
		// and label.
		textCancelIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				keypadHide();

				optionLayout.setVisibility(View.GONE);
				textDialogLayout.setVisibility(View.GONE);
				textIcon.setImageResource(R.drawable.edit_text_click);
				textLabel.setTextColor(Color.parseColor("#ffffff"));
			}
		});
	}

	/**
	 * clickedPosition is only read by the log call in onRewarded.
	 */
	int clickedPosition = 0, pendingValue = 0;

	/**
	 * Builds the editing screen after onCreate has filled the screen size fields. It finds the
	 * views, shows the stored frame and the picture from FrameListFragment, and sets up the frame
	 * and effect strips. It also prepares the save folder and camera path and wires the tab and
	 * rewarded-ad listeners.
	 */
	public void initViews() {

		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout33);

		optionLayout = (RelativeLayout) findViewById(R.id.optionlayout);
		textLayout = (LinearLayout) findViewById(R.id.textLayout);
		optionLayout.setBackgroundColor(Color.parseColor("#80000000"));

		bottomLayout = (RelativeLayout) findViewById(R.id.bottomlayout);

		galleryTab = (LinearLayout) findViewById(R.id.imageslayout);
		frameTab = (LinearLayout) findViewById(R.id.frameslayout);
		effectTab = (LinearLayout) findViewById(R.id.effectslayout);
		textTab = (LinearLayout) findViewById(R.id.textlayout);
		saveTab = (LinearLayout) findViewById(R.id.savelayout);

		galleryIcon = (ImageView) findViewById(R.id.galleryimagview);
		frameIcon = (ImageView) findViewById(R.id.frameimagview);
		effectIcon = (ImageView) findViewById(R.id.effectimagview);
		textIcon = (ImageView) findViewById(R.id.textimagview);
		saveIcon = (ImageView) findViewById(R.id.saveimagview);

		galleryLabel = (TextView) findViewById(R.id.imagetext);
		frameLabel = (TextView) findViewById(R.id.frametext);
		effectLabel = (TextView) findViewById(R.id.effecttext);
		textLabel = (TextView) findViewById(R.id.texttext);
		saveLabel = (TextView) findViewById(R.id.savetext);

		selectedFrameView = (ImageView) findViewById(R.id.uderFrameSelected);
		
		
		// PrefManager.selectedFrame must be between 0 and 19 here, because it indexes frameResIds
		// directly.
		selectedFrameIndex = PrefManager.selectedFrame;
		
		selectedFrameView.setImageResource(frameResIds[selectedFrameIndex]);

		userImageView = (ImageView) findViewById(R.id.userImage);

		textDialogLayout = (RelativeLayout) findViewById(R.id.textDialogLinear);

		effectsRecycler = (RecyclerView) findViewById(R.id.effectsrecyclerView);

		try {

			// A picture from FrameListFragment is shown and made the shared PrefManager.userBitmap
			// only when it exists; only then is the touch listener attached. Otherwise the image
			// view stays empty until a camera or gallery result arrives.
			if (FrameListFragment.selectedBitmap != null) {
				sourceBitmap = FrameListFragment.selectedBitmap;

				PrefManager.userBitmap = sourceBitmap;

				userImageView.setImageBitmap(PrefManager.userBitmap);
				originalBitmap = PrefManager.userBitmap;
				userImageView.setOnTouchListener(new ImageTouchListener());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		userImageText = (TextView) findViewById(R.id.userImageText);

		final int optionHeight, bottomHeight, mainHeight;

		// These heights are computed only for the log line below. With screenHeight 1920, 1920 /
		// 4.5 is 426.67 and 1920 / 10 is 192, so optionHeight is 618, mainHeight is 1302 and
		// bottomHeight is 192.
		optionHeight = (int) (screenHeight / 4.5 + screenHeight / 10);
		mainHeight = screenHeight - optionHeight;
		bottomHeight = screenHeight / 10;
		Log.i("Info", "Devices HH====>" + screenHeight + "   Mia H is===>"
				+ mainHeight + "    Optin LH===>" + (int) (screenHeight
				/ 4.5) + "     bottLH==>" + bottomHeight);

		framesRecycler = (RecyclerView) findViewById(R.id.framegallery);
		// An alpha of 70 out of 255 leaves the strip's background mostly transparent.
		framesRecycler.getBackground().setAlpha(70);
		frameAdapter = new FrameAdapter(this, frameResIds, deviceHeight,
				deviceWidth, false);
		framesRecycler.setAdapter(frameAdapter);
		framesRecycler.setHasFixedSize(true);
		framesRecycler.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.HORIZONTAL));

		// Starts empty; prepareThumbnail fills it from a background thread and notifies the
		// adapter on the UI thread.
		effectThumbs = new ArrayList<ThumbnailItem>();

		effectsAdapter = new FilterThumbnailAdapter(this, effectThumbs, this);

		effectsRecycler.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		effectsRecycler.setLayoutManager(layoutManager);
		effectsRecycler.setItemAnimator(new DefaultItemAnimator());

		// Converts 8 dp to pixels using the display density; for example, 24 pixels at density 3.
		int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8, getResources().getDisplayMetrics());
		effectsRecycler.addItemDecoration(new SpaceItemDecoration(space));
		effectsRecycler.setAdapter(effectsAdapter);

		// Null makes the thumbnails come from the bundled effects_thumbnail.png asset instead of
		// the user's picture.
		prepareThumbnail(null);

		framesRecycler.addOnItemTouchListener(new RecyclerTouchListener(
				getApplicationContext(), framesRecycler,
				new RecyclerTouchListener.ItemClickListener() {
					@Override
					public void onClick(View view, final int position) {
						// For a locked frame while online, it records the frame as
						// PrefManager.selectedFrame, shows the spinner and requests a rewarded
						// video whose reward unlocks it. Offline, tapping a locked frame only
						// hides the strip. An unlocked frame is shown at once, and
						// PrefManager.selectedFrame is left unchanged.
						if (PrefManager.lockedStates.get(position)) {

							if (isOnline) {
								PrefManager.selectedFrame = position;
								loadingDialog.show();
								rewardedVideoAd
										.loadAd(
												getString(R.string.rewarded_video_ad_id),
												new AdRequest.Builder().build());
								if (frameAdapter != null) {
									frameAdapter.notifyDataSetChanged();
								}
							}
						} else {
							selectedFrameView
									.setImageResource(frameResIds[position]);
							frameAdapter.notifyDataSetChanged();
						}
						framesRecycler.setVisibility(View.GONE);
					}

					@Override
					public void onLongClick(View view, int position) {

					}
				}));

		// Saved images go to a folder named after the app at the external storage root; the folder
		// and its parents are created if it is not already a directory.
		saveFolderPath = Environment.getExternalStorageDirectory().toString();
		saveFolderPath = saveFolderPath + File.separator
				+ getString(R.string.app_name);
		saveDirectory = new File(saveFolderPath);
		if (!saveDirectory.isDirectory())
			saveDirectory.mkdirs();

		File cameraImageDir = new File(Environment
				.getExternalStorageDirectory() + File.separator);
		EditingActivity.cameraImageFile = new File(cameraImageDir, "frame.jpg");

		defaultTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStdRoman.otf");

		// Each tab handler first deselects any ClipArt, then highlights its own icon and label in
		// red and resets the other tabs to white.
		galleryTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClipArt.selectedClip != null)
					ClipArt.disableAll();
				openCameraGallery();
				galleryIcon.setImageResource(R.drawable.edit_gallery_click2);
				frameIcon.setImageResource(R.drawable.edit_frames_click);
				effectIcon.setImageResource(R.drawable.edit_effects_click);
				textIcon.setImageResource(R.drawable.edit_text_click);
				saveIcon.setImageResource(R.drawable.edit_save_click);
				galleryLabel.setTextColor(Color.parseColor("#ef3b41"));
				frameLabel.setTextColor(Color.parseColor("#ffffff"));
				effectLabel.setTextColor(Color.parseColor("#ffffff"));
				textLabel.setTextColor(Color.parseColor("#ffffff"));
				saveLabel.setTextColor(Color.parseColor("#ffffff"));
			}
		});

		frameTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClipArt.selectedClip != null)
					ClipArt.disableAll();
				// Works as a toggle. A hidden strip opens the frame panel and hides the text panel
				// and effect strip; a visible strip is closed and its tab is unhighlighted.
				if (framesRecycler.getVisibility() == View.GONE) {
					frameIcon.setImageResource(R.drawable.edit_frames_click2);
					frameLabel.setTextColor(Color.parseColor("#ef3b41"));
					galleryIcon.setImageResource(R.drawable.edit_gallery_click);
					effectIcon.setImageResource(R.drawable.edit_effects_click);
					textIcon.setImageResource(R.drawable.edit_text_click);
					saveIcon.setImageResource(R.drawable.edit_save_click);
					galleryLabel.setTextColor(Color.parseColor("#ffffff"));
					effectLabel.setTextColor(Color.parseColor("#ffffff"));
					textLabel.setTextColor(Color.parseColor("#ffffff"));
					saveLabel.setTextColor(Color.parseColor("#ffffff"));
					optionLayout.setVisibility(View.VISIBLE);
					optionLayout.setBackgroundColor(Color
							.parseColor("#80000000"));
					optionLayout.bringToFront();
					framesRecycler.setVisibility(View.VISIBLE);
					textDialogLayout.setVisibility(View.GONE);
					effectsRecycler.setVisibility(View.GONE);

				} else {
					framesRecycler.setVisibility(View.GONE);
					frameIcon.setImageResource(R.drawable.edit_frames_click);
					frameLabel.setTextColor(Color.parseColor("#ffffff"));
				}
			}
		});

		effectTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClipArt.selectedClip != null)
					ClipArt.disableAll();
				if (effectsRecycler.getVisibility() == View.GONE) {
					effectIcon.setImageResource(R.drawable.edit_effects_click2);
					effectLabel.setTextColor(Color.parseColor("#ef3b41"));
					galleryIcon.setImageResource(R.drawable.edit_gallery_click);
					frameIcon.setImageResource(R.drawable.edit_frames_click);
					textIcon.setImageResource(R.drawable.edit_text_click);
					saveIcon.setImageResource(R.drawable.edit_save_click);
					galleryLabel.setTextColor(Color.parseColor("#ffffff"));
					frameLabel.setTextColor(Color.parseColor("#ffffff"));
					textLabel.setTextColor(Color.parseColor("#ffffff"));
					saveLabel.setTextColor(Color.parseColor("#ffffff"));
					optionLayout.setVisibility(View.VISIBLE);
					optionLayout.setBackgroundColor(Color
							.parseColor("#80000000"));
					framesRecycler.setVisibility(View.GONE);
					textDialogLayout.setVisibility(View.GONE);
					effectsRecycler.setVisibility(View.VISIBLE);
					optionLayout.bringToFront();
				} else {

					effectIcon.setImageResource(R.drawable.edit_effects_click);
					effectLabel.setTextColor(Color.parseColor("#ffffff"));
					effectsRecycler.setVisibility(View.GONE);
				}
			}
		});

		// Opening the text tab switches optionLayout to a white background and calls
		// gotoOpenTextEffect to rebind the panel; a second tap only hides the panel.
		textTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClipArt.selectedClip != null)
					ClipArt.disableAll();
				if (textDialogLayout.getVisibility() == View.GONE) {
					textIcon.setImageResource(R.drawable.edit_text_click2);
					textLabel.setTextColor(Color.parseColor("#ef3b41"));
					galleryIcon.setImageResource(R.drawable.edit_gallery_click);
					frameIcon.setImageResource(R.drawable.edit_frames_click);
					effectIcon.setImageResource(R.drawable.edit_effects_click);
					saveIcon.setImageResource(R.drawable.edit_save_click);
					galleryLabel.setTextColor(Color.parseColor("#ffffff"));
					frameLabel.setTextColor(Color.parseColor("#ffffff"));
					effectLabel.setTextColor(Color.parseColor("#ffffff"));
					saveLabel.setTextColor(Color.parseColor("#ffffff"));
					optionLayout.setVisibility(View.VISIBLE);
					optionLayout.setBackgroundColor(Color.WHITE);
					optionLayout.bringToFront();
					textDialogLayout.setVisibility(View.VISIBLE);
					framesRecycler.setVisibility(View.GONE);
					effectsRecycler.setVisibility(View.GONE);
					gotoOpenTextEffect();
				} else {
					textIcon.setImageResource(R.drawable.edit_text_click);
					textLabel.setTextColor(Color.parseColor("#ffffff"));
					textDialogLayout.setVisibility(View.GONE);
				}
			}
		});
		// save() runs before the highlight is set, and by then it may already have started an ad
		// or FinalScreenActivity.
		saveTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClipArt.selectedClip != null)
					ClipArt.disableAll();
				save();
				galleryIcon.setImageResource(R.drawable.edit_gallery_click);
				frameIcon.setImageResource(R.drawable.edit_frames_click);
				effectIcon.setImageResource(R.drawable.edit_effects_click);
				textIcon.setImageResource(R.drawable.edit_text_click);
				saveIcon.setImageResource(R.drawable.edit_save_click2);
				galleryLabel.setTextColor(Color.parseColor("#ffffff"));
				frameLabel.setTextColor(Color.parseColor("#ffffff"));
				effectLabel.setTextColor(Color.parseColor("#ffffff"));
				textLabel.setTextColor(Color.parseColor("#ffffff"));
				saveLabel.setTextColor(Color.parseColor("#ef3b41"));
			}
		});


		// One rewarded video instance for this activity; onPause and onDestroy forward lifecycle
		// calls to it.
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());

		// Non-cancelable spinner shown while a rewarded video loads; it is dismissed when the
		// video loads, fails or pays out.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading..");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);

		rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

			@Override
			public void onRewarded(RewardItem arg0) {

				// Unlocks PrefManager.selectedFrame after the video pays out. It stores the unlock
				// under the matching premium key, flags FrameListFragment to refresh, clears the
				// in-memory lock and redraws the frame strip.
				Log.e("click Position", "" + clickedPosition);
				loadingDialog.dismiss();
                int arrayCount = 0;

				// arrayCount advances once for each frame index found in premiumFrameList, so it
				// walks the list in step with those hits. The key at the position whose entry
				// equals selectedFrame is set to false. Example with premiumFrameList 3, 7, 12 and
				// frame 7: i = 3 checks entry 0, which is 3; i = 7 checks entry 1, which is 7, so
				// premiumFrameKeys[1] is cleared. This needs premiumFrameKeys to follow the order
				// of premiumFrameList.
				for (int i = 0; i < frameResIds.length; i++) {
					if (premiumFrameList.contains(i)) {
						if (premiumFrameList.get(arrayCount) == PrefManager.selectedFrame) {
							prefsEditor.putBoolean(PrefManager.premiumFrameKeys[arrayCount], false);
						}
						arrayCount++;
					}
				}

				// commit writes synchronously, so the unlock is stored before FrameListFragment is
				// told to refresh.
				prefsEditor.commit();

				FrameListFragment.needsRefresh = true;

				PrefManager.lockedStates.set(PrefManager.selectedFrame, false);

				if (frameAdapter != null) {
					frameAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onRewardedVideoAdClosed() {
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int arg0) {
				// A failed load only dismisses the spinner; the frame stays locked.
				loadingDialog.dismiss();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
			}

			@Override
			public void onRewardedVideoAdLoaded() {
				// The video is shown as soon as it loads, so a tap on a locked frame leads
				// straight into playback.
				rewardedVideoAd.show();
				loadingDialog.dismiss();

			}

			@Override
			public void onRewardedVideoAdOpened() {
			}

			@Override
			public void onRewardedVideoCompleted() {
			}

			@Override
			public void onRewardedVideoStarted() {
			}
		});
	}

	// ads

	private RewardedVideoAd rewardedVideoAd;
	private ProgressDialog loadingDialog;

	/**
	 * Hides the soft keyboard for whichever view has focus; does nothing when no view is focused.
	 */
	public void keypadHide() {
		if (getCurrentFocus() != null) {
			InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Handles both pickers by request code. A camera result decodes the file at frame.jpg and
		// then deletes it. A gallery result resolves the picked URI to a file path through the
		// DATA column and decodes it downsampled with inSampleSize 3. Either way, the new picture
		// replaces PrefManager.userBitmap. The gallery tab is unhighlighted on every result,
		// including cancellations.
		super.onActivityResult(requestCode, resultCode, data);


		if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {

			pickedUri = Uri.fromFile(cameraImageFile);

			try {
				PrefManager.userBitmap = MediaStore.Images.Media.getBitmap(
						appContext.getContentResolver(), pickedUri);

				userImageView.setImageBitmap(PrefManager.userBitmap);
				userImageView.setVisibility(View.VISIBLE);

			} catch (Exception e) {
				e.printStackTrace();
			}
			deleteCameraImage();
		} else if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
			try {

				pickedUri = data.getData();

				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(pickedUri, filePath,
						null, null, null);
				String imagePath;
				try {
					cursor.moveToFirst();

					Log.d("tag", DatabaseUtils.dumpCursorToString(cursor));

					imagePath = cursor.getString(cursor
							.getColumnIndex(filePath[0]));
				} finally {
					cursor.close();
				}

				final BitmapFactory.Options options = new BitmapFactory.Options();

				options.inSampleSize = 3;
				// A null path from the cursor leaves the current picture in place; query failures
				// are caught and logged without replacing it.
				if (imagePath != null) {

					PrefManager.userBitmap = BitmapFactory.decodeFile(imagePath, options);
					userImageView.setVisibility(View.VISIBLE);
					userImageView.setImageBitmap(PrefManager.userBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Image  Error", "****" + e.getMessage());
			}
		}

		galleryIcon.setImageResource(R.drawable.edit_gallery_click);
		galleryLabel.setTextColor(Color.parseColor("#ffffff"));
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Back never finishes directly; it opens the exit confirmation instead.
		exitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. The screen size is read before the color strip and initViews, which
		// size views from deviceWidth and deviceHeight. appContext is set before any adapter or
		// dialog uses it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		appContext = this;

		networkChecker = new ConnectionDetector(getApplicationContext());
		isOnline = networkChecker.isConnectingToInternet();

		if (isOnline) {

			// A local interstitial is created only when online and the splash screen's
			// interstitial is null. Closing it clears the field and opens FinalScreenActivity for
			// the file save() wrote.
			if (SplashScreen.interstitialAd == null) {

				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(getResources().getString(
						R.string.Interstitial_Ad_id_save));

				loadInterstitialAd();

				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {

						Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
						interstitialAd = null;

						startIntent();
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
					}
				});
			}
		}

		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Boxed copy so that contains and get can be used on the premium frame indices.
		premiumFrameList = new ArrayList<Integer>(Arrays.asList(PrefManager.premiumFrames));

		DisplayMetrics metrics = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		deviceWidth = screenWidth;
		deviceHeight = screenHeight;

		ClipArt.selectedClip = null;
		contextHolder = new AppContextHolder(this);

		sharedPrefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = sharedPrefs.edit();
		// These integer settings are written on every create, replacing any stored values; each
		// commit writes synchronously.
		prefsEditor.putInt("case2", 25).commit();
		prefsEditor.putInt("case3", 80).commit();
		prefsEditor.putInt("case5", 64).commit();
		prefsEditor.putInt("case6", 40).commit();
		prefsEditor.putInt("case18", 100).commit();
		prefsEditor.putInt("case19", 100).commit();
		prefsEditor.putInt("case12", 10).commit();
		prefsEditor.putInt("case13", 10).commit();
		prefsEditor.putInt("case14", 10).commit();
		prefsEditor.putInt("border", 0).commit();

		colorRecycler = (RecyclerView) findViewById(R.id.colorrecyclerview);

		colorAdapter = new ColorSwatchAdapter(appContext, colorValues,
				deviceWidth, deviceHeight);
		colorRecycler.setAdapter(colorAdapter);
		colorRecycler.setHasFixedSize(true);
		colorRecycler.setLayoutManager(new StaggeredGridLayoutManager(1,
				StaggeredGridLayoutManager.HORIZONTAL));
		colorRecycler
				.addOnItemTouchListener(new RecyclerTouchListener(
						getApplicationContext(), colorRecycler,
						new RecyclerTouchListener.ItemClickListener() {
							@Override
							public void onClick(View view, int position) {
								// Position 0 is not parsed as a color; it opens the custom picker.
								// Positions 1 and up parse the hex string at that index into
								// textColor and the preview.
								if (position > 0) {
									String color = colorValues[position];
									textColor = Color.parseColor(color);
									textInput.setTextColor(Color
											.parseColor(color));
								} else {
									openColorDialog(view);
								}
							}

							@Override
							public void onLongClick(View view, int position) {

							}
						}));

		initViews();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the rewarded video instance tied to this activity.
		rewardedVideoAd.destroy(this);
	}

	@Override
	public void onFilterSelected(Filter filter) {
		// Each filter starts from a fresh mutable ARGB_8888 copy of PrefManager.userBitmap, so
		// choosing filters one after another replaces the effect instead of stacking. Only the
		// image view shows the result; PrefManager.userBitmap is not replaced.
		filteredBitmap = PrefManager.userBitmap.copy(Bitmap.Config.ARGB_8888, true);
		userImageView.setImageBitmap(filter.processFilter(filteredBitmap));

	}

	@Override
	public void onPause() {
		super.onPause();
		rewardedVideoAd.pause(this);

	}

	@Override
	public void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);

	}

	/**
	 * Asks a camera app to write to frame.jpg. Below Android N the raw file URI is passed. From N
	 * on, file URIs may not cross app boundaries, so the file is wrapped by the FileProvider with
	 * the authority packageName + ".provider" and read permission is granted. If no app can handle
	 * the intent, nothing happens.
	 */
	public void openCamera() {
		File cameraImageDir = new File(Environment
				.getExternalStorageDirectory() + File.separator);
		EditingActivity.cameraImageFile = new File(cameraImageDir, "frame.jpg");
		cameraUri = Uri.fromFile(cameraImageFile);

		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		} else {
			File pictureFile = new File(cameraUri.getPath());
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider
					.getUriForFile(appContext, appContext.getPackageName()
							+ ".provider", pictureFile));
		}
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		if (intent.resolveActivity(appContext.getPackageManager()) != null) {
			startActivityForResult(intent, cameraRequestCode);
		}
	}

	/**
	 * Distinct request codes that onActivityResult uses to tell camera results from gallery
	 * results.
	 */
	int cameraRequestCode = 121;
	int galleryRequestCode = 212;

	/**
	 * Shows a chooser with a transparent background and camera and gallery buttons, each a third
	 * of the screen width tall. Each button dismisses the dialog before launching its picker, and
	 * the close icon resets the gallery tab highlight. Touches outside the dialog do not close it.
	 */
	public void openCameraGallery() {
		if (ClipArt.selectedClip != null)
			ClipArt.disableAll();

		optionLayout.setVisibility(View.GONE);

		galleryDialogBuilder = new AlertDialog.Builder(appContext);
		LayoutInflater inflater = (LayoutInflater) appContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = inflater.inflate(R.layout.opencaremagarllerylayout,
				null);
		galleryDialogBuilder.setView(convertView);

		LinearLayout camera = (LinearLayout) convertView
				.findViewById(R.id.OpenCamera);
		camera.getLayoutParams().height = (deviceWidth / 3);

		LinearLayout gallery = (LinearLayout) convertView
				.findViewById(R.id.OpenGallery);
		gallery.getLayoutParams().height = (deviceWidth / 3);

		ImageView cameraImg = (ImageView) convertView
				.findViewById(R.id.cameraimg);
		ImageView galleryImg = (ImageView) convertView
				.findViewById(R.id.galleryimg);

		ImageView cancel = (ImageView) convertView
				.findViewById(R.id.cancelimagegall);
		cancel.getLayoutParams().width = (deviceWidth / 16);
		cancel.getLayoutParams().height = (deviceWidth / 16);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				galleryDialog.dismiss();
				galleryIcon
						.setImageResource(R.drawable.edit_gallery_click);
				galleryLabel.setTextColor(Color.parseColor("#ffffff"));
			}
		});

		galleryDialog = galleryDialogBuilder.create();

		galleryDialog.setCanceledOnTouchOutside(false);
		galleryDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		galleryDialog.show();

		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				galleryDialog.dismiss();

				openCamera();

			}
		});

		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				galleryDialog.dismiss();

				openGallery();
			}
		});
	}

	/**
	 * Opens the picker at the current textColor. Both callback variants store the chosen color and
	 * apply it to the preview; the Boolean argument is ignored.
	 */
	public void openColorDialog(View v) {
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, textColor,
				new ColorPickerDialog.ColorSelectedListener() {
					@Override
					public void onColorSelected(int color, Boolean z) {
						textColor = color;
						textInput.setTextColor(color);
					}

					@Override
					public void onColorSelected(int color) {
						textColor = color;
						textInput.setTextColor(color);
					}
				});
		colorPickerDialog.show();
	}

	/**
	 * Lets the user pick from MediaStore images; the result arrives in onActivityResult under
	 * galleryRequestCode.
	 */
	public void openGallery() {
		Intent chooser = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(chooser, galleryRequestCode);
	}

	/**
	 * Builds the effect thumbnails on a new thread so decoding and filtering stay off the UI
	 * thread. The first item is the plain image, labeled with the app name and no filter, followed
	 * by one item per filter in the pack, all sharing one source image. ThumbnailsManager is
	 * cleared first so thumbnails from an earlier run are not mixed in, and processThumbs applies
	 * the filters.
	 */
	public void prepareThumbnail(final Bitmap bitmap) {
		Runnable r = new Runnable() {
			@Override
			public void run() {

				Bitmap thumbImage;

				int thumbWidth = 100;
				int thumbHeight = 100;

				if (bitmap == null) {

					thumbImage = getBitmapFromAssets(EditingActivity.this,
							"effects_thumbnail.png", thumbWidth, thumbHeight);
				} else {
					// A supplied bitmap is scaled to exactly 100 by 100 regardless of aspect
					// ratio. The asset path instead decodes with a power-of-two factor and keeps
					// the asset's proportions.
					thumbImage = Bitmap.createScaledBitmap(bitmap, thumbWidth,
							thumbHeight, false);
				}

				// If the asset could not be decoded, the method returns and the strip stays empty.
				if (thumbImage == null) {
					return;
				}

				ThumbnailsManager.clearThumbs();

				ThumbnailItem thumbData = new ThumbnailItem();
				thumbData.image = thumbImage;
				thumbData.filterName = getString(R.string.app_name);
				ThumbnailsManager.addThumb(thumbData);

				List<Filter> filters = FilterPack.getFilterPack(EditingActivity.this);

				for (Filter filter : filters) {
					ThumbnailItem filterThumb = new ThumbnailItem();
					filterThumb.image = thumbImage;
					filterThumb.filter = filter;
					filterThumb.filterName = filter.getName();
					ThumbnailsManager.addThumb(filterThumb);
				}

				// refresh the effects with filters applied on the UI thread
				final List<ThumbnailItem> processed = ThumbnailsManager.processThumbs(EditingActivity.this);
				// Adapter data must change on the UI thread, so the list swap and the notify call
				// are posted there.
				EditingActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.e("done here", "done here");
						effectThumbs.clear();
						effectThumbs.addAll(processed);
						effectsAdapter.notifyDataSetChanged();
					}
				});

			}
		};

		new Thread(r).start();
	}

	/**
	 * Entry 0 stands for the custom color button and is never parsed; entries 1 to 10 are hex
	 * colors that are parsed when tapped.
	 */
	String[] colorValues = { "", "#293375", "#4f70b0", "#489ebf", "#87ccde",
			"#a4cde3", "#ef5a24", "#f5911e", "#000000", "#333333", "#65b200" };

	/**
	 * The order must match the switch in the style spinner listener: 0 Regular, 1 Bold, 2 Italic,
	 * 3 BoldItalic.
	 */
	String fontStyleNames[] = { "Regular", "Bold", "Italic", "BoldItalic" };

	/**
	 * Asset paths indexed by fontIndex and the font spinner position; the initial fontIndex of 2
	 * selects the third entry.
	 */
	String fontPaths[] = { "fonts/Beyond Wonderland.ttf",
			"fonts/BrushScriptStd.otf", "fonts/FancyPantsNF.otf",
			"fonts/Fiddums Family.ttf", "fonts/Fortunaschwein_complete.ttf",
			"fonts/FUNDR__.TTF", "fonts/HoboStd.otf", "fonts/hotpizza.ttf",
			"fonts/micross.ttf", "fonts/NuevaStd-Bold.otf",
			"fonts/NuevaStd-BoldCond.otf",
			"fonts/NuevaStd-BoldCondItalic.otf", "fonts/NuevaStd-Cond.otf",
			"fonts/NuevaStd-CondItalic.otf", "fonts/NuevaStd-Italic.otf",
			"fonts/Road_Rage.otf", "fonts/Scratch X.ttf", "fonts/segoepr.ttf",
			"fonts/segoeprb.ttf", "fonts/TEXAT BOLD PERSONAL USE__.otf",
			"fonts/Trumpit.otf" };

	/**
	 * Renders one line of text at 45 pixels into a bitmap sized tightly to it. The width is the
	 * measured advance rounded to the nearest pixel, and the height is the ascent plus the
	 * descent, rounded the same way. The baseline is placed at -ascent, so the tallest glyphs
	 * reach the top edge. For example, an ascent of -42 and a descent of 11 give a bitmap 53
	 * pixels tall with the baseline at y = 42. Callers substitute textstyltext for empty input
	 * before calling.
	 */
	public Bitmap textAsBitmap(String text, int textColor, Typeface font) {
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(45);
		textPaint.setColor(textColor);
		textPaint.setTypeface(font);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setShadowLayer(shadowRadius, shadowOffsetX, 0,
				Color.BLACK);
		float baseline = -textPaint.ascent();
		int width = (int) (textPaint.measureText(text) + 0.5f);
		int height = (int) (baseline + textPaint.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline, textPaint);

		return image;
	}

	/**
	 * Closes the text panel without creating a sticker.
	 */
	public void textStyleCancel(View view) {

		optionLayout.setVisibility(View.GONE);
		textDialogLayout.setVisibility(View.GONE);
	}

	/**
	 * Performs the same sticker swap as the OK icon handler, but without hiding the keyboard or
	 * deselecting clips, and keeps the render in resultBitmap.
	 */
	public void textStyleOk(View view) {

		String tempString = textInput.getText().toString();
		if (tempString.length() == 0) {
			tempString = appContext.getString(R.string.textstyltext);
		}

		resultBitmap = textAsBitmap(tempString, textColor,
				textInput.getTypeface());

		try {
			mainLayout.removeViewInLayout(clipArt);

		} catch (Exception e) {

		}

		clipArt = new ClipArt(EditingActivity.this, resultBitmap);
		mainLayout.addView(clipArt);
		optionLayout.setVisibility(View.GONE);
		textDialogLayout.setVisibility(View.GONE);

	}

	/**
	 * Writes everything mainLayout draws to a JPEG at quality 90 in saveDirectory. Clips are
	 * deselected first, and the drawing cache is copied with createBitmap before caching is turned
	 * off. The file is then registered with MediaStore and Albums. Online, a ready interstitial is
	 * shown, or the rate dialog appears when saveCount is exactly 3; every other outcome opens
	 * FinalScreenActivity directly. Any exception shows a failure toast.
	 */
	public void save() {

		if (ClipArt.selectedClip != null)
			ClipArt.disableAll();

		mainLayout.setDrawingCacheEnabled(true);

		resultBitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());
		mainLayout.setDrawingCacheEnabled(false);
		// The name carries the day, month, two-digit year, hour, minute and second, so two saves
		// within the same second map to the same name, and the older file is deleted first.
		savedFileName = "Image-"
				+ new SimpleDateFormat("ddMMyy_HHmmss").format(Calendar
						.getInstance().getTime()) + ".jpg";
		savedFile = new File(saveDirectory, savedFileName);
		if (savedFile.exists())
			savedFile.delete();
		outputStream = null;
		Log.e("Info", " Path==> " + savedFile);
		try {
			outputStream = new FileOutputStream(savedFile);
			resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
			outputStream.flush();
			outputStream.close();

			Toast.makeText(appContext, "Image saved successfully",
					Toast.LENGTH_SHORT).show();
			addImageToGallery(savedFile.getAbsolutePath(), appContext);
			Albums.update(savedFile.getAbsolutePath(), false);
			if (isOnline) {
				saveCount++;

				// The splash screen's interstitial takes priority. Its listener is set after
				// show(), and on close it opens FinalScreenActivity and clears the static so the
				// ad is not shown again. The local interstitial relies on the close listener set
				// in onCreate.
				if (SplashScreen.interstitialAd != null
						&& SplashScreen.interstitialAd.isLoaded()) {
					SplashScreen.interstitialAd.show();

					SplashScreen.interstitialAd
							.setAdListener(new AdListener() {
								@Override
								public void onAdClosed() {

									Log.e(" Ad loading ",
											"  ========   Splashscreen  ===========   ");
									startIntent();
									SplashScreen.interstitialAd = null;

								}

								@Override
								public void onAdLoaded() {
									super.onAdLoaded();
								}
							});
				} else if (interstitialAd != null && interstitialAd.isLoaded()) {
					interstitialAd.show();

				} else if (saveCount == 3 && !rateShown) {
					saveCount = 0;
					if (!prefs.getBoolean("never_show", false)) {
						showRateUsDialog();

					} else {
						startIntent();
					}
				} else {
					startIntent();
				}
			} else {
				startIntent();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(appContext, "Image not saved", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the rate prompt with heights scaled from deviceHeight; for example, 1920 gives 274 and
	 * 213 pixels. Close, later and never-show continue to FinalScreenActivity. Never-show and rate
	 * both store never_show, so save() stops offering the prompt. Rate opens the market details
	 * URI for this package instead of continuing. Any exception is shown as a toast.
	 */
	public void showRateUsDialog() {
		try {

			Log.e("Nvalue", " Value**___________****====  " + saveCount);
			rateDialog = new Dialog(appContext);
			rateDialog.setContentView(R.layout.rateus_dialog_layout);
			rateDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			rateDialog.show();
			Log.e("Nvalue", " Value**_display__________****====  " + saveCount);

			TextView rateTitle = (TextView) rateDialog
					.findViewById(R.id.tvTitle);
			rateTitle.setTypeface(Typeface.createFromAsset(getAssets(),
					"fonts/roboto.ttf"));

			RelativeLayout imageLayout = (RelativeLayout) rateDialog
					.findViewById(R.id.ratusImgLayout);
			RelativeLayout titleLayout = (RelativeLayout) rateDialog
					.findViewById(R.id.ratusTvLayout);
			titleLayout.getLayoutParams().height = deviceHeight / 7;
			imageLayout.getLayoutParams().height = deviceHeight / 9;

			ImageView close = (ImageView) rateDialog
					.findViewById(R.id.ivClose);
			ImageView rate = (ImageView) rateDialog
					.findViewById(R.id.ivRateUs);
			TextView neverShow = (TextView) rateDialog
					.findViewById(R.id.tvNeverShow);
			TextView willDoLater = (TextView) rateDialog
					.findViewById(R.id.tvWillDoLater);

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					rateDialog.dismiss();
					startIntent();
				}
			});

			rate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					rateDialog.dismiss();

					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + getPackageName())));

					SharedPreferences.Editor edit = sharedPrefs.edit();
					edit.putBoolean("never_show", true);
					edit.commit();
				}
			});

			neverShow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					SharedPreferences.Editor edit = sharedPrefs.edit();
					edit.putBoolean("never_show", true);
					edit.commit();
					rateDialog.dismiss();
					startIntent();
				}
			});

			willDoLater.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					rateDialog.dismiss();
					startIntent();
				}
			});

		} catch (Exception e) {
			Toast.makeText(appContext,
					" Errro" + e.getMessage().toString(), Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}

	}

	/**
	 * Opens FinalScreenActivity with the saved file's absolute path as final_image_path. Only
	 * save() sets savedFile, so this must run after a save.
	 */
	public void startIntent() {
		Intent intent = new Intent(appContext, FinalScreenActivity.class);
		intent.putExtra("final_image_path", savedFile.getAbsolutePath());
		startActivity(intent);
	}

	ImageView textOkIcon, textCancelIcon;

	LinearLayout textLayout;

	RelativeLayout bottomLayout;

}
