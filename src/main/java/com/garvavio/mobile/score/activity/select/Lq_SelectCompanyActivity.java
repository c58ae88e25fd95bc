/*
 * Shows one button for every CompanyManager.EnumCompanys value in a grid of three columns and lets
 * the user pick exactly one of them. The choice is kept in selectedCompanyId. buildTableLayout
 * seeds it from a shared setting, each company button's click listener overwrites it, and the OK
 * listener writes it back to the same setting before finishing with ACTION_SELECT_COMPANY. Cancel
 * finishes without saving. onCreate finds the views before building the grid, so tableLayout
 * exists when rows are added.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ConfigManager;
import com.garvavio.mobile.score.common.Tools;
import com.garvavio.mobile.score.manager.CompanyManager;
import com.garvavio.mobile.score.manager.RealtimeIndexManager;

public class Lq_SelectCompanyActivity extends BaseActivity {
    public static final int ACTION_SELECT_COMPANY = 20120423;
    public static final String TAG = "CompanySelectActivity2";
    static int DEFAULT_COLUMN = 3;

    /*
     * GUI Components
     */
    Button[] buttons;
    Button okButton, cancelButton;
    TableLayout tableLayout;

    /* Data manager object */
    CompanyManager companyManager;
    int selectedCompanyId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.realindex_select_company2);
        ScoreApplication application = (ScoreApplication)this.getApplication();
        RealtimeIndexManager realtimeIndexManager = application.getRealtimeIndexManager();
        companyManager = realtimeIndexManager.getCompanyManager();

        okButton = (Button) findViewById(R.id.button_ok);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        tableLayout = (TableLayout) findViewById(R.id.selectCompany_tableLayout);
        tableLayout.setStretchAllColumns(true);

        buildTableLayout(3);

        setOkButtonClickListener();
        setCancelButtonClickListener();
    }
    private void setCancelButtonClickListener(){
    	// The bottom-button background is replaced only when ConfigManager.bYJ() is false;
    	// otherwise the layout's own background stays.
    	if(!ConfigManager.bYJ())
    		cancelButton.setBackgroundResource(R.drawable.league_bottom_button);
        cancelButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }
    private void setOkButtonClickListener() {
    	if(!ConfigManager.bYJ())
    		okButton.setBackgroundResource(R.drawable.league_bottom_button);
        View.OnClickListener okClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// The id is stored as a decimal string under the key that buildTableLayout reads,
            	// and the result intent carries no extras, so the caller must read the choice from
            	// this shared setting.
            	ScoreApplication.SetSharedString(Lq_SelectCompanyActivity.this, "ShareKey_ClientSet_Lq_Index_Company", selectedCompanyId+"");
                Intent intent = new Intent();
                Lq_SelectCompanyActivity.this.setResult(ACTION_SELECT_COMPANY, intent);
                Lq_SelectCompanyActivity.this.finish();
            }
        };

        okButton.setOnClickListener(okClickListener);
    }

    private void buildTableLayout(int numColumn) {
      CompanyManager.EnumCompanys [] aryCompanys = CompanyManager.EnumCompanys.values();

        int listSize = aryCompanys.length;
        int numRow = 0;

        // The row count is rounded up. For example, 7 companies give 7/3 + 1 = 3 rows and a 9-slot
        // buttons array, and slots 7 and 8 become placeholders.
        if(listSize%DEFAULT_COLUMN == 0) {
            numRow = listSize/DEFAULT_COLUMN;
        } else {
            numRow = listSize/DEFAULT_COLUMN+1;
        }

        buttons = new Button[numRow*DEFAULT_COLUMN];

       // If nothing has been saved yet, "3" is used as the default. When no enum value's intValue
       // matches the parsed id, no button starts selected, but OK still saves that id.
       selectedCompanyId = Tools.ParseInt(ScoreApplication.GetSharedString(Lq_SelectCompanyActivity.this, "ShareKey_ClientSet_Lq_Index_Company", "3"));

        for (int i = 0; i < numRow; i++) {
            //dynamically creating TableRow and add it to tableLayout
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams params= new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
            		TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
            // A width of 1 with weight 1.0 lets the weight, not the text length, decide how the
            // row's width is split among the cells.
            params.width = 1;

            params.setMargins(15, 15, 15, 15);
            tableLayout.setLayoutParams(params);
            for (int j = 0; j < numColumn; j++) {
                //dynamically creating Button and add it to tableRow
                int index = DEFAULT_COLUMN*i+j;
                buttons[index] = new Button(this);
                // Slots past the last company still get a button so the final row keeps its column
                // layout.
                if (index >= listSize) {
                    buttons[index].setLayoutParams(params);
                    tableRow.addView(buttons[index]);
                    // INVISIBLE, unlike GONE, keeps the placeholder's space, so the real buttons
                    // in a short last row keep the same width as those above.
                    buttons[index].setVisibility(View.INVISIBLE);
                }
                else {
                	buttons[index].setText(aryCompanys[index].toString());
                    buttons[index].setLayoutParams(params);
                    buttons[index].setSingleLine();
                    buttons[index].setTextSize(12);
                    Tools.SetViewTextColorResource(buttons[index],R.drawable.selector_color_select_league,R.drawable.selector_color_select_league_skin_yj);
                    Tools.SetViewBackgroundResource(buttons[index],R.drawable.selector_bg_select_league,R.drawable.selector_bg_button_skin_yj);
                    // The 38 dp height is converted to pixels for the current screen density.
                    buttons[index].setHeight(Tools.dip2px(this, 38));

                    if(aryCompanys[index].intValue() == selectedCompanyId)
                    	buttons[index].setSelected(true);

                    tableRow.addView(buttons[index]);
                    // The listener captures this button and its enum intValue, so a click knows
                    // which id to record without looking it up again.
                    setCompanySelectedButtonClickListener(buttons[index],aryCompanys[index].intValue());
                }
            }

            //add tableRow to tableLayout
            tableLayout.addView(tableRow);
        }
    }

    private void setCompanySelectedButtonClickListener(final Button button, final int setCompanyId) {
        /* Select only this company */
        View.OnClickListener onClickCompany = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every button in the grid is cleared first, so at most one stays selected after
                // the click. Null entries are skipped.
                for (Button buttonIndex : buttons) {
                    if (buttonIndex != null) {
                        buttonIndex.setSelected(false);
                    }
                }
                button.setSelected(true);
                selectedCompanyId = setCompanyId;
            }
        };

        button.setOnClickListener(onClickCompany);
    }

}
