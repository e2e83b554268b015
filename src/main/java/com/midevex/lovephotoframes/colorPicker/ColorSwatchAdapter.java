package com.midevex.lovephotoframes.colorPicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midevex.lovephotoframes.R;

/** The text colours, one swatch each; the empty first value shows the picker icon. */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchViewHolder> {
    private Context context;
    private String[] colors;
    private int swatchSize;

    public ColorSwatchAdapter(Context context, String[] colors, int deviceWidth, int deviceHeight) {
        this.context = context;
        this.colors = colors;
        swatchSize = deviceWidth / 10;
    }

    @Override
    public SwatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.color_swatch_item, parent, false);
        return new SwatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SwatchViewHolder holder, int position) {
        holder.swatch.getLayoutParams().width = swatchSize;
        holder.swatch.getLayoutParams().height = swatchSize;
        if (colors[position].length() == 0) {
            holder.swatch.setBackgroundColor(Color.TRANSPARENT);
            holder.swatch.setImageResource(R.drawable.color_picker);
            holder.word.setVisibility(View.VISIBLE);
        } else {
            holder.word.setVisibility(View.GONE);
            holder.swatch.setImageDrawable(null);
            holder.swatch.setBackgroundColor(Color.parseColor(colors[position]));
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class SwatchViewHolder extends RecyclerView.ViewHolder {
        ImageView swatch;
        TextView word;

        public SwatchViewHolder(View itemView) {
            super(itemView);
            swatch = (ImageView) itemView.findViewById(R.id.swatch);
            word = (TextView) itemView.findViewById(R.id.swatch_word);
        }
    }
}
