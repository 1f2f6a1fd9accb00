/*
 * Shared Universal Image Loader display options: the photo for cropping is turned by its EXIF
 * orientation, and adapter thumbnails stay in memory so rebound rows reuse them.
 */
package com.zenvonia.shape.baby.pic.editor.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /**
     * For the photo loaded for cropping.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true).build();
    /**
     * For the thumbnails of the adapters.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true).build();
}
