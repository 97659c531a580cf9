/*
 * Wires the launcher's four language buttons to the four menu activities. open hangs one click
 * listener on each button, and a tap starts the matching menu screen.
 */
package com.evnoza.iqama.status.saudi.saudiiqamastatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher: the user picks a language, and its button opens that language's menu screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        open(R.id.btnenglish, EnglishActivity.class);
        open(R.id.btnbangla, BanglaActivity.class);
        open(R.id.btnhindi, HindiActivity.class);
        open(R.id.btnurdu, UrduActivity.class);
    }

    /**
     * The lookup needs the content view set by setContentView first, or no button is found. The
     * menu class is captured by the anonymous listener, so it must be final.
     */
    private void open(int id, final Class<?> menu) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, menu));
            }
        });
    }
}
