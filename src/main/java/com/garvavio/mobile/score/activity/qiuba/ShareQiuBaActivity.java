/*
 * Lets the user pick qiubas to share and then opens EditActivity as a share post. Each row of the
 * shared UserGuessManager list has a left and a right entry, and each entry is selected on its
 * own. ItemClick toggles an entry, but refuses a new selection once GetQiubaCount reaches the
 * manager's maximum. A maximum of 0 means no limit. The next button continues only when at least
 * one entry on either side is selected.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_IndexAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.interfaces.CheckLogin;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.guess.UserGuessManager;
import com.garvavio.mobile.score.model.QiuBa_IndexInfo;

import java.util.List;

/**
 * 分享球吧
 */
@CheckLogin
public class ShareQiuBaActivity extends BaseActivity implements ItemClickCallBackNew, View.OnClickListener {
    QiuBa_IndexAdapter adapter;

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
        manager = app.getUserGuessManager();

        // The adapter wraps the manager's shared list, so selection flags set here are stored on
        // the same objects that later steps read.
        adapter = new QiuBa_IndexAdapter(manager.getShareQiuba(), this, this, null);
        listView.setAdapter(adapter);
    }

    private void FindViews() {
        btn_next = (Button) findViewById(R.id.btn_next);
        listView = (ListView) findViewById(R.id.listView);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras) {
        // The cast happens before the tag is checked, so every click this adapter reports must
        // carry a QiuBa_IndexInfo.
        QiuBa_IndexInfo indexInfo = (QiuBa_IndexInfo) item;
        if (clickTag.equals("SelectQiuba_L")) {
            // The limit only blocks turning an entry on. With a maximum of 3 and three entries
            // already on, selecting a fourth shows the toast, while unselecting any entry is still
            // allowed.
            if (manager.getShareQiubaMaxCount() != 0 && !indexInfo.isSelected_L()
                    && GetQiubaCount() >= manager.getShareQiubaMaxCount()) {
                ShowSimpleToast("最多可选" + manager.getShareQiubaMaxCount() + "个");
            } else {
                indexInfo.setSelected_L(!indexInfo.isSelected_L());
            }
        } else if (clickTag.equals("SelectQiuba_R")) {
            if (manager.getShareQiubaMaxCount() != 0 && !indexInfo.isSelected_R()
                    && GetQiubaCount() >= manager.getShareQiubaMaxCount()) {
                ShowSimpleToast("最多可选" + manager.getShareQiubaMaxCount() + "个");
            } else {
                indexInfo.setSelected_R(!indexInfo.isSelected_R());
            }
        }
        // Redraws after every click, including a refused one and any other tag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                List<QiuBa_IndexInfo> shareQiuba = manager.getShareQiuba();
                boolean isSelected = false;
                for (int i = 0; i < shareQiuba.size(); i++) {
                    // A row counts as chosen when either its left or its right entry is selected.
                    if (shareQiuba.get(i).isSelected_L() || shareQiuba.get(i).isSelected_R()) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected) {
                    Intent intent = new Intent(this, EditActivity.class);
                    // posttype "3" opens the editor as a share post; the chosen qiubas are not put
                    // in the intent and stay only on the shared manager's list.
                    intent.putExtra("posttype", "3");
                    startActivity(intent);
                } else {
                    ShowSimpleToast("请选择您要分享的球吧");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts selected entries across the whole list, with the two sides counted separately, so a
     * row with both sides on adds 2. The count is recomputed on every click.
     */
    private int GetQiubaCount() {
        int qiubaCount = 0;
        List<QiuBa_IndexInfo> shareQiuba = manager.getShareQiuba();
        for (int i = 0; i < shareQiuba.size(); i++) {
            if (shareQiuba.get(i).isSelected_L()) {
                qiubaCount++;
            }
            if (shareQiuba.get(i).isSelected_R()) {
                qiubaCount++;
            }
        }
        return qiubaCount;
    }
}
