/*
 * Builder-driven loader that puts a remote image into an ImageView or LargeImageView. Each load
 * method first looks up the shared cache in MyApplication's firstCacheMapUtil, keyed by the second
 * element of DownloadPicturesUtil.splitFileName(uri). On a miss with an http/https uri, it decodes
 * the file already saved under path, or downloads it there with DownloadPicturesUtil and decodes
 * it when the download finishes. A decoded bitmap is added to the cache and then read back from it
 * to set on the view, and view changes go through ThreadUtils.setMethod with the context.
 * loadImagelist does the same work in an AsyncTask and tags the view with its uri so results for a
 * rebound view are dropped.
 */
package com.prisanor.FeiNuoAgent.widget.lagerImage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisanor.FeiNuoAgent.MyApplication;
import com.prisanor.FeiNuoAgent.utils.DownloadPicturesUtil;
import telvofen.dcloud.io.basis.utils.http.ThreadUtils;
import com.melbenia.utils.view.CompressHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import telvofen.dcloud.io.basis.utils.LoggerUtil;

/**
 * Holds the values that the Builder collected; all loading work is done by Builder methods before
 * this object is created.
 */
public class ImageBufferUtil {
    private final String uri;
    /**
     * Directory that downloaded files are saved to and looked up in, joined to the file name with
     * "/".
     */
    private final String path;
    private final ImageView  img;
    private final Bitmap bitmap;
    private final LargeImageView largeImageView;
    private Context context;


    /**
     * Copies the builder's fields; maxCapacity is not carried over.
     */
    private ImageBufferUtil(Builder builder) {
        uri = builder.uri;
        path = builder.path;
        img = builder.img;
        bitmap = builder.bitmap;
        largeImageView = builder.largeImageView;
        context = builder.context;

    }



    /**
     * Set uri, path and the target view before calling a load method, because each load method
     * reads them straight away.
     */
    public static final class Builder {
        private String uri;
        private String path;
        private ImageView img;
        private Bitmap bitmap;
        private LargeImageView largeImageView;
        private int maxCapacity;
        private Context context;

        /**
         * The context is cast to Activity whenever a view update is posted, so passing any other
         * Context type throws ClassCastException at that point.
         */
        public Builder(Context context) {
            this.context = context;
        }


        public Builder uri(String val) {
            uri = val;
            return this;
        }

        public Builder path(String val) {
            path = val;
            return this;
        }

        public Builder img(ImageView val) {
            img = val;
            return this;
        }

        public Builder bitmap(Bitmap val) {
            bitmap = val;
            return this;
        }


        public Builder largeImageView(LargeImageView view) {
            largeImageView = view;
            return this;
        }

        /**
         * Same as the no-argument loadImageView, but also drives a progress overlay: rl_dialog is
         * shown when the download starts and hidden once the bitmap is set, and tv_load_dialog
         * shows the percentage. Either view may be null.
         */
        public ImageBufferUtil loadImageView(final TextView tv_load_dialog, final RelativeLayout  rl_dialog) {
            // Locking on largeImageView serialises loads into one view, and it requires
            // largeImageView to be set; if it is null, a NullPointerException is thrown here.
            synchronized (largeImageView) {
                Bitmap bit = null;
                // A cache hit is shown at once, with no file or network access.
                bit = ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]);
                if (bit != null) {
                    largeImageView.setImage(bit);
                    LoggerUtil.i("缓存中取出显示");
                } else if (uri.contains("http://") || uri.contains("https://")) {
                        try {
                            // The saved file's existence is what decides between downloading and
                            // decoding from disk, so a file that is present but only partly
                            // written is decoded as it is.
                            final File file = new File(path + "/" + DownloadPicturesUtil.splitFileName(uri)[1]);
                            if (!file.exists()) {
                                new DownloadPicturesUtil().download(uri, path, DownloadPicturesUtil.splitFileName(uri)[1], new DownloadPicturesUtil.DownloadI() {
                                    @Override
                                    public void startDownload(long count) {
                                        LoggerUtil.i("开始下载：总数=" + count);
                                        // Progress UI changes are posted through
                                        // ThreadUtils.setMethod, not done inside the download
                                        // callback itself.
                                        ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void run(Activity activity) throws IllegalAccessException {
                                                if (rl_dialog!=null){
                                                    rl_dialog.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void scheduleMonitoring(final double a) {
                                        LoggerUtil.i("进度条：" + a);
                                        ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void run(Activity activity) throws IllegalAccessException {
                                                if (tv_load_dialog!=null){
                                                    // The cast truncates the progress value, for example
                                                    // 57.9 shows as 57.
                                                    tv_load_dialog.setText("加载中"+(int )a+"%");
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void finishDownload() {
                                        LoggerUtil.i( "结束下载");
                                        try {
                                                ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1], decodeFile(file.getAbsolutePath()));
                                            ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                                @Override
                                                public void run(Activity activity) throws IllegalAccessException {
                                                    largeImageView.setImage(((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]));
                                                    if (rl_dialog!=null){
                                                        // The overlay is hidden only on success; if decoding
                                                        // throws, rl_dialog stays visible.
                                                        rl_dialog.setVisibility(View.GONE);
                                                    }
                                                }
                                            });
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            } else {
                                // The file is already on disk, so it is decoded on the calling
                                // thread before the view update is posted.
                                LoggerUtil.i("视频已保存！");
                                try {
                                    ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1], decodeFile(file.getAbsolutePath()));
                                    ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                        @Override
                                        public void run(Activity activity) throws IllegalAccessException {
                                            largeImageView.setImage(((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]));
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtil.i("视频保存失败！");
                        }

                }

            }
            // A new ImageBufferUtil is returned whatever the outcome of the load.
            return new ImageBufferUtil(this);
        }

        /**
         * Same cache, disk and download sequence as the dialog overload, with no progress UI; the
         * posted blocks for start and progress are empty.
         */
        public ImageBufferUtil loadImageView() {
            synchronized (largeImageView) {
                final Bitmap bit = ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]);
                if (bit != null) {
                    largeImageView.setImage(bit);
                    LoggerUtil.i("缓存中取出显示");
                } else if (uri.contains("http://") || uri.contains("https://")) {
                        try {
                            final File file = new File(path + "/" + DownloadPicturesUtil.splitFileName(uri)[1]);
                            if (!file.exists()) {
                                new DownloadPicturesUtil().download(uri, path, DownloadPicturesUtil.splitFileName(uri)[1], new DownloadPicturesUtil.DownloadI() {
                                    @Override
                                    public void startDownload(long count) {
                                        LoggerUtil.i("开始下载：总数=" + count);
                                        ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void run(Activity activity) throws IllegalAccessException {

                                            }
                                        });
                                    }

                                    @Override
                                    public void scheduleMonitoring(final double a) {
                                        LoggerUtil.i("进度条：" + a);
                                        ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                            @Override
                                            public void run(Activity activity) throws IllegalAccessException {
                                            }
                                        });
                                    }

                                    @Override
                                    public void finishDownload() {
                                        LoggerUtil.i( "结束下载");
                                        try {
                                                ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1], decodeFile(file.getAbsolutePath()));
                                            ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                                @Override
                                                public void run(Activity activity) throws IllegalAccessException {
                                                    largeImageView.setImage(((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]));
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            } else {
                                LoggerUtil.i("视频已保存！");
                                try {
                                    ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1], decodeFile(file.getAbsolutePath()));
                                    ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                        @Override
                                        public void run(Activity activity) throws IllegalAccessException {
                                            largeImageView.setImage(((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]));
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtil.i("视频保存失败！");
                        }

                }

            }
            return new ImageBufferUtil(this);
        }

        /**
         * 压缩图片
         *
         * @param file 要压缩的图片
         * @return 压缩后的图片
         */
        private File compressImge(File file) {
            // Re-encodes the file as JPEG through CompressHelper, bounded to 2440 pixels wide by
            // 4560 high.
            return new CompressHelper.Builder(context)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setMaxHeight(4560)
                    .setMaxWidth(2440)
                    .build().compressToFile(file);
        }

        /**
         * Loads into the plain ImageView img, which must be set because it is the lock. On a cache
         * miss, the drawable is set as the background placeholder before any download starts.
         */
        public ImageBufferUtil loadImage(Drawable drawable) {
            synchronized (img) {
                Bitmap bit = null;
                bit = ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]);
                if(bit!=null){
                    img.setImageBitmap(bit);
                    LoggerUtil.i("缓存中取出显示");
                }else {
                    img.setBackgroundDrawable(drawable);
                    LoggerUtil.i("视频URI："+uri);
                    if (uri.contains("http://") || uri.contains("https://")) {
                    try {
                        // The "iOS" check changes only the URL that is requested. The saved file
                        // name and cache key still come from the original uri, so both variants
                        // share one entry.
                        String uriPost = uri;
                          if(uri.contains("iOS")){
                              uriPost=uri+"?imageView2/1/format/png";
                          }
                        final File file = new File(path + "/" + DownloadPicturesUtil.splitFileName(uri)[1]);
                        if (!file.exists()) {
                            // The start and progress callbacks only log; the view changes only
                            // when the download finishes.
                            new DownloadPicturesUtil().download(uriPost, path, DownloadPicturesUtil.splitFileName(uri)[1], new DownloadPicturesUtil.DownloadI() {
                                @Override
                                public void startDownload(long count) {
                                    LoggerUtil.i("开始下载：总数=" + count);
                                }

                                @Override
                                public void scheduleMonitoring(final double a) {
                                    LoggerUtil.i("进度条：" + a);
                                }

                                @Override
                                public void finishDownload() {
                                    LoggerUtil.i( "结束下载");
                                    try {
                                        ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1], decodeFile(file.getAbsolutePath()));
                                        ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                            @Override
                                            public void run(Activity activity) throws IllegalAccessException {
                                                img.setImageBitmap(((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]));
                                            }
                                        });
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            LoggerUtil.i("视频已保存！");
                            try {
                                ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1], decodeFile(file.getAbsolutePath()));
                                ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                                    @Override
                                    public void run(Activity activity) throws IllegalAccessException {
                                        img.setImageBitmap(((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1]));
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LoggerUtil.i("视频保存失败！");
                        // On failure the placeholder is set again through a posted update.
                        ThreadUtils.setMethod((Activity) context, new ThreadUtils.ThreadUtil() {
                            @Override
                            public void run(Activity activity) throws IllegalAccessException {
                                img.setBackgroundDrawable(drawable);
                            }
                        });
                    }

                }
                }

            }
            return new ImageBufferUtil(this);
        }

        /**
         * Runs the load in an AsyncTask, which suits list rows that are reused. The argument order
         * img, uri, path, type, drawable must match the indexes that MyTask.doInBackground reads.
         */
        public ImageBufferUtil loadImagelist(Drawable drawable, String type) {
            new MyTask().execute(img, uri, path, type, drawable);
            return new ImageBufferUtil(this);
        }

        /**
         * Inner, non-static class, so code without a local of the same name reads the enclosing
         * Builder's fields.
         */
        public class MyTask extends AsyncTask<Object, Integer, Object> {
            /**
             * img and drawable are set in doInBackground so that onPostExecute and the download
             * handler can reach them.
             */
            ImageView img;
            Drawable drawable;

            @Override
            protected Object doInBackground(Object... objects) {
                img = (ImageView) objects[0];
                String uri = (String) objects[1];
                String path = (String) objects[2];
                String type = (String) objects[3];
                drawable = (Drawable) objects[4];
                // The tag marks which uri this view currently shows. Every later step compares it
                // with uri and drops the result if the view has since been given another uri.
                img.setTag(uri);
                Bitmap bit = null;
                // Keys are the file name with ".mp4" replaced by ".png", so a video is cached and
                // saved under its image name; for example, clip.mp4 becomes clip.png.
                bit = ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"));
                if (bit != null) {
                    // On a cache hit for a view that now has another tag, nothing is returned here
                    // and control falls through to return null.
                    if (img.getTag().equals(uri)) {
                        LoggerUtil.i("缓存中取出显示");
                        return bit;
                    }
                } else {
                    LoggerUtil.i("视频URI：" + uri);
                    if (uri.contains("http://") || uri.contains("https://")) {
                        try {
                            final File file = new File(path + "/" + DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"));
                            if (!file.exists()) {
                                // With type "pic" the uri is used as it is, with the iOS format
                                // suffix when it contains "iOS". Any other type gets the vframe
                                // suffix. The suffix only affects the request; the file is saved
                                // under the .png name.
                                String uriPost = "";
                                if (type.equals("pic")) {
                                    if (uri.contains("iOS")) {
                                        uriPost = uri + "?imageView2/1/format/png";
                                    } else {
                                        uriPost = uri;
                                    }
                                } else {
                                    uriPost = uri + "?vframe/png/offset/1";
                                }
                                LoggerUtil.i("dfdsdfd=============" + uriPost);
                                new DownloadPicturesUtil().download(uriPost, path, DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"), new DownloadPicturesUtil.DownloadI() {
                                    @Override
                                    public void startDownload(long count) {
                                        LoggerUtil.i("开始下载：总数=" + count);
                                    }

                                    @Override
                                    public void scheduleMonitoring(final double a) {
                                        LoggerUtil.i("进度条：" + a);
                                    }

                                    @Override
                                    public void finishDownload() {
                                        LoggerUtil.i("结束下载");
                                        // A one-element array lets the inner thread and the
                                        // handler share the decoded bitmap.
                                        final Bitmap[] b = {null};
                                        // Decoding and caching run on a new thread. The result is
                                        // then delivered to the main looper so the ImageView is
                                        // only touched there.
                                        new Thread(){
                                            @Override
                                            public void run() {
                                                Message message1 = new Message();
                                                try {
                                                    ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"), decodeFile(file.getAbsolutePath()));
                                                    b[0] = ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"));
                                                }catch (IOException e){
                                                    e.printStackTrace();
                                                }
                                                Handler handler=new Handler(Looper.getMainLooper()){
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        // Drops the result if the view has been rebound to a
                                                        // different uri while the download ran.
                                                        if (!img.getTag().equals(uri)) return;
                                                        if (b[0]!=null){
                                                            img.setImageBitmap(b[0]);
                                                            // The shared references are cleared after use so the
                                                            // bitmap or drawable is not held by this callback.
                                                            b[0]=null;
                                                        }else{
                                                            img.setBackgroundDrawable(drawable);
                                                            drawable=null;
                                                        }
                                                    }
                                                };
                                                // The message carries no data; it only triggers
                                                // handleMessage on the main looper.
                                                handler.sendMessage(message1);
                                            }
                                        }.start();


                                    }
                                });
                            } else {
                                LoggerUtil.i("视频已保存！");
                                LoggerUtil.i("图片  控件" + uri);
                                // An existing file is decoded only if the view still carries this
                                // uri, which avoids decoding for a row that has been recycled.
                                if (img.getTag().equals(uri)) {
                                    LoggerUtil.i("图片  控件" + uri);
                                    ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.addFirstCache(DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"), Builder.decodeFile(file.getAbsolutePath()));
                                    bit = ((MyApplication) MyApplication.getInstance()).firstCacheMapUtil.getFromCache(DownloadPicturesUtil.splitFileName(uri)[1].replace(".mp4", ".png"));
                                    if (bit != null) {
                                        return bit;
                                    }
                                } else {
                                    LoggerUtil.i("图片  控件不匹配");

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoggerUtil.i("视频保存失败！");

                        }

                    }
                }
                // Null tells onPostExecute to show the placeholder. That includes the download
                // path, whose bitmap is delivered separately by the handler above.
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Here uri resolves to the enclosing Builder's uri field, because the local from
                // doInBackground is not in scope.
                if (img.getTag().equals(uri)) {
                    if (o != null) {
                        Bitmap bit = (Bitmap) o;
                        img.setImageBitmap(bit);
                    } else {
                        img.setBackgroundDrawable(drawable);
                    }
                    // The placeholder reference is released once it has been applied or skipped.
                    drawable=null;
                } else {
                    LoggerUtil.i("图片  控件不匹配");
                }
            }
        }
        /**
         * 创建小尺寸的Bitmap
         * 按照长7000和宽3500限制原始图片
         */
        public static Bitmap decodeFile(String path) throws IOException {
            // decode image size
            File f = new File(path);
            // The first pass sets inJustDecodeBounds, so only outWidth and outHeight are read and
            // no pixels are allocated.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            FileInputStream stream1 = new FileInputStream(f);
            BitmapFactory.decodeStream(stream1, null, o);
            stream1.close();

            //限制超出尺寸的图片
            int scale = 1;
            int widthLimit = 3500;
            int heightLimit = 7000;
            // If the image exceeds 7000 high or 3500 wide, scale is 2 raised to round(log2(max
            // side / 3500)). For 8000 by 4000: 8000/3500 ≈ 2.29, log2 ≈ 1.19, rounded to 1, giving
            // scale 2. For 3600 wide by 100 high: 3600/3500 ≈ 1.03, log2 ≈ 0.04, rounded to 0,
            // giving scale 1, so no downsampling.
            if (o.outHeight > heightLimit || o.outWidth > widthLimit) {
                scale = (int)Math.pow(2, (int) Math.round(Math.log(widthLimit / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize makes the decoder keep one of every scale pixels in each direction, so
            // a scale of 2 gives a quarter of the pixels.
            o2.inSampleSize = scale;
            FileInputStream stream2 = new FileInputStream(f);
            // The file is opened a second time because the first stream was consumed by the bounds
            // pass. BitmapFactory returns null if the data cannot be decoded, and that null is
            // passed on to the caller and the cache.
            Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
            stream2.close();
            return bitmap;
        }


    }
}
