package co.brivedex.easymarket.common.base;

/**
 * Lifecycle calls from the screen: onStart when it comes to the front, onDestroy to drop the
 * running requests.
 */
public interface BasePresenter {

    void onStart();

    void onDestroy();
}
