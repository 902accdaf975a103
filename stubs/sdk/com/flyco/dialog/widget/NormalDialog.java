// Stand-in for FlycoDialog's NormalDialog: a message with 取消 / 确定 buttons, playing the given enter/exit animations.
package com.flyco.dialog.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final Context context;
    private final LinearLayout contentView;
    private final TextView tvContent;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private OnBtnClickL leftListener;
    private OnBtnClickL rightListener;
    private boolean dismissing;

    public NormalDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(5 * dp);
        contentView.setBackground(bg);

        // FlycoDialog's NormalDialog also shows a title above the message by default, but this
        // stub builds no title, only the message and the two buttons.
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#383838"));
        tvContent.setTextSize(15);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setMinHeight((int) (80 * dp));
        int pad = (int) (15 * dp);
        tvContent.setPadding(pad, pad, pad, pad);
        contentView.addView(tvContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button("取消", true), new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        buttons.addView(button("确定", false), new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        contentView.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private Button button(String text, final boolean left) {
        Button btn = new Button(getContext());
        btn.setText(text);
        btn.setTextColor(Color.parseColor("#8a000000"));
        btn.setBackgroundColor(Color.TRANSPARENT);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnBtnClickL l = left ? leftListener : rightListener;
                if (l != null) {
                    l.onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return btn;
    }

    public NormalDialog content(String content) {
        tvContent.setText(content);
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet dismissAnim) {
        this.dismissAnim = dismissAnim;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL left, OnBtnClickL right) {
        leftListener = left;
        rightListener = right;
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null) showAnim.playOn(contentView, null);
    }

    @Override
    public void dismiss() {
        if (dismissing) return;
        // A closing screen takes its window with it, so the exit animation is only played on a live one.
        boolean closing = context instanceof Activity && ((Activity) context).isFinishing();
        if (dismissAnim == null || !isShowing() || closing) {
            super.dismiss();
            return;
        }
        dismissing = true;
        dismissAnim.playOn(contentView, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                NormalDialog.super.dismiss();
            }
        });
    }
}
