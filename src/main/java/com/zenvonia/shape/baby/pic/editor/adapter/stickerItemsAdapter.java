package com.zenvonia.shape.baby.pic.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter{

	Context context;
	DisplayImageOptions options = Constants.optionsadapter;
	private List<String> items;
	String path;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Written by setSel; no method of the adapter reads it.
	 */
	int pos;

	public stickerItemsAdapter(Context context){
		this.context = context;
		this.inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Takes the ImageLoader singleton without calling init, so it relies on the loader being
		// configured before the first getView.
		imageLoader = ImageLoader.getInstance();
	}

	public int getCount() {
		// Throws NullPointerException if called before addList, since items starts out null.
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A recycled convertView already carries its ViewHolder as tag, so inflation and
		// findViewById happen only for new rows.
		if(convertView == null) {
			View view = inflater.inflate(R.layout.sticker_item, null);
			holder = new ViewHolder();
			holder.image = view.findViewById(R.id.ivSticker);
			view.setTag(holder);
			convertView = view;
		}
		Log.e("Shape Path", "assets://" + path + "/" + items.get(position));
		holder = (ViewHolder)convertView.getTag();

		imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image,options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,
					Bitmap loadedImage) {
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});

		holder.image.setTag(items.get(position));
		return convertView;
	}

	public void clear() {
		if((items != null) && (items.size() > 0))
			items.clear();
	}

	public List<String> getList(){
		return this.items;
	}

	/**
	 * A non-empty existing list is cleared and reused, while a null or empty one is replaced by a
	 * new ArrayList; the entries are then copied, so later changes to the caller's list do not
	 * reach the adapter.
	 */
	public void addList(List<String> items) {
		if((this.items != null) && (this.items.size() > 0))
			this.items.clear();
		else
			this.items = new ArrayList<String>();

		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		public ImageView image;
	}

	public String getPath() {
		return path;
	}

	public void setpath(String path) {
		this.path = path;
	}

	public void setSel(int position) {
		this.pos = position;
	}
}
