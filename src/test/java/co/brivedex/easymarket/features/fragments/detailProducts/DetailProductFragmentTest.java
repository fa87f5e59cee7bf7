/*
 * Opens a product's detail screen from the home tab and checks it. It covers the product's texts
 * and its HTML description, the full-screen gallery that a tap on the image slider opens, and how
 * the plus and minus buttons change both the shown count and the stored basket.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import co.brivedex.easymarket.R;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.fragments.CatalogTest;
import co.brivedex.easymarket.features.fragments.home.HomeFragment;
import co.brivedex.easymarket.storage.BasketStorage;

public class DetailProductFragmentTest extends CatalogTest {

    @Test
    public void showsTheProductItsImagesAndChangesTheBasket() {
        MainActivity activity = start();
        tap(screen(activity, HomeFragment.class), "Apple juice 1 L");
        DetailProductFragment detail = screen(activity, DetailProductFragment.class);
        // Joins five fields with '|' so that one regex checks them all and a failing message
        // prints every value at once.
        String shown = detail.txtProductTitle.getText() + "|" + detail.txtOffPercent.getText() + "|"
                + detail.txtProductPrice.getText() + "|" + detail.txtNewPrice.getText() + "|" + detail.txtDesc.getText();
        // Worked numbers: 290,000 less 12% is 290,000 × 0.88 = 255,200. The '.+' after each price
        // accepts whatever unit text follows the number.
        assertTrue(shown, shown.matches("Apple juice 1 L\\|%12 .+\\|290,000 .+\\|255,200 .+\\|Clear apple juice\\."));
        // The description also reaches the WebView as HTML, with its text wrapped in a paragraph.
        assertTrue(shadowOf(detail.webview).getLastLoadDataWithBaseURL().data.contains("<p>Clear apple juice.</p>"));

        View slider = detail.getView().findViewById(R.id.sliderLayout);
        long now = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f, y = slider.getHeight() / 2f;
        // A down and then an up at the same point, 50 ms apart, make a short tap at the slider's
        // centre through its own touch handling.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(() -> ShadowDialog.getLatestDialog() != null);
        ViewGroup images = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The dialog's content holds a ViewPager whose adapter must count 2, one page per product
        // image.
        assertEquals("both images, full screen", 2, ((ViewPager) images.getChildAt(0)).getAdapter().getCount());

        // Plus, plus, minus takes the count 0 → 1 → 2 → 1.
        for (int button : new int[]{R.id.imgPluse, R.id.imgPluse, R.id.imgMinus}) {
            detail.getView().findViewById(button).performClick();
            // The condition is always true, so this call is made only for what settle does between
            // clicks, not to wait for a state.
            settle(() -> true);
        }
        assertEquals("1", detail.txtCnts.getText().toString());
        // The stored count read under product id 10 must match the 1 shown on screen.
        assertEquals(1, new BasketStorage(RuntimeEnvironment.getApplication()).getProductCount(10));
    }
}
