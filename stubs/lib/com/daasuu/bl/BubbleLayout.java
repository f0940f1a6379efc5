// Stand-in for BubbleLayout (com.daasuu.bl), not served by any registry: only the members this app uses.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a rounded bubble in the bubble colour, with an arrow near the top of
 * the left or right side. The arrow's width is added to the padding on that side.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float arrowTop;
    private final float cornersRadius;
    private final int basePaddingLeft;
    private final int basePaddingRight;
    private ArrowDirection arrowDirection = ArrowDirection.LEFT;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the bl_ attributes from `attrs`, so arrow size, arrow position,
     * corner radius and colour are fixed here. The BubbleLayout library takes them from XML.
     */
    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        arrowTop = 12 * density;
        cornersRadius = 8 * density;
        basePaddingLeft = getPaddingLeft();
        basePaddingRight = getPaddingRight();
        paint.setColor(0xFFFFFFFF);
        setWillNotDraw(false);
        applyPadding();
    }

    public void setBubbleColor(int bubbleColor) {
        paint.setColor(bubbleColor);
        invalidate();
    }

    public void setArrowDirection(ArrowDirection arrowDirection) {
        this.arrowDirection = arrowDirection;
        applyPadding();
        invalidate();
    }

    private void applyPadding() {
        int arrow = (int) arrowWidth;
        boolean left = arrowDirection == ArrowDirection.LEFT;
        setPadding(basePaddingLeft + (left ? arrow : 0), getPaddingTop(),
                basePaddingRight + (left ? 0 : arrow), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        path.reset();
        if (arrowDirection == ArrowDirection.LEFT) {
            rect.set(arrowWidth, 0, width, height);
            path.moveTo(arrowWidth, arrowTop);
            path.lineTo(0, arrowTop + arrowHeight / 2);
            path.lineTo(arrowWidth, arrowTop + arrowHeight);
        } else {
            rect.set(0, 0, width - arrowWidth, height);
            path.moveTo(width - arrowWidth, arrowTop);
            path.lineTo(width, arrowTop + arrowHeight / 2);
            path.lineTo(width - arrowWidth, arrowTop + arrowHeight);
        }
        path.close();
        path.addRoundRect(rect, cornersRadius, cornersRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
