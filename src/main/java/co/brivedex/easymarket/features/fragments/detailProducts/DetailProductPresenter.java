/*
 * Adds no methods, so the detail presenter has only BasePresenter's lifecycle hooks.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

import co.brivedex.easymarket.common.base.BasePresenter;

public interface DetailProductPresenter extends BasePresenter {
}
