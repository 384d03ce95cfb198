// Stand-in for zzhoujay RichText (not served): renders HTML into a TextView with android.text.Html; <img> images
// are loaded with Glide, scaled to the TextView's width, and the loads are released by clear(tag).
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    /**
     * Nothing in this stub reads debugMode, so setting it has no effect, unlike the library's
     * RichText, which logs its parsing and image loading when it is true.
     */
    public static boolean debugMode = false;
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private final String source;
    private final List<CustomTarget<Drawable>> targets = new ArrayList<>();
    private Context context;

    private RichText(String source) { this.source = source; }

    public static Builder from(String source) { return new Builder(source); }

    /** Images are cached by Glide, which keeps its own cache directory. */
    public static void initCacheDir(Context context) { }

    public static void clear(Object tag) {
        List<RichText> list;
        synchronized (BOUND) { list = BOUND.remove(tag); }
        if (list != null) for (RichText r : list) r.release();
    }

    public static void recycle() {
        List<Object> tags;
        synchronized (BOUND) { tags = new ArrayList<>(BOUND.keySet()); }
        for (Object tag : tags) clear(tag);
    }

    private void release() {
        if (context == null) return;
        for (CustomTarget<Drawable> t : targets) Glide.with(context.getApplicationContext()).clear(t);
        targets.clear();
    }

    public static class Builder {
        private final String source;
        private Object tag;

        Builder(String source) { this.source = source; }

        public Builder bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(source);
            if (tag != null) synchronized (BOUND) {
                List<RichText> list = BOUND.get(tag);
                if (list == null) BOUND.put(tag, list = new ArrayList<>());
                list.add(richText);
            }
            richText.show(textView);
            return richText;
        }
    }

    @SuppressWarnings("deprecation")
    private void show(TextView textView) {
        context = textView.getContext();
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(source == null ? "" : source, src -> {
            LevelListDrawable holder = new LevelListDrawable();
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    int w = resource.getIntrinsicWidth(), h = resource.getIntrinsicHeight();
                    if (width > 0 && w > 0) {
                        h = h * width / w;
                        w = width;
                    }
                    resource.setBounds(0, 0, w, h);
                    holder.addLevel(1, 1, resource);
                    holder.setBounds(0, 0, w, h);
                    holder.setLevel(1);
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) { }
            };
            targets.add(target);
            Glide.with(context.getApplicationContext()).load(src).into(target);
            return holder;
        }, null));
    }
}
