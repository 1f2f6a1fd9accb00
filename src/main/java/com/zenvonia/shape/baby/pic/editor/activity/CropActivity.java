/*
 * Lets the user crop one photo passed in by intent, then forwards the result to the next editing
 * screen. onCreate binds the views and the bottom menu and loads the image synchronously from the
 * "imageuri" extra. It hands the image to setCropLayout, which waits for layout, scales the bitmap
 * to fit and sizes the cropper frame to match. Tapping a menu item centers it and sets the cropper
 * to free or to a fixed aspect ratio chosen by the item's id. Saving passes the cropped bitmap to
 * setFinalCropedImage, picks the next screen by typeActivity and gives the intent to the Ads
 * helper before closing.
 */
package com.zenvonia.shape.baby.pic.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvonia.shape.baby.pic.editor.Interface.bottomMenuItemClickListener;
import com.zenvonia.shape.baby.pic.editor.R;
import com.zenvonia.shape.baby.pic.editor.adapter.BottomMenuAdapter;
import com.zenvonia.shape.baby.pic.editor.app.Ads;
import com.zenvonia.shape.baby.pic.editor.constants.Constants;
import com.zenvonia.shape.baby.pic.editor.model.BottomMenuModel;
import com.zenvonia.shape.baby.pic.editor.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseActivity {
    ImageView btnClose, btnSave;
    CropImageView iv_cropimage;
    RelativeLayout main_layout, rl_cropper_layout, rl_cropresize;
    private RelativeLayout ration_free, ration_1_1, ration_3_2, ration_9_16, ration_16_9;
    Bitmap origBitmap;
    private ImageLoader imageLoader;
    /**
     * Display settings shared through Constants, used for the synchronous load in onCreate.
     */
    public DisplayImageOptions options = Constants.options;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    private Ads ads;
    /**
     * Rows of the bottom menu. It is filled once in loadMenu and read by the click listener, whose
     * item ids pick the aspect ratio.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // This must run before the loader is used, because initCrop assigns imageLoader and looks
        // up every view that the click handlers and setCropLayout touch.
        initCrop();
        ads = new Ads(getApplicationContext());
        ImageLoaderConfiguration imgconfig = ImageLoaderConfiguration.createDefault(this);
        // The loader is the library's shared singleton, so it is given a default configuration
        // before loadImageSync below.
        imageLoader.init(imgconfig);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If there is no crop result, the screen closes without saving anything or moving
                // on. With no photo loaded the cropper has no bitmap and cannot crop.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The crop is taken from the scaled bitmap set in setCropLayout. Its pixel size is
                // therefore bounded by the on-screen size, not by the original photo.
                setFinalCropedImage(iv_cropimage.getCroppedImage());
                // typeActivity, from BaseActivity, picks the next screen: 1 goes to ShapeActivity
                // and any other value goes to EditActivity. Both branches give the intent to the
                // Ads helper and then close this screen.
                if (typeActivity == 1) {
                    Intent intent = new Intent(CropActivity.this, ShapeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ads.showInterstitial(intent);
                    finish();
                } else {
                    Intent intent = new Intent(CropActivity.this, EditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ads.showInterstitial(intent);
                    finish();
                }

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String imageUri = getIntent().getStringExtra("imageuri");
        if (imageUri.contains("content")) {
            origBitmap = imageLoader.loadImageSync(imageUri, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + imageUri, options);
        }

        setCropLayout(origBitmap);
    }


    private void setCropLayout(final Bitmap finalBitmap) {
        if (finalBitmap != null) {
            // Posting delays the sizing until main_layout has been laid out. Read directly in
            // onCreate, its width and height would still be 0.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    float screenRatio = (main_layout.getWidth() * 1.0f) / (main_layout.getHeight());
                    float imageRatio = (finalBitmap.getWidth() * 1.0f) / (finalBitmap.getHeight());

                    int imgWidth = 0;
                    int imgheight = 0;
                    // The bitmap is fitted inside the layout with its ratio kept. For a 1080x1920
                    // layout (0.5625), a 4000x3000 photo (1.333) takes the else branch and becomes
                    // 1080x810. A 1000x3000 photo (0.333) takes this branch and becomes 640x1920.
                    if (screenRatio > imageRatio) {
                        imgheight = main_layout.getHeight();
                        imgWidth = (imgheight * finalBitmap.getWidth()) / finalBitmap.getHeight();

                    } else {
                        imgWidth = main_layout.getWidth();
                        imgheight = (finalBitmap.getHeight() * imgWidth) / finalBitmap.getWidth();
                    }

                    // Filter false means plain nearest-pixel scaling to the fitted size, with no
                    // smoothing.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(finalBitmap, imgWidth, imgheight, false);

                    // The cropper's container gets the scaled bitmap's exact size and is centered,
                    // so the crop frame lines up with the picture instead of the empty margins.
                    RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams(imgWidth, imgheight);
                    relparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(relparams);
                    iv_cropimage.setImageBitmap(scaledBitmap);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();


                }
            });
        }
    }

    public void initCrop() {
        // loadMenu looks up its own RecyclerView, so it can run before the other views are bound.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        // The listener field is already set here, because field initializers run before onCreate.
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        // The list is filled after the adapter is attached, so notifyDataSetChanged makes the
        // items appear.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Center the tapped item in the menu
            int itemposition = BottomMenuRecyclerView.getChildPosition(v);
            // The offset puts the item's left edge at half the list width minus half its own
            // width, which centers it. A 1080 px list and a 200 px item give 440, so the item
            // spans 440 to 640 around the middle at 540.
            int midOfScreen = BottomMenuRecyclerView.getWidth() / 2;
            int midOfView = v.getWidth() / 2;
            int scrollDistance = midOfScreen - midOfView;
            horizontalLayoutManager.scrollToPositionWithOffset(itemposition, scrollDistance);

            // The item's id, not its position, selects the mode. Id 1 frees the crop frame, and
            // ids 2 to 12 lock it to the width:height pair given. Any other id leaves the cropper
            // as it is.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;

            }

        }
    };

    /**
     * Writes the bitmap into the shared MediaStore image collection under the title "Title" and
     * returns the string it gives back, parsed as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
