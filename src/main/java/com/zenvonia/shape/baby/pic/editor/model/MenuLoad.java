/*
 * Builds the crop screen's ratio menu as BottomMenuModel items, pairing each icon with an id that
 * starts at 1.
 */
package com.zenvonia.shape.baby.pic.editor.model;

import android.content.Context;

import com.zenvonia.shape.baby.pic.editor.R;

import java.util.ArrayList;
import java.util.List;

public class MenuLoad {

    public MenuLoad(Context context) {
    }

    /**
     * The crop ratios, ids 1 to 12: free, 1:1, 2:1, 3:2, 2:3, 4:3, 5:4, 4:5, 7:5, 5:7, 16:9, 9:16.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        int[] icons = {R.drawable.crop_free, R.drawable.crop_1_1, R.drawable.crop_2_1,
                R.drawable.crop_3_2, R.drawable.crop_2_3, R.drawable.crop_4_3, R.drawable.crop_5_4,
                R.drawable.crop_4_5, R.drawable.crop_7_5, R.drawable.crop_5_7, R.drawable.crop_16_9,
                R.drawable.crop_9_16};
        // Every call builds a new list, so a caller may change it freely.
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            // The id is the index plus one: icons[1], crop_1_1, gets id 2, and icons[11],
            // crop_9_16, gets 12.
            list.add(new BottomMenuModel(i + 1, icons[i]));
        }
        return list;
    }
}
