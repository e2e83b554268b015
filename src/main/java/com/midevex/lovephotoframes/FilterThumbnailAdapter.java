/*
 * Feeds a RecyclerView with filter preview thumbnails, one row per ThumbnailItem in the supplied
 * list, and reports taps back to the caller. Each bound row shows the item's precomputed image,
 * and a tap forwards that item's Filter to the FilterListener given at construction, so the caller
 * decides how to apply it.
 */
package com.midevex.lovephotoframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class FilterThumbnailAdapter extends RecyclerView.Adapter<FilterThumbnailAdapter.ThumbnailViewHolder> {

    private Context context;
    private List<ThumbnailItem> filters;
    private int selectedPosition = 0;
    private FilterListener listener;

    public FilterThumbnailAdapter(Context context, List<ThumbnailItem> filterList, FilterListener listener) {
        this.context = context;
        this.filters = filterList;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int position) {
        final ThumbnailItem item = filters.get(position);
        holder.thumbnail.setImageBitmap(item.image);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row is rebound here, not just the tapped one; the listener then receives
                // the filter captured when this row was bound.
                notifyDataSetChanged();
                listener.onFilterSelected(item.filter);
                selectedPosition = position;
            }
        });
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.thumbnail_list_item, parent, false);

        return new ThumbnailViewHolder(itemView);
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ThumbnailViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
        }
    }

    public interface FilterListener {
        void onFilterSelected(Filter filter);
    }
}
