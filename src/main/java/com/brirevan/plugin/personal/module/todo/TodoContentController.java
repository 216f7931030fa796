package com.brirevan.plugin.personal.module.todo;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.bean.TodoDb;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.IData;
import com.brirevan.plugin.personal.widget.BaseItemViewController;
import com.brirevan.plugin.personal.widget.CircleDrawable;
import com.brirevan.plugin.personal.widget.TimeManagerUtil;
import com.brirevan.utils.encode.JSONUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TodoContentController extends BaseItemViewController implements IData<TodoData> , View.OnClickListener{

    public static final String TAG = "TodoContentController";

    /**
     * The item together with its layout position; the position picks the colour of the unchecked
     * icon.
     */
    public TodoData todoData;
    public TextView textView;
    public ImageView imageView;
    public TodoContentController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_to_do_content, parent, false);
    }

    @Override
    public void onFindView(View rootView) {

        imageView = (ImageView) rootView.findViewById(R.id.item_to_do_content_img);
        imageView.setOnClickListener(this);
        textView = (TextView) rootView.findViewById(R.id.item_to_do_content_txt);

    }

    @Override
    public void onShow() {
        // Without data the views keep whatever they showed before.
        if (todoData == null || todoData.getTodoDb() == null) return;
        // The selected state doubles as the "already checked" marker that onClick reads.
        if (todoData.getTodoDb().isCheck()){
            imageView.setSelected(true);
            imageView.setImageResource(R.drawable.layer_check);
        }else {
            imageView.setSelected(false);
            // The position modulo 4 chooses one of four colours. For example, layout index 6 gives
            // 6 % 4 = 2.
            int colorByLayoutIndex = TimeManagerUtil.getColorByLayoutIndex(todoData.getLayoutIndex() % 4);
            imageView.setImageDrawable(new CircleDrawable(colorByLayoutIndex));
        }

        textView.setText(todoData.getTodoDb().getContent());
    }


    @Override
    public TodoData getData() {
        return todoData;
    }

    @Override
    public void setData(TodoData data) {
        todoData = data;

    }

    private void check(){
        if (todoData == null) return;
        TodoDb todoDb = todoData.getTodoDb();
        if (todoDb == null) return;

        // The flag is set on the in-memory item before serialising, so the JSON written below
        // already carries the checked state.
        todoDb.setCheck(true);

        // observeOn(io) runs the serialisation and the provider update off the main thread; the
        // second observeOn moves the icon change back to the main thread.
        Observable.just(todoDb)
                .observeOn(Schedulers.io())
                .map(new Func1<TodoDb, Integer>() {
                    @Override
                    public Integer call(TodoDb todoDb) {
                        String json = JSONUtil.toJson(todoDb);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("json",json);
                        // No selection or arguments are passed; the whole item travels in the
                        // single "json" value. The result is the row count the provider reports as
                        // updated.
                        return context.getContentResolver().update(Uri.parse("content://org.brirevan.timemanager.TimeManagerContentProvider/todo")
                                , contentValues, null,null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, e);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Only a positive row count counts as success; with zero, the icon and the
                        // list stay unchanged.
                        if (integer > 0){
                            // 更新数据库成功
                            imageView.setSelected(true);
                            imageView.setImageResource(R.drawable.layer_check);

                            if (todoData == null) return;
                            // The event is posted from a background thread 300 ms later, so the
                            // checked icon shows for a moment before the holder rebuilds the pages
                            // without this item.
                            HandlerUtil.runOnBackgroundDelay(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new TodoCheckEvent(todoData.getTodoDb()));
                                }
                            },300);
                        }

                    }
                });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == imageView.getId()){
            // A selected icon means the item is already checked, so repeated taps do not write
            // again.
            if (imageView.isSelected()) return;
            check();
        }
    }

}
