/*
 * Stand-in for the unserved RadioGroupPlus library: a LinearLayout that keeps one of its
 * RadioButtons checked, however deeply they are nested, and reports the checked button's id to
 * its listener. Only the members the app calls are here.
 */
package worker8.com.github.radiogroupplus;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class RadioGroupPlus extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioGroupPlus group, @IdRes int checkedId);
    }

    private OnCheckedChangeListener mListener;
    private CompoundButton mChecked;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!isChecked || button == mChecked) return;
            CompoundButton previous = mChecked;
            mChecked = button;
            if (previous != null) previous.setChecked(false);
            if (mListener != null) mListener.onCheckedChanged(RadioGroupPlus.this, button.getId());
        }
    };

    public RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // In this stub, a RadioButton that is already checked when it is added does not become the
        // group's checked button: mChecked stays as it was and no listener is called.
        // RadioGroupPlus, like Android's RadioGroup, records such a button as checked and unchecks
        // the previous one.
        watch(child);
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) watch(((ViewGroup) view).getChildAt(i));
        }
    }
}
