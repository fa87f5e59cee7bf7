package co.brivedex.easymarket.common.constants;

/**
 * Fixed keys and values shared by the screens: request filter and sort names the server reads,
 * push data keys, launch types and preference keys.
 */
public final class AppConstants {

    // Keys of the "extraData" object in push data, read by NotificationHelper.
    public static final String NOTIFICATION_TYPE = "type";
    public static final String REQUEST_ID = "request_id";
    public static final String ORDER_ID = "order_id";
    public static final String USER_ID = "user_id";
    public static final String CHAT_ID = "chat_id";

    /**
     * Launch type sent as the "int" extra to MainActivity, which then opens OrderDetailActivity for
     * the order id in the "String" extra. Not 0, which is what a launch without extras reads.
     */
    public static final int ORDER_DETAIL_TYPE = 1;

    /** Default shared preferences key; false once the intro tour has been shown. */
    public static final String SHOW_INTRO_KEY = "show_intro";

    // Filter keys (Filters) of the product, group and order requests.
    public static final String FILTER_CATEGORY = "category_id";
    public static final String FILTER_SORT = "sort_type";
    /** Group filter of the sub-category request: the ids of the parent groups. */
    public static final String FILTER_PARENT_GROUP = "parent_id";
    /** Group filter of the product list request: the ids of the product groups. */
    public static final String FILTER_PRODUCT_GROUP = "product_group_id";
    public static final String ORDER_STATUS_FILTER_KEY = "order_status_id";
    /** The "all orders" status, sent as the base status filter of every order request. */
    public static final int DEFAULT_STATUS_ID = 0;

    // Order fields and direction of the product requests.
    public static final String TOP_SELL_ORDER = "sell_count";
    public static final String DEFAULT_ORDER = "created_at";
    public static final String SORT_OFF_PERCENT = "discount_percent";
    public static final String SORT_PRICE = "sale_price";
    public static final String SORT_ALPHA = "name";
    public static final String SORT_DIRECTION = "desc";
}
