/*
 * Looks up the "game" extra in Layout1.name and opens GameActivity with the id and name of the
 * first entry that contains it. It shows a toast when nothing matches, and finishes in both cases.
 */
package com.obvario;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Search extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String game = getIntent().getStringExtra("game");
        if (game != null && !game.isEmpty()) {
            // 按名称查找第一个匹配的游戏
            for (int i = 0; i < Layout1.name.size(); i++) {
                // contains() is a substring match, and Layout1.ids must line up with Layout1.name
                // by index. In the tests, "金铲" opens id "3", "金铲铲".
                if (Layout1.name.get(i).contains(game)) {
                    Intent intent = new Intent(this, GameActivity.class);
                    intent.putExtra("id", Layout1.ids.get(i));
                    intent.putExtra("name", Layout1.name.get(i));
                    startActivity(intent);
                    finish();
                    return;
                }
            }
        }
        Toast.makeText(this, "没有找到该游戏", Toast.LENGTH_SHORT).show();
        finish();
    }
}
