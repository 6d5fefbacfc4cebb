/*
 * Retrofit interface of the app's API. Every method is a GET to the same relative path "api", so
 * only the caller's query map, which holds the route and its parameters, decides what the server
 * answers. Each call gives an RxJava Observable of the body converted by Gson, and most are
 * wrapped in BaseResponse.
 */
package com.seltavo.shoppingguide.network;

import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.model.RushBuyRoundBean;
import com.seltavo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.seltavo.shoppingguide.page.brand.bean.BrandBean;
import com.seltavo.shoppingguide.page.brand.bean.BrandCategoryData;
import com.seltavo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.seltavo.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.seltavo.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.seltavo.shoppingguide.page.index.nine.bean.NinePageBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's API: every route is named by the "r" parameter.
 */
public interface ApiService {

    /**
     * Unlike the other methods, this answer is not wrapped in BaseResponse: the whole body maps to
     * ResponseCategoryProNew.
     */
    @GET("api")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<HomeCategoryBean>>> getHomeCategories(@QueryMap Map<String, String> params);

    /**
     * The data is a single integer rather than an object.
     */
    @GET("api")
    Observable<BaseResponse<Integer>> getSignState(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<HomeFloatAdBean>> getHomeFloatAd(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<NinePageBean>> getNinePage(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<BrandCategoryData>> getBrandCategories(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<BrandBean>>> getBrandList(@QueryMap Map<String, String> params);

    /**
     * Goods list of the user whose token is in the parameters.
     */
    @GET("api")
    Observable<BaseResponse<List<GoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * The answer is a goods list, which CollectPresenterImpl shows as the favourites that remain.
     */
    @GET("api")
    Observable<BaseResponse<List<GoodsBean>>> deleteCollect(@QueryMap Map<String, String> params);
}
