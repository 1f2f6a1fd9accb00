package com.zenvonia.shape.baby.pic.editor.customlibs.rateme;

/**
 * Base for the app's rating listeners.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
