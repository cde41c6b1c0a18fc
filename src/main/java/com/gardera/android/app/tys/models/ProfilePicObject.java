package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * FileUpload body: the picture's bytes as base64 text and its file name, whose extension (.png
 * or .jpg) names the image type.
 */
public class ProfilePicObject {
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("file_name")
    @Expose
    private String fileName;

    public ProfilePicObject(String image, String fileName) {
        this.image = image;
        this.fileName = fileName;
    }
}
