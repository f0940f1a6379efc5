// Stand-in for RelativePopupWindow (com.labo.kaji.relativepopupwindow), not served by any registry: only the members this app uses.
package com.labo.kaji.relativepopupwindow;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow shown at a vertical and horizontal position relative to an anchor view.
 */
public class RelativePopupWindow extends PopupWindow {

    /** Vertical positions for showOnAnchor. */
    public static final class VerticalPosition {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;

        private VerticalPosition() {
        }
    }

    /** Horizontal positions for showOnAnchor. */
    public static final class HorizontalPosition {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;

        private HorizontalPosition() {
        }
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, true);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true);
    }

    /**
     * x and y are extra offsets in pixels. With fitInScreen the popup is kept inside the screen.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = getWidth() == ViewGroup.LayoutParams.MATCH_PARENT
                ? anchor.getRootView().getWidth() : content.getMeasuredWidth();
        int height = getHeight() == ViewGroup.LayoutParams.MATCH_PARENT
                ? anchor.getRootView().getHeight() : content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();

        // showAsDropDown places the popup's top-left at the anchor's bottom-left plus (x, y)
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                y -= anchorHeight + height;
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= height;
                break;
            case VerticalPosition.CENTER:
                y -= anchorHeight / 2 + height / 2;
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchorHeight;
                break;
            default: // BELOW
                break;
        }
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                x -= width;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x -= width - anchorWidth;
                break;
            case HorizontalPosition.CENTER:
                x += anchorWidth / 2 - width / 2;
                break;
            case HorizontalPosition.RIGHT:
                x += anchorWidth;
                break;
            default: // ALIGN_LEFT
                break;
        }

        if (fitInScreen) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
            int left = location[0] + x;
            int top = location[1] + anchorHeight + y;
            if (left + width > metrics.widthPixels) {
                x -= left + width - metrics.widthPixels;
                left = location[0] + x;
            }
            if (left < 0) {
                x -= left;
            }
            if (top + height > metrics.heightPixels) {
                y -= top + height - metrics.heightPixels;
                top = location[1] + anchorHeight + y;
            }
            if (top < 0) {
                y -= top;
            }
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size) {
        if (size > 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
