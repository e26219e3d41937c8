/*
 * Binds related posts to compact rows with an image and an HTML-rendered title. The image uses the
 * same rule as the main post list: the first media entry's full-size source URL when present, or
 * else a placeholder color. Only the row's container is clickable, and its clicks go to the
 * listener with the row position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.post.Post;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fakazanew.ofofonobs.R;

import app.listener.ItemClickListener;

import java.util.ArrayList;

public class RelatedPostAdapter extends RecyclerView.Adapter<RelatedPostAdapter.RelatedViewHolder> {

    private ArrayList<Post> posts;

    private ItemClickListener listener;

    private Context context;

    public RelatedPostAdapter(Context context, ArrayList<Post> items) {
        this.posts = items;
        this.context = context;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return posts != null ? posts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RelatedViewHolder viewHolder, int i) {

        Post item = posts.get(i);

        String url = null;
        // Stops at the first missing piece (no media, null details or null source URL) and leaves
        // url null; getSizes and getFull are assumed non-null.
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

        // Each bind starts a new Glide request on the view, which replaces any load still pending
        // for the post this recycled row showed before.
        requestBuilder.into(viewHolder.imageView);

        viewHolder.titleView.setText(Html.fromHtml(item.getTitle().getRendered()));
    }

    @Override
    public RelatedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_related_list, viewGroup, false);
        // The listener is captured once per holder here, so it has to be set before rows are first
        // created.
        return new RelatedViewHolder(v, i, listener);
    }

    public static class RelatedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener clickListener;

        private ImageView imageView;
        private TextView titleView;
        private RelativeLayout relativeLayout;

        public RelatedViewHolder(View v, int viewType, ItemClickListener listener) {
            super(v);
            this.clickListener = listener;
            imageView = v.findViewById(R.id.post_img);
            titleView = v.findViewById(R.id.title_text);
            relativeLayout = v.findViewById(R.id.lyt_container);

            relativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION (-1) if the row was removed before layout ran, and it is
            // forwarded unchanged.
            if (clickListener != null) clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
