/*
 * Wraps the user-related endpoints of UserApi as Rx Observables for the app's account, service,
 * activity, order, schedule, payment, messaging and profile screens. Each public method either
 * passes its arguments straight to the service from BaseModel's getService(), or first packs them
 * into a key/value map. Optional values are left out of the map when they hold a sentinel (0, an
 * empty string or null), so callers mark "absent" with those values. Uploads wrap a File in a
 * retrofit TypedFile. Its MIME type comes from getMimeType, which derives it from the file
 * extension. The class keeps no state of its own beyond what BaseModel holds.
 */
package net.galtenex.xingku.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.MimeTypeMap;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.galtenex.xingku.api.UserApi;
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
import net.galtenex.xingku.api.entity.element.CashRequest;
import net.galtenex.xingku.api.entity.element.ChangeProfilerequest;
import net.galtenex.xingku.api.entity.element.InvoiceRequest;
import net.galtenex.xingku.api.entity.element.Response;
import net.galtenex.xingku.api.entity.element.Schedule;
import net.galtenex.xingku.api.entity.element.Tags;
import net.galtenex.xingku.api.entity.element.User;
import net.galtenex.xingku.api.entity.element.activityrequest;
import net.galtenex.xingku.common.base.BaseModel;
import net.galtenex.xingku.common.provider.TokenProvider;
import net.galtenex.xingku.common.util.TLog;

import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

import rx.Observable;

/**
 * Parameterises BaseModel with UserApi and with itself, so every getService() call below resolves
 * to UserApi's methods.
 */
public class UserModel extends BaseModel<UserApi, UserModel> {
    /**
     * The context must be non-null but the token provider may be null; both go unchanged to
     * BaseModel.
     */
    public UserModel(@NonNull Context context, @Nullable TokenProvider tokenProvider) {
        super(context, tokenProvider);
    }

    @Override
    protected Class<UserApi> getServiceClass() {
        // Supplies the interface class that BaseModel uses to produce getService(); every request
        // method in this class depends on it.
        return UserApi.class;
    }

    public Observable<UserEntity.AUser> getMyselfInfo() {
        return getService().getMyselfInfo();
    }

    public Observable<UserEntity.AUser> getUserInfo(int userId) {
        return getService().getUserInfo(userId);
    }

    public Observable<TopicEntity> getAttentions(int userId, int pageIndex) {
        // Attentions, favorites and topics build the same String-valued query: a fixed page size
        // of 15, an include list naming user, node and last_reply_user, and the page number. For
        // example, pageIndex 2 sends page="2" and per_page="15".
        HashMap<String, String> options = new HashMap<>();
        options.put("include", "user,node,last_reply_user");
        options.put("per_page", String.valueOf(15));
        options.put("page", String.valueOf(pageIndex));
        return getService().getAttentions(userId, options);
    }

    public Observable<TopicEntity> getFavorites(int userId, int pageIndex) {
        HashMap<String, String> options = new HashMap<>();
        options.put("include", "user,node,last_reply_user");
        options.put("per_page", String.valueOf(15));
        options.put("page", String.valueOf(pageIndex));
        return getService().getFavorites(userId, options);
    }

    public Observable<TopicEntity> getTopics(int userId, int pageIndex) {
        HashMap<String, String> options = new HashMap<>();
        options.put("include", "user,node,last_reply_user");
        options.put("per_page", String.valueOf(15));
        options.put("page", String.valueOf(pageIndex));
        return getService().getTopics(userId, options);
    }

    public Observable<NotificationEntity> getMyNotifications(int pageIndex) {
        // Notifications keep the page size of 15 but ask to include from_user and topic instead of
        // the topic-list relations.
        HashMap<String, String> options = new HashMap<>();
        options.put("per_page", String.valueOf(15));
        options.put("include", "from_user,topic");
        options.put("page", String.valueOf(pageIndex));
        return getService().getMyNotifications(options);
    }

    public Observable<JsonObject> getUnreadNotifications() {
        return getService().getUnreadNotifications();
    }

    public Observable<UserEntity.AUser> saveUserProfile(User userInfo) {
        // The path id is read from userInfo itself, so userInfo must be non-null and already carry
        // its id; the whole object is sent as the second argument.
        return getService().saveUserProfile(userInfo.getId(), userInfo);
    }

    /*登陆注册接口*/
    public Observable<Response> sendverifycode(String mobile, int verify_type) {
        // The map is Object-valued, so verify_type goes out as an Integer rather than text, unlike
        // the String-only paging maps above.
        HashMap<String, Object> options = new HashMap<>();
        options.put("mobile", mobile);
        options.put("verify_type", verify_type);
        return getService().sendverifycode(options);
    }

    /*创建服务*/
    public Observable<ServiceEntity> createService(String title, int price, int category, int unit, String Servicedesc) {
        // The category and unit arguments are renamed to category_id and unit_id, and the
        // description goes under service_desc.
        HashMap<String, Object> options = new HashMap<>();
        options.put("title", title);
        options.put("price", price);
        options.put("category_id", category);
        options.put("unit_id", unit);
        options.put("service_desc", Servicedesc);
        return getService().createService(options);
    }

    /*设置标签*/
    public Observable<Response> setTags(String tags) {
        return getService().setTags(tags);
    }

    /*获取我的服务*/
    public Observable<ServiceListEntity> getmyService() {
        return getService().getmyService();
    }

    /*删除我的服务*/
    public Observable<Response> deleteService(int serviceId) {
        HashMap<String, Object> options = new HashMap<>();
        // Only the service id is sent; the reply is a plain Response rather than an updated list.
        options.put("service_id", serviceId);
        return getService().deleteService(options);
    }


    /*
    * 获取标签
    * */
    public Observable<Tags> getTags() {
        return getService().getTags();
    }

    /*提交认证*/
    public Observable<AuanthResponse> toAuanth(String name, String num, File file) {
        // The name and ID number go as map fields, while the image goes separately as a typed file
        // part.
        HashMap<String, Object> options = new HashMap<>();
        options.put("real_name", name);
        options.put("id_no", num);

        String type = getMimeType(file);
        TypedFile typedFile = new TypedFile(type, file);
        // This only logs the wrapped file with a marker suffix; it does not change the request.
        TLog.log(typedFile.toString() + "ssssss");
        return getService().toAuanth(options, typedFile);
    }

    /*获取实名认证*/
    public Observable<AuanthResponse> getAuanth(int type) {
        return getService().getAuanth(type);
    }

    /*活动发布多张*/
    public Observable<Activityelement> createActivitymore(activityrequest activityrequest) {

        // Both activity-publishing methods copy the same ten fields from the request into the map.
        // They differ only in how pictures are attached.
        HashMap<String, Object> options = new HashMap<>();
        options.put("lon", activityrequest.getLon());
        options.put("lat", activityrequest.getLat());
        options.put("address", activityrequest.getAddress());
        options.put("building", activityrequest.getBuilding());
        options.put("title", activityrequest.getTitle());
        options.put("activity_desc", activityrequest.getActivity_desc());
        options.put("price", activityrequest.getPrice());
        options.put("start_time", activityrequest.getStarttime());
        options.put("end_time", activityrequest.getEndtime());
        options.put("tags", activityrequest.getTags());
        // Each path in getPic() becomes its own part, all named pic[], so three paths yield three
        // parts under that one name. An empty list yields a multipart body with no parts.
        MultipartTypedOutput multipartTypedOutput = new MultipartTypedOutput();
        for (String file : activityrequest.getPic()) {
            multipartTypedOutput.addPart("pic[]", new TypedFile("", new File(file)));
        }
        return getService().createActivitymore(options, multipartTypedOutput);
    }

    /*活动发布单个*/
    public Observable<Activityelement> createActivityone(activityrequest activityrequest) {

        HashMap<String, Object> options = new HashMap<>();
        options.put("lon", activityrequest.getLon());
        options.put("lat", activityrequest.getLat());
        options.put("address", activityrequest.getAddress());
        options.put("building", activityrequest.getBuilding());
        options.put("title", activityrequest.getTitle());
        options.put("activity_desc", activityrequest.getActivity_desc());
        options.put("price", activityrequest.getPrice());
        options.put("start_time", activityrequest.getStarttime());
        options.put("end_time", activityrequest.getEndtime());
        options.put("tags", activityrequest.getTags());
        // Only the first picture is used, so getPic() must hold at least one entry; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        File path = new File(activityrequest.getPic().get(0));
        String type = getMimeType(path);
        TypedFile typedFile = new TypedFile(type, path);
        return getService().createActivityone(options, typedFile);
    }


    /*获取我发布的活动*/
    public Observable<ActivityEntity> getMycreateactivity(int limit, int page) {
        // Here limit and page are caller-chosen, with no defaults filled in.
        Map<String, Object> options = new HashMap<>();

        options.put("limit", limit);
        options.put("page", page);
        return getService().mycreateActivity(options);
    }

    /*删除我发布的活动*/
    public Observable<Response> deleteActivity(int activity_id) {
        HashMap<String, Object> options = new HashMap<>();
        // The activity id goes as the only field.
        options.put("activity_id", activity_id);
        return getService().deleteActivity(options);
    }


    /*获取用户主页*/
    public Observable<UserProfileEntity> getUserProfile(int uid) {
        HashMap<String, Object> options = new HashMap<>();
        // The profile is looked up by uid sent as a map field, not as a path argument.
        options.put("uid", uid);
        return getService().getUserProfile(options);
    }

    /*购买服务*/
    public Observable<BuyserviceEntity> buyService(int activity_id, int service_id, int pay_type, int number, String pay_password) {
        // The map carries activity, service, payment type and quantity, and optionally the pay
        // password.
        HashMap<String, Object> options = new HashMap<>();
        options.put("activity_id", activity_id);
        options.put("service_id", service_id);
        options.put("pay_type", pay_type);
        options.put("number", number);
        // pay_password must not be null, because equals is called on it. An empty string leaves
        // the field out; any other value is sent.
        if (!pay_password.equals(""))
            options.put("pay_password", pay_password);
        return getService().buyservice(options);
    }

    /*获取所有我的订单*/
    public Observable<OrderEntity> getMineOrder(int limit, int page, @Nullable int orderstatus) {
        HashMap<String, Object> options = new HashMap<>();
        // limit and page are always sent.
        options.put("limit", limit);
        options.put("page", page);
        // An orderstatus of 0 means "all orders", so the key is omitted; any other value, e.g. 3,
        // is sent as order_status=3.
        if (orderstatus != 0)
            options.put("order_status", orderstatus);
        return getService().getMineOrder(options);
    }

    /*获取各种订单*/
    public Observable<OrderEntity> getOrders(String type, int limit, int page) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("limit", limit);
        options.put("page", page);
        // The order type is handed over as its own argument, apart from the paging map.
        return getService().getOrders(type, options);
    }

    /*评论*/
    public Observable<Response> commentCreate(int order_id, int grade, int class_first, int class_second, int class_third, String content) {
        HashMap<String, Object> options = new HashMap<>();
        // The three class scores go out under the keys class_1, class_2 and class_3, next to grade
        // and the free-text content.
        options.put("order_id", order_id);
        options.put("grade", grade);
        options.put("class_1", class_first);
        options.put("class_2", class_second);
        options.put("class_3", class_third);
        options.put("content", content);
        return getService().commentCreate(options);
    }

    /*支付接口*/
    public Observable<BuyserviceEntity> PayOrder(int order_id, int pay_type) {
        // The order id and payment type are passed straight through and return the same entity
        // type as buyService.
        return getService().PayOrder(order_id, pay_type);
    }


    /*用户订单操作*/
    public Observable<Response> HandleOrder(String handle, int order_id) {
        // The handle string names the operation and is forwarded unchanged with the order id.
        return getService().HandleOrder(handle, order_id);
    }

    /*获取我的排班*/
    public Observable<ScheduleEntity> getMineSchedule(String s_time, @Nullable String endtime) {
        HashMap<String, Object> options = new HashMap<>();

        // The limit is fixed at 1000 so a whole date range comes back in one page. e_time is sent
        // only when endtime is non-null, so a null leaves the range open-ended.
        options.put("limit", 1000);
        options.put("s_time", s_time);
        if (endtime != null) {
            options.put("e_time", endtime);
        }


        return getService().getMineSchedule(options);
    }

    /*新增排班*/
    public Observable<Schedule> createSchedule(String method, String title, String desc, String stime, String endtime, int schedule_id) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("title", title);
        options.put("detail", desc);
        options.put("start_time", stime);
        options.put("end_time", endtime);
        // A schedule_id of 0 sends no id; any other id is included. The method string is forwarded
        // alongside the map.
        if (schedule_id != 0)
            options.put("schedule_id", schedule_id);
        return getService().createSchedule(method, options);
    }

    /*获取用户排班日程*/
    public Observable<ScheduleEntity> getuserschedule(int uid, String s_time, String e_time, String limit, int page) {
        HashMap<String, Object> options = new HashMap<>();
        // Here limit is a String, unlike the integer limits elsewhere.
        options.put("limit", limit);

        options.put("page", page);
        options.put("s_time", s_time);
        // e_time must be non-null because equals is called on it; an empty string omits the key.
        if (!e_time.equals(""))
            options.put("e_time", e_time);
        return getService().getuserschedule(uid, options);
    }

    public Observable<Response> deleteSchedule(int schedule_id) {
        // The schedule id is forwarded directly, with no map.
        return getService().deleteSchedule(schedule_id);
    }

    /*点赞*/
    public Observable<Response> tozan(int uid) {
        return getService().zan(uid);
    }

    /*改变城市*/
    public Observable<UserEntity.AUser> changecity(String city_id) {
        return getService().changecity(city_id);
    }

    public Observable<UserEntity.Users> profiles(String user) {
        // The second argument is always the literal "id"; only the user string varies.
        String pid = "id";

        return getService().profiles(user, pid);
    }

    public Observable<SearchUsersEntity> searchUsers(String cate_key, String key, int limit, int page, double lon, double lat, int city_id) {
        Map<String, Object> options = new HashMap<>();
        // limit, page, key and cate_key are always sent, even when the strings are empty.
        options.put("limit", limit);
        options.put("page", page);
        options.put("key", key);
        options.put("cate_key", cate_key);
        // Coordinates and city use 0 to mean unknown, and each is sent only when non-zero. A
        // coordinate of exactly 0.0 is therefore omitted too. For example, lon 0, lat 31.2 and
        // city 0 send only lat.
        if (lon != 0) {
            options.put("lon", lon);
        }
        if (lat != 0) {
            options.put("lat", lat);
        }
        if (city_id != 0) {
            options.put("city_id", city_id);
        }

        return getService().searchUsers(options);
    }


    public Observable<Response> withdraw(CashRequest cashRequest) {
        Map<String, Object> options = new HashMap<>();
        // All six fields, including the pay password, are copied as they are from cashRequest,
        // with no omission of empty values.
        options.put("account_type", cashRequest.getAccount_type());
        options.put("amount", cashRequest.getAmount());
        options.put("name", cashRequest.getName());
        options.put("account", cashRequest.getAccount());
        options.put("bank", cashRequest.getBank());
        options.put("pay_password", cashRequest.getPayPassword());
        return getService().withdraw(options);
    }

    public Observable<BuyserviceEntity> recharge(int pay_type, int amount) {
        HashMap<String, Object> options = new HashMap<>();
        // The payment type and amount are both ints and are always sent; the reply reuses the
        // purchase entity type.
        options.put("pay_type", pay_type);
        options.put("amount", amount);
        return getService().recharge(options);
    }

    public Observable<Response> tobind(String uid, String token) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("uid", uid);
        options.put("access_token", token);
        // The party is fixed to "weixin"; only the uid and access_token come from the caller.
        options.put("party", "weixin");
        return getService().tobind(options);
    }


    /*获取绑定验证码*/
    public Observable<Response> getconfirm(String mobile, int type) {
        HashMap<String, Object> options = new HashMap<>();
        // This builds the same mobile/verify_type pair as sendverifycode but sends it through
        // getconfirm.
        options.put("mobile", mobile);
        options.put("verify_type", type);
        return getService().getconfirm(options);
    }

    /*密码绑定手机号*/
    public Observable<Response> bindMobile(String mobile, String pwd, String code) {
        HashMap<String, Object> options = new HashMap<>();
        // The login password and the verification code are sent together with the mobile number.
        options.put("mobile", mobile);
        options.put("password", pwd);
        options.put("verify_code", code);
        return getService().bindMobile(options);
    }

    /*设置支付密码*/
    public Observable<Response> setPayPwd(String pwd, String code, String password) {
        HashMap<String, Object> options = new HashMap<>();
        // pwd becomes pay_password, while the third argument goes under password, so argument
        // order matters.
        options.put("pay_password", pwd);
        options.put("verify_code", code);
        options.put("password", password);
        return getService().setPayPwd(options);
    }

    /*获取所有消息*/
    public Observable<MyMessageEntity> getAllNotification(int page, int limit) {
        HashMap<String, Object> options = new HashMap<>();
        // Unlike the older notification query, this one takes both page and limit from the caller.
        options.put("page", page);
        options.put("limit", limit);
        return getService().notificationAll(options);
    }


    /*发票申请*/
    public Observable<Response> applyInvoice(InvoiceRequest invoiceRequest) {
        HashMap<String, Object> options = new HashMap<>();
        // The five invoice fields are copied from the request object as they stand.
        options.put("order_id", invoiceRequest.getOrder_id());
        options.put("title", invoiceRequest.getTitle());
        options.put("address", invoiceRequest.getAddress());
        options.put("addressee", invoiceRequest.getAddressee());
        options.put("phone", invoiceRequest.getPhone());
        return getService().applyInvoice(options);
    }

    /*反馈*/
    public Observable<Response> feedback(String content) {
        return getService().feedback(content);
    }

    /*获取余额*/
    public Observable<Balance> getBalance() {
        return getService().getbalance();
    }

    /*获取资金明细*/
    public Observable<CashDetailEntity> getCashDetail() {
        return getService().getcashdetail();
    }

    /*更新城市id*/
    public Observable<Response> updateCity(String cityid, double lon, double lat, int cur_city) {
        // city_id is sent as the caller's String, and is_current_city is always sent. lon and lat
        // follow the same zero-means-absent rule as searchUsers.
        Map<String, Object> options = new HashMap<>();
        options.put("city_id", cityid);
        options.put("is_current_city", cur_city);
        if (lon != 0)
            options.put("lon", lon);
        if (lat != 0)
            options.put("lat", lat);

        return getService().updatecity(options);
    }

    public Observable<UserEntity.AUser> updateAvatar(File file) {
        // Avatar and card uploads both wrap the file with its derived MIME type and differ only in
        // the endpoint called.
        String type = getMimeType(file);
        TypedFile typedFile = new TypedFile(type, file);
        return getService().updateavatar(typedFile);
    }

    public Observable<UserEntity.AUser> updatecard(File file) {
        String type = getMimeType(file);
        TypedFile typedFile = new TypedFile(type, file);
        return getService().putcard(typedFile);
    }

    /*更改用户信息*/
    public Observable<UserEntity.AUser> changeProfile(ChangeProfilerequest changeProfilerequest) {
        // All fourteen profile fields are always put, so the request carries whatever every getter
        // returns, not only the edited ones.
        HashMap<String, Object> options = new HashMap<>();
        options.put("name", changeProfilerequest.getName());
        options.put("gender", changeProfilerequest.getGender());
        options.put("birth", changeProfilerequest.getBirth());
        options.put("introduction", changeProfilerequest.getIntroduction());
        options.put("signature", changeProfilerequest.getSignature());
        options.put("height", changeProfilerequest.getHeight());
        options.put("weight", changeProfilerequest.getWeight());
        options.put("bust", changeProfilerequest.getBust());
        options.put("waist", changeProfilerequest.getWaist());
        options.put("hip", changeProfilerequest.getHip());
        options.put("hobby", changeProfilerequest.getHobby());
        options.put("job", changeProfilerequest.getJob());
        options.put("is_show_contact_info", changeProfilerequest.getIsShowContactInfo());
        options.put("is_receive_message", changeProfilerequest.getIsReceiveMessage());
        return getService().changeProfile(options);


    }

    public Observable<MessageEntity> messageAll(int conversationId, int to, int limit, int page) {
        HashMap<String, Object> options = new HashMap<>();
        // A non-zero conversationId selects the conversation and to is ignored. With
        // conversationId 0 the other party's id goes as to.
        if (conversationId != 0)
            options.put("conversation_id", conversationId);
        else
            options.put("to", to);
        // limit and page are omitted when they equal 20 and 1. For example, (0, 7, 20, 2) sends
        // to=7 and page=2 only.
        if (limit != 20)
            options.put("limit", limit);
        if (page != 1)
            options.put("page", page);

        return getService().allMessages(options);
    }

    public Observable<ConversationEntity> conversationAll() {

        return getService().allConversations();
    }

    public Observable<Response> sendMessage(int to, String content) {
        // The recipient id and text are forwarded directly, with no map.
        return getService().sendMessage(to, content);

    }

    public Observable<Response> clearPositionInfo() {
        // Takes no arguments and forwards straight to the service.
        return getService().clearPositionInfo();

    }

    private static String getSuffix(File file) {
        // Null, nonexistent and directory files have no usable extension, so they yield null
        // instead of throwing.
        if (null == file || !file.exists() || file.isDirectory()) {
            return null;
        }
        String name = file.getName();
        // An empty name, or one ending in a dot, has nothing after the last dot to use.
        if (name.equals("") || name.endsWith(".")) {
            return null;
        }
        // The last dot wins and the result is lower-cased with Locale.US. So "photo.tar.GZ" gives
        // "gz", ".hidden" gives "hidden", and "README" gives null.
        int index = name.lastIndexOf(".");
        if (index != -1) {
            return name.substring(index + 1)
                    .toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    public static String getMimeType(File file) {
        String suffix = getSuffix(file);
        if (suffix == null) {
            return "file/*";
        }
        // MimeTypeMap looks up lower-case extensions, which getSuffix guarantees; for example
        // "png" maps to "image/png".
        String type = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(suffix);
        if (type != null && !type.isEmpty()) {
            return type;
        }
        return "file/*";
    }

}
