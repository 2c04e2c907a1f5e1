package com.dalvonix.period.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvonix.period.App;
import com.dalvonix.period.R;

public class ImageLoader {

    ImageLoader() {
    }

    /**
     * Bound to the application context, so loads follow the app lifecycle, not any screen's.
     */
    public static RequestManager getInstance() {
        return Glide.with(App.getInstance());
    }

    /**
     * 加载用户头像
     *
     * @param imageUrl  头像链接
     * @param imageView
     */
    public static void loadAvatar(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, imageView, R.drawable.avatar_default_big, R.drawable.avatar_default_big);
    }

    /**
     * 加载头像默认图片
     *
     * @param resId
     * @param imageView
     */
    public static void loadAvatar(int resId, ImageView imageView) {
        loadImage(resId, imageView, R.drawable.placeholder_recommend, R.drawable.placeholder_recommend);
    }

    /**
     * 加载默认图片
     * @param imageUrl
     * @param imageView
     */
    public static void loadImage(String imageUrl, ImageView imageView) {
        loadImage(imageUrl, imageView, R.drawable.placeholder_recommend, R.drawable.placeholder_recommend);
    }

    /**
     * 加载默认图片
     * @param resId
     * @param imageView
     */
    public static void loadImage(int resId, ImageView imageView){
        loadImage(resId, imageView, R.drawable.placeholder_recommend, R.drawable.placeholder_recommend);
    }

    /**
     * 加载图片
     *
     * @param imageUrl         图片链接
     * @param imageView
     * @param defaultImage     占位图
     * @param errorImage       错误占位图
     */
    public static void loadImage(String imageUrl, ImageView imageView, int defaultImage, int errorImage) {
        getInstance().load(imageUrl)
                .centerCrop()
                .placeholder(defaultImage)
                .error(errorImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原始图片 和 修改之后的图片
                .crossFade() // 动画效果
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param resId            图片资源
     * @param imageView
     * @param defaultImage     占位图
     * @param errorImage       错误占位图
     */
    public static void loadImage(int resId, ImageView imageView, int defaultImage, int errorImage) {
        getInstance().load(resId)
                .centerCrop()
                .placeholder(defaultImage)
                .error(errorImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原始图片 和 修改之后的图片
                .crossFade() // 动画效果
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param uri            图片链接
     * @param imageView
     * @param defaultImage     占位图
     * @param errorImage       错误占位图
     */
    public static void loadImage(Uri uri, ImageView imageView, int defaultImage, int errorImage) {
        getInstance().load(uri)
                .centerCrop()
                .placeholder(defaultImage)
                .error(errorImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原始图片 和 修改之后的图片
                .crossFade() // 动画效果
                .into(imageView);
    }

}
