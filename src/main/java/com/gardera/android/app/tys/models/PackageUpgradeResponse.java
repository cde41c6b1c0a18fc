/*
 * Maps the upgrade-options reply: upgradable packages, class id and name, subjects, message and
 * status. It is Parcelable, and the nested lists are written with writeTypedList and rebuilt
 * through the element CREATORs. Its layout matches PackagesList except for the JSON key of the
 * package list.
 */
package com.gardera.android.app.tys.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageUpgradeResponse implements Parcelable {
    /**
     * Filled from the key AvailableupgradeClass; null when absent, and that null survives
     * parcelling.
     */
    @Expose
    @SerializedName("AvailableupgradeClass")
    private List<AvailableUpgradeClass> availableupgradeClass=null;
    @Expose
    @SerializedName("class_id")
    private int classId;
    @Expose
    @SerializedName("class_name")
    private String className;
    @Expose
    @SerializedName("getsubjectlist")
    private List<SubjectListModel> getsubjectlist=null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Reads in the order list, int, string, list, string, byte, matching writeToParcel exactly.
     */
    protected PackageUpgradeResponse(Parcel in) {
        availableupgradeClass = in.createTypedArrayList(AvailableUpgradeClass.CREATOR);
        classId = in.readInt();
        className = in.readString();
        getsubjectlist = in.createTypedArrayList(SubjectListModel.CREATOR);
        message = in.readString();
        // Nonzero reads as true; the writer emits 1 or 0.
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by its own writeToParcel, so any change to AvailableUpgradeClass
        // or SubjectListModel order changes this parcel's layout too.
        dest.writeTypedList(availableupgradeClass);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeTypedList(getsubjectlist);
        dest.writeString(message);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild the response, for example when it is passed in an Intent or Bundle.
     */
    public static final Creator<PackageUpgradeResponse> CREATOR = new Creator<PackageUpgradeResponse>() {
        @Override
        public PackageUpgradeResponse createFromParcel(Parcel in) {
            return new PackageUpgradeResponse(in);
        }

        @Override
        public PackageUpgradeResponse[] newArray(int size) {
            return new PackageUpgradeResponse[size];
        }
    };

    public List<AvailableUpgradeClass> getAvailableupgradeClass() {
        return availableupgradeClass;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<SubjectListModel> getGetsubjectlist() {
        return getsubjectlist;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "PackageUpgradeResponse{" +
                "availableupgradeClass=" + availableupgradeClass +
                ", classId=" + classId +
                ", className='" + className + '\'' +
                ", getsubjectlist=" + getsubjectlist +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }
}
