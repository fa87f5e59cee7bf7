/*
 * Presenter contract adding one call that loads the app menu.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import co.brivedex.easymarket.common.base.BasePresenter;

public interface MainPresenter extends BasePresenter {
    void loadAppMenu();
}
