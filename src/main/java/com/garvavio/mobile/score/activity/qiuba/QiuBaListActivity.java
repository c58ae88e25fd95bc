/*
 * Shows a paged list of qiuba whose kind comes from the "listtype" extra: "1", "2", "3" or "4",
 * with "2" as the default. Tapping an item opens QiuBaDetailActivity. LoadPageData sends the list
 * type, category, user id, page and trimmed search name through QiuBaIndexManager. actionFinish
 * then parses the reply into the manager's qiubaList, which the adapter shares. Only type "2" gets
 * the search button and a title dropdown of categories built from the "typelist" extra. Picking a
 * category or searching clears the list and reloads it with the new filter.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiuBa_IndexAdapter;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.interfaces.ItemClickCallBackNew;
import com.garvavio.mobile.score.manager.qiuba.QiuBaIndexManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.widget.SimpleDialog;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.IPagerListCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QiuBaListActivity extends BaseActivity implements ItemClickCallBackNew,IPagerListCallBack,
        SimpleDialogBuilder.OnChoiceItemClickListener,View.OnClickListener{

    PullToRefreshListView listView;
    ImageView img_search;
    TextView tv_title;
    View view_marginTop;
    QiuBa_IndexAdapter adapter;
    QiuBaIndexManager manager;

    /**
     * pubType and pubTypename start from intent extras and change with the category dropdown.
     * pubName is the search text, cleared whenever a category is picked.
     */
    String listType,pubType="0",pubTypename="",typelist="",pubName ="",userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.simple_list_page);

        FindViews();

        Intent intent = getIntent();
        // Falls back to "2", the category list, when the extra is absent.
        listType= Tools.GetIntentString(intent,"listtype","2");
        pubType= Tools.GetIntentString(intent,"pubtype");
        pubTypename= Tools.GetIntentString(intent,"pubtypename");
        userid= Tools.GetIntentString(intent,"userid");
        typelist= Tools.GetIntentString(intent,"typelist");

        if (listType.equals("1")) {//我的球吧
            tv_title.setText("我的球吧");
        }else if (listType.equals("2")) {//球吧分类
            img_search.setVisibility(View.VISIBLE);
            img_search.setOnClickListener(this);
            tv_title.setText(pubTypename + " ");
            Tools.SetTextViewDrawable(this, tv_title, 0, 0, R.drawable.icon_select, 0);
            // This listener uses manager, which is assigned later in onCreate. That works because
            // a click can only arrive after onCreate has returned.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category list is rebuilt from typelist on each tap. If it yields no
                    // entries, no dropdown is shown.
                    manager.UpdateQiuBaTypeList(typelist);
                    if (manager.getQiubaTypeList().size() == 0) {
                        return;
                    }
                    //列表下拉选择controls
                    Tools.ShowDropDownList_Single(QiuBaListActivity.this, QiuBaListActivity.this, "", manager.getQiubaTypeList(), -1, "", null);
                }
            });
        }else if (listType.equals("4")) {//推荐球吧
            tv_title.setText("推荐球吧");
        }

        manager=new QiuBaIndexManager();
        // The adapter holds the manager's qiubaList, so the Update calls in actionFinish change
        // what it shows.
        adapter = new QiuBa_IndexAdapter(manager.qiubaList, this, this,this);
        listView.setCustom_1_Init(adapter, true, this, true, ConfigManager.bYJ());
        listView.setCustom_2_MenuRefresh();
    }

    public void onRefresh()
    {
        listView.setCustom_2_MenuRefresh();
    }

    private void FindViews()
    {
        view_marginTop=findViewById(R.id.view_marginTop);
        view_marginTop.setVisibility(View.VISIBLE);
        listView= (PullToRefreshListView) findViewById(R.id.refreshListview);
        tv_title= (TextView) findViewById(R.id.tv_title);
        img_search= (ImageView) findViewById(R.id.img_search);
    }

    @Override
    public void actionFinish(final String statusCode,final String alertMsg,String resultData,int requestType,String requestTag,String extendData)
    {
        super.actionFinish(statusCode, alertMsg, resultData, requestType, requestTag, extendData);

        if(IsActionDone())
        {
            return;
        }

            // Both counts stay 0 when the status is not "100".
            int totalPage=0,currentPage=0;
            if(statusCode.equals("100")) {
                // The type "4" list is one page, so both counts are forced to 1. The reply still
                // needs at least two "$$" parts even though only the first is used.
                if (listType.equals("4")) {
                    String[] infos=resultData.split("\\$\\$",-1);
                    if(infos.length<2){
                        return;
                    }
                    totalPage = 1;
                    currentPage = 1;
                    manager.UpdateQiuBaList(false, false, infos[0], "", 1);
                }
                else{
                    // For example, "L$$3^1" gives list data "L", total 3 and current page 1.
                    String[] infos = resultData.split("\\$\\$", -1);
                    if (infos.length < 2) {
                        return;
                    }
                    String[] pages = infos[1].split("\\^", -1);
                    if (pages.length < 2) {
                        return;
                    }
                    totalPage = Tools.ParseInt(pages[0]);
                    currentPage = Tools.ParseInt(pages[1]);

                    // Type "3" goes through UpdateQiuBaList_His. The others share UpdateQiuBaList,
                    // with the second flag true only for type "1".
                    if (listType.equals("3")) {
                        manager.UpdateQiuBaList_His(infos[0], currentPage);
                    } else {
                        manager.UpdateQiuBaList(false, listType.equals("1"), infos[0], "", currentPage);
                    }
                }
            }

            // Here the requestType parameter decides the pull-down flag, and a value of 1 counts
            // as a pull-down.
            boolean isPullDown=requestType==1;
            listView.setCustom_3_ActionFinish(currentPage, totalPage, isPullDown);
    }

    @Override
    public void ItemClick(Object item, String clickTag, String paras){
        Intent intent= new Intent();
        intent.setClass(this, QiuBaDetailActivity.class);
        intent.putExtra("qiubaid", paras);
        startActivity(intent);
    }

    @Override
    public void LoadPageData(boolean isPullDown,int currentPage, int totalPage) {
        // Past the last page, unless totalPage is -15031901, the user only sees a toast and the
        // refresh indicator stops.
        if (totalPage != -15031901 && currentPage>totalPage) {
            ToastUtil.showMessage(this, "没有更多数据");
            listView.DoRefreshComplete();
        } else {
            // The search name is trimmed here, so spaces typed in the dialog never reach the
            // request.
            manager.loadQiuBaList(isPullDown,this,Tools.ParseInt(listType),pubType,userid,currentPage,pubName.trim());
        }
    }

    @Override
    public void onChoiceItemClick(SimpleDialog dialog, AdapterView<?> parent, View view, int position, long id) {

        dialog.dismiss();//选择后关闭对话框

        // Choosing a category drops any search text, so the new list is unfiltered by name.
        pubName = "";
        DropDownListItem item = manager.getQiubaTypeList().get(position);
        // The chosen entry's value becomes the category sent by LoadPageData, and its name becomes
        // the title.
        pubType = item.value;
        pubTypename = item.name;
        tv_title.setText(pubTypename + " ");
        adapter.clearList();
        listView.setCustom_2_MenuRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_search:
                //输入球吧名称
                LayoutInflater inflater = LayoutInflater.from(this);
                View cbContainer = inflater.inflate(R.layout.simple_dialog_search, null);
                final EditText tb_content = (EditText) cbContainer.findViewById(R.id.tb_content);
                // The dialog opens with the previous search text so it can be edited.
                tb_content.setText(pubName);
                Dialog dialogJoin = new SimpleDialogBuilder(this).setContentView(cbContainer)
                        .setTitle("请输入球吧名：").addButton(getLangStr(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ShowLoadingDialog();
                                // The text is stored untrimmed. The list is cleared before the
                                // reload, so old results do not stay on screen.
                                pubName = tb_content.getText().toString();
                                adapter.clearList();//清空数据
                                listView.setCustom_2_MenuRefresh();
                            }
                        }).addButton(getLangStr(R.string.cancl), null).create();
                dialogJoin.show();
                break;
        }
    }
}
