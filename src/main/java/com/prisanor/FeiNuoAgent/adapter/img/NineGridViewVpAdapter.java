/*
 * Shows a swipeable gallery of large images, one page per URL in the list. For each page,
 * instantiateItem inflates a row layout, shows a loading overlay and has Glide download the URL to
 * a local file. It then passes a stream of that file to a LargeImageView. Taps and long presses on
 * the image go to the caller's listener, and the long press carries the page's URL. Two helpers
 * are also here: one re-encodes a file to a smaller JPEG, and one decodes a file into a Bitmap
 * that is downsampled when large.
 */
package com.prisanor.FeiNuoAgent.adapter.img;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanor.FeiNuoAgent.R;
import com.prisanor.FeiNuoAgent.view.widget.CustomDialog;
import com.prisanor.FeiNuoAgent.widget.lagerImage.LargeImageView;
import com.prisanor.FeiNuoAgent.widget.lagerImage.factory.InputStreamBitmapDecoderFactory;
import com.melbenia.utils.view.CompressHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@SuppressWarnings("deprecation")
public class NineGridViewVpAdapter extends PagerAdapter {
    /**
     * Used to inflate pages and as the scope of Glide requests, so downloads follow this
     * Activity's lifecycle.
     */
    private Activity mContext;
    /**
     * The page index is the list index, so the list must be non-null; an empty list gives zero
     * pages.
     */
    private List<String> mData;//大图URL集合
    private NineGridViewItemCLickListener nineGridViewItemCLickListener;
    /**
     * Both flags are set only by the five-argument constructor and stay false with the
     * three-argument one.
     */
    private boolean imgBigPicLocal;
    private boolean imgBigPicLocalCapacity;
    private CustomDialog mLoadingDialog;

    public NineGridViewVpAdapter(Activity context, List<String> data, NineGridViewItemCLickListener nineGridViewItemCLickListener) {

        this.mContext = context;
        this.mData = data;
        this.nineGridViewItemCLickListener = nineGridViewItemCLickListener;
    }

    public NineGridViewVpAdapter(Activity context, List<String> data, NineGridViewItemCLickListener nineGridViewItemCLickListener,
                                 boolean imgBigPicLocal, boolean imgBigPicLocalCapacity) {
        this.mContext = context;
        this.mData = data;
        this.nineGridViewItemCLickListener = nineGridViewItemCLickListener;
        this.imgBigPicLocal = imgBigPicLocal;
        this.imgBigPicLocalCapacity = imgBigPicLocalCapacity;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @SuppressLint("CheckResult")
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with no parent because the page is attached to the container further down.
        final View view = View.inflate(mContext, R.layout.neighbour_big_pic_vp_item_gp, null);
        final LargeImageView largeImageView = view.findViewById(R.id.liv_big_pic_vp_item);
        RelativeLayout rlDialog  = view.findViewById(R.id.rl_dialog);
        TextView tvLoadDialog  = view.findViewById(R.id.tv_load_dialog);

        // The loading overlay stays visible until Glide reports the file is ready or the download
        // fails.
        rlDialog.setVisibility(View.VISIBLE);
        // downloadOnly delivers a cached File rather than a decoded Bitmap, so the image reaches
        // LargeImageView as a file stream.
        Glide.with(mContext).load(mData.get(position)).
                downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure only the overlay is hidden, and the image view keeps the
                        // visibility the layout gives it.
                        rlDialog.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        rlDialog.setVisibility(View.GONE);
                        try {
                            // Any exception while opening the file or setting the image is
                            // printed, and the page stays without an image.
                            largeImageView.setImage(new InputStreamBitmapDecoderFactory(new FileInputStream(resource)));
                            largeImageView.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        largeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nineGridViewItemCLickListener.ItemClick();
            }
        });
        largeImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                nineGridViewItemCLickListener.ItemLongClick(mData.get(position));
                // Returning false leaves the long press unconsumed, so the view can still deliver
                // a tap when the finger lifts.
                return false;
            }
        });
        container.addView(view);

        // The inflated view is also the page key, which isViewFromObject compares by identity.
        return view;
    }
    private File compressImge(File file){
        // Re-encodes the file as JPEG with its height capped at 2500 pixels and returns the file
        // that CompressHelper writes.
        return new CompressHelper.Builder(mContext)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setMaxHeight(2500 )
                .build()
                .compressToFile(file);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view object that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface NineGridViewItemCLickListener {
        void ItemClick();
        void ItemLongClick(String url);
    }
    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes pixels
     * with a power-of-two sample size.
     */
    public Bitmap decodeFile(String filePath) throws IOException {
        // Decode image size
        File file = new File(filePath);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With bounds-only decoding, decodeStream returns no bitmap and only fills outWidth and
        // outHeight.
        opts.inJustDecodeBounds = true;
        FileInputStream fileInputStream = new FileInputStream(file);
        Bitmap bity = BitmapFactory.decodeStream(fileInputStream, null, opts);
        fileInputStream.close();

        // The new size we want to scale to
        final int REQUIRED_SIZE = 3500;
        // Find the correct scale value. It should be the power of 2.
        int scale = 1;
        // Downsampling starts only above a height of 7000 or a width of 3500.
        if (opts.outHeight > REQUIRED_SIZE * 2 || opts.outWidth > REQUIRED_SIZE) {
            double sutable_scale = Math.max(opts.outHeight, opts.outWidth);
            sutable_scale = REQUIRED_SIZE / sutable_scale;
            // The exponent is log base 0.5 of the ratio, rounded. For example, an 8000 by 4000
            // image gives a ratio of 3500/8000 = 0.4375, log base 0.5 of that is about 1.19, it
            // rounds to 1, and the scale is 2; a 14000-pixel side gives 0.25, then 2, then a scale
            // of 4.
            scale= (int) Math.pow(2, (int) Math.round(Math.log(sutable_scale) / Math.log(0.5d)));
        }
        // Decode with inSampleSize
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        // A sample size of 2 halves each side, and 4 quarters it.
        options2.inSampleSize = scale;
        fileInputStream = new FileInputStream(file);
        bity = BitmapFactory.decodeStream(fileInputStream, null, options2);
        fileInputStream.close();
        // This is null if BitmapFactory cannot decode the file, while a missing file surfaces as
        // an IOException.
        return bity;
    }
    InputStream inputStream = null;
}
