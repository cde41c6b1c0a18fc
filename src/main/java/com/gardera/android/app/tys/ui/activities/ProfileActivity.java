/*
 * Fills a gender spinner from resources and preselects the stored gender, then loadProfile fetches
 * the server's profile. When the server reports a true status, the profile is saved to
 * PreferenceUtil before the fields are filled. Submit builds a ProfileUpdateBody from trimmed
 * field text and the spinner choice, and the local copy is updated only when the server reports
 * success. Tapping the picture opens a content picker. onActivityResult hands the picked Uri to
 * uploadPicture, which base64-encodes the bytes, posts them and shows the returned image URL. Each
 * request shows a dialog that its callbacks hide first; cancelled calls stay silent.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.ProfilePicObject;
import com.gardera.android.app.tys.models.ProfileResponse;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.send.ImageUploadResponseBody;
import com.gardera.android.app.tys.models.send.ProfileUpdateBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the profile the server holds, saves the edited fields and uploads a picked picture.
 */
public class ProfileActivity extends AbsBaseActivity {
    /**
     * Lets onActivityResult recognise the picker's reply; results with any other request code are
     * ignored there.
     */
    private static final int REQ_PICK_IMAGE = 101;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.edit_view_name)
    TextInputEditText mEditViewName;
    @BindView(R.id.edit_view_email)
    TextInputEditText mEditViewEmail;
    @BindView(R.id.edit_view_number)
    TextInputEditText mEditViewNumber;
    @BindView(R.id.edit_view_address)
    TextInputEditText mEditViewAddress;
    @BindView(R.id.spinner_gender)
    Spinner mSpinnerGender;
    @BindView(R.id.edit_text_view_father_name)
    TextInputEditText mEditTextViewFatherName;
    @BindView(R.id.edit_text_view_mother_name)
    TextInputEditText mEditTextViewMotherName;
    @BindView(R.id.edit_text_view_father_email)
    TextInputEditText mEditTextViewFatherEmail;
    @BindView(R.id.edit_text_view_father_alt_email)
    TextInputEditText mEditTextViewFatherAltEmail;
    @BindView(R.id.edit_text_view_father_number)
    TextInputEditText mEditTextViewFatherNumber;
    @BindView(R.id.edit_text_view_father_alt_mobile)
    TextInputEditText mEditTextViewFatherAltMobile;
    @BindView(R.id.activity_profile)
    CoordinatorLayout mActivityProfile;
    @BindView(R.id.frame_layout_gender)
    FrameLayout mFrameLayoutGender;
    @BindView(R.id.visible_linear_profile)
    LinearLayout mVisibleLinearProfile;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Spinner entries in resource order, so an index here is also a spinner position for
     * selectGender.
     */
    private String[] genders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        // The array must be loaded before selectGender runs, because selectGender walks it.
        genders = getResources().getStringArray(R.array.profile_genders);
        mSpinnerGender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, genders));
        // Preselects from the stored value before the network reply, so the last known gender
        // shows while the profile loads.
        selectGender();

        ivProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_PICK_IMAGE);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();
            }
        });
        loadProfile();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Compares without case, so a stored "male" selects "Male". With no match, or a null stored
     * value, the current selection stays. If several entries match, the last one wins.
     */
    private void selectGender() {
        String gender = PreferenceUtil.getInstance(this).getUserGender();
        for (int i = 0; i < genders.length; i++) {
            if (genders[i].equalsIgnoreCase(gender)) mSpinnerGender.setSelection(i);
        }
    }

    private void loadProfile() {
        ViewUtils.getInstance().showDialog(this, "Loading profile...").show();
        RetrofitClient.getInstance().getRetrofitService().profile(getHeaders()).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful() && response.body() != null) {
                    ProfileResponse.GetProfileResult result = response.body().getGetProfileResult();
                    if (result.isStatus()) {
                        // Gender is stored before showProfile because showProfile's selectGender
                        // reads it back from preferences, not from result.
                        PreferenceUtil.getInstance(ProfileActivity.this).setUserData(result);
                        PreferenceUtil.getInstance(ProfileActivity.this).setUserGender(result.getGender());
                        showProfile(result);
                    } else {
                        // With a false status the server's message is shown and the fields keep
                        // their current text.
                        Toast.makeText(ProfileActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Covers an HTTP error or an empty body; the toast shows the response's reason
                    // phrase.
                    Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                ViewUtils.getInstance().hideDialog();
                if (!call.isCanceled()) {
                    Toast.makeText(ProfileActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showProfile(ProfileResponse.GetProfileResult result) {
        tvName.setText(result.getName());
        mEditViewName.setText(result.getName());
        mEditViewEmail.setText(result.getEmail());
        mEditViewNumber.setText(result.getMobile());
        mEditViewAddress.setText(result.getAddress());
        // Depends on setUserGender having run in loadProfile just before this call.
        selectGender();
        mEditTextViewFatherName.setText(result.getFatherName());
        mEditTextViewMotherName.setText(result.getMotherName());
        mEditTextViewFatherEmail.setText(result.getParentEmail());
        mEditTextViewFatherAltEmail.setText(result.getParentalternativeEmail());
        mEditTextViewFatherNumber.setText(result.getParentMobile());
        mEditTextViewFatherAltMobile.setText(result.getParentalternativeMobile());
        showPicture(result.getImage_url());
    }

    /**
     * A null or empty URL keeps the current image; otherwise Picasso loads the picture into the
     * view in the background.
     */
    private void showPicture(String url) {
        if (url != null && !url.isEmpty()) {
            Picasso.with(this).load(url).into(ivProfile);
        }
    }

    /**
     * Trims the text, so "  abc " becomes "abc" and a field holding only spaces sends an empty
     * string.
     */
    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    private void updateProfile() {
        // The selected item is one of the genders strings. Both this value and body are final so
        // the callback stores exactly what was sent, not what the fields hold when the reply
        // arrives.
        final String gender = (String) mSpinnerGender.getSelectedItem();
        // Arguments follow the constructor's order, not the screen's order. Address comes after
        // father name and before mother name, and the alternative email and mobile come before the
        // parent email and number.
        final ProfileUpdateBody body = new ProfileUpdateBody(PreferenceUtil.getInstance(this).getUserId(),
                text(mEditViewName), text(mEditViewEmail), text(mEditViewNumber), gender,
                text(mEditTextViewFatherName), text(mEditViewAddress), text(mEditTextViewMotherName),
                text(mEditTextViewFatherAltEmail), text(mEditTextViewFatherAltMobile),
                text(mEditTextViewFatherEmail), text(mEditTextViewFatherNumber));
        ViewUtils.getInstance().showDialog(this, "Updating profile...").show();
        RetrofitClient.getInstance().getRetrofitService().profileUpdate(getHeaders(), body).enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Preferences and the header name change only when the server reports success;
                    // its message is toasted in either case.
                    if (response.body().isStatus()) {
                        PreferenceUtil.getInstance(ProfileActivity.this).setUserData(body);
                        PreferenceUtil.getInstance(ProfileActivity.this).setUserGender(gender);
                        tvName.setText(body.getName());
                    }
                    Toast.makeText(ProfileActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScheduleTestResponse> call, @NonNull Throwable t) {
                ViewUtils.getInstance().hideDialog();
                if (!call.isCanceled()) {
                    Toast.makeText(ProfileActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to this picker, an OK result and a non-null Uri; a cancelled pick does
        // nothing.
        if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadPicture(data.getData());
        }
    }

    /**
     * Sends the picked picture's bytes as base64; the file name's extension names its type.
     */
    private void uploadPicture(Uri uri) {
        // The whole picture is held in memory before encoding.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream. Unchecked errors from the resolver, such as
        // SecurityException, are caught here too and end with the same toast, sending nothing.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] chunk = new byte[8192];
            // Reads up to 8192 bytes per pass until read stops returning a positive count. A
            // 20000-byte file arrives as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(chunk)) > 0; ) bytes.write(chunk, 0, n);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Could not read the picture", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only an image/png type gives profile.png; any other type, or none, gives profile.jpg.
        String fileName = "image/png".equals(getContentResolver().getType(uri)) ? "profile.png" : "profile.jpg";
        // NO_WRAP makes the base64 text a single line with no line breaks.
        ProfilePicObject picture = new ProfilePicObject(Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), fileName);
        ViewUtils.getInstance().showDialog(this, "Uploading picture...").show();
        RetrofitClient.getInstance().getRetrofitService().postImage(getHeaders(), picture).enqueue(new Callback<ImageUploadResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ImageUploadResponseBody> call, @NonNull Response<ImageUploadResponseBody> response) {
                ViewUtils.getInstance().hideDialog();
                // The nested mResponse must be present. A true status shows the returned image
                // URL, and the message is toasted either way.
                if (response.isSuccessful() && response.body() != null && response.body().mResponse != null) {
                    if (response.body().mResponse.status) {
                        showPicture(response.body().mResponse.image);
                    }
                    Toast.makeText(ProfileActivity.this, response.body().mResponse.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ProfileActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ImageUploadResponseBody> call, @NonNull Throwable t) {
                ViewUtils.getInstance().hideDialog();
                if (!call.isCanceled()) {
                    Toast.makeText(ProfileActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
