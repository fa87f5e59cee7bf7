/*
 * Form for adding or editing one delivery address, with a Google map whose centre is taken as the
 * chosen location. injectDependencies builds the presenter and unwraps the optional address before
 * initViews reads it to fill the fields and pick the title. initViews also starts the map and asks
 * for the city list. showCities fills the spinner and preselects the edited address's city. save
 * checks the fields and builds an AddressSaveRequest from the form, the selected city and, only if
 * locationChosen, the camera target. The activity forwards its lifecycle to the map view and
 * closes itself in onAddressSaved.
 */
package co.brivedex.easymarket.features.activities.address.edit;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.map.CustomMapView;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.address.AddressSaveRequest;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Address form: title, address, contact number, city and, on the map, the location under the pin.
 * Opened without extras it adds an address; opened with an AddressBase under "list" (Parcels) it
 * edits that address. Closes once the server has saved it.
 */
public class NewAddressActivity extends AppBaseActivity implements NewAddressView, OnMapReadyCallback {

    /**
     * Key of the map view's own state inside the activity's saved bundle. onSaveInstanceState
     * writes it, and initViews reads it back into mapView.onCreate.
     */
    private static final String MAP_STATE = "map_state";
    /**
     * Zoom used only when centring the camera on an edited address's stored point.
     */
    private static final float MAP_ZOOM = 16f;

    /**
     * Package-private so NewAddressActivityInjector can set it. It is read right after the
     * component's inject call to build the repository.
     */
    ApiInterface apiInterface;

    private EditText edtTitle;
    private EditText edtAddress;
    private EditText edtContactNumber;
    private Spinner spCity;
    private CustomMapView mapView;
    private View layoutLoading;

    private NewAddressPresenter presenter;
    /**
     * The address being edited; null for a new address.
     */
    private AddressBase address;
    /**
     * The cities in the spinner, after its first "choose a city" entry.
     */
    private List<CityListResponse.City> cities = new ArrayList<>();
    private GoogleMap map;
    /**
     * Set once the pin marks a real place: the edited address's location or one the user moved the
     * map to. Until then no location is sent.
     */
    private boolean locationChosen = false;

    @Override
    public void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
        presenter = new NewAddressPresenterImpl(this, new NewAddressRepository(apiInterface));
        // With no "list" extra, address stays null and the screen works in add mode. This has to
        // run here, before initViews, which reads address to fill the form.
        Parcelable extra = getIntent().getParcelableExtra("list");
        if (extra != null)
            address = Parcels.unwrap(extra);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtTitle = findViewById(R.id.edtAddressTitle);
        edtAddress = findViewById(R.id.edtAddress);
        edtContactNumber = findViewById(R.id.edtContactNumber);
        spCity = findViewById(R.id.spCity);
        mapView = findViewById(R.id.mapView);
        layoutLoading = findViewById(R.id.layout_loading);
        TextView txtTitle = findViewById(R.id.txtTitle);

        txtTitle.setText(address == null ? R.string.addNewAddress : R.string.editAddress);
        if (address != null) {
            edtTitle.setText(address.getTitle());
            edtAddress.setText(address.getAddress());
            edtContactNumber.setText(address.getContact_number());
        }

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btnSaveAddress).setOnClickListener(v -> save());

        // Only the map's own sub-bundle is handed on; on a first start there is none and null is
        // passed. The map view gets its onCreate before getMapAsync.
        mapView.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(MAP_STATE) : null);
        mapView.getMapAsync(this);

        // The city list arrives asynchronously. Until showCities runs, cities is empty and save
        // rejects every spinner position.
        presenter.loadCities();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // A stored point of exactly (0, 0) is treated as no location: the camera stays where it is
        // and locationChosen stays false. For example, lat 0 with lng 12.5 still moves the camera,
        // since only both being zero is skipped.
        if (address != null && (address.getLat() != 0 || address.getLng() != 0)) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLat(), address.getLng()), MAP_ZOOM));
            locationChosen = true;
        }
        // Only moves started by a user gesture mark the location as chosen. Moves made through the
        // API, like the moveCamera above, do not.
        map.setOnCameraMoveStartedListener(reason -> {
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
                locationChosen = true;
        });
    }

    @Override
    public void showCities(CityListResponse response) {
        // A missing results block or city list becomes an empty list, leaving only the prompt
        // entry in the spinner.
        cities = response.getResults() != null && response.getResults().getCities() != null
                ? response.getResults().getCities() : new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add(getResources().getString(R.string.chooseCity));
        // Spinner positions are shifted by one for the prompt at position 0. For example, if the
        // edited address's city is cities[2], selected becomes 3. With no match, the prompt stays
        // selected.
        int selected = 0;
        for (int i = 0; i < cities.size(); i++) {
            names.add(cities.get(i).getName());
            if (address != null && address.getCity() != null && address.getCity().getId() == cities.get(i).getId())
                selected = i + 1;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCity.setAdapter(adapter);
        spCity.setSelection(selected);
    }

    /**
     * Checks the address, the contact number and the city here; the server checks the rest (such
     * as the contact number's form) and answers with its message.
     */
    private void save() {
        String addressText = edtAddress.getText().toString().trim();
        String contactNumber = edtContactNumber.getText().toString().trim();
        if (TextUtils.isEmpty(addressText)) {
            edtAddress.setError(getResources().getString(R.string.error_field_required));
            edtAddress.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(contactNumber)) {
            edtContactNumber.setError(getResources().getString(R.string.error_field_required));
            edtContactNumber.requestFocus();
            return;
        }
        int cityPosition = spCity.getSelectedItemPosition();
        // Position 0 is the prompt, and anything above cities.size() cannot map to a city. For
        // example, with 4 cities, positions 1 to 4 map to cities[0] to cities[3].
        if (cityPosition < 1 || cityPosition > cities.size()) {
            showMessage(getResources().getString(R.string.CityError));
            return;
        }

        // lat and lng stay null, not 0, when no location was chosen or the map has not loaded yet.
        // In that case the request carries no point instead of (0, 0).
        Double lat = null;
        Double lng = null;
        if (map != null && locationChosen) {
            LatLng target = map.getCameraPosition().target;
            lat = target.latitude;
            lng = target.longitude;
        }

        // id 0 stands for a new address, and the boolean makes the presenter call edit or add. The
        // title is not checked and may be empty.
        presenter.saveAddress(new AddressSaveRequest(
                address != null ? address.getId() : 0,
                edtTitle.getText().toString().trim(),
                addressText,
                contactNumber,
                cities.get(cityPosition - 1).getId(),
                lat,
                lng), address != null);
    }

    @Override
    public void onAddressSaved(Address response) {
        // A Toast stays on screen after the activity closes, and finish() runs right after it.
        if (response.getUser_message() != null && !response.getUser_message().isEmpty())
            Toast.makeText(this, response.getUser_message(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void setPresenter(NewAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this, edtAddress, message);
    }

    @Override
    public void showError() {
        SnackbarUtils.show(this, edtAddress, getResources().getString(R.string.serverErorr));
    }

    @Override
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    // The map view has to be told of the activity's lifecycle.

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        presenter.onStart();
    }

    @Override
    protected void onPause() {
        // Pausing and stopping the map before super mirrors onStart and onResume, where super runs
        // first.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map's state goes into a bundle of its own under MAP_STATE, matching what initViews
        // passes to mapView.onCreate on recreation.
        Bundle mapState = new Bundle();
        mapView.onSaveInstanceState(mapState);
        outState.putBundle(MAP_STATE, mapState);
    }

    @Override
    public void releaseResources() {
        // Pending requests are cancelled before the map is destroyed. AppBaseActivity calls this
        // from onDestroy before it unbinds the views.
        presenter.onDestroy();
        mapView.onDestroy();
    }
}
