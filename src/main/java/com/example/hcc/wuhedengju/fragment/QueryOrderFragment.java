/*
 * Shows an order query form whose name and phone fields are prefilled from the "Sh" preferences.
 * On button press it either warns through a dialog when a field is empty, or opens
 * QueryOrderActivity with both values as the extras "name" and "phone".
 */
package com.example.hcc.wuhedengju.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.activity.QueryOrderActivity;

public class QueryOrderFragment extends Fragment {
    /**
     * Both fields are bound in onCreateView and read again on each click, so the click sends
     * whatever text is current, not the prefilled values.
     */
    private  EditText user_name,user_phone;
    private Button Order_query;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.queryorder_layout,null);
        SharedPreferences read= getActivity().getSharedPreferences("Sh", Activity.MODE_PRIVATE);
        String name=read.getString("name","");
        // The phone field is filled from the "psw" key; an absent key yields "" and leaves the
        // field empty.
        String phone=read.getString("psw","");
        user_name= (EditText) view.findViewById(R.id.user_name);
        user_phone= (EditText) view.findViewById(R.id.user_phone);
        Order_query= (Button) view.findViewById(R.id.Order_query);
        user_name.setText(name);
        user_phone.setText(phone);
        Order_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String query_name=user_name.getText().toString();
                String query_phone=user_phone.getText().toString();
                // Only the length is checked, so a field holding just a space passes and is sent
                // unchanged.
                if(query_name.length()==0||query_phone.length()==0){
                    showDialog();
                }else {
                    Intent intent=new Intent(getActivity(), QueryOrderActivity.class);
                    intent.putExtra("name",query_name);
                    intent.putExtra("phone",query_phone);
                    startActivity(intent);
                }
            }
        });
        return view;
    }
    /**
     * A null listener on the single button means pressing it only closes the dialog.
     */
    public void showDialog(){

        new AlertDialog.Builder(getActivity())
                .setTitle("查询错误")
                .setMessage("请正确填写姓名和手机号！")
                .setPositiveButton("确定",null)
                .show();
    }
}
