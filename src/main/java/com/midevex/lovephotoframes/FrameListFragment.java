package com.midevex.lovephotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.midevex.lovephotoframes.appdata.PrefManager;

import java.io.IOException;
import java.io.InputStream;

/** The main screen's grid of frames: an unlocked frame asks for a photo and opens the editor. */
public class FrameListFragment extends Fragment {
    public static Bitmap selectedBitmap;
    public static boolean needsRefresh;

    static final int pickRequestCode = 313;
    FrameAdapter frameAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(getActivity());
        int width = getResources().getDisplayMetrics().widthPixels;
        frameAdapter = new FrameAdapter(getActivity(), EditingActivity.frameResIds, width, width, true);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        grid.setAdapter(frameAdapter);
        grid.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), grid,
                new RecyclerTouchListener.ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (PrefManager.lockedStates.get(position)) {
                            Toast.makeText(getActivity(), "This frame is locked: unlock it with a video in the editor's frames",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            PrefManager.selectedFrame = position;
                            startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode);
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));
        return grid;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            frameAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            try {
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                selectedBitmap = BitmapFactory.decodeStream(in);
                in.close();
                startActivity(new Intent(getActivity(), EditingActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Could not open the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
