/*
 * Signs a user in against the local user table and passes the session on to the main screen. The
 * login button reads the two fields and rejects empty input. It then loads the stored hashes for
 * the account through MyHelper and verifies the typed password with MyHelper.checkPassword. On
 * success it saves the account in the "spUtils" preferences under "account", starts MainActivity
 * and finishes. The register button opens EmailRegActivity and leaves this screen open.
 */
package com.obvario;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
    /**
     * Created in onCreate before the listeners are set, so both click handlers can rely on it.
     */
    MyHelper myHelper;
    private EditText account;
    private EditText password;
    private Button login;
    private Button register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        myHelper = new MyHelper(this);
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);
        register = findViewById(R.id.register);
        // 登录事件
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is trimmed but the password is not, so spaces around a password
                // count as part of it.
                String name = account.getText().toString().trim();
                String pwd = password.getText().toString();
                if (name.isEmpty() || pwd.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                SQLiteDatabase db = myHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery("select password from user where account=?", new String[]{name});
                boolean found = false;
                // Several rows may share an account; the loop stops at the first row whose hash
                // matches, so any one of them lets the user in.
                while (!found && cursor.moveToNext()) {
                    found = MyHelper.checkPassword(pwd, cursor.getString(0));
                }
                cursor.close();
                if (found) {
                    // commit() writes synchronously, so the account is stored before the next
                    // screen starts.
                    getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit().putString("account", name).commit();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "账号或密码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 注册事件
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, EmailRegActivity.class));
            }
        });
    }
}
