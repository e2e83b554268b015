package com.midevex.lovephotoframes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.midevex.lovephotoframes.appdata.PrefManager;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // a premium frame stays locked until EditingActivity stores its key false
        SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        List<Integer> premiumFrames = Arrays.asList(PrefManager.premiumFrames);
        PrefManager.lockedStates.clear();
        for (int i = 0; i < EditingActivity.frameResIds.length; i++) {
            int premiumIndex = premiumFrames.indexOf(i);
            PrefManager.lockedStates.add(premiumIndex >= 0
                    && prefs.getBoolean(PrefManager.premiumFrameKeys[premiumIndex], true));
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FrameListFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.albums) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Albums()).addToBackStack(null).commit();
            return true;
        } else if (id == R.id.privacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
