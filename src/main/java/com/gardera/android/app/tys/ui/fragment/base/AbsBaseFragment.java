/*
 * Gives each fragment access to its host activity, which onAttach stores and the two helpers use:
 * getHeaders builds request headers from the user data PreferenceUtil returns for that activity,
 * and getReadableError hands the work to the activity.
 */
package com.gardera.android.app.tys.ui.fragment.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;

import java.util.HashMap;

public abstract class AbsBaseFragment extends Fragment {

    /**
     * Null until onAttach runs, so getReadableError throws NullPointerException if called before
     * the fragment is attached.
     */
    private AbsBaseActivity baseActivity;

    /**
     * Builds the request headers identifying the provider and the current user.
     *
     * @return header names mapped to their values
     */
    protected HashMap<String, Object> getHeaders() {
        HashMap<String, Object> headers = new HashMap<>();

        headers.put("Provider", "xiphias");
        // Neither value is checked, and a HashMap accepts nulls, so a missing id or email goes
        // into the map as a null value.
        headers.put("UserId", PreferenceUtil.getInstance(baseActivity).getUserId());
        headers.put("MobileOrEmail", PreferenceUtil.getInstance(baseActivity).getUserEmail());

        return headers;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not extend
        // AbsBaseActivity.
        this.baseActivity = (AbsBaseActivity) context;
    }

    protected String getReadableError(Throwable thr) {
        return baseActivity.getReadableError(thr);
    }
}
