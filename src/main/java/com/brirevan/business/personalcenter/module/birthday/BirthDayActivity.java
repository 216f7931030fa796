/*
 * Lets the user view or change a birthday that arrives as epoch milliseconds in the launching
 * intent. onCreate stores that value in currentBirth, then a permission check chooses the mode.
 * One mode shows an editable date picker with a confirm button, the other a read-only date with a
 * partly highlighted tip. In edit mode, confirming rejects dates after today and compares the
 * choice with the birthday saved in shared preferences. It returns the new millis to the caller
 * only when the day differs, and toDateBean reduces every date to year, month and day so the time
 * of day never matters.
 */
package com.brirevan.business.personalcenter.module.birthday;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevan.log.LogUtil;
import com.brirevan.resource.bean.DateBean;
import com.brirevan.resource.widget.date.DatePicker;
import com.brirevan.ui.widget.button.LongSolidButton;
import com.brirevan.utils.storage.SharedManager;

import android.support.v4.content.ContextCompat;

import app.device.util.BrandedStrings;
import app.info.AccountInfoUtil;
import app.personal.PersonalBehaviorReporter;
import app.util3.ToastUtil2;
import app.shared.personal.center.R;
import app.kit.personal.center.util.TextFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 生日页面
 */
public class BirthDayActivity extends Activity {

    public static final String TAG = "PC_TAG_" + BirthDayActivity.class.getSimpleName();
    public TextView birthdayText;
    public TextView birthdayTipText;
    public DatePicker datePicker;
    public LongSolidButton sureButton;

    /**
     * Birthday in epoch milliseconds from the intent; 0 means none was passed and selects the
     * default picker date.
     */
    public long currentBirth;
    /**
     * Time of the last future-date toast, used to suppress repeat toasts within 1500 ms; only the
     * rejection branch updates it.
     */
    public long lastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_day);
        currentBirth = getIntent().getLongExtra("jump_birth_app", 0L);

        boolean isSupportUpdate = AccountInfoUtil.hasJurisdiction(this, 2889, false);
        LogUtil.d(TAG, "onCreate() called with: curBirth = [" + currentBirth + "]，" +
                "isSupportUpdate = [" + isSupportUpdate + "]");

        if (isSupportUpdate) {
            //支持生日修改
            setupUpdateView();
        } else {
            //不支持生日修改
            showBirthdayTip();
        }
    }

    private void setupUpdateView() {
        sureButton = (LongSolidButton) findViewById(R.id.btn_birthday_sure);
        sureButton.setVisibility(View.VISIBLE);
        sureButton.setBgColorIdArray(new int[]{R.color.color_bt_background_up, R.color.color_bt_background_down});
        sureButton.getTv().setTextColor(getResources().getColor(R.color.color_ffffff));
        sureButton.getTv().setText(getString(R.string.sure));
        datePicker = (DatePicker) findViewById(R.id.datePicker_birthday);
        datePicker.setVisibility(View.VISIBLE);
        // 限制当前日期
        datePicker.setMaxDate(System.currentTimeMillis());

        if (currentBirth == 0L) {
            // Default date when no birthday was supplied; the other branch adds 1 to Calendar's
            // zero-based month, so setDate takes months 1 to 12 and this literal follows that
            // convention.
            datePicker.setDate(1995,8,9,true);
        } else {
            try {
                Date date = new Date(currentBirth);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                datePicker.setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.DAY_OF_MONTH),true);
            } catch (Exception e) {
                LogUtil.d(TAG,"getDate error = " + e.getMessage());
            }
        }
        datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                LogUtil.d(TAG, "this year = " + year + ",this month = " + month + ",this day = " + day);
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                DatePicker datepicker = datePicker;
                // The picked date is read back as millis and then turned into a DateBean, so
                // comparisons below ignore the time of day.
                long dateTime = datepicker.getTimeMillis(SimpleDateFormat.getDateInstance());
                DateBean fromDateBean = toDateBean(dateTime);
                // Compares against the birthday saved in shared preferences, not currentBirth;
                // with nothing stored, the default of 1 ms becomes a date at the epoch in the
                // local zone.
                DateBean birthdayBean = toDateBean(SharedManager.getInstance(BirthDayActivity.this).getLong("sp_birth_path",1L));

                // A day after today keeps the page open with a toast; taps within 1500 ms of the
                // previous toast return without showing another.
                if (fromDateBean.judgeGreaterThanDate(toDateBean(System.currentTimeMillis()))) {
                    if ((System.currentTimeMillis() - lastClickTime) <= 1500L) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    Toast.makeText(BirthDayActivity.this, getString(R.string.string_personal_date_over), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The extra is added and the change reported only when the day differs from the
                // stored one; otherwise the caller still gets RESULT_OK, but with an intent
                // lacking the extra.
                if (!fromDateBean.dateEqual(birthdayBean)) {
                    intent.putExtra("xtc_update_birthday", dateTime);
                    PersonalBehaviorReporter.reportBirthdayChange(BirthDayActivity.this, datePicker.getDate());
                    LogUtil.d(TAG, "this date here = " + dateTime);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Splits millis into year, month and day with the default Calendar and time zone. The month
     * stays zero-based, unlike the value given to setDate; this works because DateBeans are
     * compared only with others built here. For example, millis on 9 August 1995 give 1995, 7, 9.
     */
    private DateBean toDateBean(long date) {
        Date fromDate = new Date(date);
        DateBean fromDateBean = new DateBean();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fromDate);
        fromDateBean.setYear(calendar.get(Calendar.YEAR));
        fromDateBean.setMonth(calendar.get(Calendar.MONTH));
        fromDateBean.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        return fromDateBean;
    }

    private void showBirthdayTip() {
        findViewById(R.id.ll_tip).setVisibility(View.VISIBLE);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        birthdayTipText = (TextView) findViewById(R.id.tv_birthday_tip);
        // Brand names are replaced before the placeholder indices are taken, so the indices match
        // the text that is shown.
        String originTipText = BrandedStrings.replaceBrandName(getResources().getString(R.string.birthday_update_tip1));
        // Formatting with empty strings removes both four-character placeholders, so the text
        // between them starts at startIndex and ends four characters before the old %2$s position.
        // For "ab%1$sXYZ%2$scd", start is 2 and end is 9 - 4 = 5, and "abXYZcd" gets "XYZ"
        // highlighted. Both placeholders must be present, with %1$s first.
        int startIndex = originTipText.indexOf("%1$s");
        int endIndex = originTipText.indexOf("%2$s") - 4;
        String tipText = String.format(originTipText, "", "");
        birthdayTipText.setText(tipText);
        SpannableStringBuilder spanditry = new SpannableStringBuilder(birthdayTipText.getText());
        spanditry.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white))
                , startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        birthdayTipText.setText(spanditry);
        // 设置生日
        birthdayText.setText(TextFormatUtil.formatDate(this, currentBirth));
        // 点击生日弹出提示
        birthdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil2.showToastText(BirthDayActivity.this, BrandedStrings.replaceBrandName(
                        getResources().getString(R.string.birthday_update_tip4)));
            }
        });
    }
}
