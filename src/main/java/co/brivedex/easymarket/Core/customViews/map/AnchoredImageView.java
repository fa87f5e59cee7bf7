/*
 * Lifts the image by half its height each time its size changes, so its bottom edge sits at the
 * vertical middle of its laid-out bounds.
 */
package co.brivedex.easymarket.Core.customViews.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class AnchoredImageView extends ImageView {

    public AnchoredImageView(Context context) {
        super(context);

    }

    public AnchoredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AnchoredImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onSizeChanged(int w, int h, int wOld, int hOld)
    {
        // Integer division rounds toward zero, so an odd height such as 41 gives a lift of 20
        // pixels, not 20.5. The lift is reset on every size change, so it follows the current
        // height.
        this.setTranslationY(-h/2);
    }
}
