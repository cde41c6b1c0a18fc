/*
 * First-purchase flow built on PackageListActivity. The parent's onCreate calls the overridden
 * loadPackages, which fetches the class list instead of upgrade packages and fills the inherited
 * spinner. Choosing a class requests that class's packages and passes them to the inherited
 * showPackages, which rebuilds the pager and the subject checklist. From there the package choice,
 * subjects and payment run exactly as in the parent.
 */
package com.gardera.android.app.tys.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import butterknife.BindView;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.ClassList;
import com.gardera.android.app.tys.models.PackagesList;
import com.gardera.android.app.tys.models.send.MockQuestionBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First purchase: the classes in the spinner, then the chosen class's packages (packagedetails)
 * in the same pager, subjects and payment as the upgrade screen.
 */
public class FirstBuyPackageActivity extends PackageListActivity {

    @BindView(R.id.spinner_container)
    ViewGroup mSpinnerContainer;

    /**
     * Runs from the parent's onCreate after ButterKnife.bind, so mSpinnerClassList is already
     * bound here.
     */
    @Override
    protected void loadPackages() {
        // The dialog stays up until one of the callbacks below hides it.
        ViewUtils.getInstance().showDialog(this, "Loading classes...").show();
        RetrofitClient.getInstance().getRetrofitService().classList(getHeaders()).enqueue(new Callback<ClassList>() {
            @Override
            public void onResponse(Call<ClassList> call, Response<ClassList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        // Only a true status fills the spinner; a false status leaves it empty and
                        // just shows the message.
                        showClasses(response.body().getPackageSelections());
                    } else {
                        Toast.makeText(FirstBuyPackageActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FirstBuyPackageActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ClassList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(FirstBuyPackageActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showClasses(final List<ClassList.PackageSelection> classes) {
        // Names are added in list order, so spinner position i always matches classes.get(i),
        // which the listener relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        for (ClassList.PackageSelection packageSelection : classes) {
            adapter.add(packageSelection.getClassName());
        }
        mSpinnerClassList.setAdapter(adapter);
        // Each selection, including moving back to an earlier class, triggers a fresh request;
        // nothing is cached per class.
        mSpinnerClassList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadClassPackages(classes.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the class id in a MockQuestionBody to packageList; a good reply goes to showPackages
     * with the class id taken from the reply body.
     */
    private void loadClassPackages(String classId) {
        ViewUtils.getInstance().showDialog(this, "Loading packages...").show();
        RetrofitClient.getInstance().getRetrofitService().packageList(getHeaders(), new MockQuestionBody(true, classId)).enqueue(new Callback<PackagesList>() {
            @Override
            public void onResponse(Call<PackagesList> call, Response<PackagesList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    PackagesList body = response.body();
                    if (body.isStatus()) {
                        // showPackages replaces the pager adapter and resets the checked subjects,
                        // so the previous class's choices do not carry over.
                        showPackages(body.getClassId(), body.getAvailableUpgradeClasses(), body.getSubjectLists());
                    } else {
                        Toast.makeText(FirstBuyPackageActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FirstBuyPackageActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // On a network failure the dialog is hidden and the stack trace logged; the toast is
            // skipped for cancelled calls.
            @Override
            public void onFailure(Call<PackagesList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(FirstBuyPackageActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
