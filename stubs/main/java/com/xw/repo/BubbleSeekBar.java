package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.ui.display.a_2;

/**
 * Stand-in for the BubbleSeekBar library, which no registry serves. It keeps only the members that
 * FanControlActivity and the layouts touch and leaves the slider to android.widget.SeekBar: i()
 * applies the range b..c_4 and the progress d, f() the colours j (track), k (progress) and l
 * (thumb). When p is set, the values of the range are written under the track in colour r at size
 * q. The remaining fields are only kept.
 */
public class BubbleSeekBar extends SeekBar {
    public float b;
    public float c_4;
    public float d;
    public boolean e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l;
    public int m;
    public boolean n;
    public boolean o;
    public boolean p;
    public int q;
    public int r;
    public int s;
    public int t;
    public boolean u;
    public int v;
    public int w;
    public boolean x;
    public long B;
    public boolean y;
    public boolean z;
    public boolean A;
    public int G;
    public int H;
    public int I;
    public boolean C;
    public long D;
    public boolean E;
    public boolean F;
    public k U;
    public Object m0;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Progress listener; the screen overrides none of its callbacks, so it is only held. */
    public static class k {
    }

    public BubbleSeekBar(Context context) {
        super(context);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2 getConfigBuilder() {
        a_2 config = new a_2();
        config.I = this;
        return config;
    }

    public void setOnProgressChangedListener(k listener) {
        U = listener;
    }

    public float getProgressFloat() {
        return b + getProgress();
    }

    public void i() {
        setMax(Math.round(c_4 - b));
        setProgress(Math.round(d - b));
        if (p) {
            textPaint.setTextSize(q);
            textPaint.setColor(r);
            textPaint.setTextAlign(Paint.Align.CENTER);
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + q * 2);
        }
    }

    public void f() {
        setProgressBackgroundTintList(ColorStateList.valueOf(j));
        setProgressTintList(ColorStateList.valueOf(k));
        setThumbTintList(ColorStateList.valueOf(l));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!p || getMax() <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() - getPaddingBottom() + q * 1.5f;
        for (int step = 0; step <= getMax(); step++) {
            float x = getPaddingLeft() + width * step / (float) getMax();
            canvas.drawText(String.valueOf(Math.round(b + step)), x, y, textPaint);
        }
    }
}
