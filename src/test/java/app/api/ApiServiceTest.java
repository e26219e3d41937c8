package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.category.Category;
import app.model.post.Post;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import retrofit2.Response;

/**
 * Runs each call against the WordPress of server/ (see seed.php for its posts).
 */
public class ApiServiceTest {
    private final ApiService api = ApiClient.getService();

    private static List<String> titles(List<? extends Post> posts) {
        List<String> titles = new ArrayList<>();
        for (Post post : posts) titles.add(post.getTitle().getRendered());
        return titles;
    }

    private Post newest() throws IOException {
        return api.loadPosts(1).execute().body().get(0);
    }

    @Test
    public void loadPostsPagesThroughAllPosts() throws IOException {
        List<Post> first = api.loadPosts(1).execute().body();
        assertEquals("Post 12", first.get(0).getTitle().getRendered());
        assertEquals("News", first.get(0).getDetail().getTerms().get(0).get(0).getName());
        assertTrue(first.get(0).getDetail().getMedia().get(0).getDetails().getSizes().getFull().getSourceUrl().endsWith("/post-12.png"));
        assertTrue(first.get(2).getDetail().getMedia().isEmpty());
        assertEquals(List.of("Post 2", "Post 1"), titles(api.loadPosts(2).execute().body()));
        Response<List<Post>> past = api.loadPosts(3).execute();
        assertEquals(400, past.code());
        assertTrue(past.errorBody().string().contains("rest_post_invalid_page_number"));
    }

    @Test
    public void fetchStickyPostsGivesTheStickyOne() throws IOException {
        assertEquals(List.of("Post 2"), titles(api.fetchStickyPosts(1).execute().body()));
    }

    @Test
    public void fetchPostsByCategoryGivesThatCategory() throws IOException {
        int news = newest().getDetail().getTerms().get(0).get(0).getId();
        assertEquals(List.of("Post 12", "Post 9", "Post 6", "Fish &amp; Chips"), titles(api.fetchPostsByCategory(1, news).execute().body()));
    }

    @Test
    public void fetchPostGivesThatPost() throws IOException {
        assertEquals("Post 12", api.fetchPost(newest().getId()).execute().body().getTitle().getRendered());
    }

    @Test
    public void searchPostsFindsTheWord() throws IOException {
        assertEquals(List.of("Post 12", "Post 8", "Post 4"), titles(api.searchPosts(1, "zebra").execute().body()));
    }

    @Test
    public void fetchCategoriesKeepsToPerPage() throws IOException {
        List<Category> categories = api.fetchCategories(2).execute().body();
        assertEquals(2, categories.size());
        assertEquals("News", categories.get(0).getName());
    }

    @Test
    public void fetchTagsGivesTheIncludedTags() throws IOException {
        Category even = newest().getDetail().getTerms().get(1).get(0);
        assertEquals("even", api.fetchTags("wp-json/wp/v2/tags?include=" + even.getId(), 10).execute().body().get(0).getName());
    }

    @Test
    public void postCommentHoldsTheCommentAndRefusesAnEmptyOne() throws IOException {
        int id = newest().getId();
        String comment = api.postComment("Ann", "ann@example.com", "Nice post", id).execute().body();
        assertTrue(comment.contains("\"post\":" + id) && comment.contains("\"status\":\"hold\""));
        Response<String> empty = api.postComment("Ann", "ann@example.com", "", id).execute();
        assertEquals(400, empty.code());
        assertTrue(empty.errorBody().string().contains("rest_comment_content_invalid"));
    }
}
