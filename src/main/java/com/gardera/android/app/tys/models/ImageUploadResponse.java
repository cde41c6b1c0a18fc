/*
 * Maps an image upload reply: the returned image string, a message, and a status flag under the
 * capitalised Status key.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUploadResponse {
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("Status")
    public boolean status;

}
