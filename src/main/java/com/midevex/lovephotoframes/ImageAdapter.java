/*
 * Lists image files given as path strings, one cell per path, and loads each with Glide into a
 * PhotoViewHolder's ImageView with a stub placeholder and an error image. Each cell is sized from
 * the current display, not from the image.
 */
package com.midevex.lovephotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midevex.lovephotoframes.holders.PhotoViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Random;

public class ImageAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
    private final Random random = new Random();
    ArrayList<String> paths;
    Context context;
    private static final SparseArray<Double> sizeCache = new SparseArray<>();

    public ImageAdapter(Context context, ArrayList<String> paths, int columnIndex, int offset) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        // The size is recomputed from display pixels on each bind: on a 1080 by 1920 screen, the
        // height is (int)(1920 / 2.5) = 768 and the width is (int)(1080 / 2.1) = 514.
        holder.imageView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.5);
        holder.imageView.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels / 2.1);
        Glide.with(context).load(paths.get(position)).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(holder.imageView);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_viewfiles, viewGroup, false);
        return new PhotoViewHolder(view);
    }
}
