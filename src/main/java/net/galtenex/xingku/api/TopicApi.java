/*
 * Retrofit declarations for read-only GET endpoints: activities near a point, categories, ranks,
 * per-tag user lists, service types and one user's services. Each returns an Observable of the
 * matching entity type.
 */
package net.galtenex.xingku.api;

import net.galtenex.xingku.api.entity.ActivityEntity;
import net.galtenex.xingku.api.entity.CategorysEntity;
import net.galtenex.xingku.api.entity.CreateserviceEntity;
import net.galtenex.xingku.api.entity.RankEntity;
import net.galtenex.xingku.api.entity.RankUsersEntity;
import net.galtenex.xingku.api.entity.SearchUsersEntity;
import net.galtenex.xingku.api.entity.ServiceListEntity;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * 公开接口: 活动, 分类, 排行, 服务类型
 */
public interface TopicApi {

    /**
     * lat and lon go in the query string beside paging: limit items per page, page number and a
     * sort string passed through as given.
     */
    @GET("/activities/around")
    Observable<ActivityEntity> getactivityaround(@Query("lat") double lat, @Query("lon") double lon,
                                                  @Query("limit") int limit, @Query("sort") String sort,
                                                  @Query("page") int page);

    @GET("/categories")
    Observable<CategorysEntity> getCategorys();

    @GET("/ranks")
    Observable<RankEntity> getRanks();

    /**
     * Both this and getSearchUsers put the tag id in the path and page with limit and page; they
     * hit different paths and return different entities.
     */
    @GET("/ranks/{tag_id}")
    Observable<RankUsersEntity> getRank(@Path("tag_id") int tagId, @Query("limit") int limit, @Query("page") int page);

    @GET("/categories/{tag_id}/users")
    Observable<SearchUsersEntity> getSearchUsers(@Path("tag_id") int tagId, @Query("limit") int limit,
                                                 @Query("page") int page);

    @GET("/service_types")
    Observable<CreateserviceEntity> getServicetype();

    /**
     * uid goes in the path; there are no paging parameters.
     */
    @GET("/users/{uid}/services")
    Observable<ServiceListEntity> getUserService(@Path("uid") int uid);
}
