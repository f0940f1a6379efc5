// Stand-in for MaterialHeader (com.scwang.smart.refresh.header, refresh-header-material), not served by any registry: only the members this app uses.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * A SmartRefreshLayout header showing a circular progress spinner: it fades and grows in as the
 * list is pulled, and spins at full size while refreshing.
 */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    private final ProgressBar progress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        int margin = (int) (16 * density);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        addView(progress, lp);
        showFraction(0f);
    }

    private void showFraction(float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        progress.setAlpha(f);
        progress.setScaleX(f);
        progress.setScaleY(f);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        showFraction(percent);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        showFraction(1f);
    }
}
