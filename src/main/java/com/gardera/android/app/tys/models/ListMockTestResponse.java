/*
 * Wraps the GetCatMockDataResult payload using the result type nested in ListLiveTestResponse, so
 * mock and live lists share one result shape. The getter returns null when the key is absent.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListMockTestResponse {

    @Expose
    @SerializedName("GetCatMockDataResult")
    private ListLiveTestResponse.GetCatMockDataResult getCatMockDataResult;

    @Override
    public String toString() {
        return "ListMockTestResponse{" +
                "getCatMockDataResult=" + getCatMockDataResult +
                '}';
    }

    public ListLiveTestResponse.GetCatMockDataResult getGetCatMockDataResult() {
        return getCatMockDataResult;
    }
}
