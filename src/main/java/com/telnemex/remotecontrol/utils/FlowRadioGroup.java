/*
 * Measures each child, then uses flow twice: in onMeasure to count the height of the rows, and in
 * onLayout with the final width to place each child.
 */
package com.telnemex.remotecontrol.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * A RadioGroup that lays its buttons out left to right in rows, starting a new row when one is full.
 */
public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width means there is no limit, so every child stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured against the group's own specs with no width used, so margins
            // are included and a child may be as wide as the group.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // The measure pass only adds up row heights; no child is placed yet.
        int height = flow(maxWidth, false);
        // With an unbounded width the group asks for 0, and resolveSize then settles the width
        // from the spec.
        setMeasuredDimension(resolveSize(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out again with the width the group finally got, which can differ from the width
        // used in onMeasure.
        flow(r - l, true);
    }

    /**
     * Places the visible children in rows within maxWidth (laying them out when layout is set) and
     * returns the height that the rows take.
     */
    private int flow(int maxWidth, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and do not start a new row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // RadioGroup's LayoutParams has margins, and the margins count as part of each child's
            // slot.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only when the row already holds a child, so a child wider than the row gets a
            // row of its own. For example, with no padding, a width of 300 and children 120 wide,
            // x goes 0, 120, 240, and the third child wraps because 240 + 120 > 300.
            if (x > getPaddingLeft() && x + w > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                // The next row starts below the tallest child of the row just closed.
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Adds the last row's height, which the loop never adds. With no visible children the
        // result is just the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }
}
