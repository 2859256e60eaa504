package app.ui.display;

import com.xw.repo.BubbleSeekBar;

/**
 * Settings holder that BubbleSeekBar.getConfigBuilder hands out; FanControlActivity fills the
 * fields and copies them onto the bar named in I. a, b and c are the lowest value, highest value
 * and progress, l the number of sections; i, j, k, q, v and B are colours, p, u and C text sizes.
 */
public class a_2 {
    public float a;
    public float b;
    public float c;
    public boolean d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l;
    public boolean m;
    public boolean n;
    public boolean o;
    public int p;
    public int q;
    public int r;
    public int s;
    public boolean t;
    public int u;
    public int v;
    public boolean w;
    public long x;
    public boolean y;
    public boolean z;
    public boolean A;
    public int B;
    public int C;
    public int D;
    public boolean E;
    public long F;
    public boolean G;
    public boolean H;
    public BubbleSeekBar I;
}
