/*
 * Wraps the live-test question payload so it can travel between Android components as a
 * Parcelable. Gson reads the JSON key GetCategoryLiveDataResult into the same nested type that
 * GetMockQuestions uses, so live and mock question data share one structure. Parceling hands the
 * work to that nested type's own CREATOR and writeToParcel.
 */
package com.gardera.android.app.tys.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLiveQuestions implements Parcelable
{
    @Expose
    @SerializedName("GetCategoryLiveDataResult")
    private GetMockQuestions.GetCategoryMockDataResult getCategoryMockDataResult;

    protected GetLiveQuestions(Parcel in) {
        // Reads back the single nested Parcelable written by writeToParcel, using that type's
        // class loader so the Parcel can create it; a null written there comes back as null.
        getCategoryMockDataResult = in.readParcelable(GetMockQuestions.GetCategoryMockDataResult.class.getClassLoader());
    }

    public static final Creator<GetLiveQuestions> CREATOR = new Creator<GetLiveQuestions>() {
        @Override
        public GetLiveQuestions createFromParcel(Parcel in) {
            return new GetLiveQuestions(in);
        }

        @Override
        public GetLiveQuestions[] newArray(int size) {
            return new GetLiveQuestions[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getCategoryMockDataResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GetLiveQuestions{" +
                "getCategoryLiveDataResult=" + getCategoryMockDataResult +
                '}';
    }

    public GetMockQuestions.GetCategoryMockDataResult getGetCategoryMockDataResult() {
        return getCategoryMockDataResult;
    }
}
