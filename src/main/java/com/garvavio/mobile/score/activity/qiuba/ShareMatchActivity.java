/*
 * Lets the user mark matches for sharing and then continue to ShareQiuBaActivity. The match list
 * and each row's selected flag live in the application-wide UserGuessManager. Toggles made here
 * therefore stay on those objects after the user moves to the next screen. Row taps arrive in
 * ItemClick, and the next button checks that at least one match is marked.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_ShareMatchAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.QiuBa_ShareMatchInfo;

import java.util.List;

/**
 * 分享推荐赛事
 */
@CheckLogin
public class ShareMatchActivity extends BaseActivity implements ItemClickCallBackNew, View.OnClickListener {

    QiuBa_ShareMatchAdapter adapter;

    ListView listView;
    Button btn_next;
    TextView tv_title;
    UserGuessManager manager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_share_qiuba);
        FindViews();

        btn_next.setOnClickListener(this);

        ScoreApplication app = (ScoreApplication) getApplication();
        // The manager comes from the application object rather than a new instance, so the
        // selection is shared with the following share screens.
        manager = app.getUserGuessManager();

        // The adapter wraps the same list that onClick scans, so a toggle in ItemClick is what the
        // next-button check sees.
        adapter = new QiuBa_ShareMatchAdapter(manager.getShareMatch(), this, null, this);
        listView.setAdapter(adapter);
    }

    private void FindViews() {
        btn_next = (Button) findViewById(R.id.btn_next);
        listView = (ListView) findViewById(R.id.listView);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        if (clickTag.equals("SelectMatch")) {
            QiuBa_ShareMatchInfo matchInfo = (QiuBa_ShareMatchInfo) item;
            // Each tap flips the flag, so a second tap unselects the match; the notify call
            // redraws the rows.
            matchInfo.setSelected(!matchInfo.isSelected());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                List<QiuBa_ShareMatchInfo> shareMatch = manager.getShareMatch();
                boolean isSelected = false;
                // The scan stops at the first selected match. An empty list leaves isSelected
                // false and shows the toast.
                for (int i = 0; i < shareMatch.size(); i++) {
                    if (shareMatch.get(i).isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    startActivity(ShareQiuBaActivity.class);
                } else {
                    ShowSimpleToast("请选择至少一个推荐赛事");
                }
                break;
            default:
                break;
        }
    }
}
