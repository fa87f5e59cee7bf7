package co.brivedex.easymarket.Models.order;

import co.brivedex.easymarket.Models.BaseModel.Filters;

/**
 * Body of shop/orders/list. The route takes no page query, so the page travels here; without one
 * it stays null and is left out of the JSON, as is any null filter.
 */
public class OrderListRequest {
    private Integer page;
    private Filters base_filter;
    private Filters status_filter;
    private Filters sort_filter;

    public OrderListRequest(Filters baseFilter, Filters statusFilter, Filters sortFilter) {
        this.base_filter = baseFilter;
        this.status_filter = statusFilter;
        this.sort_filter = sortFilter;
    }

    public OrderListRequest(int page, Filters baseFilter, Filters statusFilter, Filters sortFilter) {
        this(baseFilter, statusFilter, sortFilter);
        this.page = page;
    }
}
