package com.midevex.lovephotoframes.colorPicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.midevex.lovephotoframes.R;

/** Picks any colour with red, green and blue sliders, starting from the given colour. */
public class ColorPickerDialog extends Dialog {
    private int color;
    private ColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor, ColorSelectedListener listener) {
        super(context);
        color = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.color_picker_dialog);
        final View preview = findViewById(R.id.color_preview);
        final SeekBar red = (SeekBar) findViewById(R.id.seek_red);
        final SeekBar green = (SeekBar) findViewById(R.id.seek_green);
        final SeekBar blue = (SeekBar) findViewById(R.id.seek_blue);
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        preview.setBackgroundColor(color);
        SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                color = Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
                preview.setBackgroundColor(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        red.setOnSeekBarChangeListener(changeListener);
        green.setOnSeekBarChangeListener(changeListener);
        blue.setOnSeekBarChangeListener(changeListener);
        findViewById(R.id.color_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(color);
                dismiss();
            }
        });
    }

    public interface ColorSelectedListener {
        void onColorSelected(int color, Boolean z);

        void onColorSelected(int color);
    }
}
