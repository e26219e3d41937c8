/*
 * Calls each ApiService endpoint synchronously against the seeded server and checks how Gson maps
 * the replies and how the server refuses bad input. Each test uses execute, so it runs on the test
 * thread without any looper. On errors the tests read the error body, since no body is mapped.
 */
package app.api;

import static org.junit.Assert.*;

import app.model.post.Post;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

import retrofit2.Response;

/** Against server/ (see seed.php); MainActivityTest makes the app's own calls. */
public class ApiServiceTest {
    /**
     * One service instance from ApiClient serves all tests; each call makes a new request.
     */
    private final ApiService api = ApiClient.getService();

    private static List<String> titles(Response<List<Post>> response) {
        return response.body().stream().map(post -> post.getTitle().getRendered()).toList();
    }

    @Test
    public void loadPostsMapsMediaAndEndsAtTheLastPage() throws IOException {
        // Page 1 starts with post 12, whose featured image ends in its own file name.
        List<Post> first = api.loadPosts(1).execute().body();
        assertTrue(first.get(0).getDetail().getMedia().get(0).getDetails().getSizes().getFull().getSourceUrl().endsWith("/post-12.png"));
        // The third post has no featured image, and the list is empty rather than null because of
        // the field's default.
        assertTrue(first.get(2).getDetail().getMedia().isEmpty());
        // Page 3 lies past the last seeded page, so WordPress answers with an error code in the
        // body.
        assertTrue(api.loadPosts(3).execute().errorBody().string().contains("rest_post_invalid_page_number"));
    }

    @Test
    public void fetchStickyAndSearchPostsFilter() throws IOException {
        // Only one seeded post is sticky, and the search for zebra matches three posts, newest
        // first.
        assertEquals(List.of("Post 2"), titles(api.fetchStickyPosts(1).execute()));
        assertEquals(List.of("Post 12", "Post 8", "Post 4"), titles(api.searchPosts(1, "zebra").execute()));
    }

    @Test
    public void fetchCategoriesAndTagsKeepToTheirQuery() throws IOException {
        assertEquals(2, api.fetchCategories(2).execute().body().size());
        // Group 1 of the embedded terms holds the tags; the id of the first one is fed back into
        // the tag query.
        int even = api.loadPosts(1).execute().body().get(0).getDetail().getTerms().get(1).get(0).getId();
        // fetchTags takes a full path with its own query, so the include filter limits the reply
        // to that tag.
        assertEquals("even", api.fetchTags("wp-json/wp/v2/tags?include=" + even, 10).execute().body().get(0).getName());
    }

    @Test
    public void postCommentHoldsTheCommentAndRefusesAnEmptyOne() throws IOException {
        // The nanoTime suffix gives each run text the server has not seen, and the reply is kept
        // as raw JSON text.
        String comment = api.postComment("Ann", "ann@example.com", "Nice post " + System.nanoTime(), 8).execute().body();
        assertTrue(comment.contains("\"post\":8,") && comment.contains("\"status\":\"hold\""));
        // An empty comment is refused with a named error code instead of being held.
        String refusal = api.postComment("Ann", "ann@example.com", "", 8).execute().errorBody().string();
        assertTrue(refusal.contains("rest_comment_content_invalid"));
    }
}
