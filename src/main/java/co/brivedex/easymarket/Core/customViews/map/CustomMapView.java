/*
 * A Google Maps MapView that stops ancestor views from intercepting touches while a finger is
 * down, so a scrolling container around it does not take drags that are meant to pan the map. On
 * ACTION_DOWN it asks its grandparent to disallow interception, and on ACTION_UP it allows it
 * again. The event then goes through MapView's own interception. When a touch starts or ends, the
 * view needs at least two ancestors, or getParent().getParent() is null.
 */
package co.brivedex.easymarket.Core.customViews.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewParent(ViewParent viewParent) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // getAction() also carries pointer-index bits, so only a plain single-finger ACTION_DOWN
        // or ACTION_UP matches here. Moves, cancels and multi-finger events leave the last request
        // in place.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keep the grandparent from intercepting touch events.
                this.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                // Let the grandparent intercept touch events again.
                this.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // Handle MapView's touch events.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
