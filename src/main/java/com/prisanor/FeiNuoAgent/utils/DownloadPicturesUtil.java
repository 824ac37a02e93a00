/*
 * Downloads a file over HTTP on an AsyncTask and reports progress through the DownloadI callbacks.
 * Each download overload stores the URI, file names, callback and gallery flag in instance fields,
 * then starts a MyTask with the same values packed into an Object array in a fixed order. MyTask
 * sends a GET through send and streams the body to disk while computing a percentage. When the
 * flag is set, it also inserts the file into the image MediaStore and broadcasts a media-scan
 * intent. Once doInBackground returns, with a File or null, onPostExecute calls finishDownload.
 * decodeFile and splitFileName are independent helpers.
 */
package com.prisanor.FeiNuoAgent.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadPicturesUtil {
    public static final int METHOD_GET = 0;// GET请求
    public static final int METHOD_POST = 1;// POST请求
    /**
     * Defaults to the absolute path of the shared external Pictures directory; the four-argument
     * download overload overwrites it.
     */
    public String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    private Thread downLoadThread;
    private String fileName;
    private DownloadI downloadI;
    private String uri;
    private String saveFileName;
    /**
     * Set true only by the three-argument download; when true, MyTask adds the saved file to the
     * gallery.
     */
    private boolean whetherExternalStorage = true;
    /**
     * This runnable repeats the work of MyTask, including adding the file to the gallery; the download
     * methods shown start MyTask, not this runnable.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                File rootDir = new File(savePath);
                if (!rootDir.exists()) {
                    rootDir.mkdir();
                }
                File apkFile = new File(saveFileName);
                HttpEntity e = send(DownloadPicturesUtil.METHOD_GET,uri, null);
                //收到服务器响应，则开始显示进度条
                long len = e.getContentLength();
                downloadI.startDownload(len);
                InputStream is = e.getContent();
                int temp = -1;
                byte[] buff = new byte[1024 * 100];
                long loadedLen = 0;

                File parentFile = apkFile.getParentFile();//文件的上级目录
                if (!parentFile.exists()) {
                    parentFile.mkdirs();//如果不存在就新建
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                while ((temp = is.read(buff)) != -1) {
                    fos.write(buff, 0, temp);
                    loadedLen += temp;
                    double rate = loadedLen * 1.0 / len * 100;
                    downloadI.scheduleMonitoring(Math.floor(rate));
                }
                //下载成功插入本地图库并且广播提醒
                if (whetherExternalStorage){
                    try {
                        MediaStore.Images.Media.insertImage(telvofen.dcloud.io.basis.utils.http.HttpUtils.getAppContext().getContentResolver(), saveFileName, fileName, null);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    //通知相册更新
                    telvofen.dcloud.io.basis.utils.http.HttpUtils.getAppContext().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(saveFileName))));
                }
                fos.flush();
                fos.close();
                downloadI.finishDownload();
            } catch (IOException e) {
                e.printStackTrace();
                downloadI.finishDownload();
            } catch (Exception e) {
                e.printStackTrace();
                downloadI.finishDownload();
            }
        }

    };

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Saves to savePath + "/" + fileName and turns on the gallery insert and the media-scan
     * broadcast for this download.
     */
    public void download(String uri,String fileName,DownloadI downloadI){
        this.uri = uri;
        this.fileName = savePath + "/" +fileName;
        this.saveFileName = savePath + "/" +fileName;
        this.downloadI = downloadI;
        this.whetherExternalStorage = true;
        // The argument order must match the indexes that MyTask casts: directory, full file path,
        // plain name, URI, callback, gallery flag.
        new MyTask().execute(savePath,this.saveFileName,fileName,uri,downloadI ,this.whetherExternalStorage);
    }

    /**
     * Stores the given directory as the instance savePath for later calls, and turns the gallery
     * insert off.
     */
    public void download(String uri, String savePath, String fileName,DownloadI downloadI){
        this.uri = uri;
        this.savePath = savePath;
        this.fileName = savePath + fileName;
        this.saveFileName = savePath + "/" +fileName;
        this.downloadI = downloadI;
        this.whetherExternalStorage = false;
        new MyTask().execute(savePath,this.saveFileName,fileName,uri,downloadI ,this.whetherExternalStorage);
    }
    /**
     * Unlike the overload above, this leaves this.savePath unchanged, so MyTask creates the
     * instance's savePath as its root directory. The file itself is written to the given savePath
     * plus "/" plus fileName, and MyTask creates its parent directories.
     */
    public void downloadBufferPath(String uri, String savePath, String fileName,DownloadI downloadI){
        this.uri = uri;
        this.fileName = savePath + fileName;
        this.saveFileName = savePath + "/" +fileName;
        this.downloadI = downloadI;
        this.whetherExternalStorage = false;
        new MyTask().execute(this.savePath,this.saveFileName,fileName,uri,downloadI ,this.whetherExternalStorage);
    }

    // 回调的接口
    public interface DownloadI {
        // 开始下载
        public void startDownload(long l);

        // 完成下载
        public void finishDownload();

        // 监控完成度
        public void scheduleMonitoring(double a);
    }

    //将路径拆离为文件名和路径
    public static String[] splitFileName(String filePath){
        String path = "";
        String fileName = "";
        // The last slash stays on the file part, so "a/b/c.jpg" gives "a/b" and "/c.jpg". A path
        // without a slash gives the whole string as the path and an empty name.
        int mark = filePath.lastIndexOf("/");
        if (mark != -1){
            path = filePath.substring(0,mark);
            fileName = filePath.substring(mark);
        }else{
            path = filePath;
        }
        return new String[]{path,fileName};
    }

    //对图片进行适度的压缩
    public Bitmap decodeFile(String filePath) throws IOException{
        //Decode image size只检索大小
        File f = new File(filePath);
        // This first pass only fills outWidth and outHeight without allocating pixels. The stream
        // is then closed and the file opened again for the real decode.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        FileInputStream fis_o = new FileInputStream(f);
        BitmapFactory.decodeStream(fis_o, null, o);
        fis_o.close();
        // The new size we want to scale to  限制的屏幕的尺寸
        final int REQUIRED_LEN = 3500;
        // Find the correct scale value. It should be the power of 2. 实际尺寸
        int scale = 1;
        // Down-sampling starts only when the height exceeds 7000 or the width exceeds 3500; below
        // both limits the image decodes at full size.
        if (o.outHeight > 7000 || o.outWidth > 3500){

            // The exponent is the rounded base-2 logarithm of the longest side divided by 3500, so
            // scale is a power of two. An 8000-pixel side gives 3500/8000 = 0.4375, a log ratio of
            // about 1.19, rounded to 1, so scale is 2. A 14000-pixel side gives 0.25, exponent 2,
            // scale 4.
            scale = (int)Math.pow(2, (int) Math.round(Math.log(REQUIRED_LEN
                    / (double) Math.max(o.outHeight, o.outWidth))
                    / Math.log(0.5)));
        }

        //Decode with inSampleSize使用其计算值inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // BitmapFactory keeps every scale-th pixel in each dimension, so scale 2 yields a quarter
        // of the pixels.
        o2.inSampleSize = scale;
        FileInputStream fis_o2 = new FileInputStream(f);
        Bitmap bmap = BitmapFactory.decodeStream(fis_o2, null, o2);
        fis_o2.close();
        return bmap;
    }

    /**
     * 请求网络
     */
    public static HttpEntity send(int method, String url,
                                  List<NameValuePair> nameValuePairs) throws IOException {
        HttpEntity entity = null;
        HttpClient client = new DefaultHttpClient();
        HttpResponse hr = null;
        // Only GET and POST are built; nameValuePairs is read only for POST, where it is
        // form-encoded as UTF-8.
        switch (method) {
            case METHOD_GET:
                HttpGet get = new HttpGet(url);
                hr = client.execute(get);
                break;
            case METHOD_POST:
                HttpPost post = new HttpPost(url);
                //添加请求参数
                post.setEntity(new UrlEncodedFormEntity(
                        nameValuePairs, "utf-8"));
                post.setHeader("Content-Type",
                        "application/x-www-form-urlencoded");
                //提交
                hr = client.execute(post);
                break;
        }
        // For any method value other than the two constants, hr is still null here and getEntity
        // throws a NullPointerException.
        entity = hr.getEntity();
        return entity;
    }

    /**
     * Runs one download: doInBackground runs on a background thread, then onPostExecute runs on
     * the main thread. Its fields keep the title and the gallery flag taken from the argument
     * array.
     */
    public class MyTask extends AsyncTask<Object,Integer,Object> {
        String fileName;
        boolean whetherExternalStorage;
        @Override
        protected Object doInBackground(Object... objects) {
            String savePath = (String) objects[0];
            String saveFileName = (String) objects[1];
            this.fileName = (String) objects[2];
            String uri = (String) objects[3];
            DownloadI downloadI = (DownloadI) objects[4];
            // These casts sit outside the try, so an argument array in a different order throws
            // ClassCastException out of doInBackground.
            whetherExternalStorage = (boolean) objects[5];
            try {
                File rootDir = new File(savePath);
                if (!rootDir.exists()) {
                    rootDir.mkdir();
                }
                File apkFile = new File(saveFileName);

                HttpEntity e = send(DownloadPicturesUtil.METHOD_GET,uri, null);

                //收到服务器响应，则开始显示进度条
                long len = e.getContentLength();
                // startDownload and scheduleMonitoring run on the background thread, so callbacks
                // that touch views must switch to the main thread.
                downloadI.startDownload(len);
                InputStream is = e.getContent();
                int temp = -1;
                byte[] buff = new byte[1024 * 100];
                long loadedLen = 0;

                File parentFile = apkFile.getParentFile();//文件的上级目录
                if (!parentFile.exists()) {
                    parentFile.mkdirs();//如果不存在就新建
                }
                FileOutputStream fos = new FileOutputStream(apkFile);
                while ((temp = is.read(buff)) != -1) {
                    fos.write(buff, 0, temp);
                    loadedLen += temp;
                    // The percentage is computed from the bytes so far: 51200 of 204800 bytes
                    // gives 25.0. When the response has no length, getContentLength is negative
                    // and so is each reported rate.
                    double rate = loadedLen * 1.0 / len * 100;
                    downloadI.scheduleMonitoring(Math.floor(rate));
                }
                // The stream is closed before the gallery insert so that MediaStore reads the
                // complete file.
                fos.flush();
                fos.close();
                //下载成功插入本地图库并且广播提醒
                if (whetherExternalStorage){
                    try {
                        // insertImage adds the image to the MediaStore with the plain name as its
                        // title; the broadcast then asks the media scanner to index the saved
                        // file.
                        MediaStore.Images.Media.insertImage(telvofen.dcloud.io.basis.utils.http.HttpUtils.getAppContext().getContentResolver(), saveFileName, this.fileName, null);
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    //通知相册更新
                    telvofen.dcloud.io.basis.utils.http.HttpUtils.getAppContext().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(saveFileName))));
                }
                return apkFile;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

           return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            try {
                // This reads the outer downloadI field, which a later download call on the same
                // instance may already have replaced, not the callback passed in the arguments.
                downloadI.finishDownload();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
