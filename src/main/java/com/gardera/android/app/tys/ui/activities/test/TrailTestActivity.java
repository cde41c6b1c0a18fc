/*
 * Hosts a practice-test screen whose content is picked from a chooser dialog. On first creation,
 * showNewPracticeDialog shows a dialog that cannot be cancelled. Its Now and Schedule buttons
 * close it and put a practice fragment into content_fragment through setCurrentFragment, and its
 * Cancel button closes the activity. showPracticeDialog offers the same two choices as a list
 * dialog. Both store their dialog in the shared field that onDestroy dismisses.
 */
package com.gardera.android.app.tys.ui.activities.test;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.ui.fragment.practice.PracticeScheduleFutureFragment;
import com.gardera.android.app.tys.ui.fragment.practice.PracticeScheduleNowFragment;

public class TrailTestActivity extends AbsBaseActivity {

    private static final String TAG = "TrailTestActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private Dialog dialog;
    /**
     * Set by the Now and Schedule buttons to the fragment they are about to show.
     */
    Fragment fragment = null;

    /**
     * Only the chooser in the dialog field is dismissed here; showPracticeDialog and
     * showNewPracticeDialog set that field. This keeps its window from outliving the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_replace);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // A placeholder title shown behind the chooser; each choice replaces it with its own
        // title.
        setTitle("Trail");
        // A screen recreated with a practice fragment already chosen keeps it and shows no chooser.
        if (getSupportFragmentManager().findFragmentById(R.id.content_fragment) == null) {
            showNewPracticeDialog();
        }
    }

    private void showPracticeDialog(){
        // With cancelable(false), Back and outside taps do not close the list, so the user must
        // pick an item.
        dialog = new MaterialDialog.Builder(this)
                .title("Practice test")
                .cancelable(false)
                .items("Now","Schedule future test")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        Fragment fragment =null;
                        // position follows the order given to items: 0 is "Now" and 1 is "Schedule
                        // future test". Any other position leaves fragment null, and nothing is
                        // shown.
                        switch (position){
                            case 0:
                                setTitle("Schedule practice now");
                                fragment = PracticeScheduleNowFragment.newInstance();
                                break;
                            case 1:
                                setTitle("Schedule practice future test");
                                fragment = PracticeScheduleFutureFragment.newInstance();
                                break;

                        }
                        if (fragment != null){
                            setCurrentFragment(fragment,false);
                        }
                    }
                }).show();
    }

    public void showNewPracticeDialog(){

        // The button listeners capture this final local, while onDestroy reaches the same dialog
        // through the field.
        final Dialog dialog = new Dialog(this);
        this.dialog = dialog;
        // Back and outside touches are ignored, so only one of the three buttons closes the
        // chooser.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_test_schedule);

        Button btnNow = dialog.findViewById(R.id.btnNow);
        Button btnSchedule = dialog.findViewById(R.id.btnSchedule);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        // New LayoutParams replace the window's attributes, so the dialog spans the full screen
        // width and is only as tall as its content.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lWindowParams);

        //adding button click event

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Practice Test");
                fragment = PracticeScheduleNowFragment.newInstance();
                if (fragment != null){
                    // Passing false keeps the choice off the back stack, so Back leaves the
                    // activity instead of returning to an empty container.
                    setCurrentFragment(fragment,false);
                }
            }
        });

        btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Schedule practice test");
                fragment = PracticeScheduleFutureFragment.newInstance();
                if (fragment != null){
                    setCurrentFragment(fragment,false);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the chooser and then the whole activity, because the screen has
                // nothing to show without a choice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Replaces whatever fragment is in content_fragment. When addedToStack is true, the
     * transaction is recorded under TAG so that Back undoes it; every call in this class passes
     * false.
     */
    public void setCurrentFragment(Fragment fragment,boolean addedToStack){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_fragment,fragment);
        if (addedToStack){
            fragmentTransaction.addToBackStack(TAG);
        }
        // commit runs asynchronously, so the fragment attaches when pending transactions next run
        // on the main thread. Calling commit after the state has been saved throws.
        fragmentTransaction.commit();
    }
}
