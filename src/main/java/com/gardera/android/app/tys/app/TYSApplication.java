package com.gardera.android.app.tys.app;

import android.app.Application;

import com.gardera.android.app.tys.models.schedule.GetMockQuestions;

/**
 * The Application. It holds the questions of the test being taken, so that the question screens
 * and their pages read the same set.
 */
public class TYSApplication extends Application {
    private static GetMockQuestions.GetCategoryMockDataResult sGetLiveQuestions;
    private static GetMockQuestions sMockQuestions;

    public static GetMockQuestions.GetCategoryMockDataResult getGetLiveQuestions() {
        return sGetLiveQuestions;
    }

    public static void setGetLiveQuestions(GetMockQuestions.GetCategoryMockDataResult liveQuestions) {
        sGetLiveQuestions = liveQuestions;
    }

    public static GetMockQuestions getMockQuestions() {
        return sMockQuestions;
    }

    public static void setMockQuestions(GetMockQuestions mockQuestions) {
        sMockQuestions = mockQuestions;
    }
}
