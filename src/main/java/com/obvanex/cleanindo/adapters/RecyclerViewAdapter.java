/*
 * Lists waste types in recycler_dummy cards, each showing a name, its advantages and its
 * disadvantages. Tapping a card starts WasteManageVideo directly from the stored context, with the
 * item's id under the extra "id". There is no listener; navigation is built into the adapter.
 */
package com.obvanex.cleanindo.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvanex.cleanindo.R;
import com.obvanex.cleanindo.activities.WasteManageVideo;
import com.obvanex.cleanindo.helperClass.WasteModal;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private Context ncontext;
    private List<WasteModal> l_Waste;

    public RecyclerViewAdapter(Context ncontext, List<WasteModal> l_Waste) {
        this.ncontext = ncontext;
        this.l_Waste = l_Waste;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ncontext).inflate(R.layout.recycler_dummy, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener keeps this item. The listener is replaced on each bind, so
        // it always matches the row's current item.
        final WasteModal wasteModal = l_Waste.get(position);

        holder.wasteName.setText(wasteModal.getName());
        holder.wasteAdv.setText(wasteModal.getAdvantage());
        holder.wasteDisadv.setText(wasteModal.getDisadvantage());

        holder.cardViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ncontext, WasteManageVideo.class);
                // The receiving activity reads the item under the extra name "id", so both sides
                // must use the same string.
                intent.putExtra("id", wasteModal.getId());
                ncontext.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // l_Waste must not be null, because its size is read without a check.
        return l_Waste.size();
    }

    /**
     * Holds the three text views and the clickable card of one row, found once per inflated
     * layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView wasteName;
        TextView wasteAdv;
        TextView wasteDisadv;

        CardView cardViewPlay;

        public MyViewHolder(View itemView) {
            super(itemView);

            wasteName = itemView.findViewById(R.id.txtWasteName);
            wasteAdv = itemView.findViewById(R.id.txtAdvantage);
            wasteDisadv = itemView.findViewById(R.id.txtDisadvantage);

            cardViewPlay = itemView.findViewById(R.id.cardView_video_play);

        }
    }
}
