/*
 * Shows a grid of drawable resources, one cell per id in the array, loading each with Glide into a
 * recycled ImageView with a stub placeholder and an error fallback image. The useFrames flag picks
 * one of two sizing schemes for every cell. With it set, cells are square from itemSize and the
 * lock overlay stays hidden. Without it, cells are sized from screenWidth, and the overlay follows
 * the static PrefManager.lockedStates list, matched by position.
 */
package com.midevex.lovephotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.midevex.lovephotoframes.appdata.PrefManager;
import com.bumptech.glide.Glide;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    int[] drawableIds;
    int itemSize, screenWidth;
    private Context context;
    boolean useFrames;
    LayoutInflater inflater;

    /**
     * size is used only when useFrames is true and scWidth only when it is false; both end up as
     * layout params, so they are in pixels.
     */
    public FrameAdapter(Context context, int[] data, int size, int scWidth, boolean useFrames) {
        this.context = context;
        drawableIds = data;
        itemSize = size;
        screenWidth = scWidth;
        this.useFrames = useFrames;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemLayoutView = inflater.inflate(R.layout.adapter_frame_layout, parent, false);

        return new FrameViewHolder(itemLayoutView);
    }


    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout lockLayout;

        public FrameViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            imageView = (ImageView) itemLayoutView.findViewById(R.id.frame_img_adapter);
            lockLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.whitespace_rel);

        }
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {

        if (useFrames) {
            // Each side is a third of itemSize using integer division: itemSize 300 gives 100 by
            // 100 pixels, and 301 also gives 100.
            holder.imageView.getLayoutParams().height = itemSize / 3;
            holder.imageView.getLayoutParams().width = itemSize / 3;
            holder.lockLayout.getLayoutParams().height = itemSize / 3;
            holder.lockLayout.getLayoutParams().width = itemSize / 3;
            // Hidden on each bind, so a recycled holder never carries a visible overlay into frame
            // mode.
            holder.lockLayout.setVisibility(View.GONE);
            holder.imageView.setPadding(0, 0, 0, 0);
            if (position < drawableIds.length) {
                Glide.with(context).load(drawableIds[position]).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(holder.imageView);
            }

        } else {
            // Cells are taller than wide: with screenWidth 1080, the height is (int)(1080 / 2.5) =
            // 432 and the width is 1080 / 4 = 270 pixels.
            holder.imageView.getLayoutParams().height = (int) (screenWidth / 2.5);
            holder.imageView.getLayoutParams().width = screenWidth / 4;
            holder.lockLayout.getLayoutParams().height = (int) (screenWidth / 2.5);
            holder.lockLayout.getLayoutParams().width = screenWidth / 4;
            holder.imageView.setPadding(0, 0, 0, 0);
            holder.lockLayout.setPadding(0, 0, 0, 0);
            if (position < drawableIds.length) {
                Glide.with(context).load(drawableIds[position]).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(holder.imageView);
            }
            // A position inside lockedStates shows the overlay for true and hides it for false; a
            // position past the list leaves the overlay as the recycled view last had it.
            if (position < PrefManager.lockedStates.size()) {
                if (PrefManager.lockedStates.get(position))
                    holder.lockLayout.setVisibility(View.VISIBLE);
                else holder.lockLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }
}
