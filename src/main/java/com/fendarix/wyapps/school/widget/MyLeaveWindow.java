/*
 * Shows a focusable popup at the right of a parent view that previews the image at a file path and
 * offers two actions: opening ProblemAddActivity with that path, or saving the decoded image and
 * opening a share sheet. createPopWindow builds the popup and stores it in popWindow. The timer,
 * the click handlers, dissmiss and isShowing all read that field, so they work only after
 * createPopWindow has run. One timer per instance closes the popup five seconds after it is shown.
 */
package com.fendarix.wyapps.school.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fendarix.wyapps.school.R;
import com.fendarix.wyapps.school.main.mine.ProblemAddActivity;
import com.fendarix.wyapps.school.utils.ImageSaveUtil;

public class MyLeaveWindow {
    private PopupWindow popWindow = null;
    /**
     * The interval equals the total time (5000 ms), so onTick has nothing to do and only onFinish
     * matters; this one timer is reused by every createPopWindow call on the instance.
     */
    private CountDownTimer countDownTimer=new CountDownTimer(5000,5000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Dismisses whatever popWindow points to when the time runs out, which is the popup
            // from the most recent createPopWindow call.
            popWindow.dismiss();
        }
    };
    public void createPopWindow(final Activity activity,final View parent, final String imgPath){
        LayoutInflater inflater =(LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popView=inflater.inflate(R.layout.popup_leave, null, true);
        // The last argument makes the popup focusable, and WRAP_CONTENT sizes it to the inflated
        // layout.
        popWindow=new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so the PopupWindow handles outside touches and the back key
        // by dismissing.
        popWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_bg));
        popWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        // The countdown starts at display time, not when Glide finishes loading the image.
        countDownTimer.start();
        final ImageView img=(ImageView)popView.findViewById(R.id.img);
        TextView leave=(TextView)popView.findViewById(R.id.leave);
        TextView share=(TextView)popView.findViewById(R.id.share);

        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same file path is forwarded under the "imgPath" extra, and the popup is
                // dismissed so it does not stay over the new screen.
                Intent intent=new Intent(activity,ProblemAddActivity.class);
                intent.putExtra("imgPath",imgPath);
                activity.startActivity(intent);
                popWindow.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // decodeFile returns null if the file cannot be decoded, and that value is passed
                // straight to shareImg.
                Bitmap bitmap= BitmapFactory.decodeFile(imgPath);
               shareImg(bitmap,activity);
            }
        });
        // Glide loads the path asynchronously into img; the override only calls super, so the
        // default display behaviour applies.
        Glide.with(activity)
                .load(imgPath)
                .into(new GlideDrawableImageViewTarget(img){
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(drawable, animation);
                    }
                });

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        //解决弹出页面后点击外面不会消失
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup; both branches return false so the popup's
                // normal touch handling still runs.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
                {
                    popWindow.dismiss();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * popWindow starts as null, so this throws NullPointerException if called before
     * createPopWindow.
     */
    public void dissmiss(){
        popWindow.dismiss();
    }

   public boolean isShowing(){
       return popWindow.isShowing();
   }

    /**
     * The share sheet opens only when saveImageToGallery reports success, and it is given a fixed
     * path rather than imgPath, so it shares whatever file sits at that path.
     */
    private void shareImg(Bitmap bmap, Activity context) {
        if( ImageSaveUtil.saveImageToGallery(context, bmap,"text")){
            OnekeyShare oks = new OnekeyShare();
            oks.setAddress("");
//关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setImagePath("/sdcard/51-coach/text.jpg");
            // 启动分享GUI
            oks.show(context);
        }
    }
}
