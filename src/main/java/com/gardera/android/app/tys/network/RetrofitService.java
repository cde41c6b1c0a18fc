/*
 * Declares the app's HTTP API for Retrofit to implement: each method names a relative path,
 * resolved against the base URL of the Retrofit instance that creates it, plus a body type and a
 * reply type. Account calls (sign-up, OTP, login, forgot and reset password) take only a body,
 * while every other call also takes a header map. Several paths are reachable through more than
 * one method, sometimes with a different body or reply type, so the method a caller picks decides
 * how the JSON is built and read.
 */
package com.gardera.android.app.tys.network;

import com.gardera.android.app.tys.models.ClassList;
import com.gardera.android.app.tys.models.ForgotPassword;
import com.gardera.android.app.tys.models.HomeDetails;
import com.gardera.android.app.tys.models.ListLiveTestResponse;
import com.gardera.android.app.tys.models.ListMockTestResponse;
import com.gardera.android.app.tys.models.LoginOtpResponse;
import com.gardera.android.app.tys.models.LoginPasswordResponse;
import com.gardera.android.app.tys.models.LoginResendOtp;
import com.gardera.android.app.tys.models.LoginResponse;
import com.gardera.android.app.tys.models.PackageUpgradeResponse;
import com.gardera.android.app.tys.models.PackagesList;
import com.gardera.android.app.tys.models.ProfilePicObject;
import com.gardera.android.app.tys.models.ProfileResponse;
import com.gardera.android.app.tys.models.RegisterResponse;
import com.gardera.android.app.tys.models.ResendOtpLoginResponse;
import com.gardera.android.app.tys.models.ResendOtpResponse;
import com.gardera.android.app.tys.models.SignUpResponse;
import com.gardera.android.app.tys.models.TestId;
import com.gardera.android.app.tys.models.TestResultResponse;
import com.gardera.android.app.tys.models.schedule.DurationList;
import com.gardera.android.app.tys.models.schedule.GetLevel;
import com.gardera.android.app.tys.models.schedule.GetLiveQuestions;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.models.schedule.JumbleList;
import com.gardera.android.app.tys.models.schedule.MockDurationList;
import com.gardera.android.app.tys.models.schedule.MockTestSchedule;
import com.gardera.android.app.tys.models.schedule.QuestionPattern;
import com.gardera.android.app.tys.models.schedule.QuestionSetTypes;
import com.gardera.android.app.tys.models.schedule.ScheduleTestBody;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.SendQuestionData;
import com.gardera.android.app.tys.models.schedule.SubjectList;
import com.gardera.android.app.tys.models.schedule.TestByTopic;
import com.gardera.android.app.tys.models.schedule.TestList;
import com.gardera.android.app.tys.models.schedule.TestMockList;
import com.gardera.android.app.tys.models.schedule.TopicList;
import com.gardera.android.app.tys.models.schedule.YearsList;
import com.gardera.android.app.tys.models.schedule.now.ScheduleNowBody;
import com.gardera.android.app.tys.models.schedule.now.SchedultTYPEResponse;
import com.gardera.android.app.tys.models.schedule.now.SubjectsMockResult;
import com.gardera.android.app.tys.models.schedule.now.SubjectsResult;
import com.gardera.android.app.tys.models.send.ChangePasswordBody;
import com.gardera.android.app.tys.models.send.ImageUploadResponseBody;
import com.gardera.android.app.tys.models.send.LoginBody;
import com.gardera.android.app.tys.models.send.LoginOtpBody;
import com.gardera.android.app.tys.models.send.LoginPasswordBody;
import com.gardera.android.app.tys.models.send.MockQuestionBody;
import com.gardera.android.app.tys.models.send.ProfileUpdateBody;
import com.gardera.android.app.tys.models.send.RegisterBody;
import com.gardera.android.app.tys.models.send.ResendOtpBody;
import com.gardera.android.app.tys.models.send.ScheduleQuestionBody;
import com.gardera.android.app.tys.models.send.SetPasswordBody;
import com.gardera.android.app.tys.models.send.SignUpBody;
import com.gardera.android.app.tys.models.send.TypeScheduleBody;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each returned Call runs once: a second execute or enqueue throws IllegalStateException, so
 * retries need clone(). A non-2xx reply gives a null body() with the payload in errorBody(), so
 * callers check isSuccessful() before reading the model.
 */
public interface RetrofitService {


    /**
     * Only this method adds an explicit Content-Type header; the others rely on the converter's
     * request body to set it.
     */
    @Headers("Content-Type: application/json")
    @POST("MobileVerify")
    Call<RegisterResponse> registerUser(@Body RegisterBody body);

    @POST("MobileVerifyOTP")
    Call<SignUpResponse> verifyOtp(@Body SignUpBody body);
    @POST("MobileVerifyresendOTP")
    Call<ResendOtpResponse> resendOtp(@Body ResendOtpBody body);

    @POST("LoginEmail")
    Call<LoginResponse> loginUSer(@Body LoginBody body);
    /**
     * forgotPassword reuses ResendOtpBody; which of its constructors the caller uses decides
     * whether is_email and data, email alone, or the three sign-up fields are sent.
     */
    @POST("forgotPassword")
    Call<ForgotPassword> forgotPassword(@Body ResendOtpBody body);


    /**
     * Retrofit sends each header-map entry as a header, turning values into strings (toString() by
     * default), and throws IllegalArgumentException for a null map, key or value; the parameter
     * type is HashMap, so a plain Map will not compile here.
     */
    @GET("classlist")
    Call<ClassList> classList(@HeaderMap HashMap<String, Object> headerMap);


    @GET("GetClassDataUpgrade")
    Call<PackageUpgradeResponse> packageUpgrade(@HeaderMap HashMap<String, Object> headerMap);

    /**
     * The raw okhttp3 RequestBody skips the converter and is sent as built, with its own media
     * type; the reply is still parsed as ScheduleTestResponse.
     */
    @POST("getdatadb")
    Call<ScheduleTestResponse> uploadPayment(@HeaderMap HashMap<String, Object> headerMap, @Body RequestBody body);


    @GET("Dashboard")
    Call<HomeDetails> dashboard(@HeaderMap HashMap<String, Object> headerMap);

    @GET("GetProfile")
    Call<ProfileResponse> profile(@HeaderMap HashMap<String, Object> headerMap);

    @GET("GetCatLiveData")
    Call<ListLiveTestResponse> liveTestList(@HeaderMap HashMap<String, Object> headerMap);

    /**
     * MockQuestionBody is shared with packageList and getMockQuestions; its id or class_id
     * constructor decides which key goes out.
     */
    @POST("GetCategoryLiveData")
    Call<GetLiveQuestions> getLiveQuestions(@HeaderMap HashMap<String, Object> headerMap, @Body MockQuestionBody body);


    @GET("GetCatMockData")
    Call<ListMockTestResponse> mockTestList(@HeaderMap HashMap<String, Object> headerMap);

    @GET("GetCatMockTYPData")
    Call<SchedultTYPEResponse> typeTestList(@HeaderMap HashMap<String, Object> headerMap);

    /**
     * For every ScheduleQuestionBody call below, the fields its constructor set are the only
     * non-null, non-false ones, so the overload chosen at the call site decides the lookup keys.
     */
    @POST("GetLevels")
    Call<GetLevel> classLevel(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetLevelsByTopicId")
    Call<GetLevel> levelByTopic(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);
    @POST("GetLevelsByTopicIdMock")
    Call<GetLevel> levelByTopicIdMock(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    /**
     * topicByCategoryId posts to the Mock variant of the path, not to GetTopicByCategoryId.
     */
    @POST("GetTopicByCategoryIdMock")
    Call<TopicList> topicByCategoryId(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);
    /**
     * topicList and topics are two names for the same POST with the same body and reply types, so
     * either can be used.
     */
    @POST("GetTopicByCategoryId")
    Call<TopicList> topicList(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetTopicByCategoryId")
    Call<TopicList> topics(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetSubjectByLevel")
    Call<SubjectList> subjects(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetTestByTopicId")
    Call<TestList> testList(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetTestByLevelId")
    Call<TestList> testByLevelId(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetTestByLevelIdMock")
    Call<TestList> testByLevelIdMock(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetMockTestByTopicId")
    Call<TestByTopic> testByTopic(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetTestBycategoryId")
    Call<TestList> testCatList(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetMockTestByCategoryId")
    Call<TestMockList> testMockCatList(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    /**
     * ScheduleLiveTest is also posted by scheduleTestYourSelfNowTest with a ScheduleNowBody; both
     * read the reply as ScheduleTestResponse.
     */
    @POST("ScheduleLiveTest")
    Call<ScheduleTestResponse> scheduleLiveTest(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleTestBody body);

    /**
     * ScheduleMockTest is shared with schedulePracticeTest in the same way, MockTestSchedule here
     * and ScheduleNowBody there.
     */
    @POST("ScheduleMockTest")
    Call<ScheduleTestResponse> scheduleMockTest(@HeaderMap HashMap<String, Object> headerMap, @Body MockTestSchedule body);

    /**
     * change_password and setforgot_password both take ChangePasswordBody; its old_password
     * constructor or its email constructor decides which keys are set, and only this first call
     * sends the header map.
     */
    @POST("change_password")
    Call<ScheduleTestResponse> changePassword(@HeaderMap HashMap<String, Object> headerMap, @Body ChangePasswordBody body);
    @POST("setforgot_password")
    Call<ScheduleTestResponse> resetPassword( @Body ChangePasswordBody body);


    @POST("set_password")
    Call<ScheduleTestResponse> setPassword(@HeaderMap HashMap<String, Object> headerMap, @Body SetPasswordBody body);

    @POST("packagedetails")
    Call<PackagesList> packageList(@HeaderMap HashMap<String, Object> headerMap, @Body MockQuestionBody body);

    @POST("StudentAllResult")
    Call<TestResultResponse> testResult(@HeaderMap HashMap<String, Object> headerMap, @Body TestId testId);

    /**
     * The jumble, question-set, pattern, year and duration lookups all reuse ScheduleQuestionBody,
     * each with its own reply model.
     */
    @POST("JumbleTypes")
    Call<JumbleList> jumbleTypes(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);


    @POST("QuestionsetTypes")
    Call<QuestionSetTypes> questionSet(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("QuestionPatterns")
    Call<QuestionPattern> questionPattern(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);


    @POST("AvailableYears")
    Call<YearsList> years(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);


    /**
     * Live and Mock duration lists read into different models, DurationList and MockDurationList.
     */
    @POST("GetDurationByTestId")
    Call<DurationList> durationList(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("GetDurationByTestIdMock")
    Call<MockDurationList> durationMockList(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);


    @POST("GetCategoryMockData")
    Call<GetMockQuestions> getMockQuestions(@HeaderMap HashMap<String, Object> headerMap, @Body MockQuestionBody body);

    /**
     * Both Save paths post the same SendQuestionData and read ScheduleTestResponse; only the Mock
     * or Live path differs.
     */
    @POST("SaveCategoryMockData")
    Call<ScheduleTestResponse> submitPerQuestion(@HeaderMap HashMap<String, Object> headerMap, @Body SendQuestionData sendQuestionData);

    @POST("SaveCategoryLiveData")
    Call<ScheduleTestResponse> submitLivePerQuestion(@HeaderMap HashMap<String, Object> headerMap, @Body SendQuestionData sendQuestionData);

    @POST("GetSubjects")
    Call<SubjectsResult> subjectsResult(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);
    @POST("GetSubjectsMock")
    Call<SubjectsMockResult> subjectsResultMock(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleQuestionBody body);

    @POST("ScheduleLiveTest")
    Call<ScheduleTestResponse> scheduleTestYourSelfNowTest(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleNowBody body);

    @POST("ScheduleMockTest")
    Call<ScheduleTestResponse> schedulePracticeTest(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleNowBody body);
    /**
     * ScheduleMockTYPTest is also posted by scheduleType, which sends a TypeScheduleBody instead
     * of a ScheduleNowBody.
     */
    @POST("ScheduleMockTYPTest")
    Call<ScheduleTestResponse> scheduleTYPETest(@HeaderMap HashMap<String, Object> headerMap, @Body ScheduleNowBody body);

    /**
     * ProfileUpdateBody has a single constructor, so every update builds all twelve fields.
     */
    @POST("ProfileUpdation")
    Call<ScheduleTestResponse> profileUpdate(@HeaderMap HashMap<String, Object> map, @Body ProfileUpdateBody body);


    /**
     * Two methods are named resendOtp and the body's static type picks the path: ResendOtpBody
     * goes to MobileVerifyresendOTP, LoginBody to ResendOtp.
     */
    @POST("ResendOtp")
    Call<LoginResendOtp> resendOtp(@Body LoginBody loginBody);

    /**
     * Same ResendOtp path as the LoginBody resendOtp above, but with a ResendOtpBody and the reply
     * read as ResendOtpLoginResponse rather than LoginResendOtp.
     */
    @POST("ResendOtp")
    Call<ResendOtpLoginResponse> resendOtpLogin(@Body ResendOtpBody loginBody);
    /**
     * The reply wraps the upload result in ImageUploadResponseBody, whose mResponse holds the
     * object under FileUploadResult.
     */
    @POST("FileUpload")
    Call<ImageUploadResponseBody> postImage(@HeaderMap HashMap<String, Object> map, @Body ProfilePicObject image);

    /**
     * loginWithPassword and loginWithOtp send no header map, like the other account calls.
     */
    @POST("LoginPassword")
    Call<LoginPasswordResponse> loginWithPassword(@Body LoginPasswordBody loginBody);

    @POST("LoginOTP")
    Call<LoginOtpResponse> loginWithOtp(@Body LoginOtpBody loginBody);

    @POST("ScheduleMockTYPTest")
    Call<ScheduleTestResponse> scheduleType(@HeaderMap HashMap<String, Object> map, @Body TypeScheduleBody body);


}
