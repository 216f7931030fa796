/*
 * A placeholder page with an image and a text, inflated from its own layout. It holds no data, and
 * the getters expose both views, which stay null until onFindView has run.
 */
package com.brirevan.plugin.personal.module.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.widget.BaseItemViewController;

public class TodoPageEmptyController extends BaseItemViewController {

    public ImageView imageView;
    public TextView textView;

    public TodoPageEmptyController(Context context) {
        super(context);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public View onCreateView(ViewGroup parent, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_to_do_empty, parent, false);
    }

    @Override
    public void onFindView(View rootView) {
        imageView = (ImageView) rootView.findViewById(R.id.item_to_do_empty_img);
        textView = (TextView) rootView.findViewById(R.id.item_to_do_empty_txt);

    }

    /**
     * Showing changes nothing; the page displays whatever the layout defines or whatever code has
     * set through the getters.
     */
    @Override
    public void onShow() {

    }

}
