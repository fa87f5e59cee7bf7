package co.brivedex.easymarket.data.rate;

import java.util.List;

/**
 * Body of shop/orders/{order_id}/rate-comment: one rate per order line and a free-text comment.
 */
public class RateCommentRequest {
    private List<RateItem> rates;
    private String comment;

    private RateCommentRequest(List<RateItem> rates, String comment) {
        this.rates = rates;
        this.comment = comment;
    }

    public static RateCommentRequest create(List<RateItem> rates, String comment) {
        return new RateCommentRequest(rates, comment);
    }

    /**
     * The rate, 0 to 5, given to the order line with this id.
     */
    public static class RateItem {
        private int id;
        private int rate;

        public RateItem(int id, int rate) {
            this.id = id;
            this.rate = rate;
        }
    }
}
