/*
 * Retrofit declarations for the endpoints that act for a user: profile, topics and notifications,
 * services, verification, real-name check, activities, orders and payment, schedules, wallet,
 * binding and server-side messages. Every method returns an Observable of the parsed reply. Most
 * writes take a Map whose entries Retrofit sends as form fields (@FieldMap) or query parameters
 * (@QueryMap), so the caller chooses the keys; file uploads use multipart parts.
 */
package net.galtenex.xingku.api;

import com.google.gson.JsonObject;

import java.util.Map;

import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.AuanthResponse;
import net.galtenex.xingku.api.entity.BuyserviceEntity;
import net.galtenex.xingku.api.entity.CashDetailEntity;
import net.galtenex.xingku.api.entity.ConversationEntity;
import net.galtenex.xingku.api.entity.MessageEntity;
import net.galtenex.xingku.api.entity.MyMessageEntity;
import net.galtenex.xingku.api.entity.NotificationEntity;
import net.galtenex.xingku.api.entity.OrderEntity;
import net.galtenex.xingku.api.entity.ScheduleEntity;
import net.galtenex.xingku.api.entity.SearchUsersEntity;
import net.galtenex.xingku.api.entity.ServiceEntity;
import net.galtenex.xingku.api.entity.ServiceListEntity;
import net.galtenex.xingku.api.entity.TopicEntity;
import net.galtenex.xingku.api.entity.UserEntity;
import net.galtenex.xingku.api.entity.UserProfileEntity;
import net.galtenex.xingku.api.entity.element.Activityelement;
import net.galtenex.xingku.api.entity.element.Balance;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.api.entity.element.Tags;
import net.galtenex.xingku.api.entity.element.User;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import rx.Observable;

/**
 * 用户接口 (需要token)
 */
public interface UserApi {

    /**
     * Current user at the fixed path /user/me; getUserInfo fetches any user by numeric id in the
     * path.
     */
    @GET("/user/me")
    Observable<UserEntity.AUser> getMyselfInfo();

    @GET("/users/{id}")
    Observable<UserEntity.AUser> getUserInfo(@Path("id") int userId);

    /**
     * options become query parameters, so a map {page=2} adds ?page=2; favorites and topics use
     * the same pattern.
     */
    @GET("/users/{id}/attentions")
    Observable<TopicEntity> getAttentions(@Path("id") int userId, @QueryMap Map<String, String> options);

    @GET("/users/{id}/favorites")
    Observable<TopicEntity> getFavorites(@Path("id") int userId, @QueryMap Map<String, String> options);

    @GET("/users/{id}/topics")
    Observable<TopicEntity> getTopics(@Path("id") int userId, @QueryMap Map<String, String> options);

    @GET("/notifications/topics")
    Observable<NotificationEntity> getMyNotifications(@QueryMap Map<String, String> options);

    /**
     * Returned as a raw JsonObject, so the caller picks fields out by name.
     */
    @GET("/notifications/unread_count")
    Observable<JsonObject> getUnreadNotifications();

    /**
     * PUT with the User serialized as the request body, unlike changeProfile, which posts form
     * fields to /user/profile.
     */
    @PUT("/users/{id}")
    Observable<UserEntity.AUser> saveUserProfile(@Path("id") int id, @Body User user);

    /*验证码*/
    @FormUrlEncoded
    @POST("/auth/verify_code")
    Observable<Response> sendverifycode(@FieldMap Map<String, Object> options);

    /**
     * Each map entry becomes one form field, its value sent in string form.
     */
    @FormUrlEncoded
    @POST("/services")
    Observable<ServiceEntity> createService(@FieldMap Map<String, Object> options);

    /**
     * All tags go in one form field, so the caller must join them into a single string.
     */
    @FormUrlEncoded
    @POST("/user/tags")
    Observable<Response> setTags(@Field("tags") String tags);

    @GET("/user/services")
    Observable<ServiceListEntity> getmyService();

    /**
     * Deletion is a POST with form fields rather than an HTTP DELETE, unlike deleteSchedule.
     */
    @FormUrlEncoded
    @POST("/services/delete")
    Observable<Response> deleteService(@FieldMap Map<String, Object> options);

    @GET("/tags")
    Observable<Tags> getTags();

    /**
     * Multipart: each options entry is its own part, and the file travels in the part named file.
     */
    @Multipart
    @POST("/user/auth")
    Observable<AuanthResponse> toAuanth(@PartMap Map<String, Object> options, @Part("file") TypedFile file);

    /**
     * Reads the check result for one type, picked by the type query value.
     */
    @GET("/user/auth")
    Observable<AuanthResponse> getAuanth(@Query("type") int type);

    /**
     * options go in the query string here while the pictures travel in a prebuilt multipart body;
     * createActivityone instead sends one picture as part pic[] with options as parts.
     */
    @POST("/activities")
    Observable<Activityelement> createActivitymore(@QueryMap Map<String, Object> options, @Body MultipartTypedOutput pics);

    @Multipart
    @POST("/activities")
    Observable<Activityelement> createActivityone(@PartMap Map<String, Object> options, @Part("pic[]") TypedFile pic);

    @GET("/user/activities")
    Observable<ActivityEntity> mycreateActivity(@QueryMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/activities/delete")
    Observable<Response> deleteActivity(@FieldMap Map<String, Object> options);

    @GET("/users/profile")
    Observable<UserProfileEntity> getUserProfile(@QueryMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/orders")
    Observable<BuyserviceEntity> buyservice(@FieldMap Map<String, Object> options);

    @GET("/user/orders")
    Observable<OrderEntity> getMineOrder(@QueryMap Map<String, Object> options);

    /**
     * type fills the path segment after /orders/, and options add query parameters.
     */
    @GET("/orders/{type}")
    Observable<OrderEntity> getOrders(@Path("type") String type, @QueryMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/comments")
    Observable<Response> commentCreate(@FieldMap Map<String, Object> options);

    /**
     * Order id in the path and payment type as a form field; the reply has the same
     * BuyserviceEntity shape as buyservice and recharge.
     */
    @FormUrlEncoded
    @POST("/orders/{order_id}/pay")
    Observable<BuyserviceEntity> PayOrder(@Path("order_id") int orderId, @Field("pay_type") int payType);

    /**
     * handle is sent as a form field while the order id fills the path.
     */
    @FormUrlEncoded
    @POST("/orders/{order_id}/handle")
    Observable<Response> HandleOrder(@Field("handle") String handle, @Path("order_id") int orderId);

    @GET("/user/schedules")
    Observable<ScheduleEntity> getMineSchedule(@QueryMap Map<String, Object> options);

    /*method: create 或 edit*/
    @FormUrlEncoded
    @POST("/schedules/{method}")
    Observable<Schedule> createSchedule(@Path("method") String method, @FieldMap Map<String, Object> options);

    @GET("/users/{uid}/schedules")
    Observable<ScheduleEntity> getuserschedule(@Path("uid") int uid, @QueryMap Map<String, Object> options);

    /**
     * A true HTTP DELETE with the schedule id in the path.
     */
    @DELETE("/schedules/{id}")
    Observable<Response> deleteSchedule(@Path("id") int scheduleId);

    @FormUrlEncoded
    @POST("/users/zan")
    Observable<Response> zan(@Field("uid") int uid);

    /**
     * Sends the city id as a string form field and gets the updated user back.
     */
    @FormUrlEncoded
    @POST("/user/city")
    Observable<UserEntity.AUser> changecity(@Field("city_id") String cityId);

    /**
     * Both values go in the query string as given.
     */
    @GET("/profiles")
    Observable<UserEntity.Users> profiles(@Query("user") String user, @Query("pid") String pid);

    @GET("/users/search")
    Observable<SearchUsersEntity> searchUsers(@QueryMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/wallet/withdraw")
    Observable<Response> withdraw(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/wallet/recharge")
    Observable<BuyserviceEntity> recharge(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/user/bind_third")
    Observable<Response> tobind(@FieldMap Map<String, Object> options);

    /**
     * Posts to the same path as sendverifycode, in the same map form.
     */
    @FormUrlEncoded
    @POST("/auth/verify_code")
    Observable<Response> getconfirm(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/user/mobile")
    Observable<Response> bindMobile(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/user/pay_password")
    Observable<Response> setPayPwd(@FieldMap Map<String, Object> options);

    /**
     * All notifications with query options, where getMyNotifications reads only
     * /notifications/topics.
     */
    @GET("/notifications")
    Observable<MyMessageEntity> notificationAll(@QueryMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/invoices")
    Observable<Response> applyInvoice(@FieldMap Map<String, Object> options);

    @FormUrlEncoded
    @POST("/feedback")
    Observable<Response> feedback(@Field("content") String content);

    @GET("/wallet/balance")
    Observable<Balance> getbalance();

    @GET("/wallet/withdrawals")
    Observable<CashDetailEntity> getcashdetail();

    @FormUrlEncoded
    @POST("/user/location")
    Observable<Response> updatecity(@FieldMap Map<String, Object> options);

    /**
     * Only the file part is sent; the reply is the updated user.
     */
    @Multipart
    @POST("/user/avatar")
    Observable<UserEntity.AUser> updateavatar(@Part("file") TypedFile file);

    @Multipart
    @POST("/user/card")
    Observable<UserEntity.AUser> putcard(@Part("file") TypedFile file);

    @FormUrlEncoded
    @POST("/user/profile")
    Observable<UserEntity.AUser> changeProfile(@FieldMap Map<String, Object> options);

    @GET("/messages")
    Observable<MessageEntity> allMessages(@QueryMap Map<String, Object> options);

    @GET("/conversations")
    Observable<ConversationEntity> allConversations();

    /**
     * Server-side message to a numeric user id, separate from the chat SDK that ChatActivity uses.
     */
    @FormUrlEncoded
    @POST("/messages")
    Observable<Response> sendMessage(@Field("to") int to, @Field("content") String content);

    /**
     * Same path as updatecity, which POSTs; this DELETE removes the stored location.
     */
    @DELETE("/user/location")
    Observable<Response> clearPositionInfo();
}
