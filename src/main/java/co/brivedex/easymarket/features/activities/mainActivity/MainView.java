/*
 * View contract for the main screen: show a message, show a server error, or render the loaded app
 * menu.
 */
package co.brivedex.easymarket.features.activities.mainActivity;

import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.common.base.BaseView;

public interface MainView extends BaseView<MainPresenter> {

    void showMessage(String message);

    void showServerError();

    void showMenu(AppMenuResponse menuModel);
}
