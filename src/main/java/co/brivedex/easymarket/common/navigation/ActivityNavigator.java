package co.brivedex.easymarket.common.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens screens. Extras go under fixed keys: "int" and "String" for an id and a text, "list" for a
 * model wrapped with Parcels (read back with Parcels.unwrap), "title" and "url" for a web page.
 * With finish true the new screen starts a fresh task: every screen of the app behind it is
 * closed, the calling one included.
 */
public class ActivityNavigator {

    public static void open(Context context, Class<?> target, boolean finish) {
        start(context, new Intent(context, target), finish);
    }

    public static void open(Context context, Class<?> target, boolean finish, int intValue, String stringValue) {
        Intent intent = new Intent(context, target);
        intent.putExtra("int", intValue);
        intent.putExtra("String", stringValue);
        start(context, intent, finish);
    }

    public static void open(Context context, Class<?> target, boolean finish, String title, String url) {
        Intent intent = new Intent(context, target);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(context, intent, finish);
    }

    public static void open(Context context, Class<?> target, boolean finish, Object model) {
        Intent intent = new Intent(context, target);
        intent.putExtra("list", Parcels.wrap(model));
        start(context, intent, finish);
    }

    private static void start(Context context, Intent intent, boolean finish) {
        if (finish) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the images full screen over the activity, one per page, growing out of the view they
     * were opened from. With no images the cover is shown alone. A tap on an image or back closes
     * the viewer.
     */
    public static void showImages(Activity activity, View from, List<String> images, String cover) {
        List<String> paths = images != null && !images.isEmpty() ? new ArrayList<>(images) : Collections.singletonList(cover);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new ImagePagerAdapter(Glide.with(activity), paths, v -> dialog.dismiss()));
        dialog.setContentView(pager);

        int[] location = new int[2];
        from.getLocationOnScreen(location);
        pager.setPivotX(location[0] + from.getWidth() / 2f);
        pager.setPivotY(location[1] + from.getHeight() / 2f);
        pager.setScaleX(0.3f);
        pager.setScaleY(0.3f);
        dialog.show();
        pager.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
    }

    private static class ImagePagerAdapter extends PagerAdapter {

        private final RequestManager requestManager;
        private final List<String> paths;
        private final View.OnClickListener onImageClick;

        ImagePagerAdapter(RequestManager requestManager, List<String> paths, View.OnClickListener onImageClick) {
            this.requestManager = requestManager;
            this.paths = paths;
            this.onImageClick = onImageClick;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(onImageClick);
            requestManager.load(paths.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
