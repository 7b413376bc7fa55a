/*
 * Handles clicks on the crop screen. With kind 0 it matches the clicked view's id against a fixed
 * set of ids: most set a crop mode on the activity's CropImageView, one toggles the tool strip,
 * two rotate the image, and one takes the cropped bitmap, scales it to fit the display, saves it
 * and opens BeautyActivity. Each branch catches its own exception and prints the stack trace, so a
 * failure is logged and that click has no further effect. Any other kind forwards the click to
 * CropActivity.onBackClick.
 */
package app.makeup.render;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.CropActivity;
import com.isseiaoki.simplecropview.CropImageView;

import app.crop.CropMode;

import common.AppConstants;

/**
 * kind 0 dispatches on the clicked view id; any other kind forwards to
 * CropActivity.onBackClick.
 */
public final class CropClickListener implements View.OnClickListener {
    /**
     * Supplies the crop view and tool strip through its view binding, and saveBitmap and
     * startActivity for the save branch.
     */
    public final CropActivity activity;
    /**
     * Chooses the behaviour in onClick: 0 for the id dispatch, any other value for back.
     */
    public final int kind;

    public CropClickListener(CropActivity cropActivity, int kind) {
        this.kind = kind;
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CropActivity cropActivity = this.activity;
                // An id that matches no branch falls through to the final return, so the click
                // does nothing.
                int id = view.getId();
                if (id == 2131296394) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.RATIO_16_9);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296395) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.SQUARE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296396) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.RATIO_3_4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296397) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.RATIO_4_3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296398) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.RATIO_9_16);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296399) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.CIRCLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296400) {
                    // Custom 7:5 ratio
                    try {
                        // The mode and the 7:5 ratio are assigned first, then recalculateFrameRect is
                        // called with the current animationDuration.
                        CropImageView cropImageView = (CropImageView) cropActivity.viewBinding.cropView;
                        int value = cropImageView.animationDuration;
                        cropImageView.cropMode = CropMode.CUSTOM;
                        // A 7:5 ratio gives a frame whose width is 1.4 times its height.
                        cropImageView.customRatio = new PointF(7, 5);
                        cropImageView.recalculateFrameRect(value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296572) {
                    try {
                        // The cropped result replaces the shared AppConstants.currentBitmap, and
                        // each scaling step below reassigns that same field, so only the final
                        // scaled bitmap stays in it.
                        AppConstants.currentBitmap = ((CropImageView) cropActivity.viewBinding.cropView).getCroppedBitmap();
                        WindowManager windowManager = cropActivity.getWindowManager();
                        Display defaultDisplay = windowManager.getDefaultDisplay();
                        // The display's pixel size is the box the bitmap is scaled down to fit.
                        int i = defaultDisplay.getWidth();
                        int height = defaultDisplay.getHeight();
                        // Portrait images are limited by height first, then by width. Landscape
                        // and square images use the opposite order. Each step keeps the aspect
                        // ratio with integer maths. For example, 2000x3000 on a 1080x1920 display
                        // becomes 1280x1920 and then 1080x1620.
                        if (AppConstants.currentBitmap.getHeight() > AppConstants.currentBitmap.getWidth()) {
                            if (AppConstants.currentBitmap.getHeight() > height) {
                                Bitmap bitmap = AppConstants.currentBitmap;
                                // Integer division truncates. A 1x3000 image limited to height
                                // 1280 would get width 0, so the width is kept at least 1.
                                AppConstants.currentBitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.getWidth() * height) / AppConstants.currentBitmap.getHeight()), height, false);
                            }
                            // This second check is needed because fitting the height can still
                            // leave the width wider than the display, as the 1280-wide step in the
                            // example shows.
                            if (AppConstants.currentBitmap.getWidth() > i) {
                                Bitmap bitmap2 = AppConstants.currentBitmap;
                                AppConstants.currentBitmap = Bitmap.createScaledBitmap(bitmap2, i, (bitmap2.getHeight() * i) / AppConstants.currentBitmap.getWidth(), false);
                            }
                        } else {
                            // Landscape example: 4000x2000 on a 1080x1920 display becomes 1080x540
                            // here, and the height check below then does not fire.
                            if (AppConstants.currentBitmap.getWidth() > i) {
                                Bitmap bitmap3 = AppConstants.currentBitmap;
                                AppConstants.currentBitmap = Bitmap.createScaledBitmap(bitmap3, i, Math.max(1, (bitmap3.getHeight() * i) / AppConstants.currentBitmap.getWidth()), false);
                            }
                            if (AppConstants.currentBitmap.getHeight() > height) {
                                Bitmap bitmap32 = AppConstants.currentBitmap;
                                AppConstants.currentBitmap = Bitmap.createScaledBitmap(bitmap32, (bitmap32.getWidth() * height) / AppConstants.currentBitmap.getHeight(), height, false);
                            }
                        }
                        // Saved after scaling, so the stored file matches the scaled bitmap. A
                        // failed save keeps this screen and says so.
                        if (cropActivity.saveBitmap(AppConstants.currentBitmap)) {
                            // BeautyActivity opens only after the save succeeds. There, face
                            // detection runs on the same shared bitmap.
                            cropActivity.startActivity(new Intent(cropActivity, BeautyActivity.class));
                        } else {
                            Toast.makeText(cropActivity, "Could not save the photo", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296401) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).setCropMode(CropMode.FREE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296617) {
                    try {
                        // The strip toggles between VISIBLE and GONE; GONE also gives up its
                        // layout space. The early returns skip the shared return at the end of the
                        // case.
                        if (((HorizontalScrollView) cropActivity.viewBinding.toolScroll).getVisibility() == View.VISIBLE) {
                            ((HorizontalScrollView) cropActivity.viewBinding.toolScroll).setVisibility(View.GONE);
                            return;
                        }
                        ((HorizontalScrollView) cropActivity.viewBinding.toolScroll).setVisibility(View.VISIBLE);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (id == 2131296618) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).rotateImage(4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (id == 2131296619) {
                    try {
                        ((CropImageView) cropActivity.viewBinding.cropView).rotateImage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // Every kind other than 0 ends here, whatever view was clicked.
                this.activity.onBackClick(view);
                return;
        }
    }
}
