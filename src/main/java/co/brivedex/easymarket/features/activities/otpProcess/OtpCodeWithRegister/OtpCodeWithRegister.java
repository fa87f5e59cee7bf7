/*
 * Collects the sign-up fields and passes them, with the number from the intent, to
 * OtpCodeWithRegisterPresenterImpl. City, region and user groups are chosen from bottom sheets
 * whose callbacks write the chosen ids into fields of this activity, and the register button reads
 * those fields at click time. A region can only be chosen after a city, and changing the city
 * clears the region.
 */
package co.brivedex.easymarket.features.activities.otpProcess.OtpCodeWithRegister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.profile.UserGroupResponse;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.cityStateSheet.CityStateListSheet;
import co.brivedex.easymarket.Sheets.region.RegionListSheet;
import co.brivedex.easymarket.Sheets.userGroup.UserGroupListSheet;
import co.brivedex.easymarket.common.navigation.ActivityNavigator;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.features.activities.BaseActivity.AppBaseActivity;
import co.brivedex.easymarket.features.activities.mainActivity.MainActivity;
import co.brivedex.easymarket.features.activities.otpProcess.OtpRepository;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up screen for a number the server does not know yet; OtpCode opens it with the number in the
 * "String" extra after the code was texted. Besides the code the user may give a last name, a city
 * (from the cities the shop serves), a region of that city, user groups (each pick adds one) and a
 * friend's invite code. A signed-up user lands on MainActivity in a fresh task.
 */
public class OtpCodeWithRegister extends AppBaseActivity implements OtpCodeWithRegisterView {

    /**
     * Package-private so OtpCodeWithRegisterInjector can set them; both must be filled by inject
     * before the presenter is built.
     */
    ApiInterface apiInterface;
    LoginStorage loginStorage;

    private EditText edtRegisterCode;
    private EditText edtRegisterLastName;
    private TextView txtRegisterCity;
    private TextView txtRegisterRegion;
    private TextView txtRegisterUserGroups;
    private EditText edtRegisterReagentCode;
    private Button btnRegister;
    private ProgressBar progressRegister;

    private OtpCodeWithRegisterPresenter presenter;

    private String mobile;
    /**
     * 0 while nothing is chosen.
     */
    private int cityId;
    /**
     * 0 while no region is chosen, and reset to 0 when the city changes.
     */
    private int regionId;
    /**
     * Parallel lists: the id and name at one index belong to the same group; ids are kept as text
     * because the presenter takes a List<String>.
     */
    private final List<String> userGroupIds = new ArrayList<>();
    private final List<String> userGroupNames = new ArrayList<>();

    @Override
    public void injectDependencies() {
        App app = (App) getApplication();
        app.getAppComponent().inject(this);
        presenter = new OtpCodeWithRegisterPresenterImpl(this, OtpRepository.getInstance(apiInterface), loginStorage);
        // getStringExtra gives null when the extra is missing; the value is passed unchanged with
        // the sign-up request.
        mobile = getIntent().getStringExtra("String");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp_code_with_register;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        edtRegisterCode = findViewById(R.id.edtRegisterCode);
        edtRegisterLastName = findViewById(R.id.edtRegisterLastName);
        txtRegisterCity = findViewById(R.id.txtRegisterCity);
        txtRegisterRegion = findViewById(R.id.txtRegisterRegion);
        txtRegisterUserGroups = findViewById(R.id.txtRegisterUserGroups);
        edtRegisterReagentCode = findViewById(R.id.edtRegisterReagentCode);
        btnRegister = findViewById(R.id.btnRegister);
        progressRegister = findViewById(R.id.progressRegister);

        txtRegisterCity.setOnClickListener(view -> chooseCity());
        txtRegisterRegion.setOnClickListener(view -> chooseRegion());
        txtRegisterUserGroups.setOnClickListener(view -> chooseUserGroup());
        btnRegister.setOnClickListener(view -> {
            PriceFormatter.hideKeyboard(this);
            // Sends the current picks, with 0 for an unchosen city or region, and the raw texts,
            // which the presenter trims or drops when empty.
            presenter.verifyOtpCodeRegister(mobile, edtRegisterCode.getText().toString(), regionId, cityId,
                    edtRegisterReagentCode.getText().toString(), edtRegisterLastName.getText().toString(),
                    userGroupIds);
        });
    }

    private void chooseCity() {
        // Picking the same city again keeps the region: with cityId 5, a pick of 5 leaves regionId
        // alone, while a pick of 7 sets it to 0 and blanks its label.
        CityStateListSheet sheet = CityStateListSheet.newInstance(city -> {
            // A new city drops the region, which belonged to the old one.
            if (city.getId() != cityId) {
                regionId = 0;
                txtRegisterRegion.setText("");
            }
            cityId = city.getId();
            txtRegisterCity.setText(city.getName());
        });
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    private void chooseRegion() {
        // Regions are listed per city, so without a city the user is told to choose one first and
        // no sheet opens.
        if (cityId == 0) {
            SnackbarUtils.show(this, txtRegisterCity, getResources().getString(R.string.CityError));
            return;
        }
        RegionListSheet sheet = RegionListSheet.newInstance(cityId, region -> {
            regionId = region.getId();
            txtRegisterRegion.setText(region.getName());
        });
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    private void chooseUserGroup() {
        // Each pick goes to addUserGroup, so the sheet can be opened again to add more groups.
        UserGroupListSheet sheet = UserGroupListSheet.newInstance(0, this::addUserGroup);
        sheet.show(getSupportFragmentManager(), sheet.getTag());
    }

    private void addUserGroup(UserGroupResponse.UserGroup group) {
        String id = String.valueOf(group.getId());
        // A group already chosen is ignored by id; e.g. picking A, B, then A again keeps two
        // entries and shows "A, B". The lists only grow while the screen lives.
        if (!userGroupIds.contains(id)) {
            userGroupIds.add(id);
            userGroupNames.add(group.getName());
            txtRegisterUserGroups.setText(TextUtils.join(", ", userGroupNames));
        }
    }

    @Override
    public void releaseResources() {
        // Clears the presenter's subscriptions when the screen is released.
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(OtpCodeWithRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        progressRegister.setVisibility(View.VISIBLE);
        // The button stays disabled during the request so it cannot be sent twice.
        btnRegister.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressRegister.setVisibility(View.GONE);
        btnRegister.setEnabled(true);
    }

    @Override
    public void showCodeError() {
        // Marks and focuses the code field, the only field the presenter checks before sending.
        edtRegisterCode.setError(getResources().getString(R.string.errorCode));
        edtRegisterCode.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        SnackbarUtils.show(this, edtRegisterCode, message);
    }

    @Override
    public void showServerError() {
        SnackbarUtils.show(this, edtRegisterCode, getResources().getString(R.string.serverErorr));
    }

    @Override
    public void openMain() {
        ActivityNavigator.open(this, MainActivity.class, true);
    }
}
