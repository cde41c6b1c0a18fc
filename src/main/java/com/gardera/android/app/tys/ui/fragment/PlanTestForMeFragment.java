package com.gardera.android.app.tys.ui.fragment;

import com.gardera.android.app.tys.ui.fragment.ptm.PlanTestFragment;

/**
 * FragmentReplaceActivity's "Plan test for me" screen (id 3): the PlanTestFragment screen under the
 * name the activity uses. ButterKnife finds PlanTestFragment_ViewBinding through the superclass.
 */
public class PlanTestForMeFragment extends PlanTestFragment {
}
