/*
 * Shows a grid of stickers from one category and shares the tapped one as an image file. onCreate
 * reads the "category", "number" and "gifClicked" extras and builds sticker names by appending 1
 * to number to the category. It hands those names, with cell sizes, to StickerGridAdapter. A tap
 * takes the id from the cell's StickerViewHolder and goes to sharePng or shareGif. Each of these
 * writes the image to external storage, wraps the file in a FileProvider URI and opens a chooser.
 * A tutorial overlay is made visible only while the "first_time" flag in the default shared
 * preferences is still unset.
 */
package valentine.kiss.day.stickers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import valentine.kiss.day.stickers.adapter.StickerGridAdapter;
import valentine.kiss.day.stickers.util.ScreenUtil;
import valentine.kiss.day.stickers.view.StickerViewHolder;

public class KissStickerShareActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	private Toolbar toolbar;
	private GridView stickerGrid;
	private StickerGridAdapter stickerAdapter;
	/**
	 * Name prefix from the launching screen; it is also matched against fixed prefixes to choose
	 * the toolbar title.
	 */
	private String category;
	private int stickerCount;
	private ArrayList<String> stickerIds;
	private SharedPreferences sharePrefs;
	private RelativeLayout tutorialLayout;
	/**
	 * True only when the launcher set "gifClicked" to true. The text sticker screen never sets it,
	 * so its stickers always take the PNG path.
	 */
	private boolean openAsGif;
	private AdView adView;
	private SharedPreferences prefs;
	private int currentPosition = 0;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook_activity_main);
		
		 prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		Intent intent = getIntent();
		category = intent.getStringExtra("category");
		// The count arrives as text; a missing or non-numeric "number" extra makes parseInt throw,
		// and creation fails.
		stickerCount = Integer.parseInt(intent.getStringExtra("number"));
		openAsGif = intent.getBooleanExtra("gifClicked", false);

		stickerIds = new ArrayList<String>();
		// Must run before setupGrid, which passes stickerIds to the adapter.
		buildStickerIds();

		stickerGrid = (GridView) findViewById(R.id.stickers_grid);
		tutorialLayout = (RelativeLayout) findViewById(R.id.tut_relative);

		setupGrid();

		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		stickerGrid.setOnItemClickListener(this);

		// Same default preferences file as prefs; "first_time" is read here and "disableLink" in
		// the two share methods.
		sharePrefs=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// The flag is committed as true before the overlay is shown, so the overlay appears on
		// this first opening only, even if the cross is never tapped.
		if (!sharePrefs.getBoolean("first_time", false)) {

			final SharedPreferences.Editor editor = sharePrefs.edit();
			editor.putBoolean("first_time", true);
			editor.commit();

			tutorialLayout.setVisibility(View.VISIBLE);

		}

		findViewById(R.id.crossbutton).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// INVISIBLE hides the overlay but keeps its space in the layout.
						tutorialLayout.setVisibility(View.INVISIBLE);

					}
				});

		// Called last; setToolbarTitle inside it needs both the installed action bar and the
		// category read above.
		initToolbar();
		
	}

	/**
	 * Maps known prefixes to display titles. With no match, categoryTitle stays null when passed
	 * to setTitle; a null category throws at the first equals call.
	 */
	private void setToolbarTitle() {

		String categoryTitle = null;
		if (category.equals("emoticons_")) {
			categoryTitle = "Love Emoticons";
		} else if (category.equals("heart_")) {
			categoryTitle = "Love Heart";
		} else if (category.equals("kiss_")) {
			categoryTitle = "Love Kiss";
		} else if (category.equals("lovegift_")) {
			categoryTitle = "Love Gift";
		} else if (category.equals("hug_")) {
			categoryTitle = "Love Hug";
		} else if (category.equals("love_")) {
			categoryTitle = "Love Gif Stickers";
		}

		getSupportActionBar().setTitle(categoryTitle);

	}

	/**
	 * Builds one name per sticker, counting from 1: category "heart_" with count 3 gives
	 * "heart_1", "heart_2", "heart_3". A count of 0 leaves the list empty.
	 */
	private void buildStickerIds() {
		for (int s = 1; s <= stickerCount; s++) {
			stickerIds.add(category + s);
		}
	}

	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setToolbarTitle();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Cells are a quarter of the screen width by integer division: a 1080-pixel width gives 270
	 * for both width and height, so four cells fit across.
	 */
	private void setupGrid() {
		stickerAdapter = new StickerGridAdapter(this,
				android.R.layout.simple_list_item_1, stickerIds,
				ScreenUtil.getScreenWidth(this) / 4,
				ScreenUtil.getScreenWidth(this) / 4, stickerCount);

		// Randomly animate the grid on roughly half of the openings
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
				&& Math.random() < 0.5) {

			SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
					stickerAdapter);
			animationAdapter.setAbsListView(stickerGrid);
			stickerGrid.setAdapter(animationAdapter);

		} else {
			stickerGrid.setAdapter(stickerAdapter);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast relies on the grid adapter storing a StickerViewHolder as each cell's tag.
		StickerViewHolder holder = (StickerViewHolder) view.getTag();

		
		if (!openAsGif) {
			// Both paths take the drawable id as text: sharePng parses it back with Integer.parseInt,
			// and getIdentifier in shareGif's copy takes a number as the id itself.
			String stickerId = String.valueOf(holder.getStickerId());
			sharePng(stickerId);
		}

		else {
			String stickerId = String.valueOf(holder.getStickerId());
			shareGif(stickerId);
		}
	}

	private void shareGif(String stickerId) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/gif");
		
		// The default is true when nothing is stored, so the share_bitly text is attached unless
		// "disableLink" has been saved as false.
		if(sharePrefs.getBoolean("disableLink", true)) {
			StringBuilder builder = new StringBuilder();
		builder.append("- Share Via : " + "\n");
		builder.append(getString(R.string.share_bitly));
		shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
		}

		// Both failure paths only show a toast, and no chooser opens. When the save fails, the
		// toast raised inside saveGifToStorage also appears.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File fileName = saveGifToStorage(stickerId);
			if (fileName == null) {
				Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The authority is the package name plus ".provider". getUriForFile throws
				// IllegalArgumentException when no configured provider path covers the file.
				shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider
						.getUriForFile(KissStickerShareActivity.this, getApplicationContext()
								.getPackageName()
								+ ".provider",
								fileName));
				shareIntent.setType("image/gif");
				startActivity(Intent.createChooser(shareIntent, "Share with"));
			}

		}
		else {
			Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
		}
	}

	private void sharePng(String stickerId) {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/png");
		
		if(sharePrefs.getBoolean("disableLink", true)) {
			StringBuilder builder = new StringBuilder();
			builder.append("- Share Via : " + "\n");
			builder.append(getString(R.string.share_bitly));

		shareIntent.putExtra(Intent.EXTRA_TEXT, builder.toString());
		}

		// Same flow as shareGif, except the file comes from saveJpegToStorage.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File fileName = saveJpegToStorage(stickerId);
			if (fileName == null) {
				Toast.makeText(this, "Error in sdcard", Toast.LENGTH_SHORT)
						.show();
			} else {

				shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider
						.getUriForFile(KissStickerShareActivity.this, getApplicationContext()
								.getPackageName()
								+ ".provider",
								fileName));
				shareIntent.setType("image/png");
				startActivity(Intent.createChooser(shareIntent, "Share with"));
			}

		} else {
			Toast.makeText(this, "Please Insert a sdcard to send this Sticker", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies the raw resource byte for byte into one fixed file at the storage root, so each GIF
	 * share overwrites the previous one. The id text is resolved with getIdentifier. An id that
	 * resolves to nothing makes openRawResource throw Resources.NotFoundException, which is not an
	 * IOException and so is not caught here.
	 */
	private File saveGifToStorage(String stickerId) {
		String path = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		File fileName = new File(path, "sharingGif.gif");

		// Reads in chunks of up to 512,000 bytes; read returns -1 at the end, and each write uses
		// only the bytes just read.
		byte[] buffer = new byte[500 * 1024];
		// try-with-resources closes both streams even when a read or write fails.
		try (InputStream inputStream = getResources().openRawResource(
					getResources().getIdentifier(stickerId, "drawable",
							getPackageName()));
				FileOutputStream fileOutput = new FileOutputStream(fileName)) {
			int bufferLength = 0;
			while ((bufferLength = inputStream.read(buffer)) != -1) {
				fileOutput.write(buffer, 0, bufferLength);
			}
			return fileName;
		} catch (IOException e) {
			Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Decodes the drawable whose numeric id is the text argument and re-encodes it as JPEG at
	 * quality 100 in memory. It then writes those bytes to a per-id file in a dot-prefixed folder
	 * under the storage root.
	 */
	private File saveJpegToStorage(String stickerId) {
		Bitmap stickerBitmap = BitmapFactory.decodeResource(getResources(),
				Integer.parseInt(stickerId));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		stickerBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		File dir = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".Stickers for whatsapp");

		// File.delete removes a directory only when it is empty, so earlier sticker files stay,
		// and mkdirs then finds the folder already in place.
		if (dir.exists()) {
			dir.delete();
		}
		dir.mkdirs();
		// Named by id, e.g. id 42 gives "sticker42.jpg", so sharing the same sticker again
		// overwrites its file.
		File stickerFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".Stickers for whatsapp" + File.separator
				+ "sticker" + stickerId + ".jpg");

		try {
			// createNewFile returns false when the file already exists; the FileOutputStream then
			// truncates and rewrites it anyway.
			stickerFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(stickerFile);
			fos.write(baos.toByteArray());
			fos.close();
		} catch (IOException e) {
			Toast.makeText(this, "Error in sdcard access", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return null;
		}

		return stickerFile;
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onPause() {
		// Pauses the banner before the superclass pause, matching the resume in onResume.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
