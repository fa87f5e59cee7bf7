/*
 * Declares the app's HTTP endpoints as Retrofit methods. Each method annotation gives the HTTP
 * verb and the relative path, and each parameter annotation says where its value goes: form field,
 * path segment, query, request body or multipart part. Every method returns an RxJava Observable,
 * so nothing is sent until a caller subscribes. The request then runs and either the parsed
 * response or the failure is emitted. Several methods share one route and differ only in the
 * parameters they send, as the comments below note.
 */
package co.brivedex.easymarket.Injection;

import co.brivedex.easymarket.Models.BaseModel.BaseResponse;
import co.brivedex.easymarket.Models.BaseModel.Cart;
import co.brivedex.easymarket.Models.BaseModel.ChatListRequest;
import co.brivedex.easymarket.Models.BaseModel.Chat;
import co.brivedex.easymarket.Models.BaseModel.CityListResponse;
import co.brivedex.easymarket.Models.BaseModel.OrderBase;
import co.brivedex.easymarket.Models.BaseModel.ProvinceListResponse;
import co.brivedex.easymarket.Models.BaseModel.RegionListResponse;
import co.brivedex.easymarket.Models.BaseModel.SendChat;
import co.brivedex.easymarket.Models.BaseModel.SendChatRequest;
import co.brivedex.easymarket.Models.BaseModel.Statuses;
import co.brivedex.easymarket.Models.CheckVersionAuthorizationModel.CheckVersionAuthorizationResponse;
import co.brivedex.easymarket.Models.Messages.Messages;
import co.brivedex.easymarket.Models.address.Address;
import co.brivedex.easymarket.Models.address.AddressSaveRequest;
import co.brivedex.easymarket.Models.category.Category;
import co.brivedex.easymarket.Models.category.CategoryRequest;
import co.brivedex.easymarket.Models.order.OrderCreate;
import co.brivedex.easymarket.Models.order.OrderListRequest;
import co.brivedex.easymarket.Models.order.OrderRequest;
import co.brivedex.easymarket.Models.product.CartDetailsRequest;
import co.brivedex.easymarket.Models.product.Favorite;
import co.brivedex.easymarket.Models.profile.Profile;
import co.brivedex.easymarket.Models.profile.UserGroupResponse;
import co.brivedex.easymarket.data.login.VerifyOtpResponse;
import co.brivedex.easymarket.data.otp.SendOtpResponse;
import co.brivedex.easymarket.data.menu.AppMenuResponse;
import co.brivedex.easymarket.data.invite.InviteResponse;
import co.brivedex.easymarket.data.slider.SliderResponse;
import co.brivedex.easymarket.data.rate.RateCommentRequest;
import co.brivedex.easymarket.data.wallet.BankListResponse;
import co.brivedex.easymarket.data.wallet.TransactionListResponse;
import co.brivedex.easymarket.data.wallet.WalletChargeRequest;
import co.brivedex.easymarket.data.wallet.WalletChargeResponse;
import co.brivedex.easymarket.data.web.WebContentResponse;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    /*user section*/
    @FormUrlEncoded
    @POST("users/send/otp")
    Observable<SendOtpResponse> sendOtp(
            @Field("mobile") String mobileNumber
    );

    @FormUrlEncoded
    @POST("users/login/otp")
    Observable<VerifyOtpResponse> verifyOtpCode(
            @Field("mobile") String mobileNumber,
            @Field("otp") String code,
            @Field("push_id") String fcm_token,
            @Field("device") String device

    );

    /**
     * content fills a single path segment and is URL-encoded, so a slash inside it is sent as %2F
     * rather than as a deeper path. aboutContact calls the same route.
     */
    @GET("application/usual/{content}")
    Observable<WebContentResponse> getApiWebContent(
            @Path("content") String content
    );


    /*Home section*/
    @FormUrlEncoded
    @POST("users/login/otp")
    Observable<VerifyOtpResponse> verifyOtpCodeRegister(
            @Field("mobile") String mobileNumber,
            @Field("otp") String code,
            @Field("region_id") int region_id,
            @Field("city_id") int city_id,
            @Field("reagent_code") String reagent_code,
            @Field("last_name") String last_name,
            @Field("user_groups") List<String> user_groups,
            @Field("push_id") String push_id,
            @Field("device") String device

    );

    /**
     * user_groups becomes one user_groups pair per list element, so ["3", "7"] is sent as
     * user_groups=3&user_groups=7, and an empty list sends no such field. This form-encoded call
     * shares users/update with the multipart updateProfile.
     */
    @FormUrlEncoded
    @POST("users/update")
    Observable<Profile> updateSignupProfile(
            @Field("last_name") String last_name,
            @Field("province_id") int province_id,
            @Field("city_id") int city_id,
            @Field("reagent_code") String reagent_code,
            @Field("user_groups") List<String> user_groups
    );

    /**
     * The int is written into the path as its decimal text, so 12 requests locations/cities/12.
     */
    @GET("locations/cities/{province_id}")
    Observable<CityListResponse> getCities(
            @Path("province_id") int province_id
    );

    /**
     * This no-argument overload calls a separate fixed route rather than the per-province list,
     * though both parse into CityListResponse.
     */
    @GET("locations/cities/exist/worker")
    Observable<CityListResponse> getCities();

    @GET("locations/provinces/{country_id}")
    Observable<ProvinceListResponse> getStates(
            @Path("country_id") int country_id
    );

    @GET("locations/regions/{city_id}")
    Observable<RegionListResponse> getRegions(
            @Path("city_id") int city_id
    );

    @GET("users/user-groups/{parent_id}")
    Observable<UserGroupResponse> getUserGroup(
            @Path("parent_id") int parent_id
    );

    @GET("application/index")
    Observable<AppMenuResponse> getAppMenu();

    @GET("application/slideshow")
    Observable<SliderResponse> getSlider();

    /**
     * Same route as getApiWebContent, but typed as Object, so the body is not mapped to
     * WebContentResponse and callers must handle the untyped result themselves.
     */
    @GET("application/usual/{content}")
    Observable<Object> aboutContact(
            @Path("content") String content
    );

    @POST("shop/products/search")
    Observable<Category> getProductGroupAdvanceSearch(
            @Body CategoryRequest categoryRequest
    );


    /**
     * Same route and body as getProductGroupAdvanceSearch plus a page query, so page 2 requests
     * shop/products/search?page=2 with the same CategoryRequest.
     */
    @POST("shop/products/search")
    Observable<Category> getProductMore(
            @Query("page") int page,
            @Body CategoryRequest categoryRequest
    );

    /*order section*/

    @POST("shop/orders/list")
    Observable<OrderBase> getOrderList(
            @Body OrderListRequest orderListRequest
    );

    /**
     * Identical in route and body to getOrderList, and no query parameter is added, so any paging
     * has to travel inside OrderListRequest.
     */
    @POST("shop/orders/list")
    Observable<OrderBase> getOrderListMore(
            @Body OrderListRequest orderListRequest
    );


    @GET("payment/banks")
    Observable<BankListResponse> getBankList();

    @POST("shop/orders/create")
    Observable<OrderCreate> orderCreate(
            @Body OrderRequest orderRequest
    );

    @GET("users/addresses/{market_id}")
    Observable<Address> getAddressList(
            @Path("market_id") int market_id
    );

    @POST("users/addresses/save")
    Observable<Address> addNewAddress(
            @Body AddressSaveRequest addressSaveRequest
    );

    /**
     * Same route and body type as addNewAddress, so the server can tell an edit from a new address
     * only by the contents of AddressSaveRequest.
     */
    @POST("users/addresses/save")
    Observable<Address> editAddress(
            @Body AddressSaveRequest addressSaveRequest
    );

    /**
     * Deletion is sent as a GET, with the id filling the path segment before /delete.
     */
    @GET("users/addresses/{id}/delete")
    Observable<BaseResponse> deleteAddress(
            @Path("id") int id
    );

    /*message*/

    @POST("chat/get/messages")
    Observable<Chat> getChatList(
            @Body ChatListRequest chatListRequest
    );

    @POST("chat/send/message")
    Observable<SendChat> sendChatToWorker(
            @Body SendChatRequest sendChatRequest
    );

    /*wallet*/

    @GET("wallet/transactions")
    Observable<TransactionListResponse> getTransactions();

    @POST("payment/wallet/charge")
    Observable<WalletChargeResponse> setWalletChargeRequest(
            @Body WalletChargeRequest chargeRequest
    );

    @GET("application/invite/friends")
    Observable<InviteResponse> inviteFriend();

    /**
     * order_id fills the path, and the rating and comment travel as the request body.
     */
    @POST("shop/orders/{order_id}/rate-comment")
    Observable<BaseResponse> setRate(
            @Path("order_id") int order_id,
            @Body RateCommentRequest rateCommentRequest
    );

    /**
     * Returns Object, leaving the response shape to the caller.
     */
    @GET("services/requests/must/have/comment")
    Observable<Object> haveRate(
    );

    /**
     * Sent as a POST that carries no parameters at all.
     */
    @POST("notifications")
    Observable<Messages> getNotifications(
    );

    /**
     * status is a free String placed in one URL-encoded path segment, and nothing here checks it
     * against the values getStatuses returns.
     */
    @GET("shop/orders/{order_id}/received/{status}")
    Observable<BaseResponse> setOrderStatus(
            @Path("order_id") int order_id,
            @Path("status") String status
    );

    /*update profile*/

    @Multipart
    @POST("users/update")
    Observable<Profile> updateProfile(
            @Part("first_name") RequestBody first_name,
            @Part("last_name") RequestBody last_name,
            @Part("email") RequestBody email,
            @Part("tel") RequestBody tel,
            @Part("birth_date") RequestBody birth_date,
            @Part("delete_avatar") RequestBody delete_avatar,
            @Part("gender") RequestBody gender,
            @Part("region_id") RequestBody region_id,
            @Part("city_id") RequestBody city_id,
            @Part("province_id") RequestBody province_id,
            @Part("user_groups") RequestBody user_groups,
            @Part("sheba") RequestBody sheba,
            @Part("account_number") RequestBody account_number,
            @Part MultipartBody.Part avatar,
            @Part MultipartBody.Part attachment
    );

    @GET("users/profile")
    Observable<Profile> getProfile();

    @GET("shop/markets/favorites")
    Observable<Favorite> getFavoriteList();

    /**
     * The same GET on the same path serves both adding and removing, so which one happens is
     * decided by the server, and the result stays untyped.
     */
    @GET("shop/markets/{id}/favorite")
    Observable<Object> addRemoveFavorite(
            @Path("id") int id
    );

    @GET("shop/markets/{market_id}")
    Observable<Object> getMarketDetail(
            @Path("market_id") int market_id
    );

    /**
     * Parses into OrderCreate, the same type that orderCreate returns.
     */
    @GET("shop/orders/{order_id}/view")
    Observable<OrderCreate> getOrderDetail(
            @Path("order_id") int order_id
    );

    @GET("shop/orders/statuses")
    Observable<Statuses> getStatuses();

    /**
     * Sends a CartDetailsRequest body and parses the reply as a Cart.
     */
    @POST("shop/cart/details")
    Observable<Cart> getDetailBasket(
            @Body CartDetailsRequest cartDetailsRequest
    );


    @GET("application/start")
    Observable<CheckVersionAuthorizationResponse> checkVersionAuthorization();

}
