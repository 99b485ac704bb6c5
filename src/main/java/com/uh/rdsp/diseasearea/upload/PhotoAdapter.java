/*
 * Supplies a RecyclerView with one tile per photo path plus a trailing add tile. The item count is
 * always one more than the list size. For each position, onBindViewHolder chooses between the add
 * drawable, a remote load through the Universal Image Loader singleton for entries containing
 * "http", and a Glide load from a local file for the rest.
 */
package com.uh.rdsp.diseasearea.upload;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    private ArrayList<String> photos = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public PhotoAdapter(Context context, ArrayList<String> photos) {
        // Keeps the caller's list object itself, so changes the caller makes to that list are what
        // the adapter shows after it is notified.
        this.photos = photos;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        if (photos.size() > 0) {
            // Example: with three paths the count is 4; positions 0 to 2 load photos and position
            // 3 gets the add tile.
            if (position == photos.size()) {
                holder.photoView.setImageResource(R.drawable.dynamic_add);
            } else {
                // Any path containing "http" anywhere in the string is loaded as remote;
                // everything else is taken as a local file path.
                if (photos.get(position).contains("http")) {
                    ImageLoader.getInstance().displayImage(photos.get(position), holder.photoView);
                } else {
                    Uri uri = Uri.fromFile(new File(photos.get(position)));
                    // Glide first shows a thumbnail at a tenth of the full size, then the
                    // centre-cropped image, with a placeholder while loading and a broken-image
                    // icon on failure.
                    Glide.with(context)
                            .load(uri)
                            .centerCrop()
                            .thumbnail(0.1f)
                            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp).into(holder.photoView);

                }
            }
        } else if (photos.size() == 0) {
            // An empty list still yields one item, position 0, which is the add tile.
            holder.photoView.setImageResource(R.drawable.dynamic_add);
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile.
        return photos.size() + 1;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private View selectedView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // The layout carries a selection overlay that this adapter never shows, so it is
            // hidden once when each holder is created.
            selectedView.setVisibility(View.GONE);
        }
    }

}
