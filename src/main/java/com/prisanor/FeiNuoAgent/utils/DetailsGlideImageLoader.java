/*
 * Banner image loader that center-crops each image and loads it through Glide, using the same
 * drawable as the placeholder and the error image.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanor.FeiNuoAgent.R;
import com.youth.banner.loader.ImageLoader;

public class DetailsGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.details_rotation)
                .error(R.mipmap.details_rotation);
        // Only an empty String takes the local branch; any other path is turned into text and
        // given a fixed query suffix before loading.
        if (!path.equals("")){
            //此处是加载网络图片，可以与路径拼接等注意事项
            Glide.with(context).load(path+"?imageView2/2/h/1600").apply(options).into(imageView);
        }else{
            //加载本地图片
            Glide.with(context).load(R.mipmap.loading).apply(options).into(imageView);//通过context传递路径进去加载图像
        }

    }

}
