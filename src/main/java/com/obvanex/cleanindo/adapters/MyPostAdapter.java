/*
 * Binds the signed-in user's own posts into my_post_dummy rows, showing each post's title,
 * description, star rating and image. The image is loaded through Picasso. A row's delete button
 * hands that post and its bound position back to the listener given at construction. The adapter
 * removes nothing itself. The list is kept by reference, so changes to it show up only after the
 * adapter is notified.
 */
package com.obvanex.cleanindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.helperClass.MyPostModal;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.MyViewHolder> {
    Context context;
    List<MyPostModal> list;
    OnItemClickLister clickListner;

    /**
     * Callback fired by a row's delete button with the post and the position that row had when it
     * was last bound.
     */
    public static interface OnItemClickLister {
        void clickListerner(MyPostModal modal,int position);
    }

    public MyPostAdapter(Context context, List<MyPostModal> list,OnItemClickLister clickListner) {
        this.context = context;
        this.list = list;
        this.clickListner = clickListner;

    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_post_dummy, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // modal and position are captured by the click listener below at bind time. The listener
        // is replaced on every bind, so it always reports the post currently shown in the row.
        final MyPostModal modal = list.get(position);

        String title = modal.getTitle();
        String descp = modal.getDescp();
        String image = modal.getImage();

        holder.txtPostTitle.setText(title);
        holder.txtPostDescp.setText(descp);
        // A null rating clears the bar, so a recycled row drops the previous post's stars; a
        // non-numeric string throws NumberFormatException.
        if(modal.getRating()!=null){
            holder.myPostRating.setRating(Float.parseFloat(modal.getRating()));
        }else {
            holder.myPostRating.setRating(0);
        }
        // Picasso fills the ImageView asynchronously. A request made for a later bind takes over
        // the same view.
        Picasso.get().load(image).into(holder.imagePost);


        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListner.clickListerner(modal, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (list == null) return 0; else return list.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePost;
        TextView txtPostTitle;
        TextView txtPostDescp;
        RatingBar myPostRating;
        ImageButton btnDelete;

        public MyViewHolder(View itemView) {
            super(itemView);

            imagePost=itemView.findViewById(R.id.post_image_my_post);
            txtPostTitle=itemView.findViewById(R.id.post_title_my_post);
            txtPostDescp=itemView.findViewById(R.id.post_description_my_post);
            myPostRating=itemView.findViewById(R.id.rating_bar_my_post);
            btnDelete=itemView.findViewById(R.id.btn_delete_post);
            
        }
    }
}
