/*
 * Maps the responses of order creation and order viewing into one tree: Results holds the Order
 * and its FactorDetails totals. Order nests its OrderStatus, the delivery AddressBase, a short
 * Market summary and one OrderDetail per product line. Every nested type is a Parcel, so the whole
 * Results can travel to another screen in one piece.
 */
package co.brivedex.easymarket.Models.order;

import co.brivedex.easymarket.Models.BaseModel.AddressBase;
import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.BaseModel.OrderDetail;
import co.brivedex.easymarket.Models.BaseModel.OrderStatus;

import org.parceler.Parcel;

import java.util.List;

/**
 * Response of shop/orders/create and shop/orders/{order_id}/view. Results is passed to the rating
 * screen with Parcels, so it and everything it holds have non-private fields.
 */
public class OrderCreate extends BaseResponse {
    private Results results;

    public Results getResults() {
        return results;
    }

    @Parcel
    public static class Results {
        /**
         * Gson fills these from results.order and results.factor_details, so the field names must
         * match those keys.
         */
        Order order;
        FactorDetails factor_details;

        public Order getOrder() {
            return order;
        }

        public FactorDetails getFactor_details() {
            return factor_details;
        }
    }

    @Parcel
    public static class Order {
        int id;
        String tracking_code;
        String created_at;
        /**
         * Three separate notes as plain strings; one the server leaves out stays null.
         */
        String description;
        String market_description;
        String manager_description;
        /**
         * Reuses OrderStatus, so its id can be compared with the ids from the Statuses list.
         */
        OrderStatus status;
        /**
         * The full AddressBase, so the city and coordinates travel with the parcelled order.
         */
        AddressBase address;
        /**
         * A smaller type than CartBase.Market: only title, address and cover, without id or
         * payment flags.
         */
        Market market;
        /**
         * One OrderDetail per product line, each with its count, line total and product.
         */
        List<OrderDetail> order_detail;

        public int getId() {
            return id;
        }

        public String getTracking_code() {
            return tracking_code;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }

        public String getMarket_description() {
            return market_description;
        }

        public String getManager_description() {
            return manager_description;
        }

        public OrderStatus getStatus() {
            return status;
        }

        public AddressBase getAddress() {
            return address;
        }

        public Market getMarket() {
            return market;
        }

        public List<OrderDetail> getOrder_detail() {
            return order_detail;
        }
    }

    /**
     * Invoice totals. Prices are strings, as the server sends them.
     */
    @Parcel
    public static class FactorDetails {
        int total_count;
        String total_discount;
        String payable_price;

        public int getTotal_count() {
            return total_count;
        }

        public String getTotal_discount() {
            return total_discount;
        }

        public String getPayable_price() {
            return payable_price;
        }
    }

    @Parcel
    public static class Market {
        String title;
        String address;
        String cover;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }
    }
}
