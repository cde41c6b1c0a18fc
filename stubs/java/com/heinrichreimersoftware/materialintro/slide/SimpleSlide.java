/*
 * Stand-in for the material-intro library's SimpleSlide (not served by the registries): only the
 * members the app calls. A slide's layout shows its title in @android:id/title, its description
 * in @android:id/summary and its image in @android:id/icon.
 */
package com.heinrichreimersoftware.materialintro.slide;

import android.view.View;

public class SimpleSlide {
    public final CharSequence title;
    public final CharSequence description;
    public final int image;
    public final int background;
    public final int backgroundDark;
    public final int layout;
    public final View.OnClickListener buttonCtaClickListener;

    private SimpleSlide(Builder builder) {
        title = builder.title;
        description = builder.description;
        image = builder.image;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
        layout = builder.layout;
        buttonCtaClickListener = builder.buttonCtaClickListener;
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence description;
        private int image;
        private int background;
        private int backgroundDark;
        private int layout;
        private View.OnClickListener buttonCtaClickListener;

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder description(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder image(int image) {
            this.image = image;
            return this;
        }

        public Builder background(int background) {
            this.background = background;
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder buttonCtaClickListener(View.OnClickListener listener) {
            this.buttonCtaClickListener = listener;
            return this;
        }

        /**
         * build() here accepts a slide whose background was never set and stays 0, unlike
         * material-intro's SimpleSlide.Builder, which throws IllegalArgumentException when no
         * background is given.
         */
        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
