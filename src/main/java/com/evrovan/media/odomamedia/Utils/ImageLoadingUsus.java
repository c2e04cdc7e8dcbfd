/*
 * Lets the user pick an image or video, checks it, and sends images through the UCrop crop screen
 * before reporting back to the caller. A caller uses a static starte overload, which stores the
 * target view, callbacks, aspect ratio and flags in static fields and then launches this activity;
 * onCreate and the result handlers read those fields. A picked image is decoded, written as JPEG
 * to a fixed file in app storage, and cropped in place; onActivityResult then passes the cropped
 * Uri to the callbacks and optionally loads it into the view. Videos are not cropped: they are
 * checked against duration and size limits, and their bytes are read and delivered. close clears
 * the shared static references and finishes the activity.
 */
package com.evrovan.media.odomamedia.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrovan.media.odomamedia.UtilActivity;
import com.evrovan.media.odomamedia.Utils.bitmap.LoadBitmap;
import com.evrovan.media.odomamedia.ui.DialogOneButton;
import com.evrovan.nnkphbs.maga.R;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;


/**
 * Lets the user pick an image (or a video) and crops images with UCrop.
 * The result is passed to the given ImageLoadingUsusCallbacks and, if set,
 * shown in the given ImageView.
 */
public class ImageLoadingUsus extends AppCompatActivity {

	/**
	 * Lower bound for height/width on landscape bitmaps in sindProportionenPostTauglich; for
	 * example, 1000x150 gives 0.15 and fails.
	 */
	public static final float ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___WIDTH_GROESSER = 0.2f;

	/**
	 * Lower bound for width/height on portrait or square bitmaps; for example, 1080x1350 gives 0.8
	 * and passes, while 600x1000 gives 0.6 and fails.
	 */
	public static final float ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___HEIGHT_GROESSER = 0.68f;

	/**
	 * Registered as a field initializer because AndroidX requires launchers to be registered
	 * before the activity is started; the answer is routed to onPermissionResult.
	 */
	private ActivityResultLauncher<String> requestPermissionLauncher =
			registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onPermissionResult);

	/**
	 * Handles the picker result. Images are decoded, saved and sent to UCrop, videos go through
	 * the limit checks, and any other MIME type closes without a message.
	 */
	public ActivityResultLauncher<Intent> chooseImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult rawResponse) {
					int resultCode = rawResponse.getResultCode();
					if (resultCode == RESULT_OK) {
						// Image was fetched successfully. We retrieve it from the response. It is, however, still before cropping!
						Uri selectedImage = rawResponse.getData().getData();

						// getMimeType depends on the static context; when that is null it returns
						// null, and the Uri counts as neither image nor video.
						if (!isImageFile(selectedImage)) {
							if (isVideoFile(selectedImage)) {
								Log.v("DraugasD", "VIDEO!");

								Cursor sizeCursor = getContentResolver().query(selectedImage, new String[]{OpenableColumns.SIZE}, null, null, null);
								// Integer division truncates, so a 25.9 MB file becomes 25 and
								// passes the MAX_MEGABYTES_VIDEO check; only 26 MB and up is
								// rejected. If the cursor has no row, the size counts as 0.
								long megabytes = sizeCursor.moveToFirst() ? sizeCursor.getLong(0) / 1024 / 1024 : 0;
								sizeCursor.close();

								MediaMetadataRetriever retriever = new MediaMetadataRetriever();
								retriever.setDataSource(context, selectedImage);
								String time = retriever.extractMetadata(
										MediaMetadataRetriever.METADATA_KEY_DURATION);
								long durationMillis= Long.parseLong(time);
								try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }


								// The limit is compared in milliseconds: 30 * 1000 = 30000, so a
								// 30000 ms clip passes and a 30001 ms clip is rejected.
								if (durationMillis > MAXIMAL_VIDEO_SEKUNDEN_DAUER * 1000) {
									new DialogOneButton(
											context,
											getString(R.string.video_too_long),
											getString(R.string.video_requirements),
											getString(R.string.ok_caps),
											null,
											false
									).createAndShow();

									// The dialog is built on the calling activity held in context,
									// so it stays visible after this activity finishes.
									finish(); // also we just need to finish this Activity
									return;
								}

								if (megabytes > MAX_MEGABYTES_VIDEO) {
									new DialogOneButton(
											context,
											getString(R.string.video_too_large),
											getString(R.string.video_requirements),
											getString(R.string.ok_caps),
											null,
											false
									).createAndShow();

									finish(); // also we just need to finish this Activity
									return;
								}

								// The raw video Uri is reported first; beendeAlles_Video then
								// reads the bytes and sends the final callback.
								callbacks.doWithImageUriAfterChoosingPhoto(selectedImage);
								beendeAlles_Video(selectedImage);

								return;
							} else {
								close();
								return;
							}
						}

						// For images this callback receives the uncropped Uri, before decoding and
						// cropping.
						callbacks.doWithImageUriAfterChoosingPhoto(selectedImage);


						Bitmap bitMap = null;
						try {
							// The sampling loader is tried first, and a plain MediaStore decode is
							// the fallback; if both throw, an error toast is shown and the
							// activity closes.
							bitMap = LoadBitmap.handleSamplingAndRotationBitmap(ImageLoadingUsus.this, selectedImage);
						} catch (Exception e) {
							e.printStackTrace();
							try {
								bitMap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
							} catch (Exception e1) {
								e1.printStackTrace();
								UtilActivity.showErrorToast(ImageLoadingUsus.this); close();
								return;
							}
						}

						try {

							// mkdir creates only the last folder level, which is enough because
							// getFilesDir already returns an existing directory.
							File directory = new File(getFilesDir()+"/odhub");
							if (!directory.exists()){
								directory.mkdir();
							}
							// A fixed name means each pick overwrites the previous temp image;
							// UCrop reads from and writes back to this same file.
							File imageFile = new File(getFilesDir() +"/odhub/"+ "hub_post_tmp_img.jpg");


							// Writes the decoded bitmap as JPEG so UCrop gets a file Uri it can
							// read and overwrite. Failures are logged inside and not thrown, so
							// the flow continues to UCrop either way.
							createDirectoryAndSaveFile(bitMap, imageFile);

							UCrop uCrop;

							// In post mode no aspect ratio is fixed. Bitmaps outside the
							// proportion limits also pass the isOdomaPost flag to the crop screen.
							// Every branch caps the result at 1080x1080.
							if (isOdomaPost) {


								boolean posTauglich = sindProportionenPostTauglich(bitMap);
								if (posTauglich) {
									uCrop = UCrop
											.of(Uri.fromFile(imageFile), Uri.fromFile(imageFile))
											.withMaxResultSize(1080, 1080);
								} else {
									uCrop = UCrop
											.of(Uri.fromFile(imageFile), Uri.fromFile(imageFile))
											.setOdomaPost(isOdomaPost)
											.withMaxResultSize(1080, 1080);
								}

							} else {

								// The ratio is locked only when both parts are nonzero; the short
								// starte overload passes 1 and 1, which gives a square crop.
								if (aspectRatioX != 0 && aspectRatioY != 0) {
									uCrop = UCrop
											.of(Uri.fromFile(imageFile), Uri.fromFile(imageFile))
											.withAspectRatio(aspectRatioX, aspectRatioY)
											.withMaxResultSize(1080, 1080);
								} else {
									uCrop = UCrop
											.of(Uri.fromFile(imageFile), Uri.fromFile(imageFile))
											.withMaxResultSize(1080, 1080);
								}

							}

							// UCrop starts with REQUEST_CROP, so its result arrives in
							// onActivityResult below, not in this callback.
							uCrop.start(ImageLoadingUsus.this);
							// Returning here skips the final error toast. That toast is reached
							// only when saving or building the crop throws, or when the result
							// code is neither OK nor CANCELED.
							return;

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (resultCode == RESULT_CANCELED) {
						close();
						return;
					}

					UtilActivity.showErrorToast(ImageLoadingUsus.this); close();
				}
			});



	/**
	 * Set by starte before launch and read by the new instance, because the Intent carries none of
	 * these values. context holds the calling activity, not this one.
	 */
	private static Context context;

	private static ImageView imageView;
	private static ImageLoadingUsusCallbacks callbacks;
	private static int aspectRatioX;
	private static int aspectRatioY = 1;
	private static boolean isOdomaPost;
	private static boolean isVideoAllowed;

	/**
	 * When non-null, onCreate skips the picker and the permission check. Each starte call
	 * overwrites it, and the shorter overloads pass null.
	 */
	private static Uri mitURI_Starten;


	/**
	 * Duration is compared in milliseconds and size in whole truncated megabytes.
	 */
	public static final int MAXIMAL_VIDEO_SEKUNDEN_DAUER = 30;
	public static final int MAX_MEGABYTES_VIDEO = 25;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {


			if (mitURI_Starten != null) {
				starteBearbeiteDirektMitURI(mitURI_Starten);

			} else {
				// The picker opens only once WRITE_EXTERNAL_STORAGE is granted; otherwise the
				// launcher asks for it and onPermissionResult continues.
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
					// Permission!
					ladeBild();
				} else {
					// No permission!
					requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The toast sits in its own try so that a failure while showing it cannot escape
			// onCreate.
			try {
				UtilActivity.showBottomToastNoImage(this, getString(R.string.error_occurred));
			} catch (Exception e1) {
			}
		}
	}



	/**
	 * Opens the given Uri directly in the crop tool, without picking an image first.
	 * @param input
	 */
	public void starteBearbeiteDirektMitURI(Uri input) throws IOException {

		// Decodes at full size with no fallback, and exceptions propagate to the catch in
		// onCreate. UCrop uses input as both source and destination, so the crop overwrites the
		// given Uri.
		Bitmap bitMap = MediaStore.Images.Media.getBitmap(getContentResolver(), input);

		boolean posTauglich = sindProportionenPostTauglich(bitMap);


		UCrop uCrop = UCrop.of(input, input);


		// The proportion rule from post mode is applied here whatever isOdomaPost is; only the
		// value passed to setOdomaPost follows the flag.
		if (!posTauglich) {
			uCrop = uCrop.setOdomaPost(isOdomaPost);
		}

		uCrop.withMaxResultSize(1080, 1080).start(ImageLoadingUsus.this);
	}

	private void createDirectoryAndSaveFile(Bitmap imageToSave, File file) {
		try {


			// Overwrites the file at JPEG quality 100; exceptions are logged and swallowed.
			FileOutputStream out = new FileOutputStream(file);
			imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ladeBild() {
		try {
			// isVideoAllowed selects the picker's MIME filter. If the launch throws, a toast is
			// shown and the activity closes.
			if (isVideoAllowed) {
				chooseImageOrVideo();
			} else {
				chooseImage();
			}
		} catch (Exception e) {
			e.printStackTrace();
			UtilActivity.showBottomToastNoImage(this, this.getString(R.string.error_occurred));
			close();
		}

	}

	public static void starte(Activity activity, ImageView imageView, ImageLoadingUsusCallbacks cb, boolean isOdomaPostHere, boolean isVideoAllowedHere) {
		// Defaults are no animation, a 1:1 ratio and no direct Uri.
		starte(activity, imageView, cb, false, 1, 1, isOdomaPostHere, isVideoAllowedHere, null);
	}

	/**
	 * The statics must be set before startActivity because the new instance reads them in
	 * onCreate. overridePendingTransition right after startActivity sets this launch's transition;
	 * 0,0 disables it.
	 */
	public static void starte(Activity activity, ImageView imageView, ImageLoadingUsusCallbacks cb, boolean animation, int aspectRatioX, int aspectRatioY, boolean isOdomaPostHere, boolean isVideoAllowedHere, Uri mitURI_Starten) {
		ImageLoadingUsus.imageView = imageView;
		ImageLoadingUsus.callbacks = cb;
		ImageLoadingUsus.context = activity;
		ImageLoadingUsus.aspectRatioX = aspectRatioX;
		ImageLoadingUsus.aspectRatioY = aspectRatioY;
		ImageLoadingUsus.isOdomaPost = isOdomaPostHere;
		ImageLoadingUsus.isVideoAllowed = isVideoAllowedHere;
		ImageLoadingUsus.mitURI_Starten = mitURI_Starten;

		Intent intent = new Intent(activity, ImageLoadingUsus.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);



		activity.startActivity(intent);
		if (animation) {
			activity.overridePendingTransition(R.anim.anim_leftright, R.anim.anim_rightleft);
		} else {
			activity.overridePendingTransition(0, 0);
		}
	}

	public static void starte(Activity activity, ImageView imageView, ImageLoadingUsusCallbacks cb, boolean animation, int aspectRatioX, int aspectRatioY, boolean isOdomaPostHere, boolean isVideoAllowedHere) {
		starte(activity, imageView, cb, animation, aspectRatioX, aspectRatioY, isOdomaPostHere, isVideoAllowedHere, null);
	}

	private static void applyUriToImageView(Uri uri, RequestManager requestManager) {
		RequestBuilder<Drawable> requestBuilder = requestManager.load(uri);
		// Every crop lands at the same file path, so disk and memory caches are skipped; a cached
		// entry for that Uri could otherwise show an earlier crop.
		requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
	}

	/**
	 * Handles the result of the crop tool.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent response) {
		// Only UCrop results arrive here, because the picker and permission flows use launchers.
		if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
			final Uri resultUri = UCrop.getOutput(response);

			// beendeAlles then updates the view and reports isPicture as true.
			callbacks.doWithImageUriAfterCroppingPhoto(resultUri);

			beendeAlles(resultUri);

		} else if (resultCode == UCrop.RESULT_ERROR) {
			UtilActivity.showBottomToastNoImage(this, getString(R.string.error_occurred));
			close();

		} else if (resultCode == RESULT_CANCELED) {
			close();
		}

		super.onActivityResult(requestCode, resultCode, response);
	}

	private void nachBeenden() {
		imageView = null;

		callbacks = null;

		context = null;
	}

	private void beendeAlles(Uri cropUri) {

		// The Glide load runs on the caller's context, because this activity closes right after.
		if (imageView != null) {

			GlideUsus.execute(context, requestManager -> applyUriToImageView(cropUri, requestManager));
		}
		// For images the byte array is null; the view update above is queued through Glide and may
		// finish after this call.
		callbacks.doAfterFinished(cropUri, true, null);

		close();
	}

	private void beendeAlles_Video(Uri videoUri) {
		if (imageView != null) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(context, videoUri);
			// With no arguments the retriever returns a representative frame, which is shown as
			// the preview.
			Bitmap bmFrame = retriever.getFrameAtTime();
			imageView.setImageBitmap(bmFrame);
		}

		try {
			// The whole video is read into memory. The size check above bounds it to under 26 MB
			// because of the truncation.
			InputStream iStream = getContentResolver().openInputStream(videoUri);
			byte[] inputData = getBytes(iStream);

			callbacks.doAfterFinished(videoUri, false, inputData);
		} catch (Exception e) {
			e.printStackTrace();

			UtilActivity.showBottomToastNoImage(this, getString(R.string.error_occurred));
		}

		// Runs whether or not reading the bytes succeeded.
		close();
	}

	/**
	 * Copies the stream in 1 KiB chunks until read returns -1, growing the buffer as needed.
	 */
	public byte[] getBytes(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}

	/**
	 * @param granted Result from permission dialog
	 */
	private void onPermissionResult(Boolean granted) {
		// On denial the callbacks are told before the static references are cleared by close.
		if (granted) {
			ladeBild();
		} else {
			callbacks.permissionDenied();
			close();
		}
	}

	private void chooseImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");

		chooseImageLauncher.launch(intent);
	}

	private void chooseImageOrVideo() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("*/*");
		intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});

		chooseImageLauncher.launch(intent);
	}

	public void close() {
		nachBeenden();

		finish();
	}

	@Override
	public void finish() {
		// Clearing the transition after super.finish removes the exit animation on every finish,
		// including calls through close.
		super.finish();

		overridePendingTransition(0, 0);
	}

	public String getMimeType(Uri uri) {
		if (context == null) {
			return null;
		}
		String mimeType = null;
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			ContentResolver cr = context.getContentResolver();
			mimeType = cr.getType(uri);
		} else {
			String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
					.toString());
			mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					fileExtension.toLowerCase());
		}
		return mimeType;
	}

	public boolean isImageFile(Uri uri) {
		String mimeType = getMimeType(uri);
		// Prefix test, so image/jpeg and image/png both count.
		if (mimeType == null || !mimeType.startsWith("image")) {
			return false;
		}
		return true;
	}

	public boolean isVideoFile(Uri uri) {
		String mimeType = getMimeType(uri);

		if (mimeType == null || !mimeType.startsWith("video")) {
			return false;
		}
		return true;
	}

	public boolean sindProportionenPostTauglich(Bitmap bitMap) {
		try {
			float width = bitMap.getWidth();
			float height = bitMap.getHeight();

			// Orientation decides which limit applies. For example, 1080x1920 gives 1080/1920 =
			// 0.5625, which is below 0.68, so the result is false. A null bitmap throws and also
			// yields false.
			if (width > height) {
				if (height / width < ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___WIDTH_GROESSER)
					return false; // NICHT GUT
			} else {
				if (width / height < ODOMA_POST_MIND_RATIO_TAUGLICH_GRENZE___HEIGHT_GROESSER)
					return false; // NICHT GUT
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false; // NICHT GUT
		}

		return true;
	}

}
