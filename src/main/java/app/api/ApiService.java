package app.api;

import app.model.category.Category;
import app.model.tag.Tag;
import app.model.post.Post;
import app.model.post.PostDetail;

import g.a0.e_2;
import g.a0.l;
import g.a0.p;
import g.a0.q;
import g.a0.u;
import g.d_2;

import java.util.List;

public interface ApiService {

    /**
     * Pages are 1-based and hold 10 posts. _embed=true asks WordPress to include linked media and
     * terms in each post.
     */
    @e_2("wp-json/wp/v2/posts?per_page=10&_embed=true")
    d_2<List<Post>> loadPosts(@q("page") int page);

    @e_2("wp-json/wp/v2/posts?per_page=10&_embed=true&sticky=true")
    d_2<List<Post>> fetchStickyPosts(@q("page") int page);

    @e_2("wp-json/wp/v2/posts?per_page=10&_embed=true")
    d_2<List<Post>> fetchPostsByCategory(@q("page") int page, @q("categories") int id);

    @e_2("wp-json/wp/v2/posts/{id}?&_embed=true")
    d_2<PostDetail> fetchPost(@p("id") int id);

    @e_2("wp-json/wp/v2/posts?per_page=10&_embed=true")
    d_2<List<Post>> searchPosts(@q("page") int page, @q("search") String search);

    /**
     * Only the first page is requested, so itemCount alone bounds how many categories come back.
     */
    @e_2("wp-json/wp/v2/categories?page=1&")
    d_2<List<Category>> fetchCategories(@q("per_page") int itemCount);

    @e_2
    d_2<List<Tag>> fetchTags(@u String tagIds, @q("per_page") int tagCount);

    @g.a0.d_2
    @l("wp-json/wp/v2/comments?")
    d_2<String> postComment(@g.a0.b_2("author_name") String authorName, @g.a0.b_2("author_email") String authorEmail, @g.a0.b_2("content") String message, @q("post") int postId);

}
