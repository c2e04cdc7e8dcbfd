package com.evrovan.media.odomamedia.Utils;

import android.net.Uri;

/**
 * Callbacks for ImageLoadingUsus.
 */
public interface ImageLoadingUsusCallbacks {
	void permissionDenied();

	/**
	 * @param uri Uri to the Image
	 * @param isPicture
	 * @param imageInBytes ist null bei Bildern, bei Videos die Bytes des Videos
	 */
	void doAfterFinished(Uri uri, boolean isPicture, byte[] imageInBytes);

	void doWithImageUriAfterChoosingPhoto(Uri uri);

	void doWithImageUriAfterCroppingPhoto(Uri uri);
}
