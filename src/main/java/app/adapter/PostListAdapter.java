/*
 * Binds posts to cards that show an image, a category label, a title, a date and the bookmark
 * state. For each row the image comes from the post's first media entry, or a placeholder color
 * when there is none. Category and title are rendered from HTML, and the label gets one of five
 * colored backgrounds picked at random. Clicks on the bookmark button, the share button and the
 * card all go to one listener with the row position and the clicked view, so the receiver tells
 * them apart by that view.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model.post.Post;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fakazanew.ofofonobs.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Random;

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.PostViewHolder> {

    private ArrayList<Post> posts;

    private ItemClickListener listener;

    /**
     * Used for the Glide requests and for loading the label drawables while binding.
     */
    private Context context;

    public PostListAdapter(Context context, ArrayList<Post> items) {
        this.posts = items;
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and onBindViewHolder never reaches
        // posts.get.
        return posts != null ? posts.size() : 0;
    }

    @Override
    public void onBindViewHolder(PostViewHolder viewHolder, int i) {

        Post item = posts.get(i);

        String url = null;
        // The URL is taken only when there is a media entry, its details are non-null and the
        // full-size source URL is non-null; getSizes and getFull are not checked, so they must be
        // present whenever details is.
        if (item.getDetail().getMedia().size() > 0) {
            if (item.getDetail().getMedia().get(0).getDetails() != null) {
                if (item.getDetail().getMedia().get(0).getDetails().getSizes().getFull().getSourceUrl() != null) {
                    url = item.getDetail().getMedia().get(0).getDetails().getSizes().getFull().getSourceUrl();
                }
            }
        }
        RequestBuilder<Drawable> requestBuilder;
        if (url != null) {
            requestBuilder = Glide.with(context)
                    .load(url);
        } else {
            requestBuilder = Glide.with(context)
                    .load(R.color.imgPlaceholder);
        }

        // Glide replaces any earlier load on the same ImageView, so a recycled card shows this
        // post's image and not a late result for the post it held before.
        requestBuilder.into(viewHolder.postImage);

        // Needs at least one term group holding at least one term; the name is HTML-decoded so
        // that entities such as &amp; show as plain characters.
        viewHolder.categoryView.setText(Html.fromHtml(item.getDetail().getTerms().get(0).get(0).getName()));
        viewHolder.titleView.setText(Html.fromHtml(item.getTitle().getRendered()));
        viewHolder.dateView.setText(item.getDate());
        if (item.isBookmarked())
            viewHolder.bookButton.setImageResource(R.drawable.ic_book);
        else
            viewHolder.bookButton.setImageResource(R.drawable.ic_un_book);


        // Random background color for the category label
        Random random = new Random();
        // nextInt(5) yields 0 to 4, so x runs from 1 to 5 and every case below matches; for
        // example a draw of 2 gives x = 3 and a pink label. A new draw is made on every bind, so a
        // card's label color can change when it scrolls back into view.
        int x = random.nextInt(5) + 1;
        switch (x) {
            case 1:
                viewHolder.categoryView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_green));
                break;
            case 2:
                viewHolder.categoryView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_orange));
                break;
            case 3:
                viewHolder.categoryView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_pink));
                break;
            case 4:
                viewHolder.categoryView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_purple));
                break;
            case 5:
                viewHolder.categoryView.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_red));
                break;
        }


    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post_list, viewGroup, false);
        // The listener is captured when the holder is created, so it must be set before the first
        // layout to reach every card.
        return new PostViewHolder(v, i, listener);
    }

    public static class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;

        private ImageView postImage;
        private TextView categoryView, titleView, dateView;
        private ImageButton bookButton, shareButton;

        private CardView cardView;

        public PostViewHolder(View v, int viewType, ItemClickListener listener) {
            super(v);
            this.listener = listener;
            postImage = v.findViewById(R.id.post_img);
            categoryView = v.findViewById(R.id.category_name);
            titleView = v.findViewById(R.id.title_text);
            dateView = v.findViewById(R.id.date_text);
            bookButton = v.findViewById(R.id.btn_book);
            shareButton = v.findViewById(R.id.btn_share);
            cardView = v.findViewById(R.id.card_view_top);

            bookButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) listener.onItemClick(getAdapterPosition(), v);
        }
    }
}
