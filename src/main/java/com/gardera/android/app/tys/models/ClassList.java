/*
 * Maps a reply holding a message, a status flag and a list of class selections, each a nested
 * PackageSelection. Parcelling goes through the whole tree: writeTypedList calls each element's
 * writeToParcel, and the reading constructor rebuilds the list through PackageSelection.CREATOR.
 * The outer and nested read and write orders must match field by field.
 */
package com.gardera.android.app.tys.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassList implements Parcelable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("pkgselection")
    private List<PackageSelection> packageSelections=null;

    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Read order is message, list, status byte, matching writeToParcel.
     */
    protected ClassList(Parcel in) {
        message = in.readString();
        packageSelections = in.createTypedArrayList(PackageSelection.CREATOR);
        // Booleans travel as a byte: the writer stores 1 or 0, and any nonzero value reads as
        // true.
        status = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeTypedList(packageSelections);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassList> CREATOR = new Creator<ClassList>() {
        @Override
        public ClassList createFromParcel(Parcel in) {
            return new ClassList(in);
        }

        @Override
        public ClassList[] newArray(int size) {
            return new ClassList[size];
        }
    };

    @Override
    public String toString() {
        return "ClassList{" +
                "message='" + message + '\'' +
                ", packageSelections=" + packageSelections +
                ", status=" + status +
                '}';
    }

    public String getMessage() {
        return message;
    }

    public List<PackageSelection> getPackageSelections() {
        return packageSelections;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Declared static so the CREATOR can build it without an enclosing ClassList instance.
     */
    public static class PackageSelection implements Parcelable {
        @Expose
        @SerializedName("class_name")
        private String className;
        @Expose
        @SerializedName("id")
        private String id;

        protected PackageSelection(Parcel in) {
            className = in.readString();
            id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(className);
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer ClassList constructor to rebuild each list element.
         */
        public static final Creator<PackageSelection> CREATOR = new Creator<PackageSelection>() {
            @Override
            public PackageSelection createFromParcel(Parcel in) {
                return new PackageSelection(in);
            }

            @Override
            public PackageSelection[] newArray(int size) {
                return new PackageSelection[size];
            }
        };

        @Override
        public String toString() {
            return "PackageSelection{" +
                    "className='" + className + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }

        public String getClassName() {
            return className;
        }

        public String getId() {
            return id;
        }
    }
}
