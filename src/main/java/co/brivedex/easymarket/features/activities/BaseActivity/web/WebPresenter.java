package co.brivedex.easymarket.features.activities.BaseActivity.web;

import co.brivedex.easymarket.common.base.BasePresenter;

/**
 * Presenter of the web page screen. Lifecycle hooks come from BasePresenter.
 */
public interface WebPresenter extends BasePresenter {

    /**
     * Loads the page with this key (about, contact, guide, rules, ...) and hands its HTML to the
     * view.
     */
    void loadContent(String page);
}
