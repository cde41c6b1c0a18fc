/*
 * Maps the available-packages reply: package offers, class id and name, subjects, message and
 * status. Both lists are parcelled with writeTypedList and rebuilt with the element CREATORs, and
 * the read and write orders must stay aligned. It has the same layout as PackageUpgradeResponse,
 * but the package list comes from the AvailableClass key.
 */
package com.gardera.android.app.tys.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesList implements Parcelable {
    /**
     * Reads the AvailableClass key into the same AvailableUpgradeClass type used for upgrades.
     */
    @Expose
    @SerializedName("AvailableClass")
    private List<AvailableUpgradeClass> mAvailableUpgradeClasses =null;
    @Expose
    @SerializedName("class_id")
    private int classId;
    @Expose
    @SerializedName("class_name")
    private String className;
    @Expose
    @SerializedName("getsubjectlist")
    private List<SubjectListModel> mSubjectLists =null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Order is list, int, string, list, string, byte. Any mismatch with writeToParcel corrupts
     * every field after it.
     */
    protected PackagesList(Parcel in) {
        mAvailableUpgradeClasses = in.createTypedArrayList(AvailableUpgradeClass.CREATOR);
        classId = in.readInt();
        className = in.readString();
        mSubjectLists = in.createTypedArrayList(SubjectListModel.CREATOR);
        message = in.readString();
        // Nonzero reads as true, matching the 1 or 0 byte written below.
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, so it reads back as null rather than empty.
        dest.writeTypedList(mAvailableUpgradeClasses);
        dest.writeInt(classId);
        dest.writeString(className);
        dest.writeTypedList(mSubjectLists);
        dest.writeString(message);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackagesList> CREATOR = new Creator<PackagesList>() {
        @Override
        public PackagesList createFromParcel(Parcel in) {
            return new PackagesList(in);
        }

        @Override
        public PackagesList[] newArray(int size) {
            return new PackagesList[size];
        }
    };

    @Override
    public String toString() {
        return "PackagesList{" +
                "mAvailableUpgradeClasses=" + mAvailableUpgradeClasses +
                ", classId=" + classId +
                ", className='" + className + '\'' +
                ", mSubjectLists=" + mSubjectLists +
                ", message='" + message + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Returns the stored list itself, so edits made by a caller are seen by later reads.
     */
    public List<AvailableUpgradeClass> getAvailableUpgradeClasses() {
        return mAvailableUpgradeClasses;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public List<SubjectListModel> getSubjectLists() {
        return mSubjectLists;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
