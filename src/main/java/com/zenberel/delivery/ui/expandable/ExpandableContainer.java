/*
 * A vertical layout that expands and collapses its child ExpandableLayout when the header is
 * tapped, and animates an arrow and the header's text colour on each state change. onFinishInflate
 * looks up the child views by id, resolves two colours and wires the click, expansion-fraction and
 * state listeners. Until that has run, expand, collapse and setExpanded have no effect. Callers
 * get a boolean expanded flag through ExpansionListener and separate expanded and collapsed events
 * through StateListener.
 */
package com.zenberel.delivery.ui.expandable;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.delivery.korea.R;

import interpolation.Interpolators;

public class ExpandableContainer extends LinearLayout implements View.OnClickListener {

    private View header;
    private View expandArrow;
    private ExpandableLayout extension;

    private ExpansionListener expansionListener;
    private StateListener stateListener;
    /**
     * ARGB colours resolved once from resources during inflation; they are the end points of the
     * header colour animation.
     */
    private int expandedColor;
    private int collapsedColor;

    public ExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ObjectAnimator rotateAnimator(View target, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        // The duration comes from the expand_time integer resource, which ObjectAnimator takes as
        // milliseconds.
        animator.setDuration(target.getContext().getResources().getInteger(R.integer.expand_time));
        animator.setInterpolator(Interpolators.get(0));
        return animator;
    }

    @SuppressLint("ObjectAnimatorBinding")
    private ObjectAnimator textColorAnimator(View target, int fromColor, int toColor) {
        // The animator finds a textColor setter by reflection, so the header must expose
        // setTextColor(int), as a TextView does; the lint suppression covers the static type being
        // View. Its duration is 100 ms shorter than the rotation, which reads the same resource.
        ObjectAnimator animator = ObjectAnimator.ofInt(target, "textColor", fromColor, toColor);
        // Without ArgbEvaluator the packed int would be interpolated as a single number and pass
        // through unrelated colours; this evaluator blends each channel separately.
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(target.getContext().getResources().getInteger(R.integer.expand_time) - 100);
        animator.setInterpolator(Interpolators.get(0));
        return animator;
    }

    private void onExpansionUpdate(float expansion) {
        if (expansionListener != null) {
            // Any nonzero fraction counts as expanded, so listeners see true throughout an
            // animation in either direction. For example, a fraction of 0.3 mid-collapse still
            // reports true; false comes only at 0 while the layout is not expanded.
            boolean expanded = extension.isExpanded() || expansion > 0;
            expansionListener.onExpansionChanged(expanded);
        }
    }

    public View getHeader() {
        return header;
    }

    public void collapse() {
        applyExpanded(false, false);
    }

    public void expand() {
        applyExpanded(true, false);
    }

    /**
     * Does nothing before inflation has set extension. immediate is passed through to the
     * ExpandableLayout, while expand and collapse always pass false.
     */
    public void applyExpanded(boolean expand, boolean immediate) {
        if (extension != null) {
            extension.setExpanded(expand, immediate);
        }
    }

    @Override
    public void onClick(View v) {
        // The header receives this listener in onFinishInflate, after extension has been assigned.
        extension.toggle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(VERTICAL);

        expandedColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.grass);
        collapsedColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_dark_gray);

        // The layout must contain views with the ids header and extension, because both are used
        // without a guard below; expandArrow may be absent, since each use of it is checked.
        header = findViewById(R.id.header);
        expandArrow = findViewById(R.id.expandArrow);
        extension = findViewById(R.id.extension);

        header.setOnClickListener(this);
        extension.setOnExpansionUpdateListener(this::onExpansionUpdate);

        extension.setOnStateListener(new ExpandableLayout.OnStateListener() {
            @Override
            public void onExpanded() {
                if (stateListener != null) {
                    stateListener.onExpanded();
                }
                if (expandArrow != null) {
                    rotateAnimator(expandArrow, 90, 0).start();
                }
                if (header != null) {
                    textColorAnimator(header, expandedColor, collapsedColor).start();
                }
            }

            @Override
            public void onCollapsed() {
                if (stateListener != null) {
                    stateListener.onCollapsed();
                }
                if (expandArrow != null) {
                    rotateAnimator(expandArrow, 0, 180).start();
                }
                if (header != null) {
                    textColorAnimator(header, collapsedColor, expandedColor).start();
                }
            }
        });
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void setExpansionListener(ExpansionListener listener) {
        this.expansionListener = listener;
    }

    public void setOnStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public interface StateListener {
        void onExpanded();
        void onCollapsed();
    }

    public interface ExpansionListener {
        void onExpansionChanged(boolean expanded);
    }
}
