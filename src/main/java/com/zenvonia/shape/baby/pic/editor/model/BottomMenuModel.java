/*
 * Built by MenuLoad: both values are set once in the constructor and only read back through the
 * getters.
 */
package com.zenvonia.shape.baby.pic.editor.model;

/**
 * One bottom menu item: the id the screen switches on and its icon.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;

    public BottomMenuModel(int itemId, int image) {
        this.itemId = itemId;
        this.image = image;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }
}
