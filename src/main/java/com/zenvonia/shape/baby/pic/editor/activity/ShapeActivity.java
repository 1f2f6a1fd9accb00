package com.zenvonia.shape.baby.pic.editor.activity;

/**
 * Opened instead of EditActivity when typeActivity is 1; it shows the crop the same way.
 */
public class ShapeActivity extends EditActivity {
}
