/*
 * Holds no screen logic here, only the static rate_type flag.
 */
package com.zenvonia.shape.baby.pic.editor.activity;

public class SaveActivity extends BaseActivity {
    /**
     * Set to -1 by CalledClass once the rate-me dialog is answered or dismissed.
     */
    public static int rate_type;
}
