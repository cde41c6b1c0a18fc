/*
 * Holds one package offer read from JSON by Gson through the @SerializedName keys, and can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel move
 * the same nine fields in the same order, so one must change whenever the other does. There are no
 * setters, so fields change only through Gson or Parcel reads.
 */
package com.gardera.android.app.tys.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AvailableUpgradeClass implements Parcelable {
    /**
     * Amounts are kept as the strings received, so callers must parse them before any arithmetic.
     */
    @Expose
    @SerializedName("difference_amount")
    private String differenceAmount="0.0";
    @Expose
    @SerializedName("amount_per_month")
    private String amountPerMonth;
    @Expose
    @SerializedName("back_color")
    private String backColor;
    /**
     * id is a primitive, so it reads as 0 when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("logo_url")
    private String logoUrl;
    @Expose
    @SerializedName("options")
    private String options;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("total_amount")
    private String totalAmount;
    @Expose
    @SerializedName("valid_till")
    private String validTill;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A missing or reordered read
     * would shift every later value into the wrong field.
     */
    protected AvailableUpgradeClass(Parcel in) {
        differenceAmount = in.readString();
        amountPerMonth = in.readString();
        backColor = in.readString();
        id = in.readInt();
        logoUrl = in.readString();
        options = in.readString();
        packageName = in.readString();
        totalAmount = in.readString();
        validTill = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(differenceAmount);
        dest.writeString(amountPerMonth);
        dest.writeString(backColor);
        // The only int in the sequence, so it must be read back with readInt at the same fourth
        // position.
        dest.writeInt(id);
        dest.writeString(logoUrl);
        dest.writeString(options);
        dest.writeString(packageName);
        dest.writeString(totalAmount);
        dest.writeString(validTill);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return 0;
    }

    /**
     * Android finds this field by its exact name to rebuild instances, including list elements
     * read through createTypedArrayList.
     */
    public static final Creator<AvailableUpgradeClass> CREATOR = new Creator<AvailableUpgradeClass>() {
        @Override
        public AvailableUpgradeClass createFromParcel(Parcel in) {
            return new AvailableUpgradeClass(in);
        }

        @Override
        public AvailableUpgradeClass[] newArray(int size) {
            return new AvailableUpgradeClass[size];
        }
    };

    @Override
    public String toString() {
        return "AvailableUpgradeClass{" +
                "differenceAmount='" + differenceAmount + '\'' +
                ", amountPerMonth='" + amountPerMonth + '\'' +
                ", backColor='" + backColor + '\'' +
                ", id=" + id +
                ", logoUrl='" + logoUrl + '\'' +
                ", options='" + options + '\'' +
                ", packageName='" + packageName + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", validTill='" + validTill + '\'' +
                '}';
    }

    public String getDifferenceAmount() {
        return differenceAmount;
    }

    public String getAmountPerMonth() {
        return amountPerMonth;
    }

    public String getBackColor() {
        return backColor;
    }

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOptions() {
        return options;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getValidTill() {
        return validTill;
    }
}
