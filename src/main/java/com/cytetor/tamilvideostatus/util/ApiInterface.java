package com.cytetor.tamilvideostatus.util;

import com.cytetor.tamilvideostatus.model.Ad;
import com.cytetor.tamilvideostatus.model.AdType;
import com.cytetor.tamilvideostatus.model.CategroyResponse;
import com.cytetor.tamilvideostatus.model.FilterResponse;
import com.cytetor.tamilvideostatus.model.LanguageCategoryResponse;
import com.cytetor.tamilvideostatus.model.ThumnailResponse;
import com.cytetor.tamilvideostatus.model.TrendingResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's web service. Every call is a url-encoded form POST to PunjabiData/<call> under the
 * base URL, the key (Preferences.getTocken) first. The answers carry "success": 1 with the data,
 * 2 when the list is empty (a page past the end, a search with no match), 0 for a wrong key or
 * a bad request. Video lists come in pages of a fixed size, page 0 first.
 */
public interface ApiInterface {

    /** The home spinner's filters ("filterData"); each name can be passed to GetAllThumbnailDetails. */
    @FormUrlEncoded
    @POST("PunjabiData/GetHomeFilterList")
    Call<FilterResponse> GetHomeFilterList(@Field("key") String key);

    /** The tags shown on the home screen ("tagData"). */
    @FormUrlEncoded
    @POST("PunjabiData/GetHomeTagList")
    Call<LanguageCategoryResponse> GetHomeTagList(@Field("key") String key);

    /** The language tags ("tagData"). */
    @FormUrlEncoded
    @POST("PunjabiData/GetLanguageList")
    Call<LanguageCategoryResponse> GetLanguageList(@Field("key") String key);

    /** The tags of one video ("tagData"). */
    @FormUrlEncoded
    @POST("PunjabiData/GetrelatedTags")
    Call<LanguageCategoryResponse> GetrelatedTags(@Field("key") String key, @Field("video_id") int videoId);

    /** The video categories ("categoryData"). */
    @FormUrlEncoded
    @POST("PunjabiData/GetCategory")
    Call<CategroyResponse> GetCategory(@Field("key") String key);

    /** The tags that have videos, the most watched first ("tagData"). */
    @FormUrlEncoded
    @POST("PunjabiData/GetTrending")
    Call<TrendingResponse> GetTrending(@Field("key") String key);

    /** The ad types for the more-apps tabs ("adstypedata", with "count"). */
    @FormUrlEncoded
    @POST("PunjabiData/GetAdsType")
    Call<AdType> GetAdsType(@Field("key") String key, @Field("package_name") String packageName);

    /** The ads of one type ("adsdata", with "count"), in their order. */
    @FormUrlEncoded
    @POST("PunjabiData/GetAds")
    Call<Ad> GetAds(@Field("key") String key, @Field("type_id") String typeId);

    /** One page of videos for a filter name from GetHomeFilterList, or "ALL" for all videos. */
    @FormUrlEncoded
    @POST("PunjabiData/GetAllThumbnailDetails")
    Call<ThumnailResponse> GetAllThumbnailDetails(@Field("key") String key, @Field("filter") String filter,
                                                  @Field("page") int page);

    /** One page of a category's videos; type is "CAT". */
    @FormUrlEncoded
    @POST("PunjabiData/GetCategoryWiseVideo")
    Call<ThumnailResponse> GetCategoryWiseVideo(@Field("key") String key, @Field("type") String type,
                                                @Field("page") int page, @Field("cat_id") int categoryId);

    /** One page of a tag's (language's) videos; type is "TAG". */
    @FormUrlEncoded
    @POST("PunjabiData/GetLanguageVideo")
    Call<ThumnailResponse> GetLanguageVideo(@Field("key") String key, @Field("type") String type,
                                            @Field("page") int page, @Field("tag_id") int tagId);

    /** One page of the videos whose titles contain the text; type is "SEARCH". */
    @FormUrlEncoded
    @POST("PunjabiData/GetsearchVideo")
    Call<ThumnailResponse> GetsearchVideo(@Field("key") String key, @Field("type") String type,
                                          @Field("page") int page, @Field("search") String search);

    /** One page of the videos related to one (same category or a shared tag); type is "RELATED". */
    @FormUrlEncoded
    @POST("PunjabiData/GetrelatedVideo")
    Call<ThumnailResponse> GetrelatedVideo(@Field("key") String key, @Field("type") String type,
                                           @Field("page") int page, @Field("video_id") int videoId);

    /**
     * Adds to ("plus") or takes from ("minus") the counter that action names: VideoView,
     * VideoDownload, VideoLike, VideoShare or WVideoShare. thumbData[0] holds the new counts.
     */
    @FormUrlEncoded
    @POST("PunjabiData/VideoAction")
    Call<ThumnailResponse> VideoAction(@Field("key") String key, @Field("video_id") int videoId,
                                       @Field("action") String action, @Field("type") String type);
}
