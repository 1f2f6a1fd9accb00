/*
 * Shows a scrolling menu of thumbnails, loading each image from the app's assets with Universal
 * Image Loader and highlighting one selected row. The asset folder is picked at bind time from the
 * flag_frame_shape string resource, where "frame", "shape" and "overlay" each map to their own
 * thumbnail folder, and the list entries are file names inside that folder. Taps report the
 * position to the listener and move the highlight, as setSel does from outside. The three path
 * fields are only stored and handed back to callers; binding never reads them.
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

import com.zenvonia.shape.baby.pic.editor.Interface.stickersMenuItemClickListener;
import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {

    Context context;
    private List<String> folderList;
    /**
     * Highlighted row index; -1 matches no row.
     */
    int pos = -1;
    stickersMenuItemClickListener listener;
    /**
     * Held only for callers through the setters and getters below; the adapter itself does not
     * read them.
     */
    String path,pathOverlay,pathOverlayMask;
    private ImageLoader imageLoader;
    /**
     * Shared display options from Constants, applied to every thumbnail.
     */
    DisplayImageOptions options = Constants.optionsadapter;

    public StickersMenuAdapter(Context context, List<String> folderList , stickersMenuItemClickListener listener) {
        this.folderList = folderList;
        this.context = context;
        this.listener = listener;
        // ImageLoader is a process-wide singleton; init configures it with default settings from
        // this context before onBindViewHolder calls displayImage.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }


    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(v);

        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Position is read from the holder at tap time, so it follows the holder when it
                // is recycled.
                listener.onItemClick(view, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }
    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, final int position) {

        if(context.getString(R.string.flag_frame_shape).equals("frame")) {
            imageLoader.displayImage("assets://mask/type2/" + folderList.get(position), holder.imageView, options);
        }else if(context.getString(R.string.flag_frame_shape).equals("shape")) {
            imageLoader.displayImage("assets://shape_blur_thumb/" + folderList.get(position), holder.imageView, options);
        }else if(context.getString(R.string.flag_frame_shape).equals("overlay")) {
            imageLoader.displayImage("assets://overlay_thumb/" + folderList.get(position), holder.imageView, options);
        }
        // Every rebind repaints all rows, so only the row equal to pos gets Stickers_Background
        // and the rest turn white.
        if (pos == position) { //if clicked change the background color
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setSel(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    public void setpath(String path){
        this.path = path;
    }
    public void setpathOverlay(String pathOverlay){
        this.pathOverlay = pathOverlay;
    }
    public void setpathOverlayMask(String pathOverlayMask){
        this.pathOverlayMask = pathOverlayMask;
    }
    public String getpathOverlay(){
        return pathOverlay;
    }
    public String getpathOverlayMask(){
        return pathOverlayMask;
    }
    /**
     * Returns the same list object the constructor received, so changes made through it affect
     * what the adapter shows after the next notify.
     */
    public List<String> getList(){
        return folderList;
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
