package co.brivedex.easymarket.features.activities.mainActivity;

import co.brivedex.easymarket.data.menu.AppMenuResponse;

import h.b.l_2;

/**
 * Source of the app menu; MainMenuRepository supplies it from ApiInterface.
 */
public interface MainMenuSource {
    l_2<AppMenuResponse> getAppMenu();
}
