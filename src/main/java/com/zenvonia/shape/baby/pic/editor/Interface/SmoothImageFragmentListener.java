/*
 * Callbacks for an edit's start and end and for float changes to white and smooth values.
 */
package com.zenvonia.shape.baby.pic.editor.Interface;

public interface SmoothImageFragmentListener {
    void onEditStarted();
    void OnEditCompleted();
    void onWhiteChanged(float scaleFactor);
    void onSmoothChanged(float scaleFactor);

}
