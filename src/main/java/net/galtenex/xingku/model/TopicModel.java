/*
 * Forwards topic-related requests to the TopicApi service: each method passes its arguments
 * unchanged to the service obtained from the inherited getService and returns that Observable as
 * is. getServiceClass tells BaseModel which interface to supply. Nothing here subscribes, so the
 * caller triggers the request and chooses the threads. The context and token provider go straight
 * to the base constructor.
 */
package net.galtenex.xingku.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.galtenex.xingku.api.TopicApi;
import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.api.entity.CreateserviceEntity;
import net.galtenex.xingku.api.entity.RankEntity;
import net.galtenex.xingku.api.entity.RankUsersEntity;
import net.galtenex.xingku.api.entity.SearchUsersEntity;
import net.galtenex.xingku.api.entity.ServiceListEntity;
import net.galtenex.xingku.common.base.BaseModel;
import net.galtenex.xingku.common.provider.TokenProvider;

import rx.Observable;

public class TopicModel extends BaseModel<TopicApi, TopicModel> {

    public TopicModel(@NonNull Context context, @Nullable TokenProvider tokenProvider) {
        super(context, tokenProvider);
    }

    @Override
    protected Class<TopicApi> getServiceClass() {
        return TopicApi.class;
    }

    /**
     * 附近的活动
     */
    public Observable<ActivityEntity> getactivityaround(double lat, double lon, int limit, String sort, int page) {
        // Arguments pass through in the same order: latitude, longitude, page size, sort key and
        // page number.
        return getService().getactivityaround(lat, lon, limit, sort, page);
    }

    /**
     * 分类 (启动时缓存)
     */
    public Observable<CategorysEntity> getCategorys() {
        return getService().getCategorys();
    }

    /**
     * 排行榜
     */
    public Observable<RankEntity> getRanks() {
        return getService().getRanks();
    }

    /**
     * Ranked users for one tag, paged by limit and page number.
     */
    public Observable<RankUsersEntity> getRank(int tagId, int limit, int page) {
        return getService().getRank(tagId, limit, page);
    }

    /**
     * 分类下的用户
     */
    public Observable<SearchUsersEntity> getSearchUsers(int tagId, int limit, int page) {
        // Same paging arguments as getRank, but a different endpoint and result type.
        return getService().getSearchUsers(tagId, limit, page);
    }

    /**
     * 服务类型
     */
    public Observable<CreateserviceEntity> getServicetype() {
        return getService().getServicetype();
    }

    /**
     * 用户的服务
     */
    public Observable<ServiceListEntity> getUserService(int uid) {
        return getService().getUserService(uid);
    }
}
