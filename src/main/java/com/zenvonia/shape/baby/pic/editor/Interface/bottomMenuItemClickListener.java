/*
 * Callback for a tap on a bottom-menu item, giving its view and position.
 */
package com.zenvonia.shape.baby.pic.editor.Interface;

import android.view.View;

public interface bottomMenuItemClickListener
{
    void onItemClick(View v, int position);
}
