/*
 * Shows one of two order fragments in the container R.id.dindan, picked by a radio group whose
 * check changes this activity handles itself. The "tag" extra sets the start state: "1" checks the
 * second button, which fires onCheckedChanged and puts QueryOrderFragment in place, while "2" adds
 * SubmitFragment directly without checking any button. Any other value leaves the container empty
 * until a button is checked.
 */
package com.example.hcc.wuhedengju.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.fragment.QueryOrderFragment;
import com.example.hcc.wuhedengju.fragment.SubmitFragment;
import com.example.hcc.wuhedengju.sql.DBIDUS;

public class OrderActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener{


    private RadioButton one ,two;


    private FragmentManager fm;
    private Fragment frag;
    private RadioGroup radioGroup;

    private ImageView query_back;
    private int TAG=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        one = (RadioButton) findViewById(R.id.Order_one);
        two = (RadioButton) findViewById(R.id.Order_two);

        radioGroup= (RadioGroup) findViewById(R.id.fenlei_radiogroup);
        // This is registered before the tag check below, so that two.setChecked(true) reaches
        // onCheckedChanged and loads the query fragment.
        radioGroup.setOnCheckedChangeListener(this);

        query_back= (ImageView) findViewById(R.id.query_back);
        query_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.this.finish();
            }
        });
        String t=getIntent().getStringExtra("tag");
        // t is used directly, so the "tag" extra must be present: getStringExtra returns null for
        // a missing extra, and equals would then throw.
        if(t.equals("1"))
        {
            two.setChecked(true);
        }else if(t.equals("2")){

            fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            frag=new SubmitFragment();
            // add is used here because the container starts empty. A later tab change calls
            // replace, which removes this fragment before adding the new one.
            transaction.add(R.id.dindan, frag);
            transaction.commit();
        }
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // This runs on every click of the first button, in addition to the fragment switch
            // that onCheckedChanged makes when the click changes the checked state.
            DBIDUS.newInstance(OrderActivity.this);
                DBIDUS.updateDB_num("0");
            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        /**
         * fragmentManager实例，调用getFragmentManager()
         */
        fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (checkedId) {
            case R.id.Order_one://提交订单
                frag=new SubmitFragment();
                break;
            case R.id.Order_two://我的订单
                frag=new QueryOrderFragment();
                break;
        }
        //把布局文件和Fragment绑定在一起
        transaction.replace(R.id.dindan, frag);
        transaction.commit();
    }

}
