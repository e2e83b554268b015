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

        // create ViewHolder
        FrameViewHolder viewHolder = new FrameViewHolder(itemLayoutView);
        return viewHolder;
    }


    public class FrameViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout whitespaceLayout;

        public FrameViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            imageView = (ImageView) itemLayoutView.findViewById(R.id.frame_img_adapter);
            whitespaceLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.whitespace_rel);

        }
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {

        if (useFrames) {
            holder.imageView.getLayoutParams().height = itemSize / 3;
            holder.imageView.getLayoutParams().width = itemSize / 3;
            holder.whitespaceLayout.getLayoutParams().height = itemSize / 3;
            holder.whitespaceLayout.getLayoutParams().width = itemSize / 3;
            holder.whitespaceLayout.setVisibility(View.GONE);
            holder.imageView.setPadding(0, 0, 0, 0);
            if (position < drawableIds.length) {
                Glide.with(context).load(drawableIds[position]).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(holder.imageView);
            }

        } else {
            holder.imageView.getLayoutParams().height = (int) (screenWidth / 2.5);
            holder.imageView.getLayoutParams().width = screenWidth / 4;
            holder.whitespaceLayout.getLayoutParams().height = (int) (screenWidth / 2.5);
            holder.whitespaceLayout.getLayoutParams().width = screenWidth / 4;
            holder.imageView.setPadding(0, 0, 0, 0);
            holder.whitespaceLayout.setPadding(0, 0, 0, 0);
            if (position < drawableIds.length) {
                Glide.with(context).load(drawableIds[position]).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(holder.imageView);
            }
            if (position < PrefManager.lockedStates.size()) {
                if (PrefManager.lockedStates.get(position))
                    holder.whitespaceLayout.setVisibility(View.VISIBLE);
                else holder.whitespaceLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }
}
