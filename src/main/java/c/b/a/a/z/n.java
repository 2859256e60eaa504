package c.b.a.a.z;

import a.t.s;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R$dimen;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the indicator row under the TextInputLayout. Caption states are 0 (nothing shown), 1
 * (m_2) and 2 (s_2); i is the state on screen and j the requested one.
 */
public final class n {
  public LinearLayout c_4;
  public FrameLayout e;
  public int d;
  public int f;

  public final Context a_4;
  public final TextInputLayout b;
  public final float h;

  public boolean l;
  public TextView m_2;
  public int o;
  public ColorStateList p;
  public CharSequence k;
  public CharSequence n;

  public boolean r;
  public TextView s_2;
  public int t;
  public ColorStateList u;
  public CharSequence q;

  public int j;
  public Animator g;
  public int i;
  public Typeface v;

  public n(TextInputLayout inputLayout) {
    a_4 = inputLayout.getContext();
    this.b = inputLayout;
    // Captions that come into view slide down over this distance, read once as whole pixels.
    h = a_4.getResources().getDimensionPixelSize(R$dimen.design_textinput_caption_translate_y);
  }

  /** Adds an indicator view, creating the indicator area on first use. */
  public void a(TextView indicator, int index) {
    // Both containers are created together, so both being null means nothing has been added yet.
    if (c_4 == null && e == null) {
      c_4 = new LinearLayout(a_4);
      c_4.setOrientation(LinearLayout.HORIZONTAL);
      b.addView(c_4, -1, -2);

      e = new FrameLayout(a_4);

      // Width 0 with weight 1 gives the caption frame all leftover width, while other indicators
      // keep their wrapped size.
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
      c_4.addView(e, lp);

      // Padding can only be copied once an edit text exists; b() does nothing before that.
      if (b.getEditText() != null) {
        b();
      }
    }

    // Indexes 0 and 1 share the caption frame, counted by f. d counts every indicator, and i()
    // must undo both counts.
    final boolean addingToCaptionFrame = index == 0 || index == 1;
    if (addingToCaptionFrame) {
      e.setVisibility(View.VISIBLE);
      e.addView(indicator);
      f++;
    } else {
      // If the indicator is not a caption indicator, add it to the indicator area.
      LinearLayout.LayoutParams lp =
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      c_4.addView(indicator, lp);
    }
    c_4.setVisibility(View.VISIBLE);
    d++;
  }

  /** Matches the indicator area's horizontal padding to the edit text's. */
  public void b() {
    boolean shouldAdjust = c_4 != null && b.getEditText() != null;
    if (shouldAdjust) {
      c_4.setPaddingRelative(
          a.h.i.m.w(b.getEditText()),
          0,
          b.getEditText().getPaddingEnd(),
          0);
    }
  }

  /**
   * Cancelling an AnimatorSet still calls onAnimationEnd, so i and the view visibility are settled
   * before a new transition starts.
   */
  public void c() {
    if (g != null) {
      g.cancel();
    }
  }

  /** Adds the fade and slide animations for a caption affected by the state change. */
  public final void d(
      List<Animator> animators,
      boolean captionsEnabled,
      TextView captionView,
      int captionViewType,
      int captionState,
      int captionViewState) {
    // A disabled or absent caption gets no animators.
    if (captionView == null || !captionsEnabled) {
      return;
    }

    // captionState is the state shown now and captionViewState the target, so only the leaving and
    // the entering caption animate. The leaving one fades to 0; the entering one fades to 1 and
    // slides from -h to 0.
    if (captionViewType == captionViewState || captionViewType == captionState) {
      boolean visibleCaption = captionViewState == captionViewType;
      ObjectAnimator captionOpacityAnimator =
          ObjectAnimator.ofFloat(captionView, View.ALPHA, visibleCaption ? 1f : 0f);
      // Fade lasts 167 ms and slide 217 ms, so the slide is still moving when the fade ends.
      captionOpacityAnimator.setDuration(167L);
      captionOpacityAnimator.setInterpolator(c.b.a.a.a.a_2.a);
      animators.add(captionOpacityAnimator);
      if (captionViewState == captionViewType) {
        ObjectAnimator captionTranslationYAnimator =
            ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, -h, 0f);
        captionTranslationYAnimator.setDuration(217L);
        captionTranslationYAnimator.setInterpolator(c.b.a.a.a.a_2.d);
        animators.add(captionTranslationYAnimator);
      }
    }
  }

  /** Returns true when state 1 is requested and its caption view has text to show. */
  public boolean e() {
    return j == 1 && m_2 != null && !TextUtils.isEmpty(k);
  }

  /**
   * State 0 and unknown values have no view and yield null.
   */
  public final TextView f(int captionViewType) {
    switch (captionViewType) {
      case 2:
        return s_2;
      case 1:
        return m_2;
      default:
        return null;
    }
  }

  /**
   * Returns the current text color of the state 1 caption view, or -1 if there is none.
   *
   * @see TextView#getCurrentTextColor()
   */
  public int g() {
    return m_2 != null ? m_2.getCurrentTextColor() : -1;
  }

  /**
   * Clears the state 1 text. If state 1 is on screen, the request falls back to 2 when that
   * caption is enabled with text, else to 0.
   */
  public void h() {
    k = null;
    c();
    if (i == 1) {
      if (r && !TextUtils.isEmpty(q)) {
        j = 2;
      } else {
        j = 0;
      }
    }

    k(i, j, j(m_2, null));
  }

  /** Removes an indicator and hides its container once it holds no more indicators. */
  public void i(TextView indicator, int index) {
    // Nothing was added yet, so there is nothing to remove.
    if (c_4 == null) {
      return;
    }

    final boolean removingFromCaptionFrame = index == 0 || index == 1;
    if (removingFromCaptionFrame && e != null) {
      f--;
      // Counts must mirror a(); removing a view that was never added drives f and d below zero and
      // hides the containers early.
      if (f == 0) {
        e.setVisibility(View.GONE);
      }
      e.removeView(indicator);
    } else {
      c_4.removeView(indicator);
    }

    d--;
    if (d == 0) {
      c_4.setVisibility(View.GONE);
    }
  }

  /**
   * Returns {@code true} if the captions change should be animated, {@code false} otherwise.
   *
   * <p>The animations of the captions should only show if the input is enabled, the input is laid
   * out, and if the requested state or the shown text differs.
   */
  public final boolean j(TextView captionTextView, CharSequence captionTextViewNewText) {
    return a.h.i.m.G(b) && b.isEnabled() &&
        (j != i
            || captionTextView == null
            || !TextUtils.equals(captionTextView.getText(), captionTextViewNewText));
  }

  /**
   * Chooses the correct caption to show for the state currently requested, and then animates the
   * next caption to view, and the current caption to gone, if necessary.
   */
  public final void k(
      final int captionViewState, final int captionStateToShow, boolean shouldAnimateCaptionsChange) {
    // Same state requested: no animation and no relayout.
    if (captionViewState == captionStateToShow) {
      return;
    }

    if (shouldAnimateCaptionsChange) {
      AnimatorSet captionAnimatorSet = new AnimatorSet();
      // Kept so c() can cancel it; cleared when it ends.
      g = captionAnimatorSet;

      ArrayList<Animator> captionAnimators = new ArrayList<>();
      d(
          captionAnimators,
          r,
          s_2,
          2,
          captionViewState,
          captionStateToShow);
      d(
          captionAnimators,
          l,
          m_2,
          1,
          captionViewState,
          captionStateToShow);
      s.P(captionAnimatorSet, captionAnimators);

      // Resolved before start so the listener acts on the views of this transition even if the
      // fields change meanwhile.
      final TextView captionViewFromState = f(captionViewState);
      final TextView captionViewToState = f(captionStateToShow);

      captionAnimatorSet.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
              // Make sure the caption to show is visible when it begins to transition to being
              // shown.
              if (captionViewToState != null) {
                captionViewToState.setVisibility(View.VISIBLE);
              }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
              // i changes only at the end, so during the animation j differs from i and j() keeps
              // asking for animation.
              i = captionStateToShow;
              g = null;

              if (captionViewFromState != null) {
                captionViewFromState.setVisibility(View.INVISIBLE);
                // Only the state 1 caption loses its text when hidden.
                if (captionViewState == 1 && m_2 != null) {
                  // Empty the message after we hid it.
                  m_2.setText(null);
                }
              }

              if (captionViewToState != null) {
                // Resets the entering view so a later show starts from full opacity and no offset.
                captionViewToState.setTranslationY(0f);
                captionViewToState.setAlpha(1f);
              }
            }
          });

      captionAnimatorSet.start();
    } else if (captionViewState != captionStateToShow) {
      // State 0 has no view to show or hide.
      if (captionStateToShow != 0) {
        TextView captionViewToState = f(captionStateToShow);
        if (captionViewToState != null) {
          captionViewToState.setVisibility(View.VISIBLE);
          captionViewToState.setAlpha(1f);
        }
      }

      if (captionViewState != 0) {
        TextView captionViewFromState = f(captionViewState);
        if (captionViewFromState != null) {
          captionViewFromState.setVisibility(View.INVISIBLE);
          if (captionViewState == 1) {
            // Empty the message after we hid it.
            captionViewFromState.setText(null);
          }
        }
      }
      i = captionStateToShow;
    }

    // Runs after every state change, whether animated or not.
    b.u();
    b.x(shouldAnimateCaptionsChange, false);
    b.E();
  }
}
