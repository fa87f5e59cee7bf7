package co.brivedex.easymarket.features.fragments.profile.edit;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import co.brivedex.easymarket.App;
import co.brivedex.easymarket.Core.customViews.dialog.ConfirmDialog;
import co.brivedex.easymarket.Injection.ApiInterface;
import co.brivedex.easymarket.Models.profile.Profile;
import co.brivedex.easymarket.R;
import co.brivedex.easymarket.Sheets.citySheet.CityListSheet;
import co.brivedex.easymarket.Sheets.provinceSheet.ProvinceListSheet;
import co.brivedex.easymarket.common.ui.SnackbarUtils;
import co.brivedex.easymarket.features.fragments.BaseFragment;
import co.brivedex.easymarket.storage.LoginStorage;
import co.brivedex.easymarket.utils.format.PriceFormatter;

import com.bumptech.glide.RequestManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Edit profile screen: loads users/profile into the form, checks the fields and saves them through
 * users/update, then goes back. Province and city come from their picker sheets, the birth date
 * from a date picker and a new avatar from the image picker.
 */
public class ProfileEditFragment extends BaseFragment implements EditProfileView {

    private static final int PICK_AVATAR = 1;
    private static final MediaType TEXT = MediaType.parse("text/plain");

    @Inject
    ApiInterface apiInterface;
    @Inject
    LoginStorage loginStorage;
    @Inject
    RequestManager glide;

    @BindView(R.id.layer_next)
    RelativeLayout layer_next;
    @BindView(R.id.txtProfileBirth)
    TextView txtProfileBirth;
    @BindView(R.id.txtProfileSugg)
    TextView txtProfileSugg;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtFamily)
    EditText edtFamily;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtSheba)
    EditText edtSheba;
    @BindView(R.id.edtHesab)
    EditText edtHesab;
    @BindView(R.id.spProfileGender)
    AppCompatSpinner spProfileGender;
    @BindView(R.id.txtCitys)
    TextView txtCity;
    @BindView(R.id.txtStates)
    TextView txtState;
    @BindView(R.id.txtEditAvatar)
    TextView txtEditAvatar;
    @BindView(R.id.txtDeletAvatar)
    TextView txtDeletAvatar;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.layout_loading)
    ConstraintLayout layout_loading;
    @BindView(R.id.Loading)
    AVLoadingIndicatorView Loading;

    @BindColor(R.color.title1)
    int blackColor;
    @BindString(R.string.avatarDelet)
    String avatarDelet;
    @BindString(R.string.suggestedCode)
    String suggestedCode;
    @BindString(R.string.error_field_required)
    String error_field_required;
    @BindString(R.string.error_Email_check)
    String error_Email_check;
    @BindString(R.string.error_Sheba_check)
    String error_Sheba_check;
    @BindString(R.string.StateError)
    String StateError;
    @BindString(R.string.CityError)
    String CityError;
    @BindString(R.string.editProfileTitle)
    String strEditProfileTitle;

    private EditProfilePresenter presenter;
    private FragmentActivity activity;
    private ConfirmDialog confirmDialog;

    /**
     * 0 means not chosen yet.
     */
    private int provinceId;
    private int cityId;
    /**
     * yyyy-MM-dd, as the server keeps it; null until the profile or the picker gives one.
     */
    private String birthDate;
    /**
     * The picked picture, sent as the avatar on save; null when none was picked.
     */
    private Uri avatarUri;
    /**
     * Set by the delete button and cleared by picking a new picture.
     */
    private boolean deleteAvatar;

    @Override
    public void initData() {
        // The repository keeps only the apiInterface of its first getInstance call, so injection
        // runs first.
        App.getInstance().getAppComponent().inject(this);
        presenter = new EditProfilePresenterImpl(this, ProfileRepositoryImpl.getInstance(apiInterface));
    }

    @Override
    public void setupViews() {
        // The position of a gender in the list is the value the server keeps for it.
        ArrayAdapter<CharSequence> genders = ArrayAdapter.createFromResource(activity,
                R.array.genders, android.R.layout.simple_spinner_item);
        genders.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProfileGender.setAdapter(genders);

        presenter.loadProfile();
    }

    @Override
    public void releaseResources() {
        presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_edit;
    }

    @Override
    public String getTitle() {
        return strEditProfileTitle;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public FragmentActivity requireHostActivity(Activity activity) {
        this.activity = (FragmentActivity) activity;
        return this.activity;
    }

    @Override
    public void setPresenter(EditProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProfile(Profile profile) {
        Profile.Results user = profile.getResults();
        if (user == null) {
            return;
        }
        edtName.setText(user.getFirst_name());
        edtFamily.setText(user.getLast_name());
        edtEmail.setText(user.getEmail());
        txtMobile.setText(user.getMobile());
        edtPhone.setText(user.getTel());
        edtSheba.setText(user.getSheba());
        edtHesab.setText(user.getAccount_number());
        if (user.getGender() >= 0 && user.getGender() < spProfileGender.getCount()) {
            spProfileGender.setSelection(user.getGender());
        }
        if (user.getBirth_date() != null) {
            showBirthDate(user.getBirth_date());
        }
        if (user.getProvince() != null) {
            showProvince(user.getProvince().getId(), user.getProvince().getName());
        }
        if (user.getCity() != null) {
            showCity(user.getCity().getId(), user.getCity().getName());
        }
        txtProfileSugg.setText(suggestedCode + " : " + (user.getInvite_code() != null ? user.getInvite_code() : " - "));
        if (user.getAvatar() != null) {
            glide.load(user.getAvatar()).into(imgAvatar);
        }
    }

    @Override
    public void showMessage(String mess) {
        SnackbarUtils.show(activity, layer_next, mess);
    }

    @Override
    public void showError() {
        SnackbarUtils.show(activity, layer_next, activity.getResources().getString(R.string.serverErorr));
    }

    @Override
    public void finishEditing() {
        PriceFormatter.hideKeyboard(layer_next);
        activity.onBackPressed();
    }

    @Override
    public void showLoading() {
        layout_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layout_loading.setVisibility(View.GONE);
    }

    @OnClick(R.id.layer_next)
    void editProfileClick() {
        if (!isFormValid()) {
            return;
        }
        // In the presenter's parameter order: first and last name, email, phone, sheba, the avatar
        // delete flag, city, province, birth date, gender, account number, user groups, region,
        // avatar, attachment. A null part is not sent, and the server keeps what is not sent: the
        // region (which it resets when the city changes) and the user groups.
        presenter.updateProfile(
                text(edtName.getText().toString().trim()),
                text(edtFamily.getText().toString().trim()),
                text(edtEmail.getText().toString().trim()),
                text(edtPhone.getText().toString().trim()),
                text(edtSheba.getText().toString().trim()),
                deleteAvatar ? text("1") : null,
                text(String.valueOf(cityId)),
                text(String.valueOf(provinceId)),
                birthDate != null ? text(birthDate) : null,
                text(String.valueOf(Math.max(spProfileGender.getSelectedItemPosition(), 0))),
                text(edtHesab.getText().toString().trim()),
                null,
                null,
                avatarPart(),
                null);
    }

    /**
     * Marks every field that fails its check and answers whether all passed: first and last name
     * are required, a given email or sheba must be well formed (sheba: IR and 24 digits, the IR
     * optional), and a province and a city must be chosen.
     */
    private boolean isFormValid() {
        boolean valid = true;
        if (edtName.getText().toString().trim().isEmpty()) {
            edtName.setError(error_field_required);
            valid = false;
        }
        if (edtFamily.getText().toString().trim().isEmpty()) {
            edtFamily.setError(error_field_required);
            valid = false;
        }
        String email = edtEmail.getText().toString().trim();
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            edtEmail.setError(error_Email_check);
            valid = false;
        }
        String sheba = edtSheba.getText().toString().trim();
        if (!sheba.isEmpty() && !sheba.toUpperCase(Locale.US).matches("(IR)?\\d{24}")) {
            edtSheba.setError(error_Sheba_check);
            valid = false;
        }
        if (provinceId == 0) {
            txtState.setError(StateError);
            valid = false;
        }
        if (cityId == 0) {
            txtCity.setError(CityError);
            valid = false;
        }
        return valid;
    }

    private static RequestBody text(String value) {
        return RequestBody.create(TEXT, value);
    }

    /**
     * The picked picture as the "avatar" file part, or null when none was picked or it cannot be
     * read.
     */
    private MultipartBody.Part avatarPart() {
        if (avatarUri == null) {
            return null;
        }
        try (InputStream input = activity.getContentResolver().openInputStream(avatarUri)) {
            if (input == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            String type = activity.getContentResolver().getType(avatarUri);
            RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), bytes.toByteArray());
            return MultipartBody.Part.createFormData("avatar", "avatar", body);
        } catch (IOException e) {
            Log.d("onError", ": " + e.getMessage());
            return null;
        }
    }

    @OnClick(R.id.txtProfileBirth)
    void birthClick() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens on the date already chosen, when there is one.
        if (birthDate != null && birthDate.matches("\\d{4}-\\d{2}-\\d{2}")) {
            year = Integer.parseInt(birthDate.substring(0, 4));
            month = Integer.parseInt(birthDate.substring(5, 7)) - 1;
            day = Integer.parseInt(birthDate.substring(8, 10));
        }
        new DatePickerDialog(activity, (view, y, m, d) ->
                showBirthDate(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                year, month, day).show();
    }

    @OnClick(R.id.txtStates)
    void state() {
        ProvinceListSheet sheet = ProvinceListSheet.newInstance(province -> {
            // Another province drops the city, which belonged to the old one.
            if (province.getId() != provinceId) {
                cityId = 0;
                txtCity.setText(R.string.chooseCity);
            }
            showProvince(province.getId(), province.getName());
        });
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }

    @OnClick(R.id.txtCitys)
    void city() {
        // Cities are listed per province, so a province comes first.
        if (provinceId == 0) {
            SnackbarUtils.show(activity, layer_next, StateError);
            return;
        }
        CityListSheet sheet = CityListSheet.newInstance(provinceId, city -> showCity(city.getId(), city.getName()));
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }

    @OnClick({R.id.txtEditAvatar, R.id.imgAvatar})
    void avatarClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            avatarUri = data.getData();
            deleteAvatar = false;
            glide.load(avatarUri).into(imgAvatar);
        }
    }

    /**
     * Asks first; on confirm the picture is dropped here and deleted on the server by the next
     * save.
     */
    @OnClick(R.id.txtDeletAvatar)
    void deleteClick() {
        confirmDialog = new ConfirmDialog(activity, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                avatarUri = null;
                deleteAvatar = true;
                imgAvatar.setImageResource(R.drawable.ic_person);
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }

            @Override
            public void onDismiss() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
        confirmDialog.showConfirmButton();
        confirmDialog.showCancelButton();
        confirmDialog.setTitle(avatarDelet);
    }

    private void showBirthDate(String date) {
        birthDate = date;
        txtProfileBirth.setText(date);
        txtProfileBirth.setTextColor(blackColor);
    }

    private void showProvince(int id, String name) {
        provinceId = id;
        txtState.setText(name);
        txtState.setTextColor(blackColor);
        txtState.setError(null);
    }

    private void showCity(int id, String name) {
        cityId = id;
        txtCity.setText(name);
        txtCity.setTextColor(blackColor);
        txtCity.setError(null);
    }
}
