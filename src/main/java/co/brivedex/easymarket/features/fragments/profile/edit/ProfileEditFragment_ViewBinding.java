/*
 * Wires the profile-edit fragment to its inflated layout with Butter Knife. The constructor looks
 * up each required view by id and assigns it to a fragment field. It attaches debounced click
 * listeners that call the fragment's handlers, then copies one color and several strings from
 * resources. Clickable views are also kept in this binding's own fields so unbind can detach their
 * listeners. unbind nulls every view field on the fragment and every stored view, and a second
 * call throws IllegalStateException.
 */
package co.brivedex.easymarket.features.fragments.profile.edit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class ProfileEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ProfileEditFragment target;

  /**
   * Views that received click listeners are held here so unbind can still remove those listeners
   * after it has nulled the fragment's own fields.
   */
  private View viewLayerNext;

  private View viewProfileBirth;

  private View viewCity;

  private View viewState;

  private View viewEditAvatar;

  private View viewDeleteAvatar;

  private View viewAvatar;

  public ProfileEditFragment_ViewBinding(final ProfileEditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string becomes the
    // text of that error.
    view = Utils.findRequiredView(source, R.id.layer_next, "field 'layer_next' and method 'editProfileClick'");
    target.layer_next = Utils.castView(view, R.id.layer_next, "field 'layer_next'", RelativeLayout.class);
    viewLayerNext = view;
    // DebouncingOnClickListener drops further clicks that arrive before it resets, so a quick
    // double tap on next calls editProfileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtProfileBirth, "field 'txtProfileBirth' and method 'birthClick'");
    target.txtProfileBirth = Utils.castView(view, R.id.txtProfileBirth, "field 'txtProfileBirth'", TextView.class);
    viewProfileBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.birthClick();
      }
    });
    // These views need only a lookup and a type check, so findRequiredViewAsType does both in one
    // call and no listener is attached.
    target.txtProfileSugg = Utils.findRequiredViewAsType(source, R.id.txtProfileSugg, "field 'txtProfileSugg'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtFamily = Utils.findRequiredViewAsType(source, R.id.edtFamily, "field 'edtFamily'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.edtSheba = Utils.findRequiredViewAsType(source, R.id.edtSheba, "field 'edtSheba'", EditText.class);
    target.edtHesab = Utils.findRequiredViewAsType(source, R.id.edtHesab, "field 'edtHesab'", EditText.class);
    target.spProfileGender = Utils.findRequiredViewAsType(source, R.id.spProfileGender, "field 'spProfileGender'", AppCompatSpinner.class);
    // The layout ids are txtCitys and txtStates while the fragment fields are txtCity and
    // txtState; the ids must match the layout, not the field names.
    view = Utils.findRequiredView(source, R.id.txtCitys, "field 'txtCity' and method 'city'");
    target.txtCity = Utils.castView(view, R.id.txtCitys, "field 'txtCity'", TextView.class);
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.city();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtStates, "field 'txtState' and method 'state'");
    target.txtState = Utils.castView(view, R.id.txtStates, "field 'txtState'", TextView.class);
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.state();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEditAvatar, "field 'txtEditAvatar' and method 'avatarClick'");
    target.txtEditAvatar = Utils.castView(view, R.id.txtEditAvatar, "field 'txtEditAvatar'", TextView.class);
    viewEditAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDeletAvatar, "field 'txtDeletAvatar' and method 'deleteClick'");
    target.txtDeletAvatar = Utils.castView(view, R.id.txtDeletAvatar, "field 'txtDeletAvatar'", TextView.class);
    viewDeleteAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteClick();
      }
    });
    // imgAvatar and txtEditAvatar both call avatarClick, so tapping the picture or the edit label
    // reaches the same handler.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'avatarClick'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarClick();
      }
    });
    target.layout_loading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layout_loading'", ConstraintLayout.class);
    target.Loading = Utils.findRequiredViewAsType(source, R.id.Loading, "field 'Loading'", AVLoadingIndicatorView.class);

    // The color and strings are resolved through the source view's context, so they follow that
    // context's configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.blackColor = ContextCompat.getColor(context, R.color.title1);
    target.avatarDelet = res.getString(R.string.avatarDelet);
    target.suggestedCode = res.getString(R.string.suggestedCode);
    target.error_field_required = res.getString(R.string.error_field_required);
    target.error_Email_check = res.getString(R.string.error_Email_check);
    target.error_Sheba_check = res.getString(R.string.error_Sheba_check);
    target.StateError = res.getString(R.string.StateError);
    target.CityError = res.getString(R.string.CityError);
    target.strEditProfileTitle = res.getString(R.string.editProfileTitle);
  }

  @Override
  public void unbind() {
    ProfileEditFragment target = this.target;
    // target is nulled on the next line, so any repeat call to unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the fragment's references to the view hierarchy; the color and
    // strings copied from resources are left in place.
    target.layer_next = null;
    target.txtProfileBirth = null;
    target.txtProfileSugg = null;
    target.edtName = null;
    target.edtFamily = null;
    target.edtEmail = null;
    target.txtMobile = null;
    target.edtPhone = null;
    target.edtSheba = null;
    target.edtHesab = null;
    target.spProfileGender = null;
    target.txtCity = null;
    target.txtState = null;
    target.txtEditAvatar = null;
    target.txtDeletAvatar = null;
    target.imgAvatar = null;
    target.layout_loading = null;
    target.Loading = null;

    // Listeners are removed through the stored views because the fragment's fields were nulled
    // above; txtEditAvatar and imgAvatar each got their own listener, so both are cleared.
    viewLayerNext.setOnClickListener(null);
    viewLayerNext = null;
    viewProfileBirth.setOnClickListener(null);
    viewProfileBirth = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewState.setOnClickListener(null);
    viewState = null;
    viewEditAvatar.setOnClickListener(null);
    viewEditAvatar = null;
    viewDeleteAvatar.setOnClickListener(null);
    viewDeleteAvatar = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
  }
}
