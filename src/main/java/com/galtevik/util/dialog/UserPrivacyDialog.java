/*
 * Modal dialog that shows the user agreement and privacy policy notice and reports the user's
 * choice. The constructor builds everything through setupViews: two texts whose bracketed names
 * are coloured links opening each document in CommonWebTitleActivity, an agree button and a refuse
 * text. Back and outside taps are disabled. Each button dismisses the dialog first, then calls the
 * matching callback if one was given.
 */
package com.galtevik.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galtevik.R;
import com.galtevik.ui.CommonWebTitleActivity;

/**
 * 用户隐私协议
 */
public class UserPrivacyDialog extends Dialog {
    private Context context;
    private String type;
    private boolean isRoute;
    private boolean isAdvancePay;//是否先充值
    /**
     * May be null; both buttons then only close the dialog.
     */
    private onPrivacyDialog mPrivacyDialog;

    /**
     * setupViews runs here, so the dialog is fully built once constructed and can be shown
     * directly.
     */
    public UserPrivacyDialog(Context context, onPrivacyDialog _privacyDialog) {
        super(context);
        this.context = context;
        this.mPrivacyDialog = _privacyDialog;
        setupViews();
    }

    public interface onPrivacyDialog{
        void onAgree();
        void onRefuse();
    }

    public final void setupViews(){
        // Together with the next line, this leaves the two buttons as the user's way out of the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_privacy, null);
        // The findViewById calls below search this content, so it has to be set first.
        setContentView(view);

        TextView tvPrivacyContent = findViewById(R.id.tv_privacy_content);
        TextView tvPrivacyContent2 = findViewById(R.id.tv_privacy_content2);
        Button btnAgree = findViewById(R.id.btn_agree_privacy);
        TextView tvRefuse = findViewById(R.id.tv_refuse_privacy);
        // The span offsets below depend on this exact wording. In both sentences the two bracketed
        // names sit at indices 23 to 28 and 30 to 35.
        SpannableString spannableString = new SpannableString("感谢使用我们的产品！请在使用本产品前，仔细阅读《用户协议》与《隐私政策》，帮助您了解我们收集、使用您个人信息的情况。我们会遵循上述政策协议内容，经过您的授权同意后才会使用收集使用信息。");
        SpannableString spanString2 = new SpannableString("点击“同意并继续”，即代表您已阅读、理解并接受《用户协议》与《隐私政策》的全部内容。");
        //设置文字的前景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_blue));

        //文字的单击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent toUserRuleIntent = new Intent(context, CommonWebTitleActivity.class);
                toUserRuleIntent.putExtra("title", "用户协议");
                toUserRuleIntent.putExtra("url", "http://vendor.example/agreement/app/vivo.html");
                context.startActivity(toUserRuleIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Removes the underline; the link colour comes from the separate
                // ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent toPrivacyIntent = new Intent(context, CommonWebTitleActivity.class);
                toPrivacyIntent.putExtra("title", "隐私政策");
                toPrivacyIntent.putExtra("url", "http://vendor.example/privacy/app/vivo.html");
                context.startActivity(toPrivacyIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Copies of the first two spans, with the same targets, for the second sentence.
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent toUserRuleIntent = new Intent(context, CommonWebTitleActivity.class);
                toUserRuleIntent.putExtra("title", "用户协议");
                toUserRuleIntent.putExtra("url", "http://vendor.example/agreement/app/vivo.html");
                context.startActivity(toUserRuleIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent toPrivacyIntent = new Intent(context, CommonWebTitleActivity.class);
                toPrivacyIntent.putExtra("title", "隐私政策");
                toPrivacyIntent.putExtra("url", "http://vendor.example/privacy/app/vivo.html");
                context.startActivity(toPrivacyIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Span ends are exclusive, so 23 to 29 covers the six characters from the opening bracket
        // at 23 to the closing one at 28, and 30 to 36 covers the second name. Editing either
        // sentence before index 23 shifts these, and the links would then fall on the wrong text.
        spannableString.setSpan(clickableSpan1, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyContent.setText(spannableString);

        // The second sentence puts both names at the same offsets, so the same ranges and the same
        // colour span objects are reused.
        spanString2.setSpan(clickableSpan3, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(clickableSpan4, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(foregroundColorSpan, 23, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString2.setSpan(foregroundColorSpan2, 30, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivacyContent2.setText(spanString2);

        //设置该文本可点击，否则无效果
        tvPrivacyContent2.setMovementMethod(LinkMovementMethod.getInstance());
        //去除点击后的背景颜色
        tvPrivacyContent2.setHighlightColor(Color.TRANSPARENT);

        // The same link setup as the second text, but with the transparent highlight taken from
        // the app's colour resources.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyContent.setHighlightColor(ContextCompat.getColor(context, R.color.transparent));
        /*设置同意的点击事件*/
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the callback sees it already
                // gone.
                dismiss();
                if(mPrivacyDialog!=null){
                    mPrivacyDialog.onAgree();
                }
            }
        });

        /*设置拒绝的点击事件*/
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mPrivacyDialog!=null){
                    mPrivacyDialog.onRefuse();
                }
            }
        });

        Window window = this.getWindow();
        //  设置布局居中显示
        window.setGravity(Gravity.CENTER);
        //  设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //  设置窗口高度包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //  将属性设置给窗体
        window.setAttributes(lp);
        // Replaces the default dialog background so that only the inflated layout is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
