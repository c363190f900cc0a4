/*
 * Hosts three tab screens in R.id.container: each tab click builds a new fragment of the matching
 * Layout class and replaces whatever is shown, starting with Layout1.
 */
package com.obvario;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_home).setOnClickListener(this);
        findViewById(R.id.tab_search).setOnClickListener(this);
        findViewById(R.id.tab_my).setOnClickListener(this);
        show(new Layout1());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                show(new Layout1());
                break;
            case R.id.tab_search:
                show(new Layout2());
                break;
            case R.id.tab_my:
                show(new Layout3());
                break;
        }
    }

    private void show(Fragment fragment) {
        // commit() is asynchronous, so the fragment is attached only when the main looper runs the
        // transaction, which is why the tests idle the looper after a tab click. Because every
        // click makes a fresh instance, no tab keeps its state across switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
