/*
 * Reply to the FileUpload call; the result object under the "FileUploadResult" key lands in
 * mResponse.
 */
package com.gardera.android.app.tys.models.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardera.android.app.tys.models.ImageUploadResponse;

public class ImageUploadResponseBody {

	@SerializedName("FileUploadResult")
	@Expose
	public ImageUploadResponse mResponse;
}
