/*
 * Declares a slider image, description text and loading indicator to be bound by id, and acts as a
 * click listener whose handler does nothing.
 */
package co.brivedex.easymarket.features.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import co.brivedex.easymarket.R;

import com.wang.avi.AVLoadingIndicatorView;

public class MainBundlFragment extends Fragment implements View.OnClickListener {

  @BindView(R.id.slider_image)
  ImageView imgSlider;

  @BindView(R.id.description)
  TextView txtDescription;

  @BindView(R.id.Loading)
  AVLoadingIndicatorView Loading;

  @Override
  public void onClick(View v) {

  }

}
