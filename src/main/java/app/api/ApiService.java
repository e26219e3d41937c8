/*
 * Declares the WordPress REST endpoints the app calls: paged post lists, sticky posts, posts by
 * category, search, a single post, categories, tags and comment posting. The post requests ask for
 * _embed, so linked resources such as featured media and terms come inline with each post, and the
 * list requests fix per_page at 10.
 */
package app.api;

import app.model.category.Category;
import app.model.tag.Tag;
import app.model.post.Post;
import app.model.post.PostDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

public interface ApiService {

    @GET("wp-json/wp/v2/posts?per_page=10&_embed=true")
    Call<List<Post>> loadPosts(@Query("page") int page);

    @GET("wp-json/wp/v2/posts?per_page=10&_embed=true&sticky=true")
    Call<List<Post>> fetchStickyPosts(@Query("page") int page);

    @GET("wp-json/wp/v2/posts?per_page=10&_embed=true")
    Call<List<Post>> fetchPostsByCategory(@Query("page") int page, @Query("categories") int id);

    @GET("wp-json/wp/v2/posts/{id}?&_embed=true")
    Call<PostDetail> fetchPost(@Path("id") int id);

    @GET("wp-json/wp/v2/posts?per_page=10&_embed=true")
    Call<List<Post>> searchPosts(@Query("page") int page, @Query("search") String search);

    @GET("wp-json/wp/v2/categories?page=1&")
    Call<List<Category>> fetchCategories(@Query("per_page") int itemCount);

    @GET
    Call<List<Tag>> fetchTags(@Url String tagIds, @Query("per_page") int tagCount);

    /**
     * The author and content fields are sent as a form body, while the post id goes in the query
     * string; the reply is read as a plain String.
     */
    @FormUrlEncoded
    @POST("wp-json/wp/v2/comments?")
    Call<String> postComment(@Field("author_name") String authorName, @Field("author_email") String authorEmail, @Field("content") String message, @Query("post") int postId);

}
