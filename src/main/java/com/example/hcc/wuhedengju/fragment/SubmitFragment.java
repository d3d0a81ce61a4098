/*
 * Reads every cart row once through DBIDUS into submit_list, the one list that the adapter, the
 * total and the submit button share. Plus and minus change a row's "number" only in that in-memory
 * map, then redraw the list and recompute the total. Submit keeps the rows with a quantity above
 * zero, checks the form and sends them as one GET request on a plain thread. The result comes back
 * on the UI thread, where success also saves the name and phone to the "Sh" preferences.
 */
package com.example.hcc.wuhedengju.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.sql.DBIDUS;
import com.example.hcc.wuhedengju.utils.HttpUtil;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The order form for the cart: each row's quantity is raised and lowered here, and the rows with
 * a quantity are sent as one order; the buyer's name and phone are kept in the "Sh" preferences.
 */
public class SubmitFragment extends Fragment {
    private ListView submit_listview;
    private TextView submit_total;
    private EditText submit_name, submit_phone;
    private Button submit_btn;
    /**
     * One map per cart row, keyed by the DBIDUS column names; setNumber edits these maps in place,
     * so every quantity that is shown, summed and sent comes from here.
     */
    private List<HashMap<String, String>> submit_list;
    private Submit_Adapter submit_adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit, null);
        submit_listview = (ListView) view.findViewById(R.id.submit_listview);
        submit_total = (TextView) view.findViewById(R.id.submit_total);
        submit_name = (EditText) view.findViewById(R.id.submit_name);
        submit_phone = (EditText) view.findViewById(R.id.submit_phone);
        submit_btn = (Button) view.findViewById(R.id.submit_btn);
        // DBIDUS holds a single static database, so it must be opened before selectAllDB; opening
        // it closes any database that an earlier newInstance left open.
        DBIDUS.newInstance(getActivity());
        // Read once per created view; cart changes made elsewhere afterwards show up only when the
        // view is built again.
        submit_list = DBIDUS.selectAllDB();
        submit_adapter = new Submit_Adapter();
        submit_listview.setAdapter(submit_adapter);
        submit_total.setText(getTotal());
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = submit_name.getText().toString();
                final String phone = submit_phone.getText().toString();
                final List<HashMap<String, String>> lines = new ArrayList<>();
                // Picks the rows the buyer chose; for example, quantities 0, 2 and 1 give two
                // order lines. A "number" that is not an integer string makes parseInt throw here.
                for (HashMap<String, String> row : submit_list) {
                    if (Integer.parseInt(row.get("number")) > 0) {
                        lines.add(row);
                    }
                }
                // An empty field, or an order with no chosen rows, only shows the error dialog and
                // sends nothing; the check is on length, so a name made of spaces passes.
                if (name.length() == 0 || phone.length() == 0 || lines.size() == 0) {
                    showDialog();
                } else {
                    submit(name, phone, lines);
                }
            }
        });
        return view;
    }

    //单价乘数量的合计
    private String getTotal() {
        // BigDecimal built from the stored strings keeps cents exact, so "19.9" times "3" gives
        // exactly 59.7, where double arithmetic could drift. Rows with quantity 0 add zero, so the
        // sum equals the ordered lines; for example, 159 x 2 plus 99 x 1 gives 417.
        BigDecimal total = BigDecimal.ZERO;
        for (HashMap<String, String> row : submit_list) {
            total = total.add(new BigDecimal(row.get("robmoney")).multiply(new BigDecimal(row.get("number"))));
        }
        return total.toPlainString();
    }

    private void submit(final String name, final String phone, final List<HashMap<String, String>> lines) {
        // The activity, time stamp and total are taken on the UI thread at the moment of the tap.
        // The worker needs the activity later to post its result, and the order sent matches the
        // form the buyer saw.
        final Activity activity = getActivity();
        final String times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        final String total = getTotal();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each value is URL-encoded, so spaces, "&" and non-ASCII titles cannot break the
                // query. The loop below repeats the same parameter names once per order line, in
                // list order, so the server receives one group of shopId through userPhoneId per
                // line.
                StringBuilder path = new StringBuilder("http://203.0.113.10:9096/market/controller/AddOrderInfo.php?name=" + URLEncoder.encode(name)
                        + "&phone=" + URLEncoder.encode(phone) + "&times=" + URLEncoder.encode(times) + "&total=" + URLEncoder.encode(total));
                for (HashMap<String, String> row : lines) {
                    path.append("&shopId=").append(URLEncoder.encode(row.get("id")))
                            .append("&title=").append(URLEncoder.encode(row.get("title")))
                            .append("&content=").append(URLEncoder.encode(row.get("description")))
                            .append("&imgUrl=").append(URLEncoder.encode(row.get("info")))
                            .append("&each=").append(URLEncoder.encode(row.get("robmoney")))
                            .append("&quantity=").append(URLEncoder.encode(row.get("number")))
                            .append("&userPhoneId=").append(URLEncoder.encode(String.valueOf(row.get("userphone"))));
                }
                // This blocking network call is why the work runs on this thread; HttpUtil turns
                // an empty body into null, and null is the only failure signal checked.
                final byte[] result = HttpUtil.getJsonString(path.toString());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast appears, and the preferences stay as they were.
                        // On success, commit writes the name under "name" and the phone under
                        // "psw" before the dialog shows.
                        if (result == null) {
                            Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 我的订单页从这里读出姓名和手机号
                        activity.getSharedPreferences("Sh", Activity.MODE_PRIVATE).edit()
                                .putString("name", name).putString("psw", phone).commit();
                        new AlertDialog.Builder(activity).setTitle("提示").setMessage("订单提交成功！")
                                .setPositiveButton("确定", null).show();
                    }
                });
            }
        }).start();
    }

    public void showDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提交错误")
                .setMessage("请填写姓名和手机号，并选择商品数量！")
                .setPositiveButton("确定", null)
                .show();
    }

    class Submit_Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return submit_list.size();
        }

        @Override
        public Object getItem(int position) {
            return submit_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.submit_item, null);
                viewHolder = new ViewHolder();
                viewHolder.submit_img = (ImageView) convertView.findViewById(R.id.submit_img);
                viewHolder.submit_title = (TextView) convertView.findViewById(R.id.submit_title);
                viewHolder.submit_content = (TextView) convertView.findViewById(R.id.submit_content);
                viewHolder.submit_money = (TextView) convertView.findViewById(R.id.submit_money);
                viewHolder.submit_num = (TextView) convertView.findViewById(R.id.submit_num);
                viewHolder.submit_minus = (Button) convertView.findViewById(R.id.submit_minus);
                viewHolder.submit_plus = (Button) convertView.findViewById(R.id.submit_plus);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The row is captured for the click listeners, which are set again on every call, so a
            // recycled view always acts on the row it now shows.
            final HashMap<String, String> row = submit_list.get(position);
            viewHolder.submit_title.setText(row.get("title"));
            viewHolder.submit_content.setText(row.get("description"));
            viewHolder.submit_money.setText(row.get("robmoney"));
            viewHolder.submit_num.setText(row.get("number"));
            // 数量加减后刷新列表和合计，数量不小于0
            viewHolder.submit_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Math.max keeps the quantity at zero or above: minus at 0 gives max(0, -1) =
                    // 0. Plus has no upper bound.
                    setNumber(row, Math.max(0, Integer.parseInt(row.get("number")) - 1));
                }
            });
            viewHolder.submit_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNumber(row, Integer.parseInt(row.get("number")) + 1);
                }
            });
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(viewHolder.submit_img, row.get("info"));
            return convertView;
        }

        /**
         * Stores the quantity as a string in the shared row map, redraws every row and recomputes
         * the total; the database row keeps its old number.
         */
        private void setNumber(HashMap<String, String> row, int number) {
            row.put("number", String.valueOf(number));
            notifyDataSetChanged();
            submit_total.setText(getTotal());
        }

        class ViewHolder {
            ImageView submit_img;
            TextView submit_title, submit_content, submit_money, submit_num;
            Button submit_minus, submit_plus;
        }
    }
}
