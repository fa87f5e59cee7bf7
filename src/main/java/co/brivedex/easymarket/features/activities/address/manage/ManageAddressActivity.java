/*
 * Lists the user's saved addresses in a RecyclerView and routes the adapter's edit, item-click and
 * delete callbacks. The addresses field holds the last loaded list, and adapter positions are
 * looked up in it, so it has to match what the adapter shows. Loads are started from onResume and
 * after a delete. Each answer returns through the ManageAddressView methods, where showAddresses
 * replaces both the field and the adapter's data.
 */
package co.brivedex.easymarket.features.activities.address.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.adapter.ManageAddressListAdapter;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.address.edit.NewAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved addresses (opened from the profile): edit one in NewAddressActivity, delete one
 * after the adapter has asked, or add a new one. The list is loaded each time the screen comes to
 * the front, so it shows what was added or edited meanwhile.
 */
public class ManageAddressActivity extends AppBaseActivity implements ManageAddressView, ManageAddressListAdapter.AddressActionListener {

    /**
     * Read right after the component's inject call to build the repository, so it has to be set by
     * then.
     */
    ApiInterface apiInterface;

    private RecyclerView rvAddress;
    private View emptyView;
    private View layoutLoading;

    private ManageAddressPresenter presenter;
    private ManageAddressListAdapter adapter;
    private List<AddressBase> addresses = new ArrayList<>();

    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
        presenter = new ManageAddressPresenterImpl(this, new ManageAddressRepository(apiInterface));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rvAddress = findViewById(R.id.rvAddress);
        emptyView = findViewById(R.id.empty_view);
        layoutLoading = findViewById(R.id.layout_loading);
        ImageView imgBack = findViewById(R.id.imgBack);
        Button btnAddAddress = findViewById(R.id.btnAddAddress);
        TextView txtEmpty = findViewById(R.id.empty_view_title1);
        // The shared empty-state layout gets this screen's own text.
        txtEmpty.setText(R.string.addressEmpty);

        imgBack.setOnClickListener(v -> onBackPressed());
        // No address is passed, so NewAddressActivity opens in add mode.
        btnAddAddress.setOnClickListener(v -> ActivityNavigator.open(this, NewAddressActivity.class, false));

        rvAddress.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ManageAddressListAdapter(this);
        adapter.setAddressActionListener(this);
        rvAddress.setAdapter(adapter);
    }

    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onStart();
        // The first load also happens here, once initViews has set up the adapter, so
        // showAddresses never finds it missing.
        presenter.loadAddresses();
    }

    @Override
    public void showAddresses(Address address) {
        // A missing results block or address list becomes an empty list. The same list object goes
        // to the adapter and is kept here for position lookups. For example, zero addresses shows
        // the empty view and hides the list.
        addresses = address.getResults() != null && address.getResults().getAddress() != null
                ? address.getResults().getAddress() : new ArrayList<>();
        adapter.setAddresses(addresses);
        emptyView.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
        rvAddress.setVisibility(addresses.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAddressDeleted(String message) {
        if (message != null && !message.isEmpty())
            SnackbarUtils.show(this, rvAddress, message);
        // The list is fetched again instead of removing the row locally, so positions are rebuilt
        // from the server's list.
        presenter.loadAddresses();
    }

    @Override
    public void onEdit(int position) {
        // The bounds check ignores positions outside the last loaded list. For example, with 3
        // addresses, position 3 does nothing.
        if (position >= 0 && position < addresses.size())
            ActivityNavigator.open(this, NewAddressActivity.class, false, addresses.get(position));
    }

    @Override
    public void onItemClick(AddressBase address) {
        // This callback already receives the address, so no position lookup or bounds check is
        // needed.
        ActivityNavigator.open(this, NewAddressActivity.class, false, address);
    }

    @Override
    public void onDelete(int position) {
        // Only the id is sent. The row stays on screen until the reload that onAddressDeleted
        // starts.
        if (position >= 0 && position < addresses.size())
            presenter.deleteAddress(addresses.get(position).getId());
    }

    @Override
    public void setPresenter(ManageAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this, rvAddress, message);
    }

    @Override
    public void showError() {
        SnackbarUtils.show(this, rvAddress, getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }
}
