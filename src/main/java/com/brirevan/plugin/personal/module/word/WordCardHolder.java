/*
 * Shows a home-screen card for a vocabulary app, switching between a pick-a-book view, a
 * current-word progress view, a finished-today view and a finished-book view. Data arrives as one
 * JSON string read from the app's content provider, falling back to a locally cached copy when the
 * provider yields nothing. A broadcast receiver and a package-removal callback, both registered in
 * initView and released in onDestroy, trigger reloads or a reset. requestDataInterval loads and
 * validates on the calling thread, then posts the view switch to the UI thread. Taps are
 * throttled, reported to WordCardBehavior, and turned into deep-link intents, or an install dialog
 * when the app is absent.
 */
package com.brirevan.plugin.personal.module.word;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.factory.PersonalItemFactory;
import com.brirevan.plugin.personal.listenter.PackageChangeCallback;
import com.brirevan.plugin.personal.module.holder.BaseViewHolder;
import com.brirevan.plugin.personal.util.SpUtils;
import com.brirevan.plugin.personal.util.StartUtil;
import com.brirevan.plugin.personal.widget.theme.ThemeLongSolidSNButton;
import com.brirevan.plugin.personal.util.ToastUtil;
import com.brirevan.utils.encode.JSONUtil;
import com.brirevan.utils.system.NetworkUtils;

import com.brirevan.plugin.personal.util.PersonalUtil;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class WordCardHolder extends BaseViewHolder implements View.OnClickListener ,PackageChangeCallback{
    public final String TAG = "per_plugin_WordCardHolder";
    public ContentResolver contentResolver;
    public final static String URI_TO_INSTALL = "market://details.uri.activity?id=com.baicizhan.watch";
    public WordCardBean wordCardBean;
    public final String WORD_URI = "content://com.baicizhan.watch.provider/studyInfo";
    public final String ACTION_DATA = "com.baicizhan.watch.STUDY_INFO_CHANGE";
    public final String ACTIVITY_SCHME = "bcz://com.baicizhan.watch/launch?page=";
    public final String PACKAGE_NAME = "com.baicizhan.watch";
    public boolean isAppInstall;
    public RelativeLayout rlBackground;
    public RelativeLayout llStudy;
    public TextView tvSelect;
    public LinearLayout llSelect;
    public ThemeLongSolidSNButton lsbSelect;
    public TextView tvWord;
    public TextView tvPhonetic;
    public TextView tvFinishBook;
    public LinearLayout llFinishBook;
    public LinearLayout llFinishToday;
    public TextView tvWordCount;
    public ThemeLongSolidSNButton lsbFinishBook;
    public AppCompatSeekBar seekBar;
    /**
     * Holds the last status read from the bean, or "Uninstall" when the app is missing; it stays
     * "default" until the first successful load, and dealBehavior relies on it never being null.
     */
    public String wordStatus = "default";
    public WordDataReceiver wordDataReceiver;
    public final static long THREE_MINUTES = TimeUnit.SECONDS.toMillis(1);
    /**
     * Static, so the click throttle is shared by every instance of this card, not kept per holder.
     */
    public static long lastClickTime = 0;

    public WordCardHolder(Context context, ViewGroup parent, int viewType) {
        super(context, R.layout.item_word_card, parent, viewType);
        contentResolver = context.getContentResolver();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void packageAdd(String packageName) {

    }

    @Override
    public void packageRemove(String packageName) {
        // Only removal of the tracked package matters; the status, the cache write with null and
        // the switch back to the pick-a-book view happen together.
        if(PACKAGE_NAME.equals(packageName)){
            LogUtil.d(TAG,"baicizhan is uninstall" );
            wordStatus = "Uninstall";
            SpUtils.saveWordData(null);
            showSelectUi();
        }
    }

    @Override
    public void initView() {
        LogUtil.i(TAG, "initView");
        rlBackground = (RelativeLayout)itemView.findViewById(R.id.rl_bg);

        llSelect = (LinearLayout)itemView.findViewById(R.id.ll_select);
        tvSelect = (TextView)itemView.findViewById(R.id.tv_select_text);
        lsbSelect = (ThemeLongSolidSNButton)itemView.findViewById(R.id.lsb_select);
        lsbSelect.getTv().setTextSize(10);
        lsbSelect.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        lsbSelect.getTv().setText(mContext.getString(R.string.str_word_start_select));

        llStudy = (RelativeLayout) itemView.findViewById(R.id.ll_study);
        tvWord = (TextView)itemView.findViewById(R.id.tv_word);
        tvPhonetic = (TextView)itemView.findViewById(R.id.tv_phonetic);
        tvWordCount = (TextView)itemView.findViewById(R.id.tv_word_count);

        llFinishBook = (LinearLayout)itemView.findViewById(R.id.ll_finishbook);
        tvFinishBook = (TextView)itemView.findViewById(R.id.tv_finishbook_text);
        lsbFinishBook = (ThemeLongSolidSNButton)itemView.findViewById(R.id.lsb_finishbook);
        lsbFinishBook.getTv().setTextSize(13);
        lsbFinishBook.getTv().setTextColor(mContext.getResources().getColor(R.color.color_ffffff));
        lsbFinishBook.getTv().setText(mContext.getString(R.string.str_word_start_select));

        llFinishToday = (LinearLayout)itemView.findViewById(R.id.ll_finishtoday);
        seekBar = (AppCompatSeekBar)itemView.findViewById(R.id.seek_bar);
        initOnClick();
        // Registration is tied to initView, so onDestroy must only undo it once this has run; the
        // null check on the receiver there covers the case where it never did.
        initRegister();
    }

    private void initOnClick(){
        itemView.setOnClickListener(this);
        lsbSelect.setOnClickListener(this);
        lsbFinishBook.setOnClickListener(this);
        llStudy.setOnClickListener(this);
    }

    private void initRegister(){
        wordDataReceiver = new WordDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA);
        mContext.registerReceiver(wordDataReceiver,filter);
        PersonalItemFactory.registerPackageCallback(PACKAGE_NAME,this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(wordDataReceiver != null)
            mContext.unregisterReceiver(wordDataReceiver);
        PersonalItemFactory.unregisterPackageCallback(PACKAGE_NAME,this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause");
    }

    @SuppressLint("Recycle")
    @Override
    public void requestDataInterval() {
        // The provider is read synchronously here, so the request is over once this returns.
        isRequesting = false;
        // When the app is missing, the status becomes "Uninstall" and nothing is loaded or redrawn
        // here; the views keep whatever they last showed.
        isAppInstall = PersonalUtil.isAppInstalled(mContext,PACKAGE_NAME);
        if(!isAppInstall){
            wordStatus = "Uninstall";
            LogUtil.i(TAG,"requestDataInterval baicizhan APP  is uninstall");
            return;
        }
        boolean dealData = dealDataFromProvider();

        // The cache is consulted only when the provider gives no usable row, so a good provider
        // read always wins over stored data.
        if(!dealData){
            String cacheData = SpUtils.getWordData();
            if(TextUtils.isEmpty(cacheData))return;
            wordCardBean = JSONUtil.fromJson(cacheData,WordCardBean.class);
            LogUtil.d(TAG,"get data from cache :" + wordCardBean);
        }

        // Whichever source filled wordCardBean, the view changes only if every required field
        // passes; otherwise the previous view stays on screen.
        boolean fetchData = checkArgs(wordCardBean);

        if(fetchData){
            wordStatus = wordCardBean.getStatus();
            // Loading may run off the main thread (the receiver schedules it in the background),
            // so the view switch is posted to the UI thread.
            HandlerUtil.runOnUIThread(()-> dealShowDataByStatus());
        }
    }

    private void showSelectUi(){
        llSelect.setVisibility(View.VISIBLE);
        llStudy.setVisibility(View.GONE);
        llFinishToday.setVisibility(View.GONE);
        llFinishBook.setVisibility(View.GONE);
    }

    private void showFinishTodayUi(){
        llFinishToday.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.GONE);
        llStudy.setVisibility(View.GONE);
        llFinishBook.setVisibility(View.GONE);
    }

    private void showFinishBookUi(){
        // Requires the study info for the book name; without it the visible section is left
        // unchanged.
        if(wordCardBean == null || wordCardBean.getStudyInfo() == null)return;
        llFinishBook.setVisibility(View.VISIBLE);
        llStudy.setVisibility(View.GONE);
        llSelect.setVisibility(View.GONE);
        llFinishToday.setVisibility(View.GONE);
        tvFinishBook.setText(String.format(mContext.getString(R.string.str_select_retry),wordCardBean.getStudyInfo().getBookName()));
    }

    private void showLearnUi(){
        if(wordCardBean == null || wordCardBean.getStudyInfo() == null)return;
        llStudy.setVisibility(View.VISIBLE);
        llSelect.setVisibility(View.GONE);
        llFinishToday.setVisibility(View.GONE);
        llFinishBook.setVisibility(View.GONE);
        tvWord.setText(wordCardBean.getStudyInfo().getWord());
        tvPhonetic.setText(wordCardBean.getStudyInfo().getPhonetic());
        tvWordCount.setText(String.format(mContext.getString(R.string.str_already_word_count)
                ,wordCardBean.getStudyInfo().getFinishCount(),wordCardBean.getStudyInfo().getPlanCount()));
        // Float division avoids truncation: finishing 15 of a 20-word plan gives 0.75, so the bar
        // is set to 75. checkArgs rejects a zero plan count before this can run.
        float progress = (float)wordCardBean.getStudyInfo().getFinishCount() / wordCardBean.getStudyInfo().getPlanCount();
        seekBar.setProgress((int) (progress * 100));
    }

    private void dealShowDataByStatus(){
        LogUtil.i(TAG,"dealShowDataByStatus wordStatus :" + wordStatus);

        // Any status not listed, such as "Uninstall" or "default", matches no case and leaves the
        // current section visible.
        switch (wordStatus){
            case "Learning":
                showLearnUi();
                break;
            case "Unavailable":
                showSelectUi();
                break;
            case "FinishBook":
                showFinishBookUi();
                break;
            case "FinishToday":
                showFinishTodayUi();
                break;
        }
    }

    private void dealJumpByTarget(String target){
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            ToastUtil.showShortCover(mContext,mContext.getString(R.string.net_work_exception));
            return;
        }

        // The behavior event is sent before the throttle check, so a tap dropped by the throttle
        // is still reported.
        dealBehavior();
        long nowTimer = System.currentTimeMillis();
        long timer = nowTimer - lastClickTime;
        // A tap within THREE_MINUTES milliseconds of the last accepted one is ignored; only
        // accepted taps move lastClickTime forward.
        if(timer <= THREE_MINUTES){
            LogUtil.i(TAG," dealJumpByStatus click to quick" +  THREE_MINUTES);
            return;
        }
        lastClickTime = nowTimer;

        // Installation is rechecked at tap time because the app may have been removed since the
        // last load.
        if(!PersonalUtil.isAppInstalled(mContext, PACKAGE_NAME)){
            wordStatus = "Uninstall";
            LogUtil.i(TAG," dealJumpByStatus app in uninstall");
            showInstallDialog();
            return;
        }

        LogUtil.i(TAG," dealJumpByTarget wordStatus :" + wordStatus);
        switch (target){
            case "selfTest":
                // Each target becomes a page parameter on the app's deep-link scheme, for example
                // the scheme followed by "selfTest".
                Intent selfTestIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ACTIVITY_SCHME + "selfTest"));
                mContext.startActivity(selfTestIntent);
                break;
            case "home":
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ACTIVITY_SCHME + "home"));
                mContext.startActivity(intent);
                break;
            case "selectBook":
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(ACTIVITY_SCHME + "selectBook"));
                mContext.startActivity(intent1);
                break;
        }
    }

    private boolean dealDataFromProvider(){
        Uri uri = Uri.parse(WORD_URI);
        // Only the first column of the first row is used; it is expected to hold the whole study
        // state as one JSON string.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        if(cursor == null){
            LogUtil.i(getTag(),"cursor is null");
            return false;
        }

        boolean b = cursor.moveToFirst();

        if(!b){
            LogUtil.i(getTag(),"cursor moveToFirst is false");
            // The cursor is closed on every path after a non-null query, before returning false or
            // parsing.
            cursor.close();
            return false;
        }

        String cursorString = cursor.getString(0);
        cursor.close();

        if(TextUtils.isEmpty(cursorString)){
            LogUtil.i(getTag(),"cursorString is null or empty");
            return false;
        }

        wordCardBean = JSONUtil.fromJson(cursorString, WordCardBean.class);
        // A successful provider read also refreshes the cache, so a later failed read can fall
        // back to this snapshot.
        saveLaseData();
        LogUtil.d(TAG,"get data from baicizhan :" + wordCardBean);
        return true;
    }

    /**
     * Valid data needs a status, study info, and non-empty book name, phonetic and word, plus a
     * non-zero plan count; the finish count is not checked.
     */
    private boolean checkArgs(WordCardBean wordCardBean){
        if(wordCardBean == null) {
            LogUtil.i(TAG, "check args wordCardBean is null");
            return false;
        }

        if(wordCardBean.getStatus() == null){
            LogUtil.i(TAG, "check args getStatus is null");
            return false;
        }

        WordCardBean.WordInfo wordInfo = wordCardBean.getStudyInfo();

        if(wordInfo == null) {
            LogUtil.i(TAG, "check args wordInfo is null");
            return false;
        }

        if(TextUtils.isEmpty(wordInfo.getBookName())){
            LogUtil.i(TAG, "check args getBookName is null or empty");
            return false;
        }

        if(TextUtils.isEmpty(wordInfo.getPhonetic())){
            LogUtil.i(TAG, "check args getPhonetic is null or empty");
            return false;
        }

        if(TextUtils.isEmpty(wordInfo.getWord())){
            LogUtil.i(TAG, "check args getWord is null or empty");
            return false;
        }

        if(wordInfo.getPlanCount() == 0){
            LogUtil.i(TAG, "check args getPlanCount = 0");
            return false;
        }
        return true;
    }

    @Override
    public void itemScrollPercent(float percent) {
        super.itemScrollPercent(percent);
        // Each call at or above 0.8 reports an exposure, e.g. 0.85 reports and 0.79 does not;
        // nothing here limits it to once.
        if(percent >= 0.8){
            WordCardBehavior.WordExposure();
        }
    }

    private void saveLaseData(){
        HandlerUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG,"save cache:" + wordCardBean);
                SpUtils.saveWordData(JSONUtil.toJson(wordCardBean));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The whole card and the pick-a-book button lead to the same home page.
        if (id == itemView.getId() || id == lsbSelect.getId()) {
            //选择
            dealJumpByTarget("home");
        } else if (id == llStudy.getId()) {
            //自测
            dealJumpByTarget("selfTest");
        } else if (id == lsbFinishBook.getId()) {
            //选书
            dealJumpByTarget("selectBook");
        }
    }

    private void dealBehavior(){
        // These two statuses are reported before the bean check because either can occur with no
        // study info.
        if(wordStatus.equals("Uninstall") || wordStatus.equals("Unavailable")){
            WordCardBehavior.JumpToSelectPage(wordStatus);
            return;
        }

        if(wordCardBean == null || wordCardBean.getStudyInfo() == null)return;

        int planCount = wordCardBean.getStudyInfo().getPlanCount();
        int finishCount = wordCardBean.getStudyInfo().getFinishCount();
        String word = wordCardBean.getStudyInfo().getWord();
        String bookName = wordCardBean.getStudyInfo().getBookName();

        if(wordStatus.equals("Learning")){
            // A zero finish count is reported as starting new words and any other count as
            // continuing, e.g. 5 of 20 goes to JumpToContinuePage.
            if(wordCardBean.getStudyInfo().getFinishCount() == 0){
                WordCardBehavior.JunmToLearnPage(wordStatus,planCount,word); // 新单词
            }else{
                WordCardBehavior.JumpToContinuePage(finishCount,planCount,word);// 累计单词
            }
        }else if(wordStatus.equals("FinishToday")){
            WordCardBehavior.FinishTodayWord(finishCount,planCount);
        }else if(wordStatus.equals("FinishBook")){
            WordCardBehavior.FinishBook(bookName);
        }
    }


    private void showInstallDialog(){
        StartUtil.showNoInstallDialog(mContext,PACKAGE_NAME,R.string.str_baicizhan_word);
    }

    /**
     * Inner class so it can reach the holder's fields; each matching broadcast reloads the data on
     * a background thread.
     */
    public class WordDataReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null )return;
            if(Objects.equals(intent.getAction(), ACTION_DATA)){
                LogUtil.d(TAG,"get receiver study info change from baicizhan");
                HandlerUtil.runOnBackground(() -> requestDataInterval());
            }
        }
    }
}
