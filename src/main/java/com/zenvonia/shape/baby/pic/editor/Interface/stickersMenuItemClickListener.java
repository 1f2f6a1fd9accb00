/*
 * Callback for a tap on a sticker item, giving its view and position.
 */
package com.zenvonia.shape.baby.pic.editor.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View v, int position);
}
