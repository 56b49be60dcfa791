/*
 * Styles a TextView's text so that each regex match becomes a colored, non-underlined clickable
 * span whose taps go to a listener. Before the click spans are added, every ":digits↑" run is
 * shrunk to zero size, so it stays in the text but takes no room. SpannableClick calls deletedStr
 * first, then adds one click span per match.
 */
package com.garderio.jurisdiction.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpannableStringUtil {
    public SpannableStringUtil.OnSpannTextClickListener OnSpannTextClickListener;

    /**
     * textview 局部变色设置点击事件  支持多个点击
     *
     * @param context 上下文
     * @param str     原始字符串
     * @param region  正则
     * @param view    view
     */
    public static void SpannableClick(Context context, String region, String str, View view, int color, SpannableStringUtil.OnSpannTextClickListener onSpannTextClickListener) {
        TextView tv = (TextView) view;
        //点击监听正则
        Pattern pattern = Pattern.compile(region);
        Matcher matcher = pattern.matcher(str);
        SpannableString spannableString = new SpannableString(str);
        // Hiding runs before the click spans, and both can cover the same characters; in "a:12↑b"
        // the range from index 1 to 5 gets size 0.
        deletedStr(str, spannableString);
        while (matcher.find()) {
            // The group is captured per match, so each span reports its own text rather than the
            // last match.
            String group = matcher.group();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(color));    //设置文件颜色
                    ds.setUnderlineText(false);      //设置下划线 true开启
                }
                @Override
                public void onClick(View widget) {
                    if (onSpannTextClickListener != null) {
                        // The position argument is always 0 here, whatever the match index.
                        onSpannTextClickListener.onClick(view, 0, group, matcher);
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
        // A transparent highlight keeps a tapped span from showing a background flash.
        tv.setHighlightColor(0x00000000);
        // Without this movement method, the ClickableSpans receive no taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * spannableString 隐藏掉方向
     *
     * @param str
     * @param spannableString
     */
    public static void deletedStr(String str, SpannableString spannableString) {
        String regionDeleted = "(:[0-9]+[\\↑])";
        Pattern patternDeleted = Pattern.compile(regionDeleted);
        Matcher matcherDeleted = patternDeleted.matcher(str);
        while (matcherDeleted.find()) {
            // Size 0 with dip units hides the characters while leaving them in the string the
            // TextView holds.
            spannableString.setSpan(new AbsoluteSizeSpan(0, true), matcherDeleted.start(), matcherDeleted.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * Receives the tapped view, a position, the matched text and the matcher used to find it.
     */
    public interface OnSpannTextClickListener {
        void onClick(View widget, int postion, String str, Matcher matcher);
    }

}
