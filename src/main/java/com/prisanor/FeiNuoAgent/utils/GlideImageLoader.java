/*
 * Banner image loader that center-crops images and loads them with Glide. A non-empty path is
 * loaded straight into the view with a placeholder and an error image. An empty String path is
 * loaded as a Bitmap into a SimpleTarget, which sizes the view to the screen width and to a height
 * that keeps the bitmap's aspect ratio, then shows it.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanor.FeiNuoAgent.R;
import com.youth.banner.loader.ImageLoader;
import com.melbenia.utils.wordtohtml.ScreenUtils;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, final Object path, final ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.home_rotation)
                .error(R.mipmap.home_rotation);
        if (!path.equals("")){
            //此处是加载网络图片，可以与路径拼接等注意事项
            Glide.with(context).load(path).apply(options).into(imageView);
        }else{
            Glide.with(context).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //图片的宽
                    int imageWidth = resource.getWidth();
                    //图片的高
                    int imageHeight = resource.getHeight();
                    //图片的高根据屏幕的宽高得出
                    int height = imageHeight * (ScreenUtils.getScreenWidth(context)) / imageWidth;
                   //设置图片的最终大小
                    ViewGroup.LayoutParams para = imageView.getLayoutParams();
                    // The height scales the image height by the screen width over the image width,
                    // in int arithmetic with truncation: an 800×400 bitmap on a 1080-pixel-wide
                    // screen gives 400 × 1080 / 800 = 540.
                    para.height = height;
                    para.width = ScreenUtils.getScreenWidth(context);
                    imageView.setImageBitmap(resource);
                }
            });
        }

    }
}
