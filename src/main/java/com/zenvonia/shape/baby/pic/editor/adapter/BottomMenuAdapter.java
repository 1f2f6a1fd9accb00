/*
 * Feeds a RecyclerView with one icon per BottomMenuModel and highlights one selected row. A tap on
 * any row reports its adapter position to the listener, stores it in pos and redraws the whole
 * list, so onBindViewHolder paints that row with the black_50 background and every other row
 * white. setSel moves the highlight the same way from outside, without calling the listener.
 */
package com.zenvonia.shape.baby.pic.editor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvonia.shape.baby.pic.editor.Interface.bottomMenuItemClickListener;
import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {

    Context context;
    private List<BottomMenuModel> BottomMenuList;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until a tap
     * or setSel.
     */
    int pos = -1;
    bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(v);

        // Attached once per created view, the listener reads the holder's position at tap time, so
        // it stays correct after the holder is recycled to another row.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listener.onItemClick(view, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // Rebinding every row is what clears the previous highlight; refreshing only the
                // tapped row would leave the old one dark.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, final int position) {
        // getImage is passed to setImageResource, so it must be a drawable resource id.
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        if (pos == position) { //if clicked change the background color
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_50));
        } else
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Moves the highlight without notifying the listener; any value outside 0..size-1, such as -1,
     * clears it.
     */
    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }


    //holds the views of one menu item
    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            iv_bg = itemView.findViewById(R.id.iv_bg);
        }
    }
}
