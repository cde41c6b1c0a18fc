/*
 * Models one subject entry from a JSON list, with an id, a name and an is_checked flag, filled by
 * Gson. As a Parcelable it can be put in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order for the object to come back intact.
 */
package com.gardera.android.app.tys.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectListModel implements Parcelable {


    @SerializedName("is_checked")
    @Expose
    private boolean isChecked;
    @SerializedName("subject_id")
    @Expose
    private int subjectId;
    @SerializedName("subject_name")
    @Expose
    private String subjectName;

    public boolean isChecked() {
        return isChecked;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Reads in the exact order writeToParcel writes: flag byte, id, name. The flag is one byte,
     * and any nonzero value becomes true.
     */
    protected SubjectListModel(Parcel in) {
        isChecked = in.readByte() != 0;
        subjectId = in.readInt();
        subjectName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel looks up this static field to rebuild instances and create typed arrays of
     * the given size.
     */
    public static final Creator<SubjectListModel> CREATOR = new Creator<SubjectListModel>() {
        @Override
        public SubjectListModel createFromParcel(Parcel in) {
            return new SubjectListModel(in);
        }

        @Override
        public SubjectListModel[] newArray(int size) {
            return new SubjectListModel[size];
        }
    };

    @Override
    public String toString() {
        return "SubjectList{" +
                "isChecked=" + isChecked +
                ", subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                '}';
    }
}
