/*
 * Lists the .jpg files in a folder named after the app, under the external storage root, and shows
 * them as a two-column grid. Tapping a cell opens FinalScreenActivity with that file's path. The
 * path list and adapter are static, so update can add or remove a path from elsewhere and refresh
 * the grid while it is shown. After onDestroyView, update only edits the list.
 */
package com.midevex.lovephotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;

/** The saved pictures of the app's folder on external storage, as EditingActivity.save writes them. */
public class Albums extends Fragment {
    /**
     * Shared by every instance and by update, and rebuilt from disk on each onCreateView, so that
     * listing replaces any earlier edits.
     */
    static ArrayList<String> paths = new ArrayList<String>();
    static ImageAdapter imageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing first keeps a recreated view from listing each picture twice.
        paths.clear();
        // listFiles gives null when the folder is missing or unreadable, and the check below then
        // leaves the album empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only names ending in lowercase ".jpg" match, so "a.JPG" and "a.png" are skipped.
                if (file.getName().endsWith(".jpg")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        RecyclerView grid = new RecyclerView(getActivity());
        // Two columns: five pictures fill three rows, with one picture in the last row.
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        imageAdapter = new ImageAdapter(getActivity(), paths, 0, 0);
        grid.setAdapter(imageAdapter);
        grid.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), grid,
                new RecyclerTouchListener.ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Intent intent = new Intent(getActivity(), FinalScreenActivity.class);
                        // The position indexes paths directly, so it relies on the adapter showing
                        // the list in the same order.
                        intent.putExtra("final_image_path", paths.get(position));
                        startActivity(intent);
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later update does not notify an adapter whose grid is gone.
        imageAdapter = null;
    }

    /** Keeps the list current when a picture is saved or deleted. */
    public static void update(String path, boolean deleted) {
        // Removing a path that is not listed changes nothing, and re-saving a listed path adds no
        // duplicate.
        if (deleted) {
            paths.remove(path);
        } else if (!paths.contains(path)) {
            paths.add(path);
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }
}
