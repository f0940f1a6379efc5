// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry: only the members this app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * Lays out the adapter's title views in a horizontal LinearLayout (spread with weight in adjust
 * mode, scrollable otherwise) and draws the adapter's indicator under them. Page events go to
 * the titles and the indicator.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter adapter;
    private int leftPadding;
    private int rightPadding;
    private boolean followTouch = true;
    private boolean enablePivotScroll;
    private boolean adjustMode;

    private boolean attached;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private int currentIndex;
    private int scrollState;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rebuilds the titles and the indicator when the navigator is already attached.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Unlike the library, this stub registers no observer on the adapter, so changed data
        // reaches the titles only through this navigator's notifyDataSetChanged.
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        if (attached) {
            rebuild();
        }
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    private void rebuild() {
        removeAllViews();
        titles.clear();
        positions = new ArrayList<>();
        indicator = null;
        scrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(WRAP, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        if (adapter != null) {
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                IPagerTitleView title = adapter.getTitleView(context, i);
                if (title instanceof View) {
                    View view = (View) title;
                    // an adapter may hand back the same view on a rebuild
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // In adjust mode every title gets weight 1; the library instead asks the
                    // adapter's getTitleWeight, which defaults to 1.
                    LinearLayout.LayoutParams lp = adjustMode
                            ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                            : new LinearLayout.LayoutParams(WRAP, MATCH);
                    titleContainer.addView(view, lp);
                }
                titles.add(title);
            }
            indicator = adapter.getIndicator(context);
            if (indicator instanceof View) {
                View view = (View) indicator;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                content.addView(view, new LayoutParams(MATCH, MATCH));
            }
        }
        content.addView(titleContainer, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        if (currentIndex >= titles.size()) {
            currentIndex = 0;
        }
        dispatchSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        positions = computePositions();
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
        }
        if (changed && scrollView != null && scrollState == 0 && currentIndex < positions.size()) {
            scrollView.scrollTo(scrollTarget(currentIndex), 0);
        }
    }

    private List<PositionData> computePositions() {
        List<PositionData> list = new ArrayList<>();
        int baseLeft = titleContainer.getLeft();
        int baseTop = titleContainer.getTop();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData pd = new PositionData();
            pd.left = baseLeft + view.getLeft();
            pd.top = baseTop + view.getTop();
            pd.right = baseLeft + view.getRight();
            pd.bottom = baseTop + view.getBottom();
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                int textHeight = tv.getLineHeight();
                pd.contentLeft = pd.left + (view.getWidth() - textWidth) / 2;
                pd.contentRight = pd.contentLeft + textWidth;
                pd.contentTop = pd.top + (view.getHeight() - textHeight) / 2;
                pd.contentBottom = pd.contentTop + textHeight;
            } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
                View child = ((ViewGroup) view).getChildAt(0);
                pd.contentLeft = pd.left + child.getLeft();
                pd.contentRight = pd.left + child.getRight();
                pd.contentTop = pd.top + child.getTop();
                pd.contentBottom = pd.top + child.getBottom();
            } else {
                pd.contentLeft = pd.left;
                pd.contentRight = pd.right;
                pd.contentTop = pd.top;
                pd.contentBottom = pd.bottom;
            }
            list.add(pd);
        }
        return list;
    }

    /**
     * The scroll x that centres the title (pivot scroll) or just brings it into view.
     */
    private int scrollTarget(int index) {
        PositionData pd = positions.get(index);
        int width = scrollView.getWidth();
        if (enablePivotScroll) {
            return pd.horizontalCenter() - width / 2;
        }
        int x = scrollView.getScrollX();
        if (pd.left < x) {
            return pd.left;
        }
        if (pd.right > x + width) {
            return pd.right - width;
        }
        return x;
    }

    private void dispatchSelection() {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == currentIndex) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titles.size();
        if (positionOffset > 0 && position >= 0 && position + 1 < count) {
            if (currentIndex == position + 1) {
                titles.get(position + 1).onLeave(position + 1, count, 1 - positionOffset, false);
                titles.get(position).onEnter(position, count, 1 - positionOffset, false);
            } else {
                titles.get(position).onLeave(position, count, positionOffset, true);
                titles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
            }
        }
        if (scrollView != null && followTouch && position >= 0 && position < positions.size()) {
            int from = scrollTarget(position);
            int to = position + 1 < positions.size() ? scrollTarget(position + 1) : from;
            scrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null) {
            return;
        }
        currentIndex = position;
        dispatchSelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollView != null && !followTouch && position >= 0 && position < positions.size()) {
            scrollView.smoothScrollTo(scrollTarget(position), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (adapter != null && indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        rebuild();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) {
            rebuild();
        }
    }
}
