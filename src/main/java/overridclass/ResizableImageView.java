package overridclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its measured width: height = width × ratio, once a ratio above 0
 * is set. The staggered video grid gives each row its own ratio.
 */
public class ResizableImageView extends ImageView {
    /**
     * 0 until set. At 0 or below, the normal measurement is kept.
     */
    private double heightRatio;

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeightRatio(double ratio) {
        // Layout is requested only when the ratio changes, so rebinding the same ratio costs
        // nothing.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first to fix the width; only the height is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (heightRatio > 0) {
            int width = getMeasuredWidth();
            // Truncated: width 300 at ratio 1.5 gives 450, and at 1.333 gives 399.
            setMeasuredDimension(width, (int) (width * heightRatio));
        }
    }
}
