/*
 * Lists the comments for one shop and lets the user post a new one. onCreate binds an adapter to
 * the shared data list and hands both to LoadJsonAsyncTask12 with a query URL built from the "id"
 * extra. The send button starts a worker thread that sends the id, the typed text and a formatted
 * timestamp as query parameters of a GET request. The result comes back on the UI thread as a
 * dialog whose button closes the activity, or as a toast. The list is not reloaded after posting.
 */
package com.example.hcc.wuhedengju.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.adpter.Pin_Adpter;
import com.example.hcc.wuhedengju.yibu.LoadJsonAsyncTask12;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Pinlun extends AppCompatActivity {

    private EditText editText;
    private Button button;
    private Pin_Adpter adpters;
    private List<HashMap<String,String>> data;
    private String path,id;
    private ListView list;
    private String comnt,str;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinlun);
        editText= (EditText) findViewById(R.id.pinglun);
        button= (Button) findViewById(R.id.fasong);
        data=new ArrayList<>();
        list= (ListView) findViewById(R.id.listcha);
        adpters=new Pin_Adpter(data,this);
        list.setAdapter(adpters);

        // The literal runs of spaces in the pattern become part of the timestamp string.
        // URLEncoder.encode sends them to the server as plus signs.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss     ");

        id = getIntent().getStringExtra("id");
        // The one-argument URLEncoder.encode uses the platform default charset. String.valueOf
        // turns a missing id into the text "null" rather than throwing.
        path="http://203.0.113.10:9096/market/controller/Selectcomment.php?id="+URLEncoder.encode(String.valueOf(id));
        new LoadJsonAsyncTask12(list, this, data, adpters).execute(new String[]{path});


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        comnt = editText.getText().toString();
                        Date curDate    = new Date(System.currentTimeMillis());//获取当前时间
                        str= formatter.format(curDate);
                        HttpURLConnection conn = null;
                        try{
                            URL url = new URL("http://203.0.113.10:9096/market/controller/addcomment.php?shopid=" +
                                    URLEncoder.encode(String.valueOf(id)) + "&commect=" + URLEncoder.encode(comnt)+"&user_time="+URLEncoder.encode(str));
                            Log.e("a",""+url);
                            conn = (HttpURLConnection)  url.openConnection();
                            conn.setReadTimeout(5000);
                            conn.setDoInput(true);
                            conn.setRequestProperty("Accept-Charset", "GBK");
                            conn.setRequestProperty("Connection", "Keep-Alive");
                            conn.connect();
                            // getInputStream is what sends the request and waits for the status.
                            // It throws an IOException for error statuses, so reaching the next
                            // lines means the server answered successfully. The body is closed
                            // without being read.
                            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
                            BufferedReader buffer = new BufferedReader(isr);
                            buffer.close();
                            isr.close();
                            // Dialogs and toasts must be created on the main thread, so both the
                            // success and the failure report are posted back with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialog("评论成功!");
                                }
                            });
                        }catch (MalformedURLException e)
                        {
                            // MalformedURLException must be caught before IOException, its
                            // superclass. This branch only prints the trace, so the user sees
                            // neither a dialog nor a toast.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Pinlun.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } finally {
                            // conn stays null if building the URL or opening the connection fails,
                            // hence the check before disconnect.
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                    }
                }).start();

            }
        });

    }
    private void showDialog(String mess) {
        new AlertDialog.Builder(this).setTitle("提示").setMessage(mess)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    // Pressing this button closes the whole screen as well as the dialog,
                    // returning to the previous activity.
                    public void onClick(DialogInterface dialog, int which) {
                        Pinlun.this.finish();
                    }
                }).show();
    }

}
