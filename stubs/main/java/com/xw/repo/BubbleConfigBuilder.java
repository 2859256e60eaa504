/*
 * The library's builder is filled through chained setters and applied with build(); here the
 * fields are only public and nothing copies them onto the bar.
 */
package com.xw.repo;

/**
 * Stand-in for the BubbleSeekBar library's settings holder, which getConfigBuilder hands out;
 * FanControlActivity fills the fields and copies them onto bubbleSeekBar.
 */
public class BubbleConfigBuilder {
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
    public BubbleSeekBar bubbleSeekBar;
}
