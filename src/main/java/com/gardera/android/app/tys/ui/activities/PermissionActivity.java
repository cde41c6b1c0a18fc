/*
 * Declares an activity that adds nothing to AbsBaseActivity and inherits all its behaviour.
 */
package com.gardera.android.app.tys.ui.activities;

import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;

public class PermissionActivity extends AbsBaseActivity {
}
