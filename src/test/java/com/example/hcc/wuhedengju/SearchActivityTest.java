package com.example.hcc.wuhedengju;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.hcc.wuhedengju.activity.Detailspage;
import com.example.hcc.wuhedengju.activity.SearchActivity;
import com.example.hcc.wuhedengju.adpter.Myadpter2;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ShopTestSupport {
    @Test
    public void aKeywordListsTheMatchingLampsAndARowOpensItsDetails() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = activity.findViewById(R.id.edit_query);
        ListView list = activity.findViewById(R.id.search_listview);
        edit.setText("灯");
        activity.findViewById(R.id.search_btn).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        edit.setText("台灯");
        activity.findViewById(R.id.search_btn).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("护眼台灯", ((HashMap<?, ?>) list.getItemAtPosition(0)).get("name"));
        // redrawing from the rows already there keeps them
        ((Myadpter2) list.getAdapter()).add();
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detailspage.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id1"));
        assertEquals("99", intent.getStringExtra("shop_robmoney"));
        assertEquals("13900139002", intent.getStringExtra("userphone"));
    }
}
