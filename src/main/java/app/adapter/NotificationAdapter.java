/*
 * Shows notifications as rows with a title and subtitle, the title in bold while the item is
 * unread. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the list
 * given to the constructor. Each row's click goes to the listener with the row's adapter position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fakazanew.ofofonobs.R;

import app.listener.ItemClickListener;
import app.model.notification.Notification;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The caller's list is kept by reference and never copied, so it must be non-null; changes to
     * it appear once the adapter is notified.
     */
    private ArrayList<Notification> items;

    private ItemClickListener listener;

    public NotificationAdapter(Context context, ArrayList<Notification> items) {
        this.items = items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder notificationViewHolder, int i) {

        String title = items.get(i).getTitle();
        String subTitle = items.get(i).getSubtitle();
        if (title != null) {
            // Both branches set the typeface because holders are recycled; without the NORMAL
            // branch a read row could keep the bold of an unread row it showed before.
            if (items.get(i).isUnread()) {
                notificationViewHolder.titleView.setTypeface(null, Typeface.BOLD);
            } else {
                notificationViewHolder.titleView.setTypeface(null, Typeface.NORMAL);
            }
            notificationViewHolder.titleView.setText(title);
            notificationViewHolder.subtitleView.setText(subTitle);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        // The listener is read once per holder, here, so setListener has to be called before the
        // list first lays out rows; later calls don't reach holders already created.
        return new NotificationViewHolder(v, i, listener);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ItemClickListener clickListener;

        private ImageView imageView;
        private TextView titleView, subtitleView;

        public NotificationViewHolder(View v, int viewType, ItemClickListener listener) {
            super(v);
            clickListener = listener;
            v.setOnClickListener(this);

            titleView = v.findViewById(R.id.tv_noti_title);
            subtitleView = v.findViewById(R.id.tv_noti_sub_title);
            imageView = v.findViewById(R.id.img_noti);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row was removed
            // and layout hasn't caught up yet, and that value is passed on as is.
            if (clickListener != null) clickListener.onItemClick(getAdapterPosition(), v);
        }
    }
}
