/*
 * Shows event titles and descriptions in event_dummy card rows and reports a tap on a card to the
 * listener as a plain position. The adapter opens nothing itself. The caller maps the position
 * back to an entry of the list it passed in.
 */
package com.obvanex.cleanindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.helperClass.EventModal;

import java.util.List;

public class RecyclerAdapterEvent extends RecyclerView.Adapter<RecyclerAdapterEvent.MyViewHolder> {
    private Context ncontext;
    private List<EventModal> ndata;
    private RecyclerOnClickListner listner;

   public interface RecyclerOnClickListner{
       void onItemClick(int position);
    }

    public RecyclerAdapterEvent(Context ncontext, List<EventModal> ndata,RecyclerOnClickListner mlistner) {
        this.ncontext= ncontext;
        this.ndata=ndata;
        this.listner = mlistner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView= LayoutInflater.from(ncontext).inflate(R.layout.event_dummy,parent,false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
          // Each text is read from the list by position on every bind, so the row shows whatever
          // the list holds at that index when bound.
          holder.tv_eve_tit.setText(ndata.get(position).getEventTitle());
          holder.tv_eve_descp.setText(ndata.get(position).getEventDescription());

          holder.cardView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // position is the final parameter captured at bind time. Rows bound before the
                  // list changes report their old index until they are rebound.
                  listner.onItemClick(position);
              }
          });

    }

    @Override
    public int getItemCount() {

       // ndata must not be null, because its size is read without a check.
       return ndata.size();
    }

    /**
     * Holds the two text views and the clickable card of one row, found once when the layout is
     * inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
       TextView tv_eve_tit;
       TextView tv_eve_descp;
       CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_eve_tit=itemView.findViewById(R.id.tv_eve_tit);
            tv_eve_descp=itemView.findViewById(R.id.tv_eve_descp);
            cardView=itemView.findViewById(R.id.card_layout);
        }
    }

}
