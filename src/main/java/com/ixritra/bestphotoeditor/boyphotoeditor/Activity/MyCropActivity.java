/*
 * Shows the chosen photo in a free-aspect crop view and passes the cropped area on to the sticker
 * screen. onCreate loads the bitmap from SharedState.selectedImageUri, or from
 * SharedState.cameraImagePath with its orientation fixed when the "camera" extra is "cameraimage".
 * When both apply, the camera image replaces the one from the URI. Next stores the crop in
 * SharedState.croppedBitmap, starts MyStickerActivity and closes this screen. An interstitial ad
 * is created and loaded in onCreate and shown only after Next.
 */
package com.ixritra.bestphotoeditor.boyphotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixritra.bestphotoeditor.boyphotoeditor.Others.SharedState;
import com.ixritra.bestphotoeditor.boyphotoeditor.R;
import com.ixritra.bestphotoeditor.boyphotoeditor.View.BitmapUtils;

import java.io.IOException;

public class MyCropActivity extends Activity implements View.OnClickListener {
	CropImageView cropView;
	ImageButton backButton, nextButton;
	Bitmap bitmap;
	Uri imageUri;
	/**
	 * Set from the "isFromMain" extra; decides whether Back restarts MainActivity or just closes.
	 */
	Boolean fromMain = false;
	private InterstitialAd interstitialAd;
	/**
	 * Screen size in pixels, used as the decode bounds for both image sources.
	 */
	int screenHeight, screenWidth;

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btnback);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		cropView = (CropImageView) findViewById(R.id.cropImageView);
		cropView.setFixedAspectRatio(false);
	}

	/**
	 * The result must be stored in interstitialAd before loadAdRequest runs, since that method
	 * reads the field; onCreate keeps this order.
	 */
	private InterstitialAd createInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a() {
			}

			@Override
			public void b() {
			}

			@Override
			public void c() {
				// load the next ad once this one is gone
				loadAdRequest();
			}
		});
		return interstitialAd;
	}


	private void loadAdRequest() {
		interstitialAd.loadAd(
				new AdRequest.Builder().build());
	}

	private void showInterstitialAd() {
		// Shows the ad only when the object exists and its a() check passes; otherwise Next goes
		// on without an ad.
		if (interstitialAd != null && interstitialAd.a()) {
			interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {
		// NEW_TASK with CLEAR_TOP brings MainActivity to the front and closes any activities
		// stacked above an existing instance.
		if (fromMain) {
			finish();

			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Clicks from views other than the two buttons are ignored.
		if (id != R.id.btn_next) {
			if (id != R.id.btnback) {
				return;
			}
			onBackPressed();
		} else {
			// Kept in static shared state because MyStickerActivity reads it from SharedState in
			// its onCreate, not from the intent.
			SharedState.croppedBitmap = cropView.getCroppedImage();
			finish();
			startActivity(new Intent(this,
					MyStickerActivity.class));
			finish();
			showInterstitialAd();
		}
	}
	
	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_crop);
		interstitialAd = createInterstitialAd();
		loadAdRequest();
		initViews();
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		fromMain = getIntent().getBooleanExtra("isFromMain", false);
		SharedState.cameraExtra = getIntent().getStringExtra("camera");

		String cameraImage = SharedState.cameraExtra;

		if (SharedState.selectedImageUri != null) {
			imageUri = SharedState.selectedImageUri;

			try {
				bitmap = BitmapUtils.decodeUri(getApplicationContext(), imageUri, screenHeight);
				// copy(ARGB_8888, true) replaces the decoded bitmap with a mutable copy. If
				// decodeUri throws, bitmap stays null unless the camera branch sets it; with no
				// bitmap the screen says so and closes below.
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The camera source is tested after the URI source, so a camera image replaces any bitmap
		// decoded from the URI.
		if (cameraImage.equals("cameraimage")) {
			// Decoding is bounded by screen height and width; orientation is fixed from the same
			// file path before the mutable copy is made.
			bitmap = BitmapUtils.decodeSampledBitmap(SharedState.cameraImagePath, screenHeight, screenWidth);
			if (bitmap != null) {
				bitmap = BitmapUtils.fixOrientation(SharedState.cameraImagePath, bitmap);
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
		}

		// With no image from either source, the screen closes before the button listeners are set.
		if (bitmap == null) {
			Toast.makeText(this, "The photo could not be opened", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		cropView.setImageBitmap(bitmap);

		backButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

	}
}
