package co.brivedex.easymarket.features.fragments.detailProducts;

import co.brivedex.easymarket.common.base.BaseView;

/**
 * The detail screen shows what it was opened with, so its view only takes the presenter.
 */
public interface DetailProductView extends BaseView<DetailProductPresenter> {
}
