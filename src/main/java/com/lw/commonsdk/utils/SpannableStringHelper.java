/*
 * Attaches a set of text styles to one range of a text. Builder keeps the text, one start and end
 * pair, and a list of span objects that each style call adds to. build() copies the text into a
 * new SpannableString and puts every collected span on that one range. Because the range is read
 * only in build(), the last range call before build() applies to all spans, including ones added
 * before it.
 */
package com.lw.commonsdk.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a text with styles on one range: newBuilder(text).range(...).click(...).foregroundColor(...)
 * .build(). A click span shows no underline unless underlineSpan is asked for.
 */
public class SpannableStringHelper {

    public static Builder newBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final CharSequence mText;
        private int mStart;
        private int mEnd;
        private final List<Object> mSpans = new ArrayList<>();

        /**
         * The end starts at the text's length and the start at 0, so without a range call every
         * span covers the whole text.
         */
        private Builder(CharSequence text) {
            mText = text;
            mEnd = text.length();
        }

        /**
         * Both ends are clamped into the text, and the end is never allowed below the start: for a
         * 5-character text, range(-2, 9) gives 0 to 5, and range(4, 2) gives an empty range 4 to
         * 4.
         */
        public Builder range(int start, int end) {
            mStart = Math.max(0, Math.min(start, mText.length()));
            mEnd = Math.max(mStart, Math.min(end, mText.length()));
            return this;
        }

        /**
         * The first place of part in text; the whole text when part is not in it.
         */
        public Builder range(String text, String part) {
            // indexOf returns -1 when part is absent, and that case falls back to the whole of
            // mText. The range found is then clamped against mText, not against text.
            int start = text.indexOf(part);
            return start < 0 ? range(0, mText.length()) : range(start, start + part.length());
        }

        public Builder click(View.OnClickListener listener) {
            // Each call adds a new span that passes the clicked view to the listener.
            mSpans.add(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super is not called, so the link colour is not applied either, and the text
                    // keeps its own colour unless foregroundColor is added.
                    ds.setUnderlineText(false);
                }
            });
            return this;
        }

        public Builder foregroundColor(int color) {
            mSpans.add(new ForegroundColorSpan(color));
            return this;
        }

        public Builder backgroundColor(int color) {
            mSpans.add(new BackgroundColorSpan(color));
            return this;
        }

        public Builder underlineSpan() {
            mSpans.add(new UnderlineSpan());
            return this;
        }

        public Builder size(float proportion) {
            mSpans.add(new RelativeSizeSpan(proportion));
            return this;
        }

        public Builder bold() {
            mSpans.add(new StyleSpan(Typeface.BOLD));
            return this;
        }

        public SpannableString build() {
            SpannableString spannable = new SpannableString(mText);
            for (Object span : mSpans) {
                // With SPAN_EXCLUSIVE_EXCLUSIVE, characters inserted at either edge of the range
                // would not take the style.
                spannable.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannable;
        }
    }
}
