package co.brivedex.easymarket.common.util;

import co.brivedex.easymarket.Models.category.Category;

/**
 * Paging checks on the server's page info.
 */
public class PaginationUtils {

    /**
     * True while the page just received is before the last one, e.g. page 2 of 3.
     */
    public static boolean hasNextPage(Category.Paginate paginate) {
        return paginate.getCurrent_page() < paginate.getLast_page();
    }
}
