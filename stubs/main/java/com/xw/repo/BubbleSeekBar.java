package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the BubbleSeekBar library, which no registry serves. It keeps only the members that
 * FanControlActivity and the layouts touch and leaves the slider to android.widget.SeekBar:
 * applyRange() applies the range min..max and the progress, applyColors() the track, second track
 * and thumb colours. With showSectionText, the values of the range are written under the track in
 * sectionTextColor at sectionTextSize. The remaining fields are only kept.
 */
public class BubbleSeekBar extends SeekBar {
    public float min;
    public float max;
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int sectionCount;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    public int sectionTextPosition;
    public int sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    public long animDuration;
    public boolean touchToSeek;
    public boolean seekStepSection;
    public boolean seekBySection;
    public int bubbleColor;
    public int bubbleTextSize;
    public int bubbleTextColor;
    public boolean alwaysShowBubble;
    public long alwaysShowBubbleDelay;
    public boolean hideBubble;
    public boolean rtl;
    public OnProgressChangedListener progressListener;
    public BubbleConfigBuilder configBuilder;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Progress listener; the screen overrides none of its callbacks, so it is only held. */
    public static class OnProgressChangedListener {
    }

    public BubbleSeekBar(Context context) {
        super(context);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a new builder with every field zero, false or null, whereas the library's
     * getConfigBuilder returns one filled with this bar's current settings.
     */
    public BubbleConfigBuilder getConfigBuilder() {
        BubbleConfigBuilder config = new BubbleConfigBuilder();
        config.bubbleSeekBar = this;
        return config;
    }

    /**
     * The listener is only stored and never called; in the library OnProgressChangedListener is an
     * interface whose callbacks fire as the progress moves.
     */
    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        progressListener = listener;
    }

    /**
     * Only whole steps above min come back, since SeekBar progress is an int; the library keeps a
     * fractional progress.
     */
    public float getProgressFloat() {
        return min + getProgress();
    }

    public void applyRange() {
        setMax(Math.round(max - min));
        setProgress(Math.round(progress - min));
        if (showSectionText) {
            textPaint.setTextSize(sectionTextSize);
            textPaint.setColor(sectionTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + sectionTextSize * 2);
        }
    }

    public void applyColors() {
        setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
        setProgressTintList(ColorStateList.valueOf(secondTrackColor));
        setThumbTintList(ColorStateList.valueOf(thumbColor));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showSectionText || getMax() <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - getPaddingBottom() + sectionTextSize * 1.5f;
        for (int step = 0; step <= getMax(); step++) {
            float x = getPaddingLeft() + width * step / (float) getMax();
            canvas.drawText(String.valueOf(Math.round(min + step)), x, y, textPaint);
        }
    }
}
