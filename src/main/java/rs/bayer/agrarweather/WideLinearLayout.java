package rs.bayer.agrarweather;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal row of pages for LockingHorizontalScrollView: each page takes the width given to
 * setScreenWidth, so that one page fills the scroll view.
 */
public class WideLinearLayout extends LinearLayout {

    public WideLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Writes each child's layout params in place without requesting a layout, so the widths apply
     * at the next layout pass. Children added later keep their own width.
     */
    public void setScreenWidth(int width) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getLayoutParams().width = width;
        }
    }
}
