/*
 * Shows a menu of eight buttons for schedules and rankings, split by their ids into ATP and WTA
 * singles and doubles. The four schedule buttons share one listener that opens the league picker,
 * and the four ranking buttons share one that opens the ranking page. Each listener passes a
 * "kind" extra from 1 to 4 naming which button was pressed. onCreate finds the buttons and
 * attaches the listeners, and onRefreshUILang sets their captions from language strings.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Wq_RankActivity;
import com.garvavio.mobile.score.activity.select.Wq_SelectRepositoryLeagueActivity;
import com.garvavio.mobile.score.common.BaseActivity;

public class Wq_RepositoryActivity extends BaseActivity {
    Button btn_atp_schedule;
    Button btn_wta_schedule;
    Button btn_atpdouble_schedule;
    Button btn_wtadouble_schedule;
    Button btn_atp_rank;
    Button btn_wta_rank;
    Button btn_atp_doublerank;
    Button btn_wta_doublerank;

    /**
     * Maps the clicked button's id to kind 1 to 4 in the order ATP, WTA, ATP doubles, WTA doubles;
     * an unknown id keeps the default of 1. The kind is sent as a string, for example "3" for
     * btn_atpdouble_schedule, so the receiving activity must read it as a string extra.
     */
    View.OnClickListener scheduleClickListener  = new View.OnClickListener() {
                public void onClick(View v) {
                    int kind = 1;
                    switch (((Button) v).getId()) {
                        case R.id.btn_atp_schedule:
                            kind = 1;
                            break;
                        case R.id.btn_wta_schedule:
                            kind = 2;
                            break;
                        case R.id.btn_atpdouble_schedule:
                            kind = 3;
                            break;
                        case R.id.btn_wtadouble_schedule:
                            kind = 4;
                            break;
                        default:
                            break;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("kind", ""+kind);
                    intent.setClass(Wq_RepositoryActivity.this, Wq_SelectRepositoryLeagueActivity.class);
                    Wq_RepositoryActivity.this.startActivity(intent);
                }
            };

    /**
     * Uses the same id-to-kind mapping as the schedule listener, but for the rank buttons, and
     * opens Wq_RankActivity.
     */
    View.OnClickListener rankClickListener  = new View.OnClickListener() {
        public void onClick(View v) {
            int kind = 1;
            switch (((Button) v).getId()) {
                case R.id.btn_atp_rank:
                    kind = 1;
                    break;
                case R.id.btn_wta_rank:
                    kind = 2;
                    break;
                case R.id.btn_atp_doublerank:
                    kind = 3;
                    break;
                case R.id.btn_wta_doublerank:
                    kind = 4;
                    break;
                default:
                    break;
            }
            Intent intent = new Intent();
            intent.putExtra("kind", ""+kind);
            intent.setClass(Wq_RepositoryActivity.this, Wq_RankActivity.class);
            Wq_RepositoryActivity.this.startActivity(intent);
        }
    };

    @Override
    public void onRefreshUILang() {
        // Needs the button fields assigned in onCreate; called before that, each setText would hit
        // a null field.
        btn_atp_schedule.setText(getLangStr(R.string.btn_atp_schedule));
        btn_wta_schedule.setText(getLangStr(R.string.btn_wta_schedule));
        btn_atpdouble_schedule.setText(getLangStr(R.string.btn_atp_double_schedule));
        btn_wtadouble_schedule.setText(getLangStr(R.string.btn_wta_double_schedule));

        btn_atp_rank.setText(getLangStr(R.string.btn_atp_rank));
        btn_wta_rank.setText(getLangStr(R.string.btn_wta_rank));
        btn_atp_doublerank.setText(getLangStr(R.string.btn_atp_double_rank));
        btn_wta_doublerank.setText(getLangStr(R.string.btn_wta_double_rank));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wq_repository);

        btn_atp_schedule = (Button) findViewById(R.id.btn_atp_schedule);
        btn_wta_schedule = (Button) findViewById(R.id.btn_wta_schedule);
        btn_atpdouble_schedule = (Button) findViewById(R.id.btn_atpdouble_schedule);
        btn_wtadouble_schedule = (Button) findViewById(R.id.btn_wtadouble_schedule);

        btn_atp_rank = (Button) findViewById(R.id.btn_atp_rank);
        btn_wta_rank = (Button) findViewById(R.id.btn_wta_rank);
        btn_atp_doublerank = (Button) findViewById(R.id.btn_atp_doublerank);
        btn_wta_doublerank = (Button) findViewById(R.id.btn_wta_doublerank);

        // Each listener serves four buttons and tells them apart by view id, so a new button needs
        // its own case in the matching switch or it falls back to kind 1.
        btn_atp_schedule.setOnClickListener(scheduleClickListener);
        btn_wta_schedule.setOnClickListener(scheduleClickListener);
        btn_atpdouble_schedule.setOnClickListener(scheduleClickListener);
        btn_wtadouble_schedule.setOnClickListener(scheduleClickListener);

        btn_atp_rank.setOnClickListener(rankClickListener);
        btn_wta_rank.setOnClickListener(rankClickListener);
        btn_atp_doublerank.setOnClickListener(rankClickListener);
        btn_wta_doublerank.setOnClickListener(rankClickListener);
    }
}
