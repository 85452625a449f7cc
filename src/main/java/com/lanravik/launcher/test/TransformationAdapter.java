package com.lanravik.launcher.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.lanravik.launcher.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.CropTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.VignetteFilterTransformation;

/**
 * The demo screen's rows: the sample image through each transformation (the served
 * glide-transformations library's), with the transformation's name.
 */
public class TransformationAdapter extends RecyclerView.Adapter<TransformationAdapter.Holder> {
    public final Context context;
    public final List<ImageTransformation> transformations;

    public TransformationAdapter(Context context, List<ImageTransformation> transformations) {
        this.context = context;
        this.transformations = transformations;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.transformation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageTransformation type = transformations.get(position);
        holder.title.setText(type.name());
        Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .apply(RequestOptions.bitmapTransform(create(type)))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return transformations.size();
    }

    public Transformation<Bitmap> create(ImageTransformation type) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.transformation_image_size);
        switch (type) {
            case Mask:
                return new MaskTransformation(R.drawable.transformation_mask);
            case NinePatchMask:
                return new MaskTransformation(R.drawable.transformation_stretch_mask);
            case CropTop:
                return new CropTransformation(size, size / 3, CropTransformation.CropType.TOP);
            case CropCenter:
                return new CropTransformation(size, size / 3, CropTransformation.CropType.CENTER);
            case CropBottom:
                return new CropTransformation(size, size / 3, CropTransformation.CropType.BOTTOM);
            case CropSquare:
                return new CropSquareTransformation();
            case CropCircle:
                return new CropCircleTransformation();
            case ColorFilter:
                return new ColorFilterTransformation(0x7F00A0FF);
            case Grayscale:
                return new GrayscaleTransformation();
            case RoundedCorners:
                return new RoundedCornersTransformation(size / 6, 0);
            case Blur:
                return new BlurTransformation(25);
            case SupportRSBlur:
                // The library's blur runs on RenderScript where it can (its support form).
                return new BlurTransformation(25, 4);
            case Toon:
                return new ToonFilterTransformation();
            case Sepia:
                return new SepiaFilterTransformation();
            case Contrast:
                return new ContrastFilterTransformation(2.0f);
            case Invert:
                return new InvertFilterTransformation();
            case Pixel:
                return new PixelationFilterTransformation(20f);
            case Sketch:
                return new SketchFilterTransformation();
            case Swirl:
                return new SwirlFilterTransformation();
            case Brightness:
                return new BrightnessFilterTransformation(0.5f);
            case Kuawahara:
                return new KuwaharaFilterTransformation(25);
            default:
                return new VignetteFilterTransformation();
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.transformation_image);
            title = itemView.findViewById(R.id.transformation_title);
        }
    }
}
