/*
 * Shows a demo list of image transformations: it fills a RecyclerView with 22 ImageTransformation
 * values and hands them to TransformationAdapter. The activity holds no other state, and all of
 * the work happens once in onCreate.
 */
package com.lanravik.launcher.test;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView list = findViewById(R.id.list);

        // A LinearLayoutManager built from only a context stacks the rows vertically.
        list.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the entries in the order they are added below, so moving or
        // removing a line changes which entries the list gets and where they sit.
        List<ImageTransformation> transformations = new ArrayList<>();
        transformations.add(ImageTransformation.Mask);
        transformations.add(ImageTransformation.NinePatchMask);
        transformations.add(ImageTransformation.CropTop);
        transformations.add(ImageTransformation.CropCenter);
        transformations.add(ImageTransformation.CropBottom);
        transformations.add(ImageTransformation.CropSquare);
        transformations.add(ImageTransformation.CropCircle);
        transformations.add(ImageTransformation.ColorFilter);
        transformations.add(ImageTransformation.Grayscale);
        transformations.add(ImageTransformation.RoundedCorners);
        transformations.add(ImageTransformation.Blur);
        transformations.add(ImageTransformation.SupportRSBlur);
        transformations.add(ImageTransformation.Toon);
        transformations.add(ImageTransformation.Sepia);
        transformations.add(ImageTransformation.Contrast);
        transformations.add(ImageTransformation.Invert);
        transformations.add(ImageTransformation.Pixel);
        transformations.add(ImageTransformation.Sketch);
        transformations.add(ImageTransformation.Swirl);
        transformations.add(ImageTransformation.Brightness);
        transformations.add(ImageTransformation.Kuawahara);
        transformations.add(ImageTransformation.Vignette);

        // The adapter gets the activity as its context along with the finished list; nothing is
        // added to the list after this call.
        list.setAdapter(new TransformationAdapter(this, transformations));
    }
}
