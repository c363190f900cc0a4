/*
 * Registers an account by email verification. Tapping send creates a six-digit code, keeps it in
 * verifyCode and mails it on a background thread to the address typed in userName. Tapping the
 * register button compares the typed code with verifyCode. On a match it inserts the account and a
 * hashed password into the user table through MyHelper, then opens LoginActivity. Send must
 * therefore come before register, because verifyCode starts empty.
 */
package com.obvario;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

public class EmailRegActivity extends AppCompatActivity {
    MyHelper myHelper;
    SQLiteDatabase db;
    private EditText userName;
    private EditText yzm;
    /**
     * Holds the last code sent. It is empty until send is tapped, and each tap replaces it, so
     * only the newest mailed code is accepted.
     */
    String verifyCode="";
    private EditText userpassword;
    private Button send;
    private Button reday;
    private Button back;
    Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_reg);
        myHelper=new MyHelper(this);
        userName = findViewById(R.id.userName);
        yzm= findViewById(R.id.yzm);
        userpassword = findViewById(R.id.userpassword);
        send= findViewById(R.id.send);
        reday=findViewById(R.id.reday);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // 验证码数字
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String account = EmailRegActivity.this.userName.getText().toString().trim();
               // A new code is made on every tap, before the input check, so even a rejected tap
               // replaces the code mailed earlier.
               verifyCode=generateVerifyCode();
                // Copied into a final local so the thread below captures this tap's code, even if
                // a later tap changes verifyCode.
                final String code=verifyCode;
                if (account.isEmpty() || code.isEmpty()) {
                    Toast.makeText(EmailRegActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The static sender settings on SendmailUtil are assigned on every tap, before the
                // thread below constructs a SendmailUtil.
                SendmailUtil.authenticCode = "YOUR_SMTP_AUTH_CODE";
                SendmailUtil.HOST = "smtp.qq.com";
                SendmailUtil.from = "sender@mail.example";

                // Mail is sent off the main thread. Results are posted back with runOnUiThread
                // because toasts are shown from the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SendmailUtil sendmailUtil = new SendmailUtil(account);
                            sendmailUtil.sendTextEmail(code);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EmailRegActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the exception text itself is shown to the user.
                                    Toast.makeText(EmailRegActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

        // 注册事件
        reday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String yanzhengma=yzm.getText().toString();
                // 未发送验证码时不允许注册
                if(!verifyCode.isEmpty() && yanzhengma.equals(verifyCode)){
                    ContentValues values=new ContentValues();
                    db=myHelper.getWritableDatabase();
                    values.put("account",userName.getText().toString());
                    // Only the result of MyHelper.hashPassword is stored, not the typed password.
                    values.put("password",MyHelper.hashPassword(userpassword.getText().toString()));
                    db.insert("user",null,values);
                    Toast.makeText(getApplication(), "您已验证成功,注册成功，请登录~~",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(EmailRegActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(EmailRegActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    // 获取随机的验证码
    public static String generateVerifyCode() {
        // Builds the code from six independent SecureRandom digits from 0 to 9, so leading zeros
        // are kept; for example, the digits 0, 4, 7, 1, 9, 3 give "047193".
        StringBuilder verifyCodeBuilder = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            verifyCodeBuilder.append(random.nextInt(10));
        }
        return verifyCodeBuilder.toString();
    }
}
