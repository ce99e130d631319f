package com.zalmevio.core.network;

import com.zalmevio.core.model.Cate;
import com.zalmevio.core.model.News;

import java.util.List;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Định nghĩa cách tổ chức, tham số truyền lên.
 */
public interface ApiService {

    @GET("sources")
    Call <List<Cate>> getCate();

    /**
     * The page number goes into the path, e.g. home/2. The source is sent as a query parameter.
     */
    @GET("home/{page}")
    Call <List<News>> getHome(@Path("page") int page, @Query("source") String source);

}
