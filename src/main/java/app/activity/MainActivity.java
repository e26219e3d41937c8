/*
 * Shows a feed of posts, a list of notifications for posts newer than the last visit, and a reader
 * pane with related posts, all on one screen. onCreate wires three RecyclerViews to adapters over
 * lists that are changed in place, then loads page 1. showPosts marks bookmarks, builds
 * notifications, stores the newest date and refreshes the lists. Tapping a post, a notification or
 * a related item calls open, which fetches the post body and then the posts of its category.
 * Bookmarks and the last-visit date are kept as strings through PrefManager, and every network
 * reply goes through then, which shows failures as a toast.
 */
package app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotificationAdapter;
import app.adapter.PostListAdapter;
import app.adapter.RelatedPostAdapter;
import app.api.ApiClient;
import app.listener.ItemClickListener;
import app.model.notification.Notification;
import app.model.post.Post;
import app.prefs.PrefManager;

import com.fakazanew.ofofonobs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity implements ItemClickListener {

    /**
     * Each adapter is built over one of these lists, so they are filled and cleared in place and
     * never reassigned, or the adapters would keep showing the old lists.
     */
    private final ArrayList<Post> posts = new ArrayList<>();
    private final ArrayList<Notification> notifications = new ArrayList<>();
    private final ArrayList<Post> related = new ArrayList<>();

    private PrefManager prefManager;
    private PostListAdapter postAdapter;
    private NotificationAdapter notificationAdapter;
    private RelatedPostAdapter relatedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before the first load, because showPosts, onItemClick and open all read
        // preferences through it.
        prefManager = PrefManager.getInstance(this);

        postAdapter = new PostListAdapter(this, posts);
        postAdapter.setListener(this);
        notificationAdapter = new NotificationAdapter(this, notifications);
        // Marks the tapped notification read and redraws only that row, then opens the post at the
        // same position; this works because both lists are filled from the same reply in the same
        // order.
        notificationAdapter.setListener((position, view) -> {
            notifications.get(position).setUnread(false);
            notificationAdapter.notifyItemChanged(position);
            // New posts are the newest, so the first ones.
            open(posts.get(position).getId());
        });
        relatedAdapter = new RelatedPostAdapter(this, related);
        relatedAdapter.setListener((position, view) -> open(related.get(position).getId()));
        showList(R.id.post_list, postAdapter);
        showList(R.id.notification_list, notificationAdapter);
        showList(R.id.related_list, relatedAdapter);
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));

        // Only page 1 is requested, and its callback runs showPosts on the main thread.
        ApiClient.getService().loadPosts(1).enqueue(then(this::showPosts));
    }

    /**
     * Every list here is a vertical LinearLayoutManager list; a RecyclerView draws no rows until
     * it has a layout manager.
     */
    private void showList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * Runs once per loaded page and appends to what is already shown rather than replacing it.
     */
    private void showPosts(List<Post> loaded) {
        String lastVisit = prefManager.getString("last_visit");
        String bookmarks = getBookmarks();
        for (Post post : loaded) {
            // The commas stop partial matches: with a stored ",12,", post 2 checks for ",2," and
            // does not match.
            post.setBookmarked(bookmarks.contains("," + post.getId() + ","));
            // With no stored visit every post counts as new; otherwise a post is new only if its
            // date string sorts after the stored one, provided notifications are enabled.
            if (prefManager.isNotificationEnabled() && (lastVisit == null || post.getDate().compareTo(lastVisit) > 0)) {
                notifications.add(new Notification(Html.fromHtml(post.getTitle().getRendered()).toString(), post.getDate()));
            }
        }
        // Posts come newest first, and ISO dates compare as strings.
        if (!loaded.isEmpty()) prefManager.putString("last_visit", loaded.get(0).getDate());
        // Posts are appended only after the loop, so the bookmark flags are already set when the
        // adapter redraws.
        posts.addAll(loaded);
        postAdapter.notifyDataSetChanged();
        notificationAdapter.notifyDataSetChanged();
    }

    // The ids of the bookmarked posts, each between commas.
    private String getBookmarks() {
        // Starting from a lone "," keeps the between-commas format true before the first bookmark
        // is saved.
        String bookmarks = prefManager.getString("bookmarks");
        return bookmarks != null ? bookmarks : ",";
    }

    @Override
    public void onItemClick(int position, View view) {
        // One listener serves the whole row, and the id of the tapped view picks bookmark, share
        // or open.
        Post post = posts.get(position);
        if (view.getId() == R.id.btn_book) {
            // Removes this id first so it is never stored twice: from ",5,12," post 12 leaves
            // ",5,"; bookmarking gives ",5,12," again, unbookmarking stores ",5,".
            String others = getBookmarks().replace("," + post.getId() + ",", ",");
            post.setBookmarked(!post.isBookmarked());
            prefManager.putString("bookmarks", post.isBookmarked() ? others + post.getId() + "," : others);
            postAdapter.notifyItemChanged(position);
        } else if (view.getId() == R.id.btn_share) {
            // The text is the plain-text title, a newline and the post link, sent through a
            // chooser so the user picks the app.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(post.getTitle().getRendered()) + "\n" + post.getLink());
            startActivity(Intent.createChooser(send, null));
        } else {
            open(post.getId());
        }
    }

    /**
     * Two requests run one after the other: the post body is shown first, then the posts of its
     * first category fill the related list, replacing any earlier ones.
     */
    private void open(int id) {
        ApiClient.getService().fetchPost(id).enqueue(then(post -> {
            TextView content = findViewById(R.id.content_text);
            content.setText(Html.fromHtml(post.getContent().getRendered()));
            // The font size is stored as a string, so a value that does not parse as a float
            // throws here.
            content.setTextSize(Float.parseFloat(prefManager.getFontSize()));
            // Uses the first entry of the first term group as the category for the related posts.
            int category = post.getDetail().getTerms().get(0).get(0).getId();
            ApiClient.getService().fetchPostsByCategory(1, category).enqueue(then(loaded -> {
                related.clear();
                related.addAll(loaded);
                relatedAdapter.notifyDataSetChanged();
            }));
        }));
    }

    /**
     * Wraps a success handler in a Retrofit Callback so that both transport errors and non-success
     * HTTP replies end in the same toast.
     */
    private <T> Callback<T> then(Consumer<T> done) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-success reply is sent to onFailure with its HTTP status message, so done
                // only ever gets a successful body.
                if (response.isSuccessful()) done.accept(response.body());
                else onFailure(call, new Exception(response.message()));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Failures are only shown to the user; nothing is retried and the lists stay as
                // they were.
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
    }
}
