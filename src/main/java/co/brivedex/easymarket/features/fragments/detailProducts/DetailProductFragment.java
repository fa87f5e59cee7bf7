/*
 * Shows one product passed in as a Parcelable argument: title, HTML description in a WebView,
 * brief text, prices with discount, an image slider, and its basket count with plus and minus
 * buttons. initData injects dependencies, builds the presenter and unwraps the product. setupViews
 * then renders it, so the product must be present by then. The plus and minus handlers first
 * reread the stored count from BasketStorage, change it, and write the product back. Tapping the
 * slider opens a full-screen image viewer with the product's images and cover.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.CustomWebViewClient;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.Products;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.utils.format.PriceFormatter;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.storage.BasketStorage;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.features.fragments.BaseFragment;

import com.bumptech.glide.RequestManager;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class DetailProductFragment extends BaseFragment implements DetailProductView {

    /**
     * None of these non-bound fields come from the layout. They are left to the injection call in
     * initData. cartManager is null-checked in most uses.
     */
    ApiInterface apiInterface;
    @BindView(R.id.txtProductTitle)
    TextView txtProductTitle;
    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @BindView(R.id.txtOffPercent)
    TextView txtOffPercent;
    @BindView(R.id.txtProductPrice)
    TextView txtProductPrice;
    @BindView(R.id.txtNewPrice)
    TextView txtNewPrice;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtCnts)
    TextView txtCnts;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.layoutWebview)
    CardView layoutWebview;
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindString(R.string.productDetail)
    String strDetailTitle;
    RequestManager requestManager;
    BasketStorage cartManager;
    LoginStorage currencyHelper;
    private DetailProductPresenter presenter;
    private Products product;
    private FragmentActivity activity;
    /**
     * Reused across clicks and rebuilt from the product's images each time the slider is tapped.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * The product is stored under the key "list", which initData reads back. Creating the fragment
     * any other way leaves product null.
     */
    public static DetailProductFragment newInstance(Products products) {
        DetailProductFragment detailProductFragment = new DetailProductFragment();
        Bundle args = new Bundle();
        args.putParcelable("list", Parcels.wrap(products));
        detailProductFragment.setArguments(args);
        return detailProductFragment;
    }

    @SuppressLint("SetTextI18n")
    private void showProduct() {


        // ORing the flag keeps existing paint flags and adds strike-through, marking this as the
        // pre-discount price.
        txtProductPrice.setPaintFlags(txtProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        txtProductTitle.setText(product.getName());

        // An empty or null description loads " - " into the WebView, but the next line hides its
        // card, so the placeholder is not shown.
        loadDescription(product.getDescription() == null || product.getDescription().equals("") ? " - " : product.getDescription());

        layoutWebview.setVisibility(product.getDescription() == null || product.getDescription().equals("") ? View.GONE : View.VISIBLE);
        txtDesc.setText(product.getBrief_description() == null || product.getBrief_description().equals("") ? " - " : product.getBrief_description());
        txtDesc.setVisibility(product.getBrief_description() == null || product.getBrief_description().equals("") ? View.GONE : View.VISIBLE);


        // With no full price, the whole price block is skipped and the three price views keep
        // their layout defaults.
        if (product.getFull_price() != null) {
            // For example, a discount_percent of 15 yields text starting "%15" followed by the
            // fixed label and a space. It is made invisible when the percent is 0.
            txtOffPercent.setText("%" +
                    (product.getFull_price() == null ? "0" : product.getFull_price().getDiscount_percent())
                    + " " + "تخفیف" + " ");
            txtOffPercent.setVisibility(product.getFull_price() == null || (product.getFull_price().getDiscount_percent() == 0) ? View.INVISIBLE : View.VISIBLE);

            txtProductPrice.setText(PriceFormatter.formatPrice(String.valueOf(product.getFull_price().getSale_price())) + " " + currencyHelper.getCurrencyName());
            // Hidden when the sale price equals "0". Both price texts are formatted by
            // PriceFormatter and end with the stored currency name.
            txtProductPrice.setVisibility(product.getFull_price() == null || product.getFull_price().getSale_price().equals("0") ? View.GONE : View.VISIBLE);

            txtNewPrice.setText(PriceFormatter.formatPrice(String.valueOf(product.getFull_price().getSale_price_with_discount()))
                    + " " + currencyHelper.getCurrencyName());
        }


        // The product's images are used when there are any. Otherwise the cover alone becomes the
        // single slide.
        if (product.getImages() != null && product.getImages().size() > 0) {

            for (int i = 0; i < product.getImages().size(); i++) {
                addSliderItem(product.getImages().get(i).getPath());
            }
        } else {
            addSliderItem(product.getCover());
        }


        // Shows the count already held in the basket for this product id, not the count carried in
        // the argument.
        if (cartManager != null)
            txtCnts.setText("" + cartManager.getProductCount(product.getId()));


    }

    private void addSliderItem(String url) {

        BaseSliderView sliderView = new DefaultSliderView(activity);
        sliderView.image(url);
        sliderView.setProgressBarVisible(true);
        // Each slide opens the same image viewer as tapping the slider container.
        sliderView.setOnSliderClickListener(slide -> sliderLayout());
        slider.addSlider(sliderView);
    }

    /**
     * Renders the given HTML in the WebView with JavaScript, file access and automatic window
     * opening turned off, and with a UTF-8 encoding.
     */
    private void loadDescription(String html) {
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setGeolocationEnabled(true);
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setSavePassword(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
        webview.setScrollbarFadingEnabled(false);
        // false clears only the in-memory cache and keeps files on disk.
        webview.clearCache(false);

        webview.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        webview.getSettings().setAppCachePath(activity.getApplicationContext().getCacheDir().getAbsolutePath());
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webview.setPadding(0, 0, 0, 0);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // The third-party cookie setting exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webview, true);
        }

        // This second path replaces the one set a few lines above, so the activity cache directory
        // is the one used.
        webview.getSettings().setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.setWebViewClient(new CustomWebViewClient());

        String mimeType = "text/html; charset=utf-8";
        String encoding = "utf-8";

        // A null base URL means the HTML is loaded without any page origin. The html argument is
        // the description or " - ".
        webview.loadDataWithBaseURL(null, html, mimeType, encoding, null);


    }


    @Override
    public void setupViews() {
        showProduct();
    }

    @Override
    public void initData() {

        ((App) getActivity().getApplication())
                .getAppComponent()
                .inject(this);

        presenter = new DetailProductPresenterImpl(this, DetailProductRepositoryImpl.getInstance(apiInterface));

        // Without arguments, product stays null and showProduct will fail on its first
        // dereference.
        if (getArguments() != null)
            product = Parcels.unwrap(getArguments().getParcelable("list"));


    }

    @Override
    public boolean showsBackButton() {
        return true;
    }


    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_product;
    }

    @Override
    public String getTitle() {
        return strDetailTitle;
    }

    @Override
    public void setPresenter(DetailProductPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When this page becomes visible again, the basket may have been changed elsewhere, so the
        // count is reread. The guards cover calls made before injection, arguments or view
        // binding.
        super.setUserVisibleHint(isVisibleToUser);

        if (cartManager != null && product != null && txtCnts != null)
            txtCnts.setText("" + cartManager.getProductCount(product.getId()));


    }

    @OnClick(R.id.imgPluse)
    @SuppressLint("SetTextI18n")
    void add() {
        // Rereading the stored count first means an increment builds on the basket's value. For
        // example, if the basket holds 2, the count becomes 3 and is written back.
        if (cartManager != null)
            product.setCount(cartManager.getProductCount(product.getId()));
        product.setCount(product.getCount() + 1);

        txtCnts.setText("" + product.getCount());
        if (cartManager != null)
            cartManager.updateProduct(product);


    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        this.activity = ((FragmentActivity) activity);
        return this.activity;
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.imgMinus)
    void minus() {

        if (cartManager != null)
            product.setCount(cartManager.getProductCount(product.getId()));
        // The count never goes below 0. For example, 1 becomes 0, and 0 stays 0.
        product.setCount(product.getCount() > 0 ? product.getCount() - 1 : 0);

        txtCnts.setText("" + product.getCount());
        // The new count is written before the zero check below, which then also removes the
        // product from the basket.
        cartManager.updateProduct(product);


        if (product.getCount() == 0) {
            if (cartManager != null)

                cartManager.removeProduct(product);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.sliderLayout)
    void sliderLayout() {
        // rebuilt on every click so repeated taps don't duplicate the images
        imagePaths.clear();
        if (product.getImages() != null)

            for (int i = 0; i < product.getImages().size(); i++) {
                imagePaths.add(product.getImages().get(i).getPath());
            }
        // The viewer opens only when the product has a cover. Otherwise the tap does nothing.
        if (product.getCover() != null)
            ActivityNavigator.showImages(
                    activity,
                    slider,
                    imagePaths,
                    product.getCover()
            );
    }

}
