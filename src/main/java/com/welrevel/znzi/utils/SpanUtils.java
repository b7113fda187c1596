/*
 * Collects text into one SpannableStringBuilder. Each append records the range [mStart, mEnd) of
 * the new piece, and each style setter puts its span on that range only, so setters have to follow
 * the append they style. create() puts the builder on the bound TextView and returns the same
 * builder, so later calls keep changing it. It also adds LinkMovementMethod when a click span was
 * set and the view has none.
 */
package com.welrevel.znzi.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.welrevel.znzi.GlobalApp;

import java.io.Serializable;

/**
 * Builds styled text piece by piece: append(text) starts a piece, the setters after it style
 * that piece, create() gives the text (and puts it on the TextView given to with()).
 */
public class SpanUtils {

    /** Alignment of appendImage pieces. */
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private final TextView mTextView;
    private final SerializableSpannableStringBuilder mBuilder = new SerializableSpannableStringBuilder();
    /**
     * Both are -1 until the first append, so span() ignores setters called before any text.
     */
    private int mStart = -1;
    private int mEnd = -1;
    private boolean mHasClick;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /** A builder that is bound to no TextView. */
    public static SpanUtils getSpannable() {
        return new SpanUtils(null);
    }

    public SpanUtils append(CharSequence text) {
        mStart = mBuilder.length();
        // null is appended as empty, which leaves mEnd equal to mStart, so the setters after it
        // change nothing.
        mBuilder.append(text == null ? "" : text);
        mEnd = mBuilder.length();
        return this;
    }

    public SpanUtils appendLine() {
        // The line break itself becomes the current piece here.
        return append(System.getProperty("line.separator", "\n"));
    }

    public SpanUtils appendLine(CharSequence text) {
        append(text);
        // The separator goes in after mEnd is recorded, so the setters style the text but not the
        // break.
        mBuilder.append(System.getProperty("line.separator", "\n"));
        return this;
    }

    /** Blank space of the given width in pixels. */
    public SpanUtils appendSpace(int size) {
        return appendSpace(size, Color.TRANSPARENT);
    }

    public SpanUtils appendSpace(final int size, final int color) {
        mStart = mBuilder.length();
        // Three placeholder characters carry the SpaceSpan, which draws blank width in their
        // place. The plain text still contains them.
        mBuilder.append("< >");
        mEnd = mBuilder.length();
        mBuilder.setSpan(new SpaceSpan(size), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(int resId) {
        return appendImage(resId, ALIGN_BOTTOM);
    }

    public SpanUtils appendImage(int resId, int align) {
        // An unbound builder loads the drawable with the application context from GlobalApp.
        Drawable drawable = ContextCompat.getDrawable(mTextView != null ? mTextView.getContext() : GlobalApp.getContext(), resId);
        return appendImage(drawable, align);
    }

    public SpanUtils appendImage(Drawable drawable, int align) {
        mStart = mBuilder.length();
        mBuilder.append("<img>");
        mEnd = mBuilder.length();
        if (drawable != null) {
            // ImageSpan draws the drawable at its bounds, so they are set to its intrinsic size. A
            // null drawable leaves "<img>" as plain text.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Only ALIGN_BASELINE is honoured; ALIGN_BOTTOM, ALIGN_CENTER and ALIGN_TOP all align
            // to the bottom.
            int a = align == ALIGN_BASELINE ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM;
            mBuilder.setSpan(new ImageSpan(drawable, a), mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    private SpanUtils span(Object span) {
        // Guards against setters before any append and against empty pieces.
        if (mStart >= 0 && mEnd > mStart) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining this span.
            mBuilder.setSpan(span, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /** Size in pixels. */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        // With isDp true the size is read in dp, otherwise in pixels.
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpanUtils setStrikethrough() {
        return span(new StrikethroughSpan());
    }

    /** Line height in pixels for the lines of this piece. */
    public SpanUtils setLineHeight(final int height) {
        return span((LineHeightSpan) (text, start, end, spanstartv, lineHeight, fm) -> {
            // Only grows lines. For height 60 with descent − ascent 45, need is 15, so descent and
            // bottom move down 15 px; text already 60 px or taller is left alone.
            int need = height - (fm.descent - fm.ascent);
            if (need > 0) {
                fm.descent += need;
                fm.bottom = fm.descent;
            }
        });
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        // Remembered so that create() can make the TextView pass touches to the span.
        mHasClick = true;
        return span(clickSpan);
    }

    /** Makes this piece clickable, drawn in color (underlined or not). */
    public SpanUtils setClickSpan(final int color, final boolean underlineText, final android.view.View.OnClickListener listener) {
        return setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull android.view.View widget) {
                if (listener != null) listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
                // The given colour and underline setting replace the default link look.
                ds.setColor(color);
                ds.setUnderlineText(underlineText);
            }
        });
    }

    public SerializableSpannableStringBuilder create() {
        if (mTextView != null) {
            // An existing movement method is kept.
            if (mHasClick && mTextView.getMovementMethod() == null) {
                mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    /**
     * Returns the text without touching the TextView.
     */
    public SerializableSpannableStringBuilder get() {
        return mBuilder;
    }

    /** The built text; serializable so it can travel in a Bundle as its plain text. */
    public static class SerializableSpannableStringBuilder extends SpannableStringBuilder implements Serializable {
        private static final long serialVersionUID = 1L;
    }

    private static class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull android.graphics.Paint paint, CharSequence text, int start, int end, android.graphics.Paint.FontMetricsInt fm) {
            // Reports the fixed width whatever the text, and leaves the font metrics as they are;
            // draw paints nothing.
            return width;
        }

        @Override
        public void draw(@NonNull android.graphics.Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull android.graphics.Paint paint) {
        }
    }
}
