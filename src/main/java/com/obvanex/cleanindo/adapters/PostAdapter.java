/*
 * Binds posts into post_dummy rows with title, description, image and a rating bar. Tapping the
 * image opens ViewPostActivity with the post's key under the extra "key". Tapping the rate button
 * passes the post and that row's RatingBar to the listener, which reads whatever stars the user
 * has set. Each bind shows the rating stored on the post, or zero when none is stored.
 */
package com.obvanex.cleanindo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.activities.ViewPostActivity;
import com.obvanex.cleanindo.helperClass.PostModal;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.MyViewHolder> {
    Context context;
    List<PostModal> list;
    OnItemClickLister clickListner;

    public static interface OnItemClickLister {
        /**
         * Receives the RatingBar itself rather than a number, so the caller reads the rating at
         * the moment of the click.
         */
        void clickListerner(PostModal modal, RatingBar rating);
    }

    public PostAdapter(Context context, List<PostModal> list,OnItemClickLister clickListner) {
        this.context = context;
        this.list = list;
        this.clickListner = clickListner;
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.post_dummy, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so the anonymous click listeners can use it. Each bind installs new listeners
        // bound to this post.
        final PostModal modal = list.get(position);

        String title = modal.getTitle();
        String descp = modal.getDescp();
        String image = modal.getImage();

        holder.txtPostTitle.setText(title);
        holder.txtPostDescp.setText(descp);
        // With no stored rating the bar is cleared, so a recycled row drops the previous post's
        // stars.
        if(modal.getRating()!=null){
            // The rating is stored as a string, so "3.5" becomes 3.5f here. A non-numeric string
            // throws NumberFormatException.
            holder.postRating.setRating(Float.parseFloat(modal.getRating()));
        }else {
            holder.postRating.setRating(0);
        }
        Picasso.get().load(image).into(holder.imagePost);


        holder.imagePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ViewPostActivity.class);
                // The key is set on the post by the code that builds the list. Without it the
                // extra would be null.
                intent.putExtra("key",modal.getKey());
                context.startActivity(intent);
            }
        });


        holder.btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder is final so this listener can reach its bar. After recycling, the same
                // bar belongs to the newly bound post, which this newer listener also carries.
                clickListner.clickListerner(modal,holder.postRating);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (list == null) return 0; else return list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePost;
        TextView txtPostTitle;
        TextView txtPostDescp;
        RatingBar postRating;
        Button btnRate;

        public MyViewHolder(View itemView) {
            super(itemView);

            imagePost=itemView.findViewById(R.id.post_image_social_fragment);
            txtPostTitle=itemView.findViewById(R.id.post_title_social_fragment);
            txtPostDescp=itemView.findViewById(R.id.post_description_social_fragment);
            postRating=itemView.findViewById(R.id.rating_bar_post);
            btnRate=itemView.findViewById(R.id.btn_rate_post);
        }
    }


}
