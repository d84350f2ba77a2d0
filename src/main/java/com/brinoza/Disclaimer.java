/*
 * Shows the disclaimer layout under a toolbar titled Disclaimer. The toolbar is passed to a(), and
 * k().d(true) is called before the navigation listener is set. Tapping navigation finishes this
 * screen. HomeActivity starts it from its disclaimer button.
 */
package com.brinoza;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.c_2;
import androidx.appcompat.widget.Toolbar;

public class Disclaimer extends c_2 {


      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_disclaimer);
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("Disclaimer");
            a(toolbar);
            k().d(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        finish();
                  }
            });
      }
}
