/*
 * Binds the four row views of a ScheduleTestListAdapter.ViewHolder by id: type, topic name,
 * date-time and the start button. unbind sets all four fields back to null. unbind works only
 * once: a second call throws IllegalStateException because target is already null.
 */
package com.gardera.android.app.tys.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ScheduleTestListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleTestListAdapter.ViewHolder target;

  @UiThread
  public ScheduleTestListAdapter$ViewHolder_ViewBinding(ScheduleTestListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or the view has another type, so all four
    // views must exist in item_test.
    target.mTextViewType = Utils.findRequiredViewAsType(source, R.id.text_view_type, "field 'mTextViewType'", TextView.class);
    target.mTextViewTopicName = Utils.findRequiredViewAsType(source, R.id.text_view_topic_name, "field 'mTextViewTopicName'", TextView.class);
    target.mTextViewDateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'mTextViewDateTime'", TextView.class);
    target.mButtonStartTest = Utils.findRequiredViewAsType(source, R.id.button_start_test, "field 'mButtonStartTest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTestListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are released, so a repeated unbind fails at the null
    // check above.
    this.target = null;

    target.mTextViewType = null;
    target.mTextViewTopicName = null;
    target.mTextViewDateTime = null;
    target.mButtonStartTest = null;
  }
}
