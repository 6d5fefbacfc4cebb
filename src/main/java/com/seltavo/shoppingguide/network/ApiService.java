package com.seltavo.shoppingguide.network;

import com.seltavo.shoppingguide.model.GoodsBean;
import com.seltavo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's API: every route is named by the "r" parameter.
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseCategoryProNew> getCategoryList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<GoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);
}
