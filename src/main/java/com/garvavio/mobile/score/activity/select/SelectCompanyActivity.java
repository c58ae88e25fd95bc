/*
 * Lets the user choose an odds type (yapei, oupei or daxiao) and up to four companies for that
 * type, then saves the choice and returns the selected company ids. selectedOddsTypeButtonId holds
 * the active type as a button view id and decides which company list and stored set
 * ReLoadTableLayout passes to rebuildTableLayout. selectedCompany is the working selection. It is
 * reset from CompanyManager's stored set on every rebuild, so toggles that were not saved are lost
 * when the user switches type. The company click listener adds and removes entries within the
 * limit of four. The OK listener writes the set, the odds type and the shared settings, then
 * finishes with ACTION_SELECT_COMPANY.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ToastUtil;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;
import com.garvavio.mobile.score.model.Company;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity for select company.
 */
public class SelectCompanyActivity extends BaseActivity {
	public static final int ACTION_SELECT_COMPANY = 20120217;
    public static final String KEY_SELECTED_ODDS = "selectedOdds";
    /**
     * This is the extras key under which the OK listener returns the comma-separated company ids.
     */
    public static final String KEY_SELECTED_COMPANY = "selectedCompanyId";
    public static final String TAG = "CompanySelectActivity";
    private static int DEFAULT_COLUMN = 3;

    /*
     * Data Members
     */
    // User selected companies
    private Set<Company> selectedCompany = new HashSet<Company>();

    /*
     * GUI Components
     */
    private Button[] buttons;
    private Button yapeiButton, oupeiButton, daxiaoButton;
    private Button okButton;
    private TableLayout tableLayout;

    /* Data manager object */
    private CompanyManager companyManager;
    /**
     * Holds an R.id of one of the three type buttons rather than an OddsType. GetSelectedButtonId
     * converts from OddsType, and the OK listener converts back.
     */
    private int selectedOddsTypeButtonId;
    TextView tvTitleSelectContent,realindex_odds_select,realindex_company_select;
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.realindex_select_company);
        ScoreApplication application = (ScoreApplication)this.getApplication();
        RealtimeIndexManager realtimeIndexManager = application.getRealtimeIndexManager();
        companyManager = realtimeIndexManager.getCompanyManager();

        yapeiButton = (Button) findViewById(R.id.button_yapei);
        oupeiButton = (Button) findViewById(R.id.button_oupei);
        daxiaoButton = (Button) findViewById(R.id.button_daxiao);

        // All three type buttons share one listener, which tells them apart by the clicked view's
        // id.
        yapeiButton.setOnClickListener(oddsTypeClickListener);
        oupeiButton.setOnClickListener(oddsTypeClickListener);
        daxiaoButton.setOnClickListener(oddsTypeClickListener);      
        
        tvTitleSelectContent = (TextView) findViewById(R.id.tvTitleSelectContent);
        realindex_odds_select = (TextView) findViewById(R.id.realindex_odds_select);
        realindex_company_select = (TextView) findViewById(R.id.realindex_company_select);

        okButton = (Button) findViewById(R.id.button_ok);
        setOkButtonClickListener();

        tableLayout = (TableLayout) findViewById(R.id.selectCompany_tableLayout);
        tableLayout.setStretchAllColumns(true);

        // The starting tab comes from the manager's current odds type, and it must be set before
        // the first ReLoadTableLayout, which switches on it.
        selectedOddsTypeButtonId = GetSelectedButtonId(companyManager.getOddsType());
        updateOddsFilterButton();
        ReLoadTableLayout();
    }
    
    public void onRefreshUILang()
    {
    	// Each visible label and button is refilled with its localized text through getLangStr.
    	tvTitleSelectContent.setText(getLangStr(R.string.tvFontSelect));
    	realindex_odds_select.setText(getLangStr(R.string.tvSelectOddsType));
    	realindex_company_select.setText(getLangStr(R.string.tvSelectCompany));
    	yapeiButton.setText(getLangStr(R.string.btnYP));
    	oupeiButton.setText(getLangStr(R.string.btnOP));
    	okButton.setText(getLangStr(R.string.ok));
    }

    /**
     * 根据不同的Button点击，重新显示TableLayout
     */
    private void ReLoadTableLayout(){
    	// For any id outside the three type buttons, the table is left as it is.
    	switch(selectedOddsTypeButtonId) {
    	case R.id.button_yapei:
    		rebuildTableLayout(companyManager.getYapeiCompanyList(), companyManager.getYapeiSelectedSet(), DEFAULT_COLUMN);
    		break;
    	case R.id.button_oupei:
    		rebuildTableLayout(companyManager.getOupeiCompanyList(), companyManager.getOupeiSelectedSet(), DEFAULT_COLUMN);
    		break;
    	case R.id.button_daxiao:
    		rebuildTableLayout(companyManager.getDaxiaoCompanyList(), companyManager.getDaxiaoSelectedSet(), DEFAULT_COLUMN);
    		break;
    	default:
    		break;
    	}
    }

    View.OnClickListener oddsTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Update the looking of selected button
        	selectedOddsTypeButtonId = v.getId();
        	updateOddsFilterButton();
            ReLoadTableLayout();
        }
    };

    /**
     * Set Look of different button.
     */
    private void updateOddsFilterButton() {
        int[] id = {R.id.button_yapei, R.id.button_oupei, R.id.button_daxiao};

        for (int i=0; i<id.length; i++) {
            Button button = (Button) findViewById(id[i]);
            // The three type buttons act as tabs, so only the button whose id matches the current
            // value is marked selected.
            if (id[i] == selectedOddsTypeButtonId) {
            	button.setSelected(true);
            }
            else {
            	button.setSelected(false);
            }
        }
    }

    private void setOkButtonClickListener() {
        View.OnClickListener okClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	
                // OK is refused while the working set is empty; a toast is shown and the activity
                // stays open.
                if (selectedCompany == null || selectedCompany.size() == 0) {
                    // Show error if no company selected.
                    ToastUtil.showMessage(SelectCompanyActivity.this, "至少选择一间赔率公司");
                }
                else {
                    String coids = getSelectedCompanyId();
                    
                	// The defaults cover yapei (key YP, stored type 1). Oupei maps to key OP and
                	// type 3, and daxiao maps to key DX and type 2, so the stored numbers do not
                	// follow the button order.
                	String ShareKey = "ShareKey_ClientSet_Zq_Index_YP_Company";
                	int selectedOddsType = 1;
                	OddsType oddsType = OddsType.YAPEI;
	            	if(selectedOddsTypeButtonId ==  R.id.button_oupei){
	            		ShareKey ="ShareKey_ClientSet_Zq_Index_OP_Company";
	            		selectedOddsType = 3;
	            		oddsType = OddsType.OUPEI;
	            		
	            		companyManager.setOupeiSelectedSet(selectedCompany);
	            	}else if(selectedOddsTypeButtonId ==  R.id.button_daxiao){
	            		ShareKey ="ShareKey_ClientSet_Zq_Index_DX_Company";
	            		selectedOddsType = 2;
	            		oddsType = OddsType.DAXIAO;
	            		
	            		companyManager.setDaxiaoSelectedSet(selectedCompany);
	            	}else{
	            		companyManager.setYapeiSelectedSet(selectedCompany);
	            	}
                	
                	// Both the odds type and the id string are persisted. Setting the manager's
                	// odds type as well makes the next opening of this screen start on the same
                	// tab through GetSelectedButtonId.
                	ScoreApplication.SetSharedInt(SelectCompanyActivity.this, "ShareKey_ClientSet_Zq_Index_Odds", selectedOddsType);
                	ScoreApplication.SetSharedString(SelectCompanyActivity.this, ShareKey, coids);
                	companyManager.setOddsType(oddsType);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Only the ids go into the result; the caller gets the odds type from the
                    // shared setting or from CompanyManager.
                    bundle.putString(KEY_SELECTED_COMPANY, coids);
                    intent.putExtras(bundle);
                    
                    SelectCompanyActivity.this.setResult(ACTION_SELECT_COMPANY, intent);
                    SelectCompanyActivity.this.finish();
                }
            }
        };

        okButton.setOnClickListener(okClickListener);
    }

    /**
     * @return comma-separated ids of the selected companies
     */
    private String getSelectedCompanyId() {
        // The order follows HashSet iteration and is not guaranteed. For example, ids 1 and 8 may
        // come out as "1,8" or as "8,1".
        Object[] companyList = selectedCompany.toArray();
        String coids = "";
        for (int i=0; i<companyList.length; i++) {
            // While coids is still empty, the id is taken as it is, so the string never starts
            // with a comma.
            if (coids.equals("")) {
                coids = ((Company) companyList[i]).getCompanyId();
            }
            else {
                coids += "," + ((Company) companyList[i]).getCompanyId();
            }
        }
        return coids;
    }


    private void rebuildTableLayout(List<Company> companyList, Set<Company> companySet, int numColumn) {
    	// The old rows are removed first; without this, each type switch would add a second grid
    	// below the previous one.
    	tableLayout.removeAllViewsInLayout();
        selectedCompany.clear();
        // The working set is refilled from the manager's set by copying its elements. This happens
        // before the null-list check, so the saved selection is loaded even when no list is
        // available.
        selectedCompany.addAll(companySet);

        if (companyList == null)
            return;
        int listSize = companyList.size();
        int numRow = 0;

        if(listSize%DEFAULT_COLUMN == 0) {
            numRow = listSize/DEFAULT_COLUMN;
        }
        else {
            numRow = listSize/DEFAULT_COLUMN+1;
        }
        // An extra row is always added, and it holds only invisible placeholders. For example, 7
        // companies give 3 + 1 = 4 rows and 12 buttons, with slots 7 to 11 invisible.
        numRow++;

        buttons = new Button[numRow*DEFAULT_COLUMN];
        Company item;
        for (int i=0; i<numRow; i++) {
            //dynamically creating TableRow and add it to tableLayout
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams params= new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
            		TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            params.width = 1;

            params.setMargins(6, 6, 6, 6);
            tableLayout.setLayoutParams(params);
            for (int j=0; j<numColumn; j++) {
                //dynamically creating Button and add it to tableRow
                int index = DEFAULT_COLUMN*i+j;
                buttons[index] = new Button(this);
                if (index >= listSize) {
                    buttons[index].setLayoutParams(params);
                    tableRow.addView(buttons[index]);
                    buttons[index].setVisibility(View.INVISIBLE);
                }
                else {
                    item = companyList.get(index);
                    buttons[index].setText(item.getCompanyName());
                    buttons[index].setLayoutParams(params);
                    buttons[index].setSingleLine();
                    buttons[index].setTextSize(13);
                    Tools.SetViewTextColorResource(buttons[index],R.drawable.selector_color_select_league,R.drawable.selector_color_select_league_skin_yj);
                    Tools.SetViewBackgroundResource(buttons[index],R.drawable.selector_bg_select_league,R.drawable.selector_bg_button_skin_yj);
                    buttons[index].setHeight(Tools.dip2px(this, 38));
                    // The Company tag is what the click listener adds to or removes from
                    // selectedCompany. The contains check below matches through Company's equals
                    // and hashCode.
                    buttons[index].setTag(item);

                    tableRow.addView(buttons[index]);
                    if (selectedCompany.contains(buttons[index].getTag())) {
                    	buttons[index].setSelected(true);
                    }
                    buttons[index].setOnClickListener(onClickCompany);
                }
            }

            //add tableRow to tableLayout
            tableLayout.addView(tableRow);
        }
    }


    /* Add or remove company from selected list */
    View.OnClickListener onClickCompany = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Button button = (Button) v;
            Company company = (Company) button.getTag();
            // A button that is already selected is always deselected; only adding a company is
            // limited.
            if (button.isSelected()) {
                selectedCompany.remove(company);
            }
            else {
            	// With four companies already chosen, tapping a fifth only shows a toast and
            	// returns before the toggle, so the button and the set stay unchanged.
            	if (selectedCompany != null && selectedCompany.size() >= 4) {
            		ToastUtil.showMessage(SelectCompanyActivity.this, "最多只能选择四个");
            		return;
            	}
                selectedCompany.add(company);
            }
            // The button's state is flipped only after the set has been updated, which keeps the
            // highlight in step with selectedCompany.
            button.setSelected(!button.isSelected());
        }
    };

	/**
	 * Maps an OddsType to its tab button; null or any other type falls back to the yapei button.
	 */
	private int GetSelectedButtonId(OddsType type){
		int id = R.id.button_yapei;
		
		if(type == OddsType.OUPEI){
			id = R.id.button_oupei;
		}else if(type == OddsType.DAXIAO){
			id = R.id.button_daxiao;
		}
		
		return id;
	}
	
}
