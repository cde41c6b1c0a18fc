/*
 * Stand-in for the material-intro library's IntroActivity (not served by the registries): only
 * the members the app calls. It shows one slide at a time above a row of Back, call-to-action
 * and Next buttons. The call-to-action runs the slide's listener, or moves on when it has none;
 * Next on the last slide, or Back on the first, closes the intro.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    private final List<SimpleSlide> mSlides = new ArrayList<>();
    private FrameLayout mSlideFrame;
    private Button mButtonBack;
    private Button mButtonCta;
    private Button mButtonNext;
    private int mPosition;
    private int mCtaTintMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSlideFrame = new FrameLayout(this);
        root.addView(mSlideFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        mButtonBack = addButton(buttons, "Back");
        mButtonCta = addButton(buttons, "Go");
        mButtonNext = addButton(buttons, "Next");
        root.addView(buttons);
        setContentView(root);

        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSlide(mPosition - 1);
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSlide(mPosition + 1);
            }
        });
        mButtonCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = mSlides.get(mPosition).buttonCtaClickListener;
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    showSlide(mPosition + 1);
                }
            }
        });
    }

    private Button addButton(LinearLayout row, String text) {
        Button button = new Button(this);
        button.setText(text);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setButtonBackVisible(boolean visible) {
        mButtonBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonNextVisible(boolean visible) {
        mButtonNext.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setButtonCtaVisible(boolean visible) {
        mButtonCta.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 leaves the call-to-action button as it is; any other mode tints it with the slide's dark
     * background colour.
     */
    public void setButtonCtaTintMode(int tintMode) {
        mCtaTintMode = tintMode;
    }

    public void addSlide(SimpleSlide slide) {
        mSlides.add(slide);
        if (mSlides.size() == 1) {
            showSlide(0);
        }
    }

    /**
     * Slides change only through the three buttons in this stub, while the library shows them in a
     * pager that can also be swiped.
     */
    private void showSlide(int position) {
        if (position < 0 || position >= mSlides.size()) {
            finish();
            return;
        }
        mPosition = position;
        SimpleSlide slide = mSlides.get(position);
        mSlideFrame.removeAllViews();
        View view = getLayoutInflater().inflate(slide.layout, mSlideFrame, true);
        ((TextView) view.findViewById(android.R.id.title)).setText(slide.title);
        ((TextView) view.findViewById(android.R.id.summary)).setText(slide.description);
        ((ImageView) view.findViewById(android.R.id.icon)).setImageResource(slide.image);
        mSlideFrame.setBackgroundColor(ContextCompat.getColor(this, slide.background));
        if (mCtaTintMode != 0) {
            mButtonCta.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, slide.backgroundDark)));
        }
    }
}
